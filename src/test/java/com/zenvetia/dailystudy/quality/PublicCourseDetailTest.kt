/*
 * Opens the course-centre detail page through its ARouter path, with a courseId and courseType 2,
 * from a built HomeActivity. It then checks the page's review list, free sign-up and teacher
 * dialog against the shared server. started polls the application's started intents until one
 * targets the wanted class, and openDetail builds the page from that intent. One test keeps the
 * activity controller so it can recreate the page. The other follows the sign-up to the
 * pay-success page, checks the paid order there and in the server's course orders, and reopens the
 * detail to reach the teacher dialog.
 */
package com.zenvetia.dailystudy.quality

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.waitUntil
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.learn.ui.FreeAddTeacherDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LearnPart
import standin.StandInServer

/** A course centre course's detail (/mall/PublicCourseDetailActivity): its reviews, the free sign-up and the teacher to add. */
@RunWith(RobolectricTestRunner::class)
class PublicCourseDetailTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Two-argument overload that passes 15_000 as the limit to the imported three-argument
     * waitUntil, so every wait in this class uses that limit.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) = waitUntil(what, 15_000, condition)

    private fun started(type: Class<*>): Intent {
        var started: Intent? = null
        waitUntil("${type.simpleName} to start") {
            // nextStartedActivity removes each intent it returns, so a start of some other class
            // seen while polling is dropped.
            started = shadowOf(app).nextStartedActivity
            started?.component?.className == type.name
        }
        return started!!
    }

    /** The detail page as the course centre's experience-course card (on Home) opens it. */
    private fun openDetail(courseId: String): PublicCourseDetailActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ARouter.getInstance().build("/mall/PublicCourseDetailActivity")
            .withString("courseId", courseId).withInt("courseType", 2).navigation(home)
        return Robolectric.buildActivity(PublicCourseDetailActivity::class.java, started(PublicCourseDetailActivity::class.java)).setup().get()
    }

    @Test
    fun turnedAfterItsReviewsLoadedTheDetailShowsEachReviewOnce() {
        TestAccount.signIn(1014)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ARouter.getInstance().build("/mall/PublicCourseDetailActivity")
            .withString("courseId", "501").withInt("courseType", 2).navigation(home)
        // The controller, not the activity, is kept so that recreate can run; reviews calls
        // page.get() each time and so reads whichever instance is current.
        val page = Robolectric.buildActivity(PublicCourseDetailActivity::class.java, started(PublicCourseDetailActivity::class.java)).setup()
        val reviews = { page.get().findViewById<RecyclerView>(ViewIds.rv_comment).adapter!!.itemCount }
        waitUntil("the two reviews") { reviews() == 2 }

        page.recreate()
        // Lets requests from the recreated page finish before the count is read, so a reload that
        // appended the reviews again would show more than 2.
        settle()
        assertEquals(2, reviews())
    }

    /**
     * singleOrNull gives null when there is no such dialog and also when there are several.
     */
    private fun teacherDialog(fragments: List<androidx.fragment.app.Fragment>) = fragments.filterIsInstance<FreeAddTeacherDialog>().singleOrNull()

    @Test
    fun aFreeCourseIsSignedUpForAndItsTeacherAdded() {
        TestAccount.signIn(1014)
        val detail = openDetail("501")
        waitUntil("the course and its reviews") {
            detail.findViewById<TextView>(ViewIds.tv_course_name).text.toString() == "书法七天体验营" &&
                detail.findViewById<TextView>(ViewIds.tv_score_num).text.toString() == "2人评价"
        }

        // Signing up for the free course orders it, paid at once, and shows the success page with the class teacher.
        settle()
        // Clicking only after settle lets the page's pending requests finish first.
        detail.findViewById<android.view.View>(ViewIds.ll_status).performClick()
        val success = Robolectric.buildActivity(PublicCoursePaySuccessActivity::class.java, started(PublicCoursePaySuccessActivity::class.java)).setup().get()
        // single fails if the server holds no order, or more than one, for course 501 under
        // account 1014.
        val order = server.part(LearnPart::class.java).courseOrders(1014).single { it.courseId == "501" }
        assertEquals("PAID", order.status)
        assertEquals(order.orderNo, success.orderNo)
        waitUntil("the teacher's QR code") { teacherDialog(success.supportFragmentManager.fragments) != null }
        val dialog = teacherDialog(success.supportFragmentManager.fragments)!!
        assertEquals("shufa_teacher01", dialog.requireArguments().getString("bundleData"))
        // The QR image URL is expected to sit on the server's own base URL.
        assertEquals(server.baseUrl() + "/files/teacher-qr-11.png", dialog.requireArguments().getString("bundleDataExt"))

        // Opened again, the course shows as bought, and its button adds the teacher.
        val again = openDetail("501")
        val toLearn = again.findViewById<TextView>(ViewIds.tv_to_learn)
        waitUntil("the bought course") { toLearn.text.toString() == "已购买 添加老师微信" }
        toLearn.performClick()
        waitUntil("the teacher's dialog") { teacherDialog(again.supportFragmentManager.fragments) != null }
        // Lets the dialog's requests finish before the test ends.
        settle()
    }
}
