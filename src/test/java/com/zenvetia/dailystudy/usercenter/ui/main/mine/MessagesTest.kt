/*
 * Drives the message centre under Robolectric against the shared server's UserCenterPart. It
 * covers MessageListActivity's categories, SystemMessageActivity's system and topic messages, and
 * CourseTipActivity's class reminders that route to live rooms. Before each test the app is
 * initialised and user 1010 signed in; after it, pending requests settle. openCategory builds the
 * centre, taps a category row and builds the screen its intent names, and rowOf finds a row by
 * title. tapReminder joins those two, while roomOpened and enter follow a reminder into its room
 * and check that the server counted the entry.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.layOutWindow
import app.pull
import app.settle
import app.storage.TestAccount
import cb.CacheManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.dailystudy.usercenter.ui.integral.IntegralActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.UserCenterPart
import standin.VideoRoomPart
import java.time.Duration

/**
 * The message centre's system messages and class reminders (user 1010 of the stand-in: a formal
 * round and an experience class in the learn part, each with a lesson its reminders name).
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val user = 1010
    private lateinit var messages: UserCenterPart
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        messages = UserCenterPart.of(StandInServer.shared())
        qa.AppInitializer.initApp(app)
        TestAccount.signIn(user)
    }

    /** The room's requests are answered before the next test starts. */
    @After
    fun settleRequests() = settle()

    /**
     * Each pass advances the main looper's clock by 100 ms so posted and delayed work runs, then
     * checks the condition; the 20 ms real sleep lets background threads progress. It gives up
     * after 10 s of wall time, so a condition that turns true on the third pass returns after
     * about 360 ms.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun RecyclerView.rows(): List<View> {
        // Width is exactly 1080 px, and a height spec of 0 is UNSPECIFIED; the layout then spans
        // 10000 px, so every row within that height becomes a child.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 10_000)
        // Only laid-out children are returned, in layout order, so rows below 10000 px are missed.
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Null when the row has no such view, which the comparisons treat as no match.
     */
    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /** Opens a category of the message centre (MessageListActivity) as its row's tap does. */
    private fun <T : Activity> openCategory(name: String, kind: Class<T>): T {
        val centre = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        val list = centre.findViewById<RecyclerView>(ViewIds.message_list_recycler)
        // Categories load asynchronously, so the rows are laid out again on every poll until one
        // carries the name.
        waitUntil("the categories") { list.rows().any { it.text(ViewIds.tv_message_type) == name } }
        list.rows().first { it.text(ViewIds.tv_message_type) == name }.performClick()
        // The intent is read at once from the centre's shadow, without waiting.
        val intent = shadowOf(centre).nextStartedActivity
        assertEquals(kind.name, intent.component!!.className)
        // Building from the intent carries its extras into the new screen.
        return Robolectric.buildActivity(kind, intent).setup().get()
    }

    private fun rowOf(screen: Activity, title: String): View {
        // System messages and class reminders share this recycler id, so rowOf serves either
        // screen.
        val list = screen.findViewById<RecyclerView>(ViewIds.course_tip_recycler)
        var row: View? = null
        waitUntil("the message $title") {
            row = list.rows().firstOrNull { it.text(ViewIds.tv_course_name) == title }
            row != null
        }
        return row!!
    }

    private fun tapReminder(lesson: String) =
        rowOf(openCategory("Class reminders", CourseTipActivity::class.java), lesson).performClick()

    /** The live room the reminder's tap routed to, and the lesson it holds. */
    private fun roomOpened(): Pair<Intent, CourseEntity> {
        var started: Intent? = null
        // The reminder's start is looked for on the application's shadow rather than an
        // activity's.
        waitUntil("the live room") { started = shadowOf(app).nextStartedActivity; started != null }
        // The lesson comes from the CacheManager entry under
        // BFFragmentVideoLandActivity.COURSE_KEY, not from the intent; the cast fails if no
        // CourseEntity is there.
        return started!! to CacheManager.getInstance().get(BFFragmentVideoLandActivity.COURSE_KEY) as CourseEntity
    }

    /** The room opened as routed: it shows the lesson's detail from the server, and the server counts the entry. */
    private fun <T : BFFragmentVideoLandActivity> enter(kind: Class<T>, intent: Intent, lesson: String, videoId: Int) {
        val room = Robolectric.buildActivity(kind, intent).setup().get()
        waitUntil("the lesson's detail") { room.fragmentVideoModel.getCourseFieldData().value?.courseName == lesson }
        // A join is matched by its "user:videoId:" prefix, for example "1010:7207:" for the free
        // lesson.
        waitUntil("the entry") { StandInServer.shared().part(VideoRoomPart::class.java).joins().any { it.startsWith("$user:$videoId:") } }
    }

    /**
     * Reads the toast's custom view; null when no toast was shown or it has no tv_tips.
     */
    private fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString()

    @Test
    fun aSystemMessageWithoutALinkOpensNothingAndOneWithALinkOpensItsPage() {
        val screen = openCategory("System messages", SystemMessageActivity::class.java)
        rowOf(screen, "欢迎来到每日学习").performClick()
        // Idling runs any posted start first, so the null below means the tap started nothing.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(screen).nextStartedActivity)

        rowOf(screen, "学分礼包已到账").performClick()
        assertEquals(IntegralActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Listed, the messages are read on the server.
        assertEquals(0, messages.unreadCount(user, "SYSTEM_MESSAGE"))
    }

    @Test
    fun aFreeReminderOfTheUsersExperienceClassOpensItsLessonInTheFreeRoom() {
        tapReminder("体验课第一讲 握笔")
        val (room, lesson) = roomOpened()
        assertEquals(BFFreeCourseVideoActivity::class.java.name, room.component!!.className)
        assertEquals("4104", lesson.classId)
        assertEquals(4, lesson.courseLiveStatus)
        // The server's lock left the class's lesson open to its member: the room gets the live and lesson ids.
        assertEquals(7207, lesson.videoId)
        assertEquals(8207, lesson.taskDetailId)
        // Listing the reminders marks them read on the server as well.
        assertEquals(0, messages.unreadCount(user, "CLASS_REMIND"))
        enter(BFFreeCourseVideoActivity::class.java, room, "体验课第一讲 握笔", 7207)
    }

    @Test
    fun aPaidReminderOfTheUsersRoundOpensItsLessonInTheClassRoom() {
        tapReminder("第一课 笔画练习")
        val (room, lesson) = roomOpened()
        assertEquals(BFFragmentVideoLandActivity::class.java.name, room.component!!.className)
        assertEquals("7501", lesson.playWebcastId)
        assertEquals("3103", lesson.classId)
        assertEquals(7501, lesson.videoId)
        // The reminder row carries its lesson's id, which the room takes as the lesson.
        assertEquals(8501, lesson.taskDetailId)
        enter(BFFragmentVideoLandActivity::class.java, room, "第一课 笔画练习", 7501)
    }

    @Test
    fun aPaidReminderOfARoundTheUserHasNoOrderForOpensNoRoom() {
        tapReminder("第一课 基本笔画")
        waitUntil("the tip") { latestToast() == "暂无可报名的课程" }
        // The tip comes with no start on the application's shadow, where roomOpened looks.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aFreeReminderOfALessonNotStartedSaysSoAndOpensNoRoom() {
        tapReminder("体验课第二讲 运笔")
        waitUntil("the tip") { latestToast() == "课程未开始" }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** A later page the server refuses (the user was signed out meanwhile) ends its load, and asked for again, comes. */
    @Test
    fun aRefusedLaterPageEndsItsLoadAndComesWhenAskedAgain() {
        (1..11).forEach { messages.addMessage(user, "TOPIC", "Topic $it") }
        // bundleData selects the category the screen lists, here the eleven topic messages just
        // added.
        val screen = Robolectric.buildActivity(SystemMessageActivity::class.java,
            Intent(app, SystemMessageActivity::class.java).putExtra("bundleData", "TOPIC")).setup().get()
        rowOf(screen, "Topic 1")
        // The first page's requests finish before the refresh layout is driven.
        settle()
        val layout = screen.findViewById<SmartRefreshLayout>(ViewIds.course_tip_refresh)
        // Laid out in a window before autoLoadMore is called on it.
        layOutWindow(layout)
        // Once signed out, the next page's request is refused.
        TestAccount.signOut()
        layout.autoLoadMore()
        // Returning to None shows that the refused load ended instead of staying in the loading
        // state.
        waitUntil("the load to end") { layout.state == RefreshState.None }
        TestAccount.signIn(user)
        layout.autoLoadMore()
        // Signed in again, the same load brings the last message, which the first page lacked.
        rowOf(screen, "Topic 11")
    }

    /** A pull the server refuses (the user was signed out meanwhile) ends its refresh, and the categories stay. */
    @Test
    fun aRefusedRefreshEndsAndTheCategoriesStay() {
        val centre = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        val list = centre.findViewById<RecyclerView>(ViewIds.message_list_recycler)
        waitUntil("the categories") { list.rows().isNotEmpty() }
        settle()
        layOutWindow(list)
        TestAccount.signOut()
        val layout = centre.findViewById<SmartRefreshLayout>(ViewIds.message_list_refresh)
        // Records whether Refreshing was ever entered; without it the wait below would pass at
        // once, since the state is already None before the pull.
        var refreshing = false
        layout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(rl: RefreshLayout, old: RefreshState, new: RefreshState) {
                refreshing = refreshing || new == RefreshState.Refreshing
            }
        })
        pull(list)
        waitUntil("the refresh to end") { refreshing && layout.state == RefreshState.None }
        assertEquals(View.VISIBLE, layout.visibility)
        // The categories loaded before the pull are still listed after the refused refresh.
        assertEquals(true, list.rows().isNotEmpty())
    }
}
