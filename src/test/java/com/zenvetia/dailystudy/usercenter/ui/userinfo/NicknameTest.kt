/*
 * Checks the nickname editor as reached by tapping the nickname row on personal info. A save
 * writes the edited text to UserInfoCache and the server profile and finishes with RESULT_OK. Back
 * finishes without touching the cache. Every test signs in user 1002 first and seeds the cached
 * nickname, which the editor must show when it opens.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import app.ids.ViewIds
import app.storage.TestAccount
import app.storage.UserInfoCache
import app.settle
import app.startedScreen
import app.tap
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
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.UserScreensPart

/** Editing the nickname (opened from personal info), saved to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NicknameTest {
    /**
     * Fetched once for the class, before any test, and used to read back the saved profile.
     */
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

    /** Personal info's nickname row opens the editor, as a finger taps it. */
    private fun openFromPersonalInfo(): ModifyNickNameActivity {
        val app = RuntimeEnvironment.getApplication()
        qa.AppInitializer.initApp(app)
        val info = Robolectric.buildActivity(PersonInfoActivity::class.java, Intent(app, PersonInfoActivity::class.java)).setup().get()
        // Lets the personal-info screen finish loading before the row is tapped.
        settle()
        tap(info.findViewById(ViewIds.nick_name))
        // The tap only records a started intent; startedScreen returns it, so the editor is built
        // with the extras that personal info passed.
        return Robolectric.buildActivity(ModifyNickNameActivity::class.java, startedScreen(ModifyNickNameActivity::class.java)).setup().get()
    }

    @Test
    fun nicknameIsSaved() {
        UserInfoCache.nickName.set("Fang")
        val screen = openFromPersonalInfo()
        val field = screen.findViewById<EditText>(ViewIds.et_nickname)
        assertEquals("Fang", field.text.toString())
        // The clear icon must empty the field before the new text is typed.
        tap(screen.findViewById(ViewIds.iv_clear))
        assertEquals("", field.text.toString())
        field.setText("FangW")
        tap(screen.findViewById(ViewIds.tv_save))
        // Saving goes to the server first, so the screen finishes asynchronously.
        waitUntil("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("FangW", UserInfoCache.nickName.get())
        // The server stores the nickname under the key nikeName, spelled as it stands.
        assertEquals("FangW", UserScreensPart.of(server).profileOf(1002)["nikeName"])
        settle()
    }

    @Test
    fun backClosesTheEditorUnsaved() {
        UserInfoCache.nickName.set("Fang")
        val screen = openFromPersonalInfo()
        screen.findViewById<EditText>(ViewIds.et_nickname).setText("FangX")
        tap(screen.findViewById(ViewIds.iv_back))
        assertTrue(screen.isFinishing)
        // Back discards the edit, so the cache keeps the seeded value.
        assertEquals("Fang", UserInfoCache.nickName.get())
        settle()
    }
}
