/*
 * Builds SettingActivity without signing in and checks its list: it has two rows, the second is
 * titled Notifications, and clicking that row starts NotificationSettingActivity.
 */
package com.zenvetia.dailystudy.usercenter.ui.setting

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings list: its rows, and the notifications row opening the notification switches. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @Test
    fun notificationsRowOpensTheSwitches() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(ViewIds.setting_func_list)
        // Measuring and laying out the list, then idling the main looper, makes the adapter bind
        // its rows, so a view holder exists for position 1.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Notifications", row.findViewById<TextView>(ViewIds.setting_fun_text).text.toString())
        row.performClick()
        // Robolectric records the started Intent on the activity's shadow instead of launching the
        // screen.
        assertEquals(NotificationSettingActivity::class.java.name,
            shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
