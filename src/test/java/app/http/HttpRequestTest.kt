/*
 * Drives the request wrapper against a MockWebServer: each test queues one canned body, posts a
 * form through HttpRequest with a JsonCallback2, and records whichever callback fires as a string.
 * The post helper pumps the Robolectric main looper until a callback lands, so callbacks delivered
 * on the main thread are seen, and the test then reads the recorded request back from the server.
 */
package app.http

import android.os.Looper
import callback.JsonCallback2
import http.HttpRequest
import okhttp3.Call
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-house request wrapper and the legacy {rs, resultMessage} envelope its callbacks read. */
@RunWith(RobolectricTestRunner::class)
class HttpRequestTest {
    /**
     * Started as the instance is built, so each test gets its own server; stop() shuts it down
     * after each test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() {
        server.shutdown()
    }

    private fun post(body: String): List<String> {
        server.enqueue(MockResponse().setBody(body))
        val seen = mutableListOf<String>()
        HttpRequest.getInstance().url(server.url("/login/util/sendSMS.action").toString())
            .addParam("mobile", "13800000001").post().build()
            .execute(object : JsonCallback2() {
                override fun onSuccess(json: JSONObject, id: Int) {
                    seen += "ok " + json
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    seen += "error " + e.message
                }
            })
        // A five-second cap: if no callback fires, the list comes back empty and the assertion
        // fails instead of the test hanging.
        val end = System.currentTimeMillis() + 5000
        while (seen.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen
    }

    @Test
    fun successUnwrapsResultMessageAndSendsTheForm() {
        assertEquals(listOf("ok {\"smsToken\":\"t1\"}"), post("{\"rs\":1,\"resultMessage\":{\"smsToken\":\"t1\"}}"))
        val recorded = server.takeRequest()
        assertEquals("POST", recorded.method)
        assertTrue(recorded.body.readUtf8().contains("mobile=13800000001"))
    }

    @Test
    fun otherRsAndBadBodiesAreErrors() {
        // An rs other than 1 reports rsdesp as the error message, and a body that is not JSON
        // still yields exactly one error entry.
        assertEquals(listOf("error code expired"), post("{\"rs\":0,\"rsdesp\":\"code expired\"}"))
        assertTrue(post("not json").single().startsWith("error"))
    }
}
