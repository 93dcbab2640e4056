package app.router

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.ids.ViewIds
import app.storage.TestAccount
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.fragment.BFFreeVideoPortraitChatFragment
import com.zenvetia.bf.fragment.BFVideoPortraitChatFragment
import com.zenvetia.bf.trial.BFTrialVideoActivity
import com.zenvetia.core.greendao.dao.CourseEntity
import nordetro.ReplaySkipHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The lesson taps of the learn tab, the Find list, class reminders and the web page open the
 * video room through LoginNavigator: the room the course's kind asks for, with the lesson as the
 * course it reads, and the chat made for that room in its bottom area.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomRouteTest {

    @Before
    fun signedIn() {
        StandInServer.shared()
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        TestAccount.signIn(1001)
    }

    /** Follows the room route the navigator started from [host] and opens the room. */
    private fun <T : BFFragmentVideoLandActivity> roomStartedBy(host: Activity, kind: Class<T>): T {
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(kind.name, intent.component!!.className)
        val room = Robolectric.buildActivity(kind, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return room
    }

    private fun chatOf(room: BFFragmentVideoLandActivity): Fragment {
        val bottom = room.supportFragmentManager.findFragmentById(ViewIds.bottom_container)!!
        return bottom.childFragmentManager.fragments.first { it is BFVideoPortraitChatFragment }
    }

    /** A lesson card's tap: the 19 values the learn tab's and Find list's callers pass. */
    private fun tapLesson(host: Activity, classType: Int, unlocked: Boolean, limitedTime: Int, roomStatus: Int = 4) =
        LoginNavigator.openLiveRoom(
            host, "楷书第一课", "5001", roomStatus, "3001", "teacher-wx", 77, 901, classType, "VR-101",
            1, 3, false, "", "", unlocked, limitedTime, 2, 0
        )

    /** A live course (status 4) gets the chat with its input bar. */
    @Test
    fun aFreeCourseOpensTheFreeRoomWithItsChatAndTheLessonItHolds() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        tapLesson(host, classType = 1, unlocked = true, limitedTime = 0)
        val room = roomStartedBy(host, BFFreeCourseVideoActivity::class.java)
        assertEquals("3001", room.courseEntity.classId)
        assertEquals("5001", room.courseEntity.playWebcastId)
        assertEquals(77, room.courseEntity.videoId)
        assertEquals("teacher-wx", room.courseEntity.teacherWeChatNumber)
        val chat = chatOf(room)
        assertTrue(chat is BFFreeVideoPortraitChatFragment)
        assertTrue(chat.requireView().findViewById<View>(ViewIds.fragment_video_chatroom_et_message) != null)
    }

    /** A replay (status 3) has no input bar; the teacher's WeChat shows in the replay's entries. */
    @Test
    fun aLockedTrialOpensTheTrialRoomAndAFormalLessonTheBaseRoom() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        tapLesson(host, classType = 1, unlocked = false, limitedTime = 600, roomStatus = 3)
        val trial = roomStartedBy(host, BFTrialVideoActivity::class.java)
        assertEquals(600, trial.courseEntity.limitedTime)
        val chat = chatOf(trial).requireView()
        assertEquals(null, chat.findViewById<View>(ViewIds.fragment_video_chatroom_et_message))
        assertEquals(View.VISIBLE, chat.findViewById<View>(ViewIds.iv_add_teacher_wx_point).visibility)

        tapLesson(host, classType = 0, unlocked = true, limitedTime = 0)
        val base = roomStartedBy(host, BFFragmentVideoLandActivity::class.java)
        assertEquals(0, base.courseEntity.classType)
        assertTrue(chatOf(base) !is BFFreeVideoPortraitChatFragment)
    }

    @Test
    fun theWebPagesReplayOpensTheBaseRoomWithItsOwnChat() {
        // gotoNative("melsanorVideo") in replay mode: the course goes to the room through the cache.
        val course = CourseEntity().apply {
            courseId = 42
            courseName = "楷书第一课"
            classId = "3001"
            courseLiveStatus = 4
            playWebcastId = "5001"
            courseOnShowId = "5001"
        }
        ReplaySkipHandler.handle(course)
        val room = Robolectric.buildActivity(BFFragmentVideoLandActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42, room.courseEntity.courseId)
        assertTrue(chatOf(room) !is BFFreeVideoPortraitChatFragment)
    }
}
