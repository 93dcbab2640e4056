package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import com.zenvetia.dailystudy.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The tools grid at the top of the Find tab's recommend page (header_recommend), as Home opens it. */
@RunWith(RobolectricTestRunner::class)
class FindToolsGridTest {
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

    @Test
    fun theHomeToolsDrawAsAGridOfFive() {
        // Home starts Fresco before any Find screen opens (qa.AppInitializer); the tool icons are drawee views
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        TestAccount.signIn(1001)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var grid: RecyclerView? = null
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            grid = home.findViewById<RecyclerView>(ViewIds.tool_recycler_view)
            if ((grid?.adapter?.itemCount ?: 0) > 1) break
            Thread.sleep(20)
        }
        val tools = grid!!
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        tools.layout(0, 0, 1080, tools.measuredHeight)

        // the home's tools and the "more" cell, each drawn
        assertEquals(5, (tools.layoutManager as GridLayoutManager).spanCount)
        assertEquals(tools.adapter!!.itemCount, tools.childCount)
        val first = tools.getChildAt(0)
        val second = tools.getChildAt(1)
        assertEquals(first.top, second.top)
        assertTrue(second.left > first.left)
        assertTrue(first.findViewById<TextView>(ViewIds.tv_tool_name).text.isNotEmpty())
        TestAccount.signOut()
    }
}
