/*
 * Opens the coupon screen for a signed-in user and waits for the server's answer. It then checks
 * either the two rows the list shows, with their names, values and invalid marks, or the empty
 * view. The server is only started here; the tests read nothing from it directly.
 */
package com.zenvetia.dailystudy.usercenter.ui.coupon

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.TestAccount
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The coupon list: the signed-in user's coupons from the stand-in server, or the empty view. */
@RunWith(RobolectricTestRunner::class)
class CouponTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Only started, not kept: the assertions read the screen alone.
            StandInServer.shared()
        }
    }

    private fun signIn(userId: Int) {
        TestAccount.signIn(userId)
    }

    @Test
    fun couponsOfTheUserAreListed() {
        // User 1001 is expected to own exactly two coupons, one valid and one invalid.
        signIn(1001)
        val screen = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(ViewIds.rv_coupon)
        waitUntil("the coupons") { list.adapter?.itemCount == 2 }
        // Measuring with 0 for both specs means no size limit. The list is then laid out on a 1080
        // by 1920 area so that its view holders are bound; findViewHolderForAdapterPosition
        // returns null for rows that were never laid out.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewById<TextView>(ViewIds.tv_activity_name).text.endsWith("New student gift"))
        assertEquals("\u00A550", first.findViewById<TextView>(ViewIds.tv_coupon_value).text.toString())
        assertEquals(View.GONE, first.findViewById<View>(ViewIds.invalid_mark).visibility)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The second coupon is the invalid one, so its mark is visible.
        assertEquals(View.VISIBLE, second.findViewById<View>(ViewIds.invalid_mark).visibility)
    }

    @Test
    fun noCouponsShowTheEmptyView() {
        // User 1003 has no coupons, so the screen must swap the list for the empty view.
        signIn(1003)
        val screen = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        val empty = screen.findViewById<View>(ViewIds.empty_view)
        waitUntil("the empty view") { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.rv_coupon).visibility)
    }
}
