/*
 * Drives the course page opened through NewCourseDetailActivity.launch, signed in as ME, against
 * the shared server, and checks what its buy button does for a free course and for a priced one.
 * open builds a plain caller activity, launches the page by route, waits for the started intent
 * and builds the page from it. teacherDialog polls the page's fragments until the teacher dialog
 * appears. The free-course test checks the server's recorded sign-ups and the priced-course test
 * checks its orders, so each result is checked on the server as well as on screen.
 */
package com.zenvetia.dailystudy.quality

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseAddTeacherWXDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.FindPart
import standin.StandInServer
import standin.VideoRoomPart

/** The discovery channel's course page (/mall/NewCourseDetailActivity): a free sign-up and a direct buy. */
@RunWith(RobolectricTestRunner::class)
class NewCourseDetailTest {
    companion object {
        /**
         * Account id that both tests sign in with; the server is queried with it, and as a string
         * it is the expected owner of the order.
         */
        const val ME = 1201
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    /** The page as its callers open it (the course ad, the course centre): by its route, with courseId and type. */
    private fun open(courseId: String, type: String): NewCourseDetailActivity {
        // Runs on every call to open, before the launch, so a test that opens the page twice
        // initializes the app twice.
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NewCourseDetailActivity.launch(caller, courseId, type)
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // returns it.
        waitUntil("the route") { shadowOf(caller).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(NewCourseDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    private fun teacherDialog(page: NewCourseDetailActivity): AdvertiseAddTeacherWXDialog {
        var dialog: AdvertiseAddTeacherWXDialog? = null
        waitUntil("the teacher's WeChat") {
            dialog = page.supportFragmentManager.fragments.filterIsInstance<AdvertiseAddTeacherWXDialog>().firstOrNull()
            dialog != null
        }
        // The !! relies on the loop above having stored a non-null dialog before it stopped.
        return dialog!!
    }

    @Test
    fun signingUpForAFreeCourseShowsTheTeacherThenAndLater() {
        TestAccount.signIn(ME)
        val page = open("703", "2")
        waitUntil("the course") { page.findViewById<TextView>(ViewIds.tv_price).text.toString() == "0" }

        page.findViewById<View>(ViewIds.btn_buy).performClick()
        teacherDialog(page)
        val signUps = server.part(FindPart::class.java).discoverySignUps(ME)
        // Each sign-up entry is cut at its first colon, and the result must be exactly the one
        // course id: an entry such as "703:x" gives ["703"], and any second entry fails the check.
        assertEquals(listOf("703"), signUps.map { it.substringBefore(':') })

        // signed up: the page opened again asks for the order's teacher WeChat, and signs up no twice
        val again = open("703", "2")
        waitUntil("the course") { again.findViewById<TextView>(ViewIds.tv_price).text.toString() == "0" }
        again.findViewById<View>(ViewIds.btn_buy).performClick()
        teacherDialog(again)
        // Equal lists show that the second click recorded no further sign-up.
        assertEquals(signUps, server.part(FindPart::class.java).discoverySignUps(ME))
    }

    @Test
    fun buyingAFormalCourseOpensThePayPageWithAnUnpaidOrder() {
        TestAccount.signIn(ME)
        val page = open("701", "3")
        waitUntil("the course") { page.findViewById<TextView>(ViewIds.tv_price).text.toString() == "1999" }

        page.findViewById<View>(ViewIds.btn_buy).performClick()
        waitUntil("the pay page") { shadowOf(page).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent, so the later wait for the pay page sees only a
        // new start.
        val pay = shadowOf(page).nextStartedActivity
        assertEquals("com.zenvetia.mall.order.AppPayActivity", pay.component!!.className)
        // single fails unless exactly one server order carries the page's orderId extra.
        val order = server.part(VideoRoomPart::class.java).orders().single { it.orderNo == pay.getStringExtra("orderId") }
        assertEquals(listOf(ME.toString(), "ADV701", "UNPAID"), listOf(order.user, order.itemNo, order.status))

        // Once paid (only a test marks it so), buying again makes another unpaid order and opens the pay page.
        order.status = "PAID"
        page.findViewById<View>(ViewIds.btn_buy).performClick()
        waitUntil("the pay page again") { shadowOf(page).peekNextStartedActivity() != null }
        val againNo = shadowOf(page).nextStartedActivity.getStringExtra("orderId")
        val again = server.part(VideoRoomPart::class.java).orders().single { it.orderNo == againNo }
        assertEquals(listOf("ADV701", "UNPAID"), listOf(again.itemNo, again.status))
    }
}
