package com.zenvetia.dailystudy.usercenter.ui.main.fund

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The fund page: a paying user sees the funds by category; another user is asked to add the teacher. */
@RunWith(RobolectricTestRunner::class)
class FundHomeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    /** Home's own requests are answered before the next test starts (a late one would draw into it). */
    @After
    fun settleRequests() = settle()

    private fun signIn(userId: Int) {
        TestAccount.signIn(userId)
    }

    @Test
    fun payingUserSeesFundsByCategory() {
        signIn(1001)
        val screen = Robolectric.buildActivity(FundHomeActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(ViewIds.fund_recycler)
        // Two wide-base funds and one industry fund, each category led by its label row.
        waitUntil("the funds") { (list.adapter?.itemCount ?: 0) == 5 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        assertEquals("宽基指数", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(ViewIds.fund_title).text.toString())
        assertEquals("CSI 300 index", list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(ViewIds.fund_column1).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.fund_add_teacher).visibility)
    }

    @Test
    fun otherUsersAreAskedToAddTheTeacher() {
        signIn(1002)
        val screen = Robolectric.buildActivity(FundHomeActivity::class.java).setup().get()
        waitUntil("the teacher prompt") { screen.findViewById<View>(ViewIds.fund_add_teacher).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.fund_recycler).visibility)
    }
}
