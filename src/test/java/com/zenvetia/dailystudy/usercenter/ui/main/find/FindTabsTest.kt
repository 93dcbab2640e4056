package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Looper
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.waitUntil
import com.google.android.material.tabs.TabLayout
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.FindPageViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PostingPart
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

    /** Home's own requests are answered before the next test starts (a late one would draw into it). */
    @After
    fun settleRequests() = settle()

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

    @Test
    fun thePaintingTabListsThePaintingPosts() {
        TestAccount.signIn(1001)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var find: FindFragment? = null
        waitUntil("the Find tabs") {
            find = home.supportFragmentManager.fragments.filterIsInstance<FindFragment>().firstOrNull()
            find?.view?.findViewById<TabLayout>(ViewIds.tab_layout)?.tabCount == 6
        }
        val tabs = find!!.requireView().findViewById<TabLayout>(ViewIds.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text.toString() == "绘画" }.view.performClick()

        // its first second-level tab (话题): the topic posts of the painting sku
        val posts = PostingPart.store(StandInServer.shared()).posts()
            .filter { it.get("skuType") == "15" && it.courseType() == "TOPIC" && it.get("deleted") != "1" }.map { it.get("content") }.toSet()
        waitUntil("the painting posts") {
            find!!.childFragmentManager.fragments.filterIsInstance<PaintingFragment>().any { page ->
                page.view != null && page.workerAdapter.getCurrentItems().map { it.content }.toSet().let { it.isNotEmpty() && it == posts } }
        }
    }
}
