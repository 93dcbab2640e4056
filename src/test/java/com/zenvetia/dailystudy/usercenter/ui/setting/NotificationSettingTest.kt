/*
 * Signs in as 1003 and opens NotificationSettingActivity, then checks that the task-news switch
 * matches the value stored on the server. It then checks that a click stores 1 there and that the
 * switch afterwards shows on. Values are read through UserScreensPart, where 0 goes with an
 * unchecked switch and 1 with a checked one.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.UserScreensPart

/** Notification switches: the server's settings are shown, and a switch flipped is stored there. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Fetched once for the class; each read goes through UserScreensPart.of(server).
            server = StandInServer.shared()
        }
    }

    @Test
    fun switchesShowAndAFlipIsStored() {
        TestAccount.signIn(1003)
        val screen = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().get()
        val taskNews = screen.findViewById<SwitchCompat>(ViewIds.switch_task_news)
        // The task-news row becomes visible once the settings have loaded, so its switch state is
        // read only after that.
        waitUntil("the switches") { screen.findViewById<View>(ViewIds.layout_task_news).visibility == View.VISIBLE }
        assertFalse(taskNews.isChecked)
        assertEquals(0, UserScreensPart.of(server).switchOf(1003, "TASK_NEWS"))

        taskNews.performClick()
        // The stored value is waited for first; the switch showing on is checked after the server
        // has answered.
        waitUntil("the stored switch") { UserScreensPart.of(server).switchOf(1003, "TASK_NEWS") == 1 }
        waitUntil("the switch shown on") { taskNews.isChecked }
    }
}
