package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.texts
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

/** The Find tab's sub-tabs (FindFragment's pager), as the stand-in server lists them, and the painting tab's rows. */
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

    /** Home's Find tab, switched to 绘画 as a user taps it. */
    private fun openPaintingTab(): FindFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var find: FindFragment? = null
        waitUntil("the Find tabs") {
            find = home.supportFragmentManager.fragments.filterIsInstance<FindFragment>().firstOrNull()
            find?.view?.findViewById<TabLayout>(ViewIds.tab_layout)?.tabCount == 6
        }
        val tabs = find!!.requireView().findViewById<TabLayout>(ViewIds.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text.toString() == "绘画" }.view.performClick()
        return find!!
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun thePaintingTabListsThePaintingPosts() {
        TestAccount.signIn(1001)
        val find = openPaintingTab()

        // its first second-level tab (话题): the topic posts of the painting sku
        val posts = PostingPart.store(StandInServer.shared()).posts()
            .filter { it.get("skuType") == "15" && it.courseType() == "TOPIC" && it.get("deleted") != "1" }.map { it.get("content") }.toSet()
        waitUntil("the painting posts") {
            find.childFragmentManager.fragments.filterIsInstance<PaintingFragment>().any { page ->
                page.view != null && page.workerAdapter.getCurrentItems().map { it.content }.toSet().let { it.isNotEmpty() && it == posts } }
        }
    }

    @Test
    fun aPaintingHomeworkRowShowsItsCategory() {
        TestAccount.signIn(1001)
        // a painting homework in 花鸟 (category 12 of sku 15, seed-posting.txt), as the send page sends it
        val homework = "Lotus and kingfisher, this week's homework."
        PostingPart.store(StandInServer.shared()).addPost(1002, mapOf("content" to homework, "courseType" to "PAID",
                "skuType" to "15", "taskType" to "12"))
        val find = openPaintingTab()
        var page: PaintingFragment? = null
        waitUntil("the painting page's first tab") {
            page = find.childFragmentManager.fragments.filterIsInstance<PaintingFragment>().firstOrNull { it.view != null }
            page?.getSubNavHeader() != null && page!!.workerAdapter.getCurrentItems().isNotEmpty()
        }
        settle()

        // its second-level tab 作业: the homework's row is labelled with its category
        val nav = page!!.getSubNavHeader()!!.findViewById<RecyclerView>(ViewIds.recycler_sort2)
        val tab = { rows(nav).firstOrNull { row -> texts(row).contains("作业") } }
        waitUntil("the second-level tabs") { tab() != null }
        tab()!!.performClick()
        val list = page!!.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        val row = { rows(list).firstOrNull { it.findViewById<TextView>(ViewIds.tv_content)?.text?.toString() == homework } }
        waitUntil("the homework's row") { row() != null }
        assertEquals("花鸟", row()!!.findViewById<TextView>(ViewIds.tv_label)?.text?.toString())
    }

    @Test
    fun thePaintingTabShowsItsOwnHotTopics() {
        TestAccount.signIn(1001)
        val find = openPaintingTab()
        // the hot-topic card: the painting sku's topics (seed-community.txt), none of the calligraphy ones
        waitUntil("the painting topics") {
            find.childFragmentManager.fragments.filterIsInstance<PaintingFragment>().any { page ->
                page.view != null && rows(page.binding.recyclerView).filterIsInstance<com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimeTopicHeader>()
                    .any { header -> texts(header).let { "山水" in it && "花鸟" in it && "每日一练" !in it } }
            }
        }
    }
}
