/*
 * Checks the signature editor against the shared StandInServer. A valid text is saved to
 * UserInfoCache and to the profile of user 1002, and the screen then closes. Text containing an
 * emoji is refused and the screen stays open.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.os.Looper
import android.widget.EditText
import app.ids.ViewIds
import app.storage.TestAccount
import app.storage.UserInfoCache
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.UserScreensPart

/** Editing the signature (opened from personal info), saved to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignatureTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    @Before
    fun signIn() {
        TestAccount.signIn(1002)
    }

    @Test
    fun signatureIsSaved() {
        // Starting from an empty cached signature means the later equality can only come from the
        // save.
        UserInfoCache.signature.set("")
        // Built without an intent; the screen needs no extras to edit the signed-in user's
        // signature.
        val screen = Robolectric.buildActivity(SignatureActivity::class.java).setup().get()
        screen.findViewById<EditText>(ViewIds.et_signature).setText("Practise a little every day")
        screen.findViewById<android.view.View>(ViewIds.btn_save).performClick()
        waitUntil("the screen to close") { screen.isFinishing }
        assertEquals("Practise a little every day", UserInfoCache.signature.get())
        assertEquals("Practise a little every day", UserScreensPart.of(server).profileOf(1002)["signature"])
    }

    @Test
    fun signatureWithEmojiIsRefused() {
        val screen = Robolectric.buildActivity(SignatureActivity::class.java).setup().get()
        // The escape is a surrogate pair (one emoji, as the test name says) after plain text.
        screen.findViewById<EditText>(ViewIds.et_signature).setText("hi \uD83D\uDE00")
        screen.findViewById<android.view.View>(ViewIds.btn_save).performClick()
        // Runs anything the click posted, so a refusal or a close has happened before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!screen.isFinishing)
    }
}
