/*
 * Checks that feedback typed on the feedback screen is sent to the shared StandInServer and
 * confirmed with a toast. Input that is too short gets a warning and is never recorded. Each test
 * signs in user 1002 first. Server-side results are read through UserScreensPart, by the user's
 * id.
 */
package com.zenvetia.dailystudy.usercenter.ui.feedback

import android.widget.EditText
import android.widget.TextView
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.UserScreensPart

/** Sending feedback from the feedback screen (opened from personal info) to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedBackTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The reference is kept so the tests can read the recorded feedback through
            // UserScreensPart.of(server).
            server = StandInServer.shared()
        }
    }

    @Before
    fun signIn() {
        // Runs before each test, so every feedback item in this class is recorded under user 1002.
        TestAccount.signIn(1002)
    }

    /**
     * The app's toasts carry their text in a custom view's tv_tips. The result is null when there
     * is no toast yet or it has no such view, so a waitUntil can simply poll it.
     */
    private fun latestToastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString()

    @Test
    fun feedbackIsSentAndConfirmed() {
        // Opened through createIntent, the same way the app opens it. The second test uses a bare
        // launch intent.
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java,
            FeedBackActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val text = "The lesson videos stutter on my tablet."
        screen.findViewById<EditText>(ViewIds.content_input).setText(text)
        screen.findViewById<android.view.View>(ViewIds.submit_button).performClick()
        waitUntil("the confirmation") { latestToastText() == "提交成功" }
        // The server's list for 1002 must hold exactly the submitted text.
        assertEquals(listOf(text), UserScreensPart.of(server).feedbackOf(1002))
    }

    @Test
    fun tooShortFeedbackIsNotSent() {
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // The count before submitting, so the check below holds however much feedback earlier
        // tests left for 1002.
        val before = UserScreensPart.of(server).feedbackOf(1002).size
        // Four characters is rejected as too short.
        screen.findViewById<EditText>(ViewIds.content_input).setText("abcd")
        screen.findViewById<android.view.View>(ViewIds.submit_button).performClick()
        waitUntil("the warning") { latestToastText() == "输入内容字数过少" }
        // The warning alone does not prove nothing was sent. The pause gives any request that did
        // go out time to reach the server before the count is compared.
        Thread.sleep(300)
        assertTrue(UserScreensPart.of(server).feedbackOf(1002).size == before)
    }
}
