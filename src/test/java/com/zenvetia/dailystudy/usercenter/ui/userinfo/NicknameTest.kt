package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.app.Activity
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

/** Editing the nickname (opened from personal info), saved to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NicknameTest {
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
    fun nicknameIsSaved() {
        UserInfoCache.nickName.set("Fang")
        val screen = Robolectric.buildActivity(ModifyNickNameActivity::class.java).setup().get()
        val field = screen.findViewById<EditText>(ViewIds.et_nickname)
        assertEquals("Fang", field.text.toString())
        field.setText("FangW")
        screen.findViewById<android.view.View>(ViewIds.tv_save).performClick()
        waitUntil("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("FangW", UserInfoCache.nickName.get())
        assertEquals("FangW", UserScreensPart.of(server).profileOf(1002)["nikeName"])
    }
}
