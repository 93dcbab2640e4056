/*
 * Fills the change-password screen's three fields, presses save, and checks whether the password
 * changed on the StandInServer's account for the cached phone number. Both tests first sign in as
 * 1003 and set that phone, and the server is fetched once for the whole class.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ids.ViewIds
import app.storage.TestAccount
import app.storage.UserInfoCache
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** Changing the password (from personal info) on the stand-in server, and the checks before it. */
@RunWith(RobolectricTestRunner::class)
class ChangePassWordTest {
    companion object {
        /**
         * Shared server whose account records the tests read and restore.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    @Before
    fun signIn() {
        TestAccount.signIn(1003)
        // Each test looks the server's account up by this same phone number.
        UserInfoCache.phone.set("13800000003")
    }

    /**
     * Enters the old password, the new one and the repeat, then presses save; what follows depends
     * only on what the test passes.
     */
    private fun fill(screen: ChangePassWordActivity, old: String, new: String, again: String) {
        screen.findViewById<EditText>(ViewIds.activity_change_old_password).setText(old)
        screen.findViewById<EditText>(ViewIds.activity_change_new_password).setText(new)
        screen.findViewById<EditText>(ViewIds.activity_change_new_password_again).setText(again)
        screen.findViewById<View>(ViewIds.tv_save).performClick()
    }

    @Test
    fun passwordIsChanged() {
        val user = server.user("13800000003")
        val old = user.password
        val screen = Robolectric.buildActivity(ChangePassWordActivity::class.java).setup().get()
        fill(screen, old, "newpass99", "newpass99")
        // A matching pair closes the screen and stores the new password on the server account.
        waitUntil("the screen to close") { screen.isFinishing }
        assertEquals("newpass99", user.password)
        // Puts the old password back on the shared account, so later tests start from it.
        user.password = old
    }

    @Test
    fun differentNewPasswordsAreNotSent() {
        val user = server.user("13800000003")
        val old = user.password
        val screen = Robolectric.buildActivity(ChangePassWordActivity::class.java).setup().get()
        fill(screen, old, "newpass99", "newpass98")
        // Idling the main looper lets the screen's check and its toast run.
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil("the warning") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() ==
                "两次输入的新密码不一致。"
        }
        // The screen stays open and the server's password is unchanged.
        assertFalse(screen.isFinishing)
        assertEquals(old, user.password)
    }
}
