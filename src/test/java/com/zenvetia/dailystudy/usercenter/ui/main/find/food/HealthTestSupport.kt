package com.zenvetia.dailystudy.usercenter.ui.main.find.food

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storage.TestAccount
import network.HttpClientHolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.HealthPart
import standin.StandInServer

/**
 * For the nutrition, questionnaire and Zhouyi tests: sign-in as the app does it, waiting on the
 * screens, and waiting out the app's own requests before a test ends (a late answer would post its
 * toast into the next test).
 */
object HealthTestSupport {
    fun signIn(userId: Int) {
        StandInServer.shared()
        // Home starts Fresco before any Find screen opens (qa.AppInitializer)
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        TestAccount.signIn(userId)
    }

    fun health(): HealthPart = StandInServer.shared().part(HealthPart::class.java)

    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Waits until no request of the app is under way (for 200 ms), then runs what they posted. */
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

    /** Lays the screen out, as a frame would (lists and pagers then make their rows and pages). */
    fun layOut(activity: android.app.Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
