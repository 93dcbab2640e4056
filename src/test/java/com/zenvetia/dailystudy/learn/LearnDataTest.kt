/*
 * Robolectric tests that build the learn tab's and the course centre's view models directly, call
 * their loaders and poll their LiveData until the server's answers arrive. Each test first signs
 * in a seeded user, because the answers differ by user: 1001 holds a formal package, 1002 does
 * not, and 1003 starts unsubscribed. The server is kept in the companion so that tests can read
 * back, through LearnPart, the reminders and subscriptions a call left there. Calls that return
 * directly, such as remindLiveCourse, run under runBlocking.
 */
package com.zenvetia.dailystudy.learn

import android.os.Looper
import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.dailystudy.learn.vm.LearnViewModel
import com.zenvetia.dailystudy.quality.QualityCourseViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LearnPart
import standin.StandInServer

/**
 * The learn tab's and the course centre's data as their view models load it from the stand-in
 * server (stubs/server, seed-learn.txt), and what a user sends back.
 */
@RunWith(RobolectricTestRunner::class)
class LearnDataTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    /**
     * The view models built after this call send their requests as this user, which is why each
     * user's view model is created after its sign-in.
     */
    private fun signIn(userId: Int) {
        TestAccount.signIn(userId)
    }

    @Test
    fun formalUserGetsPackageOthersGetRecommendations() {
        signIn(1001)
        val formal = LearnViewModel(RuntimeEnvironment.getApplication())
        formal.getCoursePackageList()
        waitUntil("the package") { formal.getCoursePackage().value != null }
        // The formal flag decides which LiveData is filled, the package for a formal user and the
        // recommendations otherwise, so each half waits on a different one.
        assertEquals(true, formal.getFormalFlag().value)
        assertEquals("书法正式课 3 班", formal.getCoursePackage().value!!.validOrderList!![0].className)

        signIn(1002)
        val other = LearnViewModel(RuntimeEnvironment.getApplication())
        other.getCoursePackageList()
        waitUntil("the recommendations") { other.getRecommendList().value != null }
        assertEquals(false, other.getFormalFlag().value)
        assertEquals("书法七天体验营", other.getRecommendList().value!![0].itemName)
    }

    @Test
    fun experienceClassLessonsCarryTheirRoomStateAndCanBeBooked() {
        signIn(1001)
        val vm = LearnViewModel(RuntimeEnvironment.getApplication())
        vm.loadAllTrailClasses()
        waitUntil("the experience classes") { !vm.getTrailClassList().value.isNullOrEmpty() }
        val joined = vm.getTrailClassList().value!![0]
        assertEquals("书法体验 12 班", joined.className)

        vm.loadTrailCourse(joined.classId!!, joined.taskId!!)
        waitUntil("the lessons") { vm.getTaskResult().value?.videoList?.size == 2 }
        val lessons = vm.getTaskResult().value!!.videoList!!
        // The room statuses come back in lesson order; the two seeded lessons carry 4 and 1.
        assertEquals(listOf(4, 1), lessons.map { it.liveRoomStatus?.roomStatus })

        // Booking a lesson that has not started leaves the reminder with the server.
        val booked = runBlocking { vm.remindLiveCourse("1001", joined.classId!!, joined.skuId!!, "BF501", "", 0, 0) }
        assertTrue(booked)
        // last() takes the newest reminder, so reminders left by earlier calls do not affect the
        // check.
        val reminder = server.part(LearnPart::class.java).reminders().last()
        assertEquals(4101, reminder.classId)
        assertEquals("STUDY_PAGE_EXPERIENCE", reminder.channelCode)
    }

    @Test
    fun classReminderSubscriptionIsKeptForTheUserOnly() {
        signIn(1003)
        val vm = LearnViewModel(RuntimeEnvironment.getApplication())
        val part = server.part(LearnPart::class.java)
        // 1003 starts unsubscribed, so the later wait shows that this call made the subscription.
        assertFalse(part.subscribed(1003))
        vm.handleSubscribeWx()
        waitUntil("the subscription") { part.subscribed(1003) }
        waitUntil("the bound flag") { vm.getWxBound().value == true }

        // Without a signed-in user the server refuses and nothing is marked bound.
        TestAccount.signOut()
        val signedOut = LearnViewModel(RuntimeEnvironment.getApplication())
        signedOut.handleSubscribeWx()
        // There is no value to wait for here, so the test idles for about 400 ms (20 passes of 20
        // ms) and then checks that the bound flag was never set.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(signedOut.getWxBound().value)
    }

    @Test
    fun courseCentreListsTheSkusCoursesInTabs() {
        signIn(1001)
        val vm = QualityCourseViewModel(RuntimeEnvironment.getApplication())
        // Each load replaces allCourses, so the second wait checks for the first course of sku 12
        // to know the new value has landed.
        vm.loadAllQualityCourse(11)
        waitUntil("the courses") { vm.allCourses.value != null }
        val all = vm.allCourses.value!!
        assertEquals(listOf("体验课", "公开课", "进阶课"), all.tabs!!.map { it.title })
        assertEquals(listOf("书法七天体验营", "楷书入门体验课"), all.baseExperienceCourseInfoList!!.map { it.itemName })

        // A sku with no advanced courses gets no advanced tab.
        vm.loadAllQualityCourse(12)
        waitUntil("the other sku") { vm.allCourses.value?.baseExperienceCourseInfoList?.firstOrNull()?.itemName == "国画花鸟体验课" }
        assertEquals(listOf("体验课", "公开课"), vm.allCourses.value!!.tabs!!.map { it.title })
    }
}
