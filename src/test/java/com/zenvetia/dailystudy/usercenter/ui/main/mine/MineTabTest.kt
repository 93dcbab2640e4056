/*
 * Tests MineFragment both hosted alone in a bare AppCompatActivity (openMine) and inside
 * HomeActivity's tab bar (tapMine), against the shared server. Counter tests compare the screen
 * with listCounts, which calls the APIs behind the lists the counters open. They read both again
 * after changing server data through PostingPart or the credits page, with Home paused and resumed
 * around the change. Menu rows are found by their MineMenuItem through MineFuncAdapter after a
 * forced layout. routeFromThisApp points ARouter's context at the test application, so web rows'
 * starts appear on that application's shadow.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.endSlides
import app.config.ApiConfig
import app.ids.ViewIds
import app.storage.AppCache
import app.storage.TestAccount
import app.storage.UserInfoCache
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.CommonConfigManager
import com.zenvetia.dailystudy.usercenter.web.ZenvetiaWebActivity
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.zenvetia.dailystudy.usercenter.launching.FreeLoginActivity
import com.zenvetia.mall.MallTestSupport.texts
import app.api.MainRetrofit
import app.layOutWindow
import app.settle
import app.startedScreen
import app.tap
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.ui.bbs.BbsApiServiceFactory
import com.zenvetia.calligraphy.ui.bbs.mine.AttentionApi
import com.zenvetia.calligraphy.ui.bbs.mine.AttentionType
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.receivedCommentsCoroutine
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.receivedPraisesCoroutine
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.ui.bbs.user.UserPageHeader
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.ui.integral.IntegralActivity
import standin.MallPart
import standin.PostingPart
import standin.StandInServer
import standin.StartPart
import standin.UserScreensPart

/** The Mine tab: what a signed-in user and a visitor see, and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    companion object {
        /**
         * Set once per class in startServer; the tests seed and read it through its parts.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    @org.junit.Before
    fun homeStarted() {
        // Home starts the image pipeline before any tab or tool screen shows pictures.
        qa.AppInitializer.initApp(org.robolectric.RuntimeEnvironment.getApplication())
    }

    private fun openMine(): AppCompatActivity {
        // The mall row shows only while the cached show-mall flag is set (read when the tab is made).
        AppCache.showMallEntry.putBoolean(true)
        // A bare host gives the fragment a container without Home's tabs.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MineFragment.newInstance(), "mine").commitNow()
        // Runs the work posted while the fragment was made, before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    private fun layOut(list: RecyclerView) {
        // An exact 1080 × 4000 px layout gives a view holder to every row within that height; rows
        // further down have none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    private fun menuRow(host: AppCompatActivity, item: MineMenuItem): View {
        val menu = host.findViewById<RecyclerView>(ViewIds.mine_recyclerview)
        layOut(menu)
        val adapter = menu.adapter as MineFuncAdapter
        // first() throws when the item is not in the adapter, as for a hidden row.
        val position = (0 until adapter.itemCount).first { adapter.getItem(it) == item }
        // Null for a position that was not laid out, so !! fails there.
        return menu.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun signedInUserSeesCountersAndOpensMessagesAndMall() {
        // The stand-in knows the caller by the extUserId a request carries first: every id the sign-in sets.
        TestAccount.signIn(1001)
        // The nickname is cached before the fragment is made, which is when the name is read.
        UserInfoCache.nickName.setValue("李明")
        val host = openMine()
        assertEquals("李明", host.findViewById<TextView>(ViewIds.mine_name).text.toString())

        // The expected counts come straight from the APIs before the screen's values are polled.
        val lists = listCounts()
        waitUntil("the counters") { counters(host.findViewById(android.R.id.content)) == lists }
        assertEquals("学员ID：1001", host.findViewById<TextView>(ViewIds.mine_userid).text.toString())
        assertEquals(View.VISIBLE, host.findViewById<View>(ViewIds.mine_copy).visibility)

        // Unread messages on the server put a tip on the message row.
        waitUntil("the message tip") {
            menuRow(host, MineMenuItem.MESSAGE).findViewById<View>(ViewIds.mine_func_tips).visibility == View.VISIBLE
        }

        // nextStartedActivity takes the intent, so the next call returns the mall row's start.
        menuRow(host, MineMenuItem.MESSAGE).performClick()
        assertEquals(MessageListActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        menuRow(host, MineMenuItem.MALL).performClick()
        val mall = shadowOf(host).nextStartedActivity
        assertEquals(IntegralMallActivity::class.java.name, mall.component!!.className)
        val mallScreen = Robolectric.buildActivity(IntegralMallActivity::class.java, mall).setup().get()
        assertTrue(mallScreen.findViewById<TextView>(ViewIds.actionbarTitle).text.toString() == "学分商城")
        // It is the mall home: the server's categories beside every one of their goods, in the tree's order
        // (seed-mall.txt), though the screen's start loads the tree twice (the view model's init, the page's reset).
        val goods = mallScreen.findViewById<RecyclerView>(ViewIds.goods_recycler_view)
        // Titles come from the server's product records, in the listed order.
        val everyGood = listOf(101, 102, 103, 105, 106, 104).map { server.part(MallPart::class.java).product(it).title }
        waitUntil("every category's goods") { goods.texts(ViewIds.tv_title) == everyGood }
        val categories = mallScreen.findViewById<RecyclerView>(ViewIds.category_recycler_view)
        // The top category list holds one entry, 全部; the server's categories are laid out inside
        // its row.
        assertEquals(listOf("全部"), categories.texts(ViewIds.category_name))
        assertEquals(listOf("Stationery", "Books", "Art supplies"),
            categories.getChildAt(0).findViewById<ViewGroup>(ViewIds.second_category_layout).children
                .map { it.findViewById<TextView>(ViewIds.second_category_name).text.toString() }.toList())

    }

    /** What the lists behind 关注, 获赞, 粉丝 and 评论 hold as their screens load them, then the posts 我的作业's tabs count. */
    private fun listCounts(): List<Int> = runBlocking {
        // listCounts returns follows, praises, fans, comments, then posts, the same order
        // counters() uses. Each list is the first page of up to 100 entries, and posts sum each
        // work type's num, with null counted as 0; value!! throws if a call returns no value.
        suspend fun people(type: AttentionType) = MainRetrofit.createService(AttentionApi::class.java).getAttentionList(
            JsonObject().apply { addProperty("type", type.name); addProperty("page", 1); addProperty("pageSize", 100) }).value!!.list.size
        listOf(people(AttentionType.ATTENTION), receivedPraisesCoroutine(1, 100).value!!.list.size, people(AttentionType.FANS),
            receivedCommentsCoroutine(1, 100).value!!.list.size,
            BbsApiServiceFactory.createRepository(RuntimeEnvironment.getApplication()).getMyWorkTypes().value!!.sumOf { it.num ?: 0 })
    }

    /** Mine's four counters as they read, then 我的作业's count. */
    private fun counters(mine: View): List<Int?> {
        // Laid out first so the feature tiles exist as children.
        val features = mine.findViewById<RecyclerView>(ViewIds.mine_feature).also { layOut(it) }
        // single() fails unless exactly one tile is titled 我的作业.
        val posts = (0 until features.childCount).map { features.getChildAt(it) }
            .single { it.findViewById<TextView>(ViewIds.mine_feature_title).text.toString() == "我的作业" }
        // mine_feature_credit is the number inside a feature tile, so it is read within the posts
        // tile, while the others come from Mine's view. Non-numeric text gives null, which keeps
        // the comparison with the expected counts unequal.
        return listOf(ViewIds.mine_info_focus_value, ViewIds.mine_info_like_value, ViewIds.mine_info_fans_value,
            ViewIds.mine_info_comment_value, ViewIds.mine_feature_credit).map {
            (if (it == ViewIds.mine_feature_credit) posts else mine).findViewById<TextView>(it).text.toString().toIntOrNull()
        }
    }

    /** Home → 我的 as 1001; the counters follow the lists they open when 1001 follows 1015 from her page and a post of 1001's gets a comment and two likes. */
    @Test
    fun countersFollowTheListsTheyOpen() {
        TestAccount.signIn(1001)
        val store = PostingPart.store(server)
        // Sets the 1001 to 1015 relation in the posting store before Home loads, so the profile
        // below opens on 关注 and the tap adds one follow.
        store.follow(1001, 1015, false)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val mine = tapMine(home.get())
        val before = listCounts()
        // Waits until Mine shows the starting counts, so the later change is measured from them.
        waitUntil("the counters") { counters(mine) == before }

        // 1015's page, as a post's author name opens it: 关注
        home.pause().stop()
        val page = Robolectric.buildActivity(UserPageActivity::class.java,
            UserPageActivity.createIntent(RuntimeEnvironment.getApplication(), 1015)).setup()
        val list = page.get().findViewById<ViewGroup>(ViewIds.recycler_view)
        // The follow button lives in the UserPageHeader among the list's children; null until that
        // header is bound.
        fun follow() = list.children.filterIsInstance<UserPageHeader>().singleOrNull()?.findViewById<TextView>(ViewIds.tv_follow)
        waitUntil("her profile") { follow()?.text.toString() == "关注" }
        settle()
        tap(follow()!!)
        // The follow is confirmed in the store before the page is destroyed.
        waitUntil("the follow") { store.follows(1001, 1015) }
        page.pause().stop().destroy()
        // a post of 1001's gets a comment from 1002 and likes from 1002 and 1003
        val post = store.addPost(1001, mapOf("content" to "Ten minutes of strokes a day.", "courseType" to "TOPIC", "skuType" to "3"))
        store.addComment(post.taskId, 1002, "Steady lines!", null)
        store.like(post.taskId, 1002, true)
        store.like(post.taskId, 1003, true)

        // Restarting and resuming Home is the return to Mine, where the counters are read again.
        home.restart().resume()
        val after = listCounts()
        // Follows +1, likes +2, fans unchanged, comments +1, posts +1; for example [3, 5, 2, 1, 4]
        // becomes [4, 7, 2, 2, 5].
        assertEquals(listOf(before[0] + 1, before[1] + 2, before[2], before[3] + 1, before[4] + 1), after)
        waitUntil("the counters after") { counters(mine) == after }
        settle()
    }

    /** Home with its 我的 tab tapped: Mine's view. */
    private fun tapMine(home: HomeActivity): View {
        // The TabLayout is found among the pager's siblings; first() takes the first if there are
        // several.
        val tabBar = (home.findViewById<View>(ViewIds.view_pager).parent as ViewGroup).children.filterIsInstance<TabLayout>().first()
        // Lets Home's start finish before the tabs are searched.
        settle()
        // The tab is picked by its custom view's title, and single() fails if none or several
        // match.
        tap((0 until tabBar.tabCount).map { tabBar.getTabAt(it)!! }
            .single { it.customView!!.findViewById<TextView>(ViewIds.item_tab_title).text.toString() == "我的" }.view)
        // Ends the pager's slide so Mine's fragment is made before it is looked up.
        endSlides(home.findViewById(ViewIds.view_pager))
        return home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
    }

    /** Home → 我的 as 1001: 学分 reads the balance; its credits page's 签到 raises it there and, back on Mine, here. */
    @Test
    fun creditsReadTheBalanceTheCreditsPageChanges() {
        TestAccount.signIn(1001)
        val balance = UserScreensPart.of(server).creditsOf(1001) // 120 as seeded
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val mine = tapMine(home.get())
        // Re-laid out on each call so a tile that appears after a reload is found; null while no
        // tile is titled 学分.
        fun credits(): View? = mine.findViewById<RecyclerView>(ViewIds.mine_feature).also { layOutWindow(it) }.children
            .singleOrNull { it.findViewById<TextView>(ViewIds.mine_feature_title).text.toString() == "学分" }
        // A missing tile reads as the string "null", so the wait below keeps polling instead of
        // failing.
        fun shown() = credits()?.findViewById<TextView>(ViewIds.mine_feature_credit)?.text.toString()
        waitUntil("学分") { shown() == "$balance" }
        settle()
        tap(credits()!!)
        home.pause().stop()
        // The page is built from the intent the tap started.
        val page = Robolectric.buildActivity(IntegralActivity::class.java, startedScreen(IntegralActivity::class.java)).setup()
        settle()
        tap(page.get().findViewById(ViewIds.tv_sign_in))
        // 签到 adds 5, so the seeded 120 becomes 125.
        waitUntil("the new balance") { page.get().findViewById<TextView>(ViewIds.tv_integral_amount).text.toString() == "${balance + 5}" }
        assertEquals(balance + 5, UserScreensPart.of(server).creditsOf(1001))

        // The back press finishes the page, which is then taken down before Home comes back.
        page.get().onBackPressed()
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
        home.restart().resume()
        // Polled because the tile shows the new balance only after Home resumes and Mine reads it
        // again.
        waitUntil("学分 after") { shown() == "${balance + 5}" }
        settle()
    }

    @Test
    fun visitorSeesZerosAndIsSentToSignIn() {
        // The visitor state is set in the caches before the fragment is made, since the fragment
        // reads it then.
        AppCache.loginStatus.putBoolean(false)
        UserInfoCache.userId.set(0)
        UserInfoCache.userIdCompat.set(0)
        val host = openMine()

        assertEquals("登录/注册", host.findViewById<TextView>(ViewIds.mine_name).text.toString())
        assertEquals("0", host.findViewById<TextView>(ViewIds.mine_info_focus_value).text.toString())
        assertEquals(View.GONE, host.findViewById<View>(ViewIds.mine_userid).visibility)
        // isShown is false when the view or any of its ancestors is hidden.
        assertFalse(host.findViewById<View>(ViewIds.mine_copy).isShown)

        // Rows that need an account lead to sign-in instead of their screen.
        AppCache.canLoginFast.putBoolean(false)
        // The fast-login flag is cleared before the tap, and the row is then expected to lead to
        // FreeLoginActivity.
        menuRow(host, MineMenuItem.MESSAGE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The start may be made from the application or from the host, so the application's shadow
        // is checked first and the host's second.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(host).nextStartedActivity
        assertEquals(FreeLoginActivity::class.java.name, next.component!!.className)
    }

    /** Web pages open through ARouter's own context: made this test's app. */
    private fun routeFromThisApp(): Application {
        val app = RuntimeEnvironment.getApplication()
        // Sets _ARouter's static mContext by reflection through ARouter's class loader, with a
        // null receiver because the field is static.
        ARouter::class.java.classLoader!!.loadClass("com.alibaba.android.arouter.launcher._ARouter")
            .getDeclaredField("mContext").apply { isAccessible = true }.set(null, app as Context)
        return app
    }

    private fun pageOpenedBy(row: View, app: Application): Intent {
        row.performClick()
        var started: Intent? = null
        // ARouter starts from its context, now the test app, so the start is looked for on the
        // app's shadow.
        waitUntil("the web page") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(ZenvetiaWebActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    @Test
    fun aboutOpensTheAboutPageTheServerServesForThisAppAndVersion() {
        val app = routeFromThisApp()
        val page = pageOpenedBy(menuRow(openMine(), MineMenuItem.ABOUT), app)
        assertEquals("关于我们", page.getStringExtra("title"))
        // This build's version name, which the expected query carries.
        val version = DensityUtils.getVersionName(app)
        val url = page.getStringExtra("url")!!
        // The expected URL is the about base with the query appended directly; the test adds no
        // separator.
        assertEquals(ApiConfig.getAboutUrl() + "appBrandKey=dailystudy&version=" + version, url)
        // The stand-in serves the page that URL names: the app's name and the version asked about.
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        val html = connection.inputStream.readBytes().toString(Charsets.UTF_8)
        // The page is passed as the assertion's message, so a failure prints it.
        assertTrue(html, html.contains("<h1>Daily Study</h1>") && html.contains("版本 $version"))
    }

    @Test
    fun complaintShowsOnceTheSettingsAreLoadedAndOpensTheComplaintPage() {
        // Home loads the settings (HomeActivity: getConfigNoUserId for a visitor); Mine reads the cached complaint page when made.
        runBlocking { CommonConfigManager.getConfigNoUserId() }
        val app = routeFromThisApp()
        val page = pageOpenedBy(menuRow(openMine(), MineMenuItem.COMPLAINT), app)
        assertEquals("我要投诉", page.getStringExtra("title"))
        // The url must be the complaint page held in the loaded settings.
        assertEquals("https://help.example/complaint", page.getStringExtra("url"))
    }

    @Test
    fun complaintStaysHiddenWhileTheServerHasItSwitchedOff() {
        val start = server.part(StartPart::class.java)
        // The setting is switched off before the config loads, so Mine builds its menu without the
        // complaint row.
        start.setConfig("APP_BASE_DATA", "enabled", "0")
        try {
            runBlocking { CommonConfigManager.getConfigNoUserId() }
            val menu = openMine().findViewById<RecyclerView>(ViewIds.mine_recyclerview).adapter as MineFuncAdapter
            val items = (0 until menu.itemCount).map { menu.getItem(it) }
            assertTrue(MineMenuItem.ABOUT in items)
            assertFalse(MineMenuItem.COMPLAINT in items)
        } finally {
            // The finally block turns the setting back on and reloads the config, so later tests
            // on the shared server and cache see the complaint row again.
            start.setConfig("APP_BASE_DATA", "enabled", "1")
            runBlocking { CommonConfigManager.getConfigNoUserId() }
        }
    }
}
