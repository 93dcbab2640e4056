package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Looper
import app.storage.TestAccount
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.FindPageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The Find tab's sub-tabs (FindFragment's pager), as the stand-in server lists them. */
@RunWith(RobolectricTestRunner::class)
class FindTabsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.shared()
        }
    }

    @Test
    fun tabsComeFromTheNavigationList() {
        TestAccount.signIn(1001)
        val model = FindPageViewModel()
        model.getFindPageConfig()
        val end = System.currentTimeMillis() + 10_000
        while (model.getSortTabs().value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val tabs = model.getSortTabs().value!!
        assertEquals(listOf("推荐", "营养", "心理", "周易", "财经", "绘画"), tabs.map { it.skuName })
        // the recommend tab has no sku; FindFragment opens it first (checked == 1)
        assertNull(tabs[0].skuId)
        assertEquals(1, tabs[0].checked)
        assertEquals(listOf(24, 12, 21, 2, 15), tabs.drop(1).map { it.skuId })
    }
}
