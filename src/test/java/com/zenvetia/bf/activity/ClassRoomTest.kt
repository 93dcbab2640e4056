package com.zenvetia.bf.activity

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.drawable.BitmapDrawable
import android.text.style.ImageSpan
import android.os.Looper
import app.waitUntil
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.find
import app.ids.ViewIds
import app.router.LoginNavigator
import app.router.openLiveRoom
import app.settle
import app.startedScreen
import app.storage.TestAccount
import app.tap
import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify
import com.zenvetia.bf.fragment.BFFreeVideoPortraitChatFragment
import com.zenvetia.bf.fragment.BFVideoPortraitBottomFragment
import com.zenvetia.bf.fragment.ClassRoomNotesFragment
import com.zenvetia.bf.fragment.ClassRoomQaFragment
import com.zenvetia.bf.view.BFFreeUnlockDialog
import com.zenvetia.bf.view.BFLeranClockInDialog
import com.zenvetia.bf.view.BFShareCourseDialog
import com.zenvetia.bf.view.BFViewAllFreeCourseDialogFragment
import com.zenvetia.bf.view.BfEvaluationTeacherDialoggFragment
import com.zenvetia.bf.view.StarBar
import com.zenvetia.bf.vm.BfEvaluationTeacherViewModel
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.greendao.entity.GenseeChatEntity
import com.zenvetia.core.utils.TapClock
import com.zenvetia.dailystudy.learn.lessonList
import com.zenvetia.dailystudy.learn.lessonNames
import com.zenvetia.dailystudy.learn.openLearnTab
import com.zenvetia.dailystudy.learn.scrollToShow
import com.zenvetia.dailystudy.learn.shownRow
import com.zenvetia.dailystudy.learn.ui.FormalCourseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.PostingPart
import standin.StandInServer
import standin.VideoRoomPart

/**
 * The free room's classroom as a student uses it against the stand-in server: notes and
 * questions on the lesson, all the class's free lessons with sign-up, rating the teacher, and a
 * studied formal lesson's clock-in.
 */
@RunWith(RobolectricTestRunner::class)
class ClassRoomTest {
    /**
     * The account every test signs in as; the post, join, sign-up and evaluation checks all filter
     * on it.
     */
    private val userId = 1003
    /**
     * Obtained through shared(), so the checks below filter by user, room or item rather than
     * taking every record the server holds.
     */
    private val server = StandInServer.shared()
    /**
     * A getter, so each use asks the server for its VideoRoomPart again rather than holding one
     * from construction.
     */
    private val part get() = server.part(VideoRoomPart::class.java)

    @Before
    fun signedIn() {
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        TestAccount.signIn(userId)
        // Clears the last-tap time so the first tap of a test is not taken as coming too soon
        // after a tap from the test before.
        TapClock.forgetLastTap()
    }

    /** Lesson 1 of class 3001 (room 5001), tapped on the learn tab: the free room opens with it. */
    private fun openRoom(): BFFreeCourseVideoActivity {
        // A bare host activity: the navigator starts the room from it, and the started intent is
        // read back from its shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Same positional order as LiveRoomRouteTest's tapLesson: room 5001 with status 4, class
        // 3001, video id 5001, then 901, which the rating test later finds as the evaluation's
        // taskDetailId, class type 1, unlocked and limited time 0.
        LoginNavigator.openLiveRoom(host, "楷书第一课：基本笔画", "5001", 4, "3001", "teacher-wx", 5001, 901, 1,
            "VR-101", 1, 3, false, "", "", true, 0, 2, 0)
        // The room is built from the intent the navigator started, so it reads the course exactly
        // as the navigator packed it.
        val room = Robolectric.buildActivity(BFFreeCourseVideoActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        // The course detail arrives asynchronously; the tests that read the course name or post
        // under the lesson need it loaded first.
        waitUntil("the lesson's detail") { room.fragmentVideoModel.getCourseFieldData().value != null }
        return room
    }

    private inline fun <reified T : Fragment> BFFreeCourseVideoActivity.page(): T {
        // The classroom pages (notes, questions, chat) are children of the bottom fragment, not of
        // the activity; single() fails if a page type is missing or present twice.
        val bottom = supportFragmentManager.findFragmentById(ViewIds.bottom_container) as BFVideoPortraitBottomFragment
        return bottom.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun RecyclerView.tapRow(index: Int) {
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt
        // returns null; the height spec 0 is unspecified, and the layout uses a 1080 by 2000 box.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 2000)
        getChildAt(index).performClick()
    }

    /** The texts of the rows a classroom list (notes, questions) draws. */
    private fun RecyclerView.contents(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 2000)
        // Reads each laid-out row's record_content text; only rows that fit in the 2000-pixel
        // layout are included.
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(ViewIds.record_content).text.toString() }
    }

    /**
     * Matches by author, course type (NOTE or QAA here) and liveId 5001, so posts by other users
     * or in other rooms don't satisfy the waits.
     */
    private fun postsOfLesson(courseType: String) = PostingPart.store(server).posts()
        .filter { it.authorId == userId && it.courseType() == courseType && it.get("liveId") == "5001" }

    /** The text of the app's last toast (ToastUtils shows its text in its own view). */
    private fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString()

    @Test
    fun aNoteAndAQuestionAreFiledUnderTheLessonAndListed() {
        val room = openRoom()
        assertEquals("楷书第一课：基本笔画", room.fragmentVideoModel.getCourseFieldData().value!!.courseName)
        // Opening the room records a join on the server as user:room:..., checked here by prefix.
        assertTrue(part.joins().any { it.startsWith("$userId:5001:") })

        val notes = room.page<ClassRoomNotesFragment>()
        notes.requireView().findViewById<View>(ViewIds.tv_important).performClick()
        // The edit dialog is shown on the notes fragment's child manager under this tag; any other
        // manager or tag makes the cast fail on null.
        val edit = notes.childFragmentManager.findFragmentByTag("classRoomNotesEditDialog") as DialogFragment
        edit.requireView().findViewById<EditText>(ViewIds.content_edit).setText("横要平，竖要直")
        edit.requireView().findViewById<View>(ViewIds.submit_button).performClick()
        waitUntil("the note") { postsOfLesson("NOTE").isNotEmpty() }
        assertEquals("横要平，竖要直", postsOfLesson("NOTE").single().get("content"))
        val noteRows = notes.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // Passes only once the adapter holds at least two items, not just one.
        waitUntil("the note in the list") { (noteRows.adapter?.itemCount ?: 0) > 1 }

        // "Ask a question": the dialog opens on the fragment's own manager, with the lesson's categories.
        val qa = room.page<ClassRoomQaFragment>()
        qa.requireView().findViewById<View>(ViewIds.tv_ask).performClick()
        val ask = qa.childFragmentManager.findFragmentByTag("qa") as DialogFragment
        val tags = ask.requireView().findViewById<RecyclerView>(ViewIds.tag_list)
        // The categories load after the dialog opens; tapping row 0 before the list fills would
        // find no child.
        waitUntil("the categories") { (tags.adapter?.itemCount ?: 0) > 0 }
        tags.tapRow(0)
        ask.requireView().findViewById<EditText>(ViewIds.edit_text).setText("横画收笔要顿一下吗？")
        ask.requireView().findViewById<View>(ViewIds.submit_button).performClick()
        waitUntil("the question") { postsOfLesson("QAA").isNotEmpty() }
        assertEquals("横画收笔要顿一下吗？", postsOfLesson("QAA").single().get("content"))
        // the 问答 tab lists the lesson's questions, not its notes
        val qaRows = qa.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the question in the list") { qaRows.contents().contains("横画收笔要顿一下吗？") }
        assertTrue("横要平，竖要直" !in qaRows.contents())
    }

    @Test
    fun aQuestionLeftWithTheBackKeyIsThereOnTheNextAsk() {
        val room = openRoom()
        val qa = room.page<ClassRoomQaFragment>()
        qa.requireView().findViewById<View>(ViewIds.tv_ask).performClick()
        val ask = qa.childFragmentManager.findFragmentByTag("qa") as DialogFragment
        ask.requireView().findViewById<EditText>(ViewIds.edit_text).setText("竖画要写多长？")
        // Goes through the dialog's own back handling, not the submit button; the draft typed
        // before it is what the next ask must show.
        ask.requireDialog().onBackPressed() // the back key
        // Idles so the dialog's removal from the child manager has run before the null check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(qa.childFragmentManager.findFragmentByTag("qa") == null)

        qa.requireView().findViewById<View>(ViewIds.tv_ask).performClick()
        // A new dialog under the same tag: the check is that the text typed into the earlier one
        // reappears in it.
        val again = qa.childFragmentManager.findFragmentByTag("qa") as DialogFragment
        assertEquals("竖画要写多长？", again.requireView().findViewById<EditText>(ViewIds.edit_text).text.toString())
    }

    @Test
    fun aGiftMessageWithoutAClosingTagShowsInTheChat() {
        val room = openRoom()
        // Lets pending answers land so the chat is set up before the message is written.
        settle()
        // Writing to the messages LiveData feeds the notification straight into the view model the
        // chat observes, without a socket.
        room.control.viewModel.messages().value = ImLiveReceiveMsgNotify.DataBean().apply {
            msgType = 1
            name = "小明"
            // The msgData opens with <p> and never closes it; its slash-separated fields still
            // give the gift line asserted below, with sender 小明 taken from name, teacher 王老师 and
            // count 3.
            msgData = "<p>1003_gift_/golden/3/王老师/1"
        }
        val chat = room.page<BFFreeVideoPortraitChatFragment>().chatListView.adapter
        // The adapter's last item is the newest message; its msg is compared as text after the
        // chat has formatted it.
        assertEquals("小明学员送给老师王老师礼物*3", (chat.getItem(chat.count - 1) as GenseeChatEntity).msg.toString())
    }

    @Test
    fun theClassLessonsAreListedAndSigningUpJoinsTheClass() {
        val room = openRoom()
        // Opens the all-lessons dialog from the chat bar; it is added to the activity's manager,
        // not the chat's.
        room.page<BFFreeVideoPortraitChatFragment>().requireView().findViewById<View>(ViewIds.iv_view_all_course).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val all = room.supportFragmentManager.findFragmentByTag("ViewAllFreeCourseDialogFragment") as BFViewAllFreeCourseDialogFragment
        // The wait needs exactly three lessons for class 3001 before the labels are read.
        waitUntil("the class's lessons") { all.viewModel.courseList.value?.size == 3 }
        assertEquals(listOf("第1节", "第2节", "第3节"), all.viewModel.courseList.value!!.map { it.index })

        all.requireView().findViewById<View>(ViewIds.btn_sign).performClick()
        // Sign-up is checked on the server, keyed by the user id as a string and class 3001.
        waitUntil("the sign-up") { part.signedUp(userId.toString(), "3001") }
        // After sign-up, the add-teacher dialog is shown on the activity's manager.
        waitUntil("the teacher's WeChat") { room.supportFragmentManager.findFragmentByTag("VideoAddTeacherDialog") != null }
    }

    @Test
    fun theChatBarsShareOpensTheShareDialog() {
        val room = openRoom()
        settle()
        tap(room.page<BFFreeVideoPortraitChatFragment>().requireView().findViewById(ViewIds.btn_share))
        waitUntil("the share dialog") { room.supportFragmentManager.findFragmentByTag("ShareCourseDialog") is BFShareCourseDialog }
        settle()
    }

    /** A view of the live room's chat bar. */
    private fun <T : View> BFFreeCourseVideoActivity.chatBar(id: Int): T =
        page<BFFreeVideoPortraitChatFragment>().requireView().findViewById(id)

    /**
     * The tests with this qualifier tap chat-bar views or pop-ups on a fixed phone-sized screen
     * configuration.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun theChatBarsSendAsksForAMessage() {
        val room = openRoom()
        settle()
        tap(room.chatBar(ViewIds.fragment_video_chatroom_btn_send))
        // An empty box ends in this toast; lastToast reads the text from the toast's own view.
        assertEquals("发送信息不能为空", lastToast())
    }

    @Test
    fun theChatBarsSendSendsTheTypedMessageToTheRoom() {
        val room = openRoom()
        room.control.viewModel.isPlaying().value = true // the player has prepared the video (the live SDK's onPrepared)
        settle()
        val box = room.chatBar<EditText>(ViewIds.fragment_video_chatroom_et_message)
        tap(box)
        box.setText("老师好")
        tap(room.chatBar(ViewIds.fragment_video_chatroom_btn_send))
        // The SDK keeps what it was asked to send; the last entry is this test's message.
        val sent = MelsanorLiveSdk.getInstance().sentMessages().last()
        assertEquals("老师好", sent.msgData)
        // Chat messages go out with type "1" as a string, and the box is emptied after sending.
        assertEquals("1", sent.msgType)
        assertEquals("", box.text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun anEmojiTappedGoesIntoTheMessageBox() {
        val room = openRoom()
        settle()
        tap(room.chatBar(ViewIds.fragment_video_chatroom_iv_emoji))
        // The emoji panel is a PopupWindow; the application's shadow keeps the latest one shown.
        val panel = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // The first ImageView found in the panel's view tree is the emoji tapped.
        val emoji = find(panel.contentView) { it is ImageView } as ImageView
        tap(emoji)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the grid takes the tap as the finger's press ends
        // Choosing an emoji closes the panel.
        assertFalse(panel.isShowing)
        val box = room.chatBar<EditText>(ViewIds.fragment_video_chatroom_et_message).text
        // matches() needs the whole text to fit, so the box holds exactly one bracketed key, such
        // as [abc], and nothing else.
        assertTrue(box.toString(), Regex("\\[[^\\]]+\\]").matches(box))
        // the box shows the key as the picture tapped
        assertSame((emoji.drawable as BitmapDrawable).bitmap, (box.getSpans(0, box.length, ImageSpan::class.java).single().drawable as BitmapDrawable).bitmap)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun aStudiedFormalLessonsClockInSharesFromTheChatBar() {
        // 1014's formal lesson on the Learn tab: opened once (the base room), its round is studied, which gives it its clock-in.
        TestAccount.signIn(1014)
        // Tab 0 of the learn screen hosts the formal course list as a child fragment.
        val formal = openLearnTab(0).childFragmentManager.fragments.filterIsInstance<FormalCourseFragment>().single()
        // Account 1014 has exactly one lesson; the wait compares the whole list of names.
        waitUntil("the lesson") { lessonNames(formal) == listOf("第一课 执笔") }
        settle()
        // Collapses the app bar at once, without animation, before the row is scrolled into view.
        formal.mViewBinding.appbarLayout.setExpanded(false, false)
        // A function, not a value: the row view is looked up again for each tap rather than reused
        // from the first.
        val lesson = { shownRow(lessonList(formal), 0).findViewById<View>(ViewIds.course_name).also { scrollToShow(it) } }
        tap(lesson())
        // The first tap must open the base room; startedScreen takes that started screen before
        // the second tap.
        startedScreen(BFFragmentVideoLandActivity::class.java)
        tap(lesson())
        // The second tap of the same row must open the free room, built from the intent
        // startedScreen returns.
        val room = Robolectric.buildActivity(BFFreeCourseVideoActivity::class.java, startedScreen(BFFreeCourseVideoActivity::class.java))
            .setup().get()
        // The course reaches the room with the study-punch flag set.
        assertTrue(room.courseEntity.isStudyPunch)
        settle()

        tap(room.page<BFFreeVideoPortraitChatFragment>().requireView().findViewById(ViewIds.btn_learn_clock_in))
        val clockIn = room.supportFragmentManager.findFragmentByTag("LeranClockInDialog") as BFLeranClockInDialog
        tap(clockIn.mViewBinding.shareFriendView)
        // No chat app is installed in this test, so sharing to a friend ends in the not-installed
        // toast.
        assertEquals("微信未安装，请安装后重试。", lastToast())
        tap(clockIn.mViewBinding.shareMomentsView)
        // The moments share closes the clock-in dialog even with no chat app installed.
        assertTrue(room.supportFragmentManager.findFragmentByTag("LeranClockInDialog") == null)
        settle()
    }

    @Test
    fun theClockInComesBackWhenItsScreenIsRebuilt() {
        // Keeps the controller rather than the activity, so the screen can be recreated below.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val course = CourseEntity().apply { courseName = "楷书第一课：基本笔画" }
        // Shown directly with type 0, a course and null, without any room around it.
        BFLeranClockInDialog.newInstance(0, course, null).show(host.get().supportFragmentManager, "LeranClockInDialog")
        settle()
        // the system builds the screen and the clock-in again (a setting changed, or the app came back)
        host.recreate()
        // After recreation the activity is a new one; the dialog is found again under its tag, and
        // its share still closes it.
        val clockIn = host.get().supportFragmentManager.findFragmentByTag("LeranClockInDialog") as BFLeranClockInDialog
        tap(clockIn.mViewBinding.shareMomentsView)
        assertTrue(host.get().supportFragmentManager.findFragmentByTag("LeranClockInDialog") == null)
    }

    @Test
    fun theFreeUnlockSheetSharesToAChatAndToMomentsWithWeChatThere() {
        // Installs the chat app's package with a single signature, so the sharing path finds the
        // app installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(byteArrayOf(1))) })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Two lambdas pick the friend and the moments button; each pass shows a new sheet under
        // the same tag.
        for (button in listOf({ s: BFFreeUnlockDialog -> s.viewBinding.btnShareFriend }, { s -> s.viewBinding.btnShareMoments })) {
            val sheet = BFFreeUnlockDialog()
            sheet.show(host.supportFragmentManager, "FreeUnlockDialog")
            settle()
            tap(button(sheet))
            // shared, the sheet closes
            assertTrue(host.supportFragmentManager.findFragmentByTag("FreeUnlockDialog") == null)
        }
    }

    @Test
    fun ratingTheTeacherIsKeptAndAskedOnlyOnce() {
        val room = openRoom()
        val bottom = room.supportFragmentManager.findFragmentById(ViewIds.bottom_container) as BFVideoPortraitBottomFragment
        // The rating levels live in the room's activity-scoped view model, which the test reads
        // directly.
        val levels = ViewModelProvider(room).get(BfEvaluationTeacherViewModel::class.java).teacherList
        // the entry takes a tap a moment after the one before
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        bottom.requireView().findViewById<View>(ViewIds.layout_evaluation_teacher).performClick()
        waitUntil("the rating dialog") {
            bottom.childFragmentManager.fragments.any { it is BfEvaluationTeacherDialoggFragment }
        }
        val rating = bottom.childFragmentManager.fragments.filterIsInstance<BfEvaluationTeacherDialoggFragment>().single()
        // Submitting with no star chosen only shows the at-least-one-star toast.
        rating.requireView().findViewById<View>(ViewIds.submit_button).performClick()
        waitUntil("the star asked for") { lastToast() == "至少一颗星" }

        // Waits for all three levels before a star is chosen.
        waitUntil("the rating levels") { levels.value?.size == 3 }
        (rating.requireView().findViewById<StarBar>(ViewIds.star_rating).getChildAt(2)).performClick()
        // Child 2 of the StarBar is the third star: the rating sent is 3, as asserted below, and
        // the tip shows that level's text.
        assertEquals("满意", rating.requireView().findViewById<TextView>(ViewIds.tip_text).text.toString())
        rating.requireView().findViewById<View>(ViewIds.submit_button).performClick()
        // The evaluation is recorded against task detail 901, the value passed when the room was
        // opened.
        waitUntil("the rating") { part.evaluations().any { it.user == userId.toString() && it.taskDetailId == 901 } }
        assertEquals(3, part.evaluations().last { it.user == userId.toString() }.starRate)

        // A second later the entry takes taps again; this time the answer is the already-rated
        // toast, so the rating is asked for only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        bottom.requireView().findViewById<View>(ViewIds.layout_evaluation_teacher).performClick()
        waitUntil("the answer") { lastToast() == "同学已评价过了，下节课再来评价" }
    }
}
