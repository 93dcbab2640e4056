package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ids.ViewIds
import app.storage.TestAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.FindPart
import standin.StandInServer
import java.text.SimpleDateFormat
import java.util.Date

/** The daily health log (Nutrition tab -> health record): water drunk today is logged for the member. */
@RunWith(RobolectricTestRunner::class)
class HealthyRecordTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun waterAddedIsLoggedForTheMember() {
        // Home starts Fresco before any Find screen opens (qa.AppInitializer); the meal rows draw pictures
        qa.AppInitializer.initApp(org.robolectric.RuntimeEnvironment.getApplication())
        TestAccount.signIn(1001)
        val activity = Robolectric.buildActivity(HealthyRecordActivity::class.java).setup().get()
        // the signed-in user's family members load and the first becomes the active one
        waitFor { activity.memberId != 0 }
        val memberId = activity.memberId
        assertTrue(memberId != 0)

        activity.findViewById<View>(ViewIds.iv_drink_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // the water ruler starts at 500 ml
        dialog.findViewById<View>(ViewIds.tv_confirm).performClick()

        val server = StandInServer.shared().part(FindPart::class.java)
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        waitFor { server.dailyTotal(1001, memberId, today, "DRINK_WATER") > 0 }
        assertEquals(500, server.dailyTotal(1001, memberId, today, "DRINK_WATER"))
        assertEquals("500ml", activity.findViewById<TextView>(ViewIds.tv_drink_total).text.toString())
    }
}
