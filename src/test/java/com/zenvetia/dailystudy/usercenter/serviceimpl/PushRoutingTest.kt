/*
 * Checks that a push delivered to the push SDK's receiver opens the screen its payload names. The
 * push helper broadcasts the payload, runs the main looper so the receiver handles it, then takes
 * the activity it started. One test checks three system-message routes and the extras each screen
 * gets. The other checks a like push and then polls the shared StandInServer's statistics part
 * until the click action it records shows up.
 */
package com.zenvetia.dailystudy.usercenter.serviceimpl

import android.content.Intent
import android.os.Looper
import com.zenvetia.calligraphy.ui.bbs.mypraise.MyPraiseActivity
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.dailystudy.quality.PublicCourseDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.StartPart

/** A push, as the push SDK's receiver gets it, opens the screen its payload names (MessagePushServiceImpl). */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {
    /**
     * Kept in the companion so the like test can read the statistics part that the server records
     * into.
     */
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // @BeforeClass runs once, before any test in the class, so the server is up before the
            // first push is sent.
            server = StandInServer.shared()
        }
    }

    /**
     * A getter, so each use asks Robolectric for the current test's application rather than
     * holding one across tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Sends the payload as a push and returns the screen it started. */
    private fun push(payload: String): Intent {
        // setPackage limits delivery to receivers in the app's own package. The JSON payload
        // travels in the "content" extra.
        app.sendBroadcast(Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.packageName)
            .putExtra("content", payload))
        // The broadcast is delivered through the main looper. Running it until idle lets the
        // receiver start its screen before the queue of started activities is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each push call sees only the
        // screen its own payload started. A null becomes a failure that names the payload.
        return shadowOf(app).nextStartedActivity ?: throw AssertionError("no screen opened for $payload")
    }

    @Test
    fun systemMessagesOpenTheirPageWithItsParams() {
        // pagePath picks the screen and pageParam gives its extra: memberPage with skuId 15 must
        // reach BuyVipActivity with 15 under "bundleData".
        val vip = push("""{"msgSubType":"SYSTEM_MESSAGE","pagePath":"memberPage","pageParam":{"skuId":15}}""")
        assertEquals(BuyVipActivity::class.java.name, vip.component!!.className)
        assertEquals(15, vip.getIntExtra("bundleData", 0))

        val post = push("""{"msgSubType":"SYSTEM_MESSAGE","pagePath":"postDetail","pageParam":{"productionId":12}}""")
        assertEquals(PostDetailActivity::class.java.name, post.component!!.className)
        assertEquals(12, post.getIntExtra("bundleData", 0))
        // Only the post detail route is checked for FLAG_ACTIVITY_NEW_TASK.
        assertTrue(post.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // The course route splits the params: courseId stays the string "601", while type "2" must
        // arrive as the int 2 under "courseType".
        val course = push("""{"msgSubType":"SYSTEM_MESSAGE","pagePath":"bfCourseDetail","pageParam":{"courseId":"601","type":"2"}}""")
        assertEquals(PublicCourseDetailActivity::class.java.name, course.component!!.className)
        assertEquals("601", course.getStringExtra("courseId"))
        assertEquals(2, course.getIntExtra("courseType", 0))
    }

    @Test
    fun aLikeOpensMyLikesAndIsCounted() {
        val stats = server.part(StartPart::class.java)
        // The number of actions recorded so far, so that drop(before) considers only what this
        // push added.
        val before = stats.actions().size
        assertEquals(MyPraiseActivity::class.java.name, push("""{"msgSubType":"THUMBSUP"}""").component!!.className)
        // the statistics endpoint keeps what it is sent
        fun sent() = stats.actions().drop(before).firstOrNull { it["actionKey"] == "push_zan_click" }
        // Polls for up to 10 s in 20 ms steps. If the action never arrives, the sent()!! below
        // fails with a null pointer error.
        val end = System.currentTimeMillis() + 10_000
        while (sent() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        assertEquals("PUSH", sent()!!["pageKey"])
    }
}
