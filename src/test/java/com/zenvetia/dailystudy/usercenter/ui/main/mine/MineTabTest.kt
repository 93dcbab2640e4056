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
import standin.MallPart
import standin.StandInServer
import standin.StartPart

/** The Mine tab: what a signed-in user and a visitor see, and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    companion object {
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
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MineFragment.newInstance(), "mine").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    private fun menuRow(host: AppCompatActivity, item: MineMenuItem): View {
        val menu = host.findViewById<RecyclerView>(ViewIds.mine_recyclerview)
        layOut(menu)
        val adapter = menu.adapter as MineFuncAdapter
        val position = (0 until adapter.itemCount).first { adapter.getItem(it) == item }
        return menu.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun signedInUserSeesCountersAndOpensMessagesAndMall() {
        // The stand-in knows the caller by the extUserId a request carries first: every id the sign-in sets.
        TestAccount.signIn(1001)
        UserInfoCache.nickName.setValue("李明")
        val host = openMine()
        assertEquals("李明", host.findViewById<TextView>(ViewIds.mine_name).text.toString())

        waitUntil("the counters") { host.findViewById<TextView>(ViewIds.mine_info_focus_value).text.toString() == "12" }
        assertEquals("34", host.findViewById<TextView>(ViewIds.mine_info_fans_value).text.toString())
        assertEquals("56", host.findViewById<TextView>(ViewIds.mine_info_like_value).text.toString())
        assertEquals("7", host.findViewById<TextView>(ViewIds.mine_info_comment_value).text.toString())
        assertEquals("学员ID：1001", host.findViewById<TextView>(ViewIds.mine_userid).text.toString())
        assertEquals(View.VISIBLE, host.findViewById<View>(ViewIds.mine_copy).visibility)

        // Unread messages on the server put a tip on the message row.
        waitUntil("the message tip") {
            menuRow(host, MineMenuItem.MESSAGE).findViewById<View>(ViewIds.mine_func_tips).visibility == View.VISIBLE
        }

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
        val everyGood = listOf(101, 102, 103, 105, 106, 104).map { server.part(MallPart::class.java).product(it).title }
        waitUntil("every category's goods") { goods.texts(ViewIds.tv_title) == everyGood }
        val categories = mallScreen.findViewById<RecyclerView>(ViewIds.category_recycler_view)
        assertEquals(listOf("全部"), categories.texts(ViewIds.category_name))
        assertEquals(listOf("Stationery", "Books", "Art supplies"),
            categories.getChildAt(0).findViewById<ViewGroup>(ViewIds.second_category_layout).children
                .map { it.findViewById<TextView>(ViewIds.second_category_name).text.toString() }.toList())

    }

    @Test
    fun visitorSeesZerosAndIsSentToSignIn() {
        AppCache.loginStatus.putBoolean(false)
        UserInfoCache.userId.set(0)
        UserInfoCache.userIdCompat.set(0)
        val host = openMine()

        assertEquals("登录/注册", host.findViewById<TextView>(ViewIds.mine_name).text.toString())
        assertEquals("0", host.findViewById<TextView>(ViewIds.mine_info_focus_value).text.toString())
        assertEquals(View.GONE, host.findViewById<View>(ViewIds.mine_userid).visibility)
        assertFalse(host.findViewById<View>(ViewIds.mine_copy).isShown)

        // Rows that need an account lead to sign-in instead of their screen.
        AppCache.canLoginFast.putBoolean(false)
        menuRow(host, MineMenuItem.MESSAGE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(host).nextStartedActivity
        assertEquals(FreeLoginActivity::class.java.name, next.component!!.className)
    }

    /** Web pages open through ARouter's own context: made this test's app. */
    private fun routeFromThisApp(): Application {
        val app = RuntimeEnvironment.getApplication()
        ARouter::class.java.classLoader!!.loadClass("com.alibaba.android.arouter.launcher._ARouter")
            .getDeclaredField("mContext").apply { isAccessible = true }.set(null, app as Context)
        return app
    }

    private fun pageOpenedBy(row: View, app: Application): Intent {
        row.performClick()
        var started: Intent? = null
        waitUntil("the web page") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(ZenvetiaWebActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    @Test
    fun aboutOpensTheAboutPageTheServerServesForThisAppAndVersion() {
        val app = routeFromThisApp()
        val page = pageOpenedBy(menuRow(openMine(), MineMenuItem.ABOUT), app)
        assertEquals("关于我们", page.getStringExtra("title"))
        val version = DensityUtils.getVersionName(app)
        val url = page.getStringExtra("url")!!
        assertEquals(ApiConfig.getAboutUrl() + "appBrandKey=dailystudy&version=" + version, url)
        // The stand-in serves the page that URL names: the app's name and the version asked about.
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        val html = connection.inputStream.readBytes().toString(Charsets.UTF_8)
        assertTrue(html, html.contains("<h1>Daily Study</h1>") && html.contains("版本 $version"))
    }

    @Test
    fun complaintShowsOnceTheSettingsAreLoadedAndOpensTheComplaintPage() {
        // Home loads the settings (HomeActivity: getConfigNoUserId for a visitor); Mine reads the cached complaint page when made.
        runBlocking { CommonConfigManager.getConfigNoUserId() }
        val app = routeFromThisApp()
        val page = pageOpenedBy(menuRow(openMine(), MineMenuItem.COMPLAINT), app)
        assertEquals("我要投诉", page.getStringExtra("title"))
        assertEquals("https://help.example/complaint", page.getStringExtra("url"))
    }

    @Test
    fun complaintStaysHiddenWhileTheServerHasItSwitchedOff() {
        val start = server.part(StartPart::class.java)
        start.setConfig("APP_BASE_DATA", "enabled", "0")
        try {
            runBlocking { CommonConfigManager.getConfigNoUserId() }
            val menu = openMine().findViewById<RecyclerView>(ViewIds.mine_recyclerview).adapter as MineFuncAdapter
            val items = (0 until menu.itemCount).map { menu.getItem(it) }
            assertTrue(MineMenuItem.ABOUT in items)
            assertFalse(MineMenuItem.COMPLAINT in items)
        } finally {
            start.setConfig("APP_BASE_DATA", "enabled", "1")
            runBlocking { CommonConfigManager.getConfigNoUserId() }
        }
    }
}
