package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.find
import app.ids.ViewIds
import app.layOut
import app.settle
import app.startedScreen
import app.tap
import app.storage.TestAccount
import app.storage.UserInfoCache
import app.texts
import app.util.MessageDialog
import app.waitUntil
import com.google.android.material.tabs.TabLayout
import com.zenvetia.calligraphy.ui.bbs.advertise.ADView
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimeBanner
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostFragment
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimeTopicHeader
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomeVipHeader
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.dailystudy.CommonConfigManager
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.FindPageViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.PostingPart
import standin.StandInServer
import standin.UserScreensPart
import java.time.Duration

/** The Find tab's sub-tabs (FindFragment's pager), as the stand-in server lists them, and the painting and nutrition tabs' rows. */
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
        assertEquals(listOf("已关注", "推荐", "营养", "心理", "周易", "财经", "绘画"), tabs.map { it.skuName })
        // 已关注 is the followed users' feed (sku -1); the recommend tab has no sku; FindFragment opens it first (checked == 1)
        assertEquals(-1, tabs[0].skuId)
        assertNull(tabs[1].skuId)
        assertEquals(1, tabs[1].checked)
        assertEquals(listOf(24, 12, 21, 2, 15), tabs.drop(2).map { it.skuId })
    }

    /** Home's Find tab, switched to the named tab as a user taps it. */
    private fun openTab(name: String, home: HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()): FindFragment {
        var find: FindFragment? = null
        waitUntil("the Find tabs") {
            find = home.supportFragmentManager.fragments.filterIsInstance<FindFragment>().firstOrNull()
            find?.view?.findViewById<TabLayout>(ViewIds.tab_layout)?.tabCount == 7
        }
        val tabs = find!!.requireView().findViewById<TabLayout>(ViewIds.tab_layout)
        tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text.toString() == name }.view)
        return find!!
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The top banner of a Find tab's page: the pictures of the ads it shows, once it shows. */
    private fun banner(tabs: FindFragment, page: Class<out HomePrimePostFragment>): List<String>? =
        tabs.childFragmentManager.fragments.filter { page.isInstance(it) && it.view != null }
            .firstNotNullOfOrNull { rows((it as HomePrimePostFragment).binding.recyclerView).filterIsInstance<HomePrimeBanner>().singleOrNull() }
            ?.let { find(it) { view -> view is ADView } as ADView }?.takeIf { it.isShown }
            ?.bannerAdapter?.getSourceList()?.map { it.positionPic.orEmpty() }

    /** 推荐's top banner shows the ads of every tab; 营养's its own (seed-community.txt) with them. */
    @Test
    fun eachTabShowsItsOwnTopBanner() {
        TestAccount.signIn(1001)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val everyTab = listOf("https://img.example/ad/teacher.png", "https://img.example/ad/post.png")
        val recommend = openTab("推荐", home)
        waitUntil("推荐's banner") { banner(recommend, RecommendFragment::class.java) == everyTab }
        val nutrition = openTab("营养", home)
        waitUntil("营养's banner") { banner(nutrition, NutritionFragment::class.java) == listOf("https://img.example/ad/nutrition-vip.png") + everyTab }
        assertEquals(everyTab, banner(recommend, RecommendFragment::class.java))
        settle()
    }

    @Test
    fun thePaintingTabListsThePaintingPosts() {
        TestAccount.signIn(1001)
        val find = openTab("绘画")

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
        val find = openTab("绘画")
        var page: PaintingFragment? = null
        waitUntil("the painting page's first tab") {
            page = find.childFragmentManager.fragments.filterIsInstance<PaintingFragment>().firstOrNull { it.view != null }
            page?.getSubNavHeader() != null && page!!.workerAdapter.getCurrentItems().isNotEmpty()
        }
        settle()
        // the first tab's own load has landed (a tab tapped while it runs is refused, as a person's tap is)
        waitUntil("the first tab's posts") { page!!.viewModel.loading.value != true }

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
        val find = openTab("绘画")
        // the hot-topic card: the painting sku's topics (seed-community.txt), none of the calligraphy ones
        waitUntil("the painting topics") {
            find.childFragmentManager.fragments.filterIsInstance<PaintingFragment>().any { page ->
                page.view != null && rows(page.binding.recyclerView).filterIsInstance<com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimeTopicHeader>()
                    .any { header -> texts(header).let { "山水" in it && "花鸟" in it && "每日一练" !in it } }
            }
        }
        // the painting header's VIP word stays hidden: PaintingHeader shows it only with the VIP entry on
        val page = find.childFragmentManager.fragments.filterIsInstance<PaintingFragment>().first { it.view != null }
        assertEquals(View.GONE, rows(page.binding.recyclerView).filterIsInstance<PaintingHeader>().single().findViewById<View>(ViewIds.vip_icon).visibility)
    }

    /** A post sent in 花鸟 and deleted by its author on its page: 绘画's hot-topic card counts and shows only the posts listed. */
    @Test
    fun theHotTopicCardLeavesADeletedPostOut() {
        TestAccount.signIn(1001)
        val store = PostingPart.store(StandInServer.shared())
        val post = store.addPost(1001, mapOf("content" to "My peony, first try.", "courseType" to "TOPIC", "skuType" to "15", "topicId" to "12"))
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(PostDetailActivity::class.java,
            PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), post.taskId)).setup().get()
        waitUntil("the post's menu") {
            page.findViewById<View>(ViewIds.iv_menu).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            page.supportFragmentManager.findFragmentByTag("MenuSelectDialog") != null
        }
        val menu = page.supportFragmentManager.findFragmentByTag("MenuSelectDialog") as DialogFragment
        find(menu.requireView()) { it is TextView && it.text.toString() == "删除" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MessageDialog).findViewById<View>(ViewIds.btn_positive).performClick()
        waitUntil("the post deleted") { post.get("deleted") == "1" }

        val find = openTab("绘画")
        var painting: PaintingFragment? = null
        waitUntil("花鸟 on the hot-topic card") {
            painting = find.childFragmentManager.fragments.filterIsInstance<PaintingFragment>().firstOrNull { it.view != null }
            painting != null && rows(painting!!.binding.recyclerView).filterIsInstance<HomePrimeTopicHeader>().any { "花鸟" in texts(it) }
        }
        val card = rows(painting!!.binding.recyclerView).filterIsInstance<HomePrimeTopicHeader>().single()
        val row = texts(card).dropWhile { it != "花鸟" }
        assertEquals("1人参与", row[1])
        assertEquals("Shrimps, after Qi Baishi.", painting!!.viewModel.hotTopics.value!!.single { it.topicName == "花鸟" }.content)
        settle()
    }

    /** 营养 offers its VIP (kind 24) to a user without one; its bar opens the VIP's purchase, and once paid the bar hides. */
    @Test
    fun theNutritionVipBarHidesOncePaid() {
        val user = 1009 // no VIP (BuyVipTest's 1301 must stay without one)
        TestAccount.signIn(user)
        runBlocking { CommonConfigManager.getParamsFromServer() } // Home then caches the user's VIPs
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val find = openTab("营养", home.get())
        val bar = {
            find.childFragmentManager.fragments.filterIsInstance<NutritionFragment>().firstOrNull { it.view != null }
                ?.let { rows(it.binding.recyclerView).filterIsInstance<HomeVipHeader>().singleOrNull()?.getChildAt(0) }
        }
        waitUntil("the VIP bar") { bar()?.visibility == View.VISIBLE }
        settle()
        bar()!!.performClick()
        val intent = startedScreen(BuyVipActivity::class.java)
        assertEquals(24, intent.getIntExtra("bundleData", 0))
        val screen = Robolectric.buildActivity(BuyVipActivity::class.java, intent).setup().get()
        home.pause().stop()
        waitUntil("the VIP products") { screen.binding.vipProdListRv.adapter?.itemCount == 3 }
        layOut(screen.binding.vipProdListRv)
        screen.binding.buyVipTv.performClick()
        waitUntil("the VIP order") { UserScreensPart.of(StandInServer.shared()).vipOrdersOf(user).isNotEmpty() }
        val order = UserScreensPart.of(StandInServer.shared()).vipOrdersOf(user).single()
        order.paid = true
        screen.sendBroadcast(Intent("com.zenvetia.app.ACTION_PAY_RESULT").putExtra("bundleData", true).putExtra("bundleDataExt1", order.orderNo))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("the VIP bought") { screen.binding.buyVipTv.text.toString() == "立即续费" }
        // the badge shows once the page has reloaded the cached VIPs, which the tab reads
        waitUntil("the VIP badge") { screen.binding.userVips.visibility == View.VISIBLE }

        home.restart().resume()
        waitUntil("the VIP bar hidden") { bar()?.visibility == View.GONE }
        UserInfoCache.getAllUserVipsStore().set(emptyList())
        settle()
    }
}
