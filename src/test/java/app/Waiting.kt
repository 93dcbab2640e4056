package app

import android.os.Looper
import network.HttpClientHolder
import org.robolectric.Shadows.shadowOf

/**
 * For tests: runs the main looper until the condition holds (the stand-in server has answered and
 * the screen shows it), or fails naming what it waited for.
 */
fun waitUntil(what: String, timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * Waits until no request of the app is under way (for 200 ms), then runs what they posted: a test
 * ends with it, or a late answer would post its toast or redraw into the next test.
 */
fun settle() {
    val dispatcher = HttpClientHolder.getOkHttpClient().dispatcher
    var quietSince = System.currentTimeMillis()
    val end = quietSince + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
            quietSince = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - quietSince > 200) {
            break
        }
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
