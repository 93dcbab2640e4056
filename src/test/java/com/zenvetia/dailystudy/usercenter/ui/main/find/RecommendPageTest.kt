/*
 * Robolectric tests that open Home, wait for the Find tab's recommend fragment to have a view, and
 * then drive it by clicks while the shared server answers its requests. Most tests sign in first,
 * then check outcomes in three places: the server's parts (bookings, lessons, posts), the Calendar
 * provider declared here, and intents captured on the activity shadows. Lists are measured and
 * laid out by hand so that view holders exist before rows are looked up. `settle` runs after every
 * test so that Home's late requests cannot spill into the next one.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.find
import app.ids.ViewIds
import app.settle
import app.startedScreen
import app.tap
import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.bf.fragment.BFFreeVideoPortraitChatFragment
import com.zenvetia.bf.fragment.BFVideoPortraitBottomFragment
import com.zenvetia.bf.trial.BFTrialVideoActivity
import com.zenvetia.bf.view.BFViewAllFreeCourseDialogFragment
import com.zenvetia.calligraphy.base.ad.AdDialogFragment
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostAdapter
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.ChooseSendTypeDialog
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailActivity
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.quality.CourseRecommendDialog
import com.zenvetia.dailystudy.quality.NewCourseDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.LiveCourseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.FindPart
import standin.LearnPart
import standin.PostingPart
import standin.StandInServer

/** The Find tab's recommend page as Home opens it: live courses and booking, hot topics and the feed, the publish button, the startup course ad. */
@RunWith(RobolectricTestRunner::class)
class RecommendPageTest {
    /**
     * The server is fetched once before any test in the class runs. Tests read its parts
     * (`FindPart`, `LearnPart`, the posting store) to see what the app sent and what it should
     * show.
     */
    companion object {
        /**
         * The user id most tests sign in as; the server's bookings are queried by this same
         * number.
         */
        const val ME = 1201
        /**
         * Being `lateinit`, reading `server` before `startServer` has run throws
         * `UninitializedPropertyAccessException`.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    /** Home's own requests are answered before the next test starts (a late one would draw into it). */
    @After
    fun settleRequests() = settle()

    /** The device's calendar: one calendar; the events written to it. */
    class Calendar : ContentProvider() {
        // Holds the values of each insert on the Events URI, in order. The booking test reads
        // `events[0]` and checks the size to prove that a second tap wrote nothing.
        val events = mutableListOf<ContentValues>()
        override fun onCreate() = true
        // Ignores the URI, projection, selection and sort, and always returns one row with `_ID`
        // 1, so any calendar lookup finds exactly one calendar.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(CalendarContract.Calendars._ID)).apply { addRow(arrayOf<Any>(1L)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Only inserts on `Events.CONTENT_URI` are recorded; inserts on other URIs still get
            // an id back. A null `values` throws at `!!`.
            if (uri == CalendarContract.Events.CONTENT_URI) events.add(values!!)
            // The returned id is the event count after the insert, e.g. the first event yields
            // `.../events/1`. For any other URI it is the current count, which can be 0.
            return ContentUris.withAppendedId(uri, events.size.toLong())
        }
        // No MIME types, and delete and update report zero rows affected.
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Exact specs of 1080 by 8000 give the view a tall box. A RecyclerView only binds holders
     * during layout, so this lets `findViewHolderForAdapterPosition` find rows without scrolling.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 8000)
    }

    /**
     * `first()` throws `NoSuchElementException` if Home has not yet added a `FindFragment`.
     */
    private fun findTab(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<FindFragment>().first()

    /** Home as the launcher opens it, and its Find tab's recommend page once the tabs have come. */
    private fun openRecommend(): Pair<HomeActivity, RecommendFragment> {
        // `setup()` takes the activity through create, start, resume and visible before the page
        // is searched for.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var page: RecommendFragment? = null
        waitUntil("the recommend page") {
            // The fragment can be added before `onCreateView` has run; filtering on `view != null`
            // makes the wait end only once its views exist. Each check re-reads the child
            // fragments, because the tab can add them late.
            page = findTab(home).childFragmentManager.fragments.filterIsInstance<RecommendFragment>().firstOrNull { it.view != null }
            page != null
        }
        return home to page!!
    }

    /** The recommend page's free live courses, once both have come, laid out. */
    private fun liveCourses(page: RecommendFragment): RecyclerView {
        // The recycler is looked up in the page's own view, not in Home's.
        val courses = page.requireView().findViewById<RecyclerView>(ViewIds.course_recycler_view)
        // Waits for exactly two courses, the count every row index below relies on. The layout
        // then binds holders 0 and 1.
        waitUntil("the live courses") { courses.adapter?.itemCount == 2 }
        layout(courses)
        return courses
    }

    @Test
    fun bookingAFreeLiveCourseIsRecordedAndWrittenToTheCalendar() {
        // Registers the `Calendar` provider under the calendar authority, so the app's content
        // resolver reaches this instance. `calendar` is that instance, and its events can be read
        // directly.
        val calendar = Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        // Both permissions are granted on the application's shadow before Home opens, ahead of the
        // booking tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        TestAccount.signIn(ME)
        val (_, page) = openRecommend()
        val courses = liveCourses(page)
        val first = courses.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("书法体验课：永字八法", first.findViewById<TextView>(ViewIds.class_name).text.toString())

        // The tap on the row itself books the course. The wait ends on the first event inserted
        // into the calendar.
        first.performClick()
        waitUntil("the booking") { calendar.events.isNotEmpty() }
        // The server must also hold the booking under user `ME`, keyed by the string id.
        assertTrue(server.part(FindPart::class.java).bookings(ME).contains("4101"))
        // The event's DESCRIPTION carries the course name and the link that the assertions below
        // take apart.
        val link = calendar.events[0].getAsString(CalendarContract.Events.DESCRIPTION)
        assertTrue(link.contains("书法体验课：永字八法"))
        // the link opens the course's own lesson (8202) of its class, the lesson the course is named after
        assertTrue(link, link.contains("classId=4101&videoId=7202&courseLiveStatus=3&taskDetailId=8202&"))
        // Cross-checks the link against the server: the lesson row whose field 1 is 7202 must have
        // this name at field 4.
        assertEquals("体验课第二讲 永字八法", server.part(LearnPart::class.java).roomLessons().first { it[1] == "7202" }[4])
        // DTSTART must equal what `DateUtils.parseDateTime` makes of that text, so the check
        // follows whatever time zone the helper uses.
        assertEquals(app.util.DateUtils.parseDateTime("2099-12-11 20:00:00"), calendar.events[0].getAsLong(CalendarContract.Events.DTSTART))

        // the row shows it booked, and a second tap books it no more
        waitUntil("the row booked") {
            // The layout runs inside the wait so that the adapter's rebind after booking reaches
            // holder 0 before its action text is read.
            layout(courses)
            courses.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(ViewIds.action_text).text.toString() == "已预约"
        }
        // The second tap on the booked row must not reach the calendar. `settle` drains any
        // request it started before the count is checked.
        courses.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertEquals(1, calendar.events.size)
    }

    @Test
    fun aBookingIsTheBookersOnly() {
        // Signs `userId` in, loads the list through a fresh `LiveCourseViewModel`, and returns
        // each course's `isRemind` in list order.
        fun booked(userId: Int): List<Boolean?> {
            TestAccount.signIn(userId)
            val model = LiveCourseViewModel()
            model.getRecommendCourseList(userId.toString())
            waitUntil("the live courses") { model.courseList.value != null }
            return model.courseList.value!!.map { it.isRemind }
        }
        TestAccount.signIn(ME)
        // `remindLiveCourse` is suspending and returns a Boolean, so `runBlocking` yields the
        // server's answer for booking course 4102 as `ME`.
        assertTrue(kotlinx.coroutines.runBlocking { LiveCourseViewModel().remindLiveCourse(ME.toString(), 4102, 12, "BF503", "", 0, 0) })
        assertEquals(true, booked(ME)[1])
        // User 1003 sees both courses unbooked, because reminders are kept per user.
        assertEquals(listOf(false, false), booked(1003))
        // a course that is not on the list can't be booked
        TestAccount.signIn(ME)
        // An id outside the course list is refused with false, not an error.
        assertEquals(false, kotlinx.coroutines.runBlocking { LiveCourseViewModel().remindLiveCourse(ME.toString(), 9999, 0, "", "", 0, 0) })
    }

    @Test
    fun aFreeCoursesReplayOpensItsOwnLessonWithItsClasssLessons() {
        val learn = server.part(LearnPart::class.java)
        // Changes shared server state that other tests read; the `finally` block puts it back.
        learn.setRoomStatus(7203, 4) // the course's lesson has aired: its replay is ready
        try {
            TestAccount.signIn(ME)
            val (home, page) = openRecommend()
            // Position 1 is the second of the two live courses.
            val row = liveCourses(page).findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("国画体验课：花鸟入门", row.findViewById<TextView>(ViewIds.class_name).text.toString())
            row.performClick()
            // Home's own start may open the interest picker first; the tap opens the room
            var started: android.content.Intent? = null
            waitUntil("the room") {
                // `nextStartedActivity` removes each intent it returns, so the loop discards
                // earlier screens, such as the interest picker, until the room's intent comes.
                started = shadowOf(home).nextStartedActivity
                started?.component?.className == BFTrialVideoActivity::class.java.name
            }
            // The room is built from the captured intent, so it receives the extras the tap put
            // in.
            val room = Robolectric.buildActivity(BFTrialVideoActivity::class.java, started).setup().get()
            // The course detail loads asynchronously into the view model's LiveData; null means it
            // has not come yet.
            waitUntil("the lesson's detail") { room.fragmentVideoModel.getCourseFieldData().value != null }
            assertEquals("体验课 花鸟入门", room.fragmentVideoModel.getCourseFieldData().value!!.courseName)

            val bottom = room.supportFragmentManager.findFragmentById(ViewIds.bottom_container) as BFVideoPortraitBottomFragment
            // `single()` asserts that the bottom fragment holds exactly one free chat fragment;
            // the view-all button lives in its view.
            bottom.childFragmentManager.fragments.filterIsInstance<BFFreeVideoPortraitChatFragment>().single()
                .requireView().findViewById<View>(ViewIds.iv_view_all_course).performClick()
            // Idling the main looper commits the dialog's show transaction, so the tag lookup
            // below finds it.
            shadowOf(Looper.getMainLooper()).idle()
            val all = room.supportFragmentManager.findFragmentByTag("ViewAllFreeCourseDialogFragment") as BFViewAllFreeCourseDialogFragment
            waitUntil("the class's lessons") { all.viewModel.courseList.value != null }
            // The class's lesson list has exactly one entry: the replayed lesson itself.
            assertEquals(listOf("体验课 花鸟入门"), all.viewModel.courseList.value!!.map { it.courseName })
        } finally {
            // Restores status 1 even when an assertion above fails, so later tests find the lesson
            // not yet aired.
            learn.setRoomStatus(7203, 1)
        }
    }

    @Test
    fun hotTopicsAndTheFeedFillTheRecommendPage() {
        TestAccount.signIn(1001)
        val (_, page) = openRecommend()
        // One recycler holds both the hot-topic card (with `tv_topic1`) and the feed's post rows.
        val list = page.binding.recyclerView
        val adapter = list.adapter as PostAdapter
        // Both the feed items and the hot topics must be present before any layout, or the card or
        // the rows could be missing.
        waitUntil("the feed and the topics") { adapter.getCurrentItems().isNotEmpty() && page.viewModel.hotTopics.value != null }
        layout(list)
        assertEquals("每日一练", list.findViewById<TextView>(ViewIds.tv_topic1).text.toString())
        // the first sku tab: the topic posts of every sku
        assertEquals("话题", page.viewModel.secondTab.value!!.courseName)
        // The expected feed is every non-deleted post of type TOPIC in the server's store. The
        // comparison uses sets, so order and duplicates do not matter.
        val posts = PostingPart.store(server).posts().filter { it.courseType() == "TOPIC" && it.get("deleted") != "1" }.map { it.get("content") }
        assertEquals(posts.toSet(), adapter.getCurrentItems().map { it.content }.toSet())
        // a topic post's row wears its topic's name, the 营养 and 财经 ones too
        fun tag(content: String) = list.children.single { it.findViewById<TextView>(ViewIds.tv_content)?.text?.toString() == content }
            .findViewById<TextView>(ViewIds.tv_topic).text.toString()
        assertEquals(listOf("#我的减脂餐#", "#理财小白成长记#"), listOf(tag("今天的减脂午餐：糙米饭配西兰花。"), tag("基金定投一年，我学到的三件事。")))
    }

    /** A hot topic of the topic card opens from a finger's tap on its row. */
    @Test
    fun aHotTopicOpensFromItsRow() {
        TestAccount.signIn(1001)
        val (_, page) = openRecommend()
        waitUntil("the topics") { page.viewModel.hotTopics.value != null }
        // `settle` lets the page's other requests land, so a late rebind does not replace the row
        // while it is being scrolled to.
        settle()
        val list = page.binding.recyclerView
        var row: View? = null
        waitUntil("the first topic's row on the screen") {
            row = list.findViewById(ViewIds.layout_topic1)
            val shown = Rect()
            (row?.getGlobalVisibleRect(shown) == true && shown.height() == row!!.height).also { if (!it) list.scrollBy(0, 100) }
        }
        tap(row!!)
        // `startedScreen` supplies the intent the tap started, so the topic page opens with the
        // app's own extras.
        val topic = Robolectric.buildActivity(TopicDetailActivity::class.java, startedScreen(TopicDetailActivity::class.java)).setup().get()
        waitUntil("the topic's page") { topic.findViewById<TextView>(ViewIds.tv_topic_name).text.toString() == "#每日一练" }
        settle()
    }

    /** 1003 opens post 3 from its row, comments and replies, and comes back: the row counts the server's comments and likes. */
    @Test
    fun aPostsRowTakesBackItsPagesCounts() {
        // `post.comments` and `post.likes` are read live later, so the expected counts include the
        // comment and reply the test adds.
        val post = PostingPart.store(server).post(3)
        TestAccount.signIn(1003)
        val (home, page) = openRecommend()
        // Lays the list out on each call, then finds the child whose content text matches; returns
        // null when no bound row matches.
        fun row(list: RecyclerView, text: String): View? {
            layout(list)
            return list.children.firstOrNull { it.findViewById<TextView>(ViewIds.tv_content)?.text?.toString() == text }
        }
        waitUntil("the post's row") { row(page.binding.recyclerView, post.get("content")) != null }
        settle()
        row(page.binding.recyclerView, post.get("content"))!!.performClick()
        val started = startedScreen(PostDetailActivity::class.java)
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, started).setup().get()
        val list = detail.findViewById<RecyclerView>(ViewIds.recycler_view)
        val input = detail.findViewById<EditText>(ViewIds.et_input)
        // If the count view is absent, `?.text.toString()` yields "null", so `counted()` is false
        // and the wait goes on.
        fun counted() = list.findViewById<TextView>(ViewIds.tv_comment_count)?.text.toString() == "评论 ${post.comments.size}"
        waitUntil("the post") { layout(list); counted() }
        input.setText("Which brush did you use?")
        detail.findViewById<View>(ViewIds.tv_send).performClick()
        waitUntil("the comment") { row(list, "Which brush did you use?") != null }
        // The reply view on the new comment's row makes the next send a reply to that comment.
        row(list, "Which brush did you use?")!!.findViewById<View>(ViewIds.reply_view).performClick()
        input.setText("A wolf-hair one.")
        detail.findViewById<View>(ViewIds.tv_send).performClick()
        // Waits both for the server to hold the reply and for the header to show the new total.
        waitUntil("the reply counted") {
            post.comments.any { it.content == "A wolf-hair one." } && counted()
        }
        detail.findViewById<View>(ViewIds.iv_back).performClick()
        // Hands the detail screen's result to Home as if it had returned for `started`'s request;
        // the recommend page then updates the row.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        val shown = row(page.binding.recyclerView, post.get("content"))!!
        // The row's counters must match the store's comment and like totals after the comment and
        // reply.
        assertEquals("${post.comments.size}", shown.findViewById<TextView>(ViewIds.tv_comment).text.toString())
        assertEquals("${post.likes.size}", shown.findViewById<TextView>(ViewIds.tv_thumbs_up).text.toString())
        settle()
    }

    @Test
    fun thePublishButtonBlursTheFindTabBehindTheTypeChooser() {
        TestAccount.signIn(1001)
        val (home, _) = openRecommend()
        val find = findTab(home)
        // The publish button belongs to the Find tab's own view, not to the recommend page.
        find.requireView().findViewById<View>(ViewIds.publish_button).performClick()
        var chooser: ChooseSendTypeDialog? = null
        waitUntil("the type chooser") {
            chooser = find.childFragmentManager.fragments.filterIsInstance<ChooseSendTypeDialog>().firstOrNull { it.view != null }
            chooser != null
        }
        waitUntil("the blurred background") {
            // The background only holds a `BitmapDrawable` once the blurred snapshot of the tab
            // has been set.
            chooser!!.requireView().findViewById<ImageView>(ViewIds.iv_background).drawable is BitmapDrawable
        }
    }

    /** 日常作品 asks for the topics; with Home sent away before they come, the chooser closes on its return. */
    @Test
    fun theDailyWorkAnsweredWhileHomeIsAwayClosesTheChooserOnItsReturn() {
        TestAccount.signIn(1001)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitUntil("the recommend page") {
            findTab(controller.get()).childFragmentManager.fragments.any { it is RecommendFragment && it.view != null }
        }
        val tab = findTab(controller.get())
        tab.requireView().findViewById<View>(ViewIds.publish_button).performClick()
        var chooser: ChooseSendTypeDialog? = null
        waitUntil("the type chooser") {
            chooser = tab.childFragmentManager.fragments.filterIsInstance<ChooseSendTypeDialog>().firstOrNull { it.view != null }
            chooser != null
        }
        (find(chooser!!.requireView()) { it is TextView && it.text.toString() == "日常作品" }!!.parent as View).performClick()
        // Home is paused, saves its state and stops before the topics answer arrives. `settle`
        // lets the answer land while it is stopped, and then Home returns.
        controller.pause().saveInstanceState(Bundle()).stop()
        settle()
        controller.restart().resume()
        // Passes once no child fragment of the tab is a chooser.
        waitUntil("the chooser closed") { tab.childFragmentManager.fragments.none { it is ChooseSendTypeDialog } }
    }

    @Test
    fun theStartupCourseAdOpensTheCourseDetail() {
        TestAccount.signIn(1001)
        val (home, _) = openRecommend()
        var ad: CourseRecommendDialog? = null
        waitUntil("the course ad") {
            // Home's own open-screen ad comes first; closing it hands on to the tab's ads
            home.supportFragmentManager.fragments.filterIsInstance<AdDialogFragment>().forEach { (it as DialogFragment).dismiss() }
            ad = findTab(home).childFragmentManager.fragments.filterIsInstance<CourseRecommendDialog>().firstOrNull { it.view != null }
            ad != null
        }
        val courses = ad!!.requireView().findViewById<RecyclerView>(ViewIds.course_list)
        layout(courses)
        // After the manual layout, holder 0 is the first course of the ad.
        val row = courses.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("书法进阶班（一年）", row.findViewById<TextView>(ViewIds.course_name).text.toString())

        row.findViewById<View>(ViewIds.enter_button).performClick()
        // The enter button starts the course detail directly, and `courseId` travels as a String
        // extra.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(NewCourseDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("701", opened.getStringExtra("courseId"))
    }
}
