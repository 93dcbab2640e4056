/*
 * Robolectric tests of HomeActivity's tab bar and version check against the shared StandInServer.
 * tabBar finds Home's own TabLayout among the pager's siblings, and tabTitles reads each tab's
 * custom title view, so the tests compare the visible titles. Whether the mall tab shows depends
 * on the showMallEntry cache flag or on the server's TASK_LIST config. A tab switch is asked for
 * by a new intent carrying isSwitchTab and targetIndex. The unread-badge and version tests restore
 * the server config or system property they change in a finally block.
 */
package com.zenvetia.dailystudy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.ids.ViewIds
import app.settle
import app.storage.AppCache
import app.storage.TestAccount
import app.waitUntil
import com.google.android.material.tabs.TabLayout
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineFragment
import home.HomeTab
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer
import standin.StartPart
import standin.UserCenterPart

/** Home: its tabs, switching to a tab by the callers' "targetIndex", and the version check. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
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

    private fun tabBar(home: HomeActivity): TabLayout {
        // Home's own tab bar, beside its pager (the tab pages have tab bars of their own).
        val pager = home.findViewById<View>(ViewIds.view_pager)
        // Only the pager's siblings are searched, so a tab page's own TabLayout is never picked;
        // first() throws if none sits beside the pager.
        return (pager.parent as ViewGroup).children.filterIsInstance<TabLayout>().first()
    }

    private fun tabTitles(home: HomeActivity): List<String> {
        val tabs = tabBar(home)
        return (0 until tabs.tabCount).map {
            // Every tab is expected to carry a custom view, so customView!! fails loudly if one is
            // built without it.
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(ViewIds.item_tab_title).text.toString()
        }
    }

    @Test
    fun showsTheTabsAndSwitchesToTheOneACallerNames() {
        TestAccount.signIn(1001)
        // With this flag on, all five titles, mall included, are expected.
        AppCache.showMallEntry.putBoolean(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("发现", "学习", "课程", "商城", "我的"), tabTitles(home))

        // The target is given as a HomeTab ordinal; with all five tabs shown, MINE is expected at
        // pager item 4 and its fragment added.
        controller.newIntent(Intent().putExtra("isSwitchTab", true).putExtra("targetIndex", HomeTab.MINE.ordinal))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, home.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.view_pager).currentItem)
        assertTrue(home.supportFragmentManager.fragments.any { it is MineFragment })
        TestAccount.signOut()
    }

    @Test
    fun withoutTheMallEntryTheMallTabIsGoneAndSwitchingToItStays() {
        AppCache.showMallEntry.putBoolean(false)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("发现", "学习", "课程", "我的"), tabTitles(home))
        // With no mall tab the MALL ordinal has no page, and the pager is expected to stay on item
        // 0.
        controller.newIntent(Intent().putExtra("isSwitchTab", true).putExtra("targetIndex", HomeTab.MALL.ordinal))
        assertEquals(0, home.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.view_pager).currentItem)
    }

    @Test
    fun withoutTheMallTabMinesOwnTabShowsTheUnreadCount() {
        val server = StandInServer.shared()
        val start = server.part(StartPart::class.java)
        // Setting showMall to 0 hides the mall tab only once CommonConfigManager reloads its
        // parameters, which is why getParamsFromServer runs before Home is built.
        start.setConfig("TASK_LIST", "showMall", "0")
        try {
            TestAccount.signIn(1001)
            runBlocking { CommonConfigManager.getParamsFromServer() }
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            assertEquals(listOf("发现", "学习", "课程", "我的"), tabTitles(home))
            val messages = server.part(UserCenterPart::class.java)
            // The expected badge is the user's total unread count minus the CLASS_REMIND messages;
            // for example, 7 unread with 2 reminders would show 5.
            val unread = messages.unreadCount(1001, null) - messages.unreadCount(1001, "CLASS_REMIND")
            // Index 3 is Mine's tab here because only four tabs are shown without the mall.
            val badge = tabBar(home).getTabAt(3)!!.customView!!.findViewById<TextView>(ViewIds.tv_message_num)
            waitUntil("Mine's badge") { badge.visibility == View.VISIBLE }
            assertEquals(unread.toString(), badge.text.toString())
        } finally {
            start.setConfig("TASK_LIST", "showMall", "1")
            TestAccount.signOut()
        }
    }

    @Test
    fun aNewerVersionIsOffered() {
        // Sets the latest version the server reports; it is cleared in finally so that later tests
        // are not offered an update.
        System.setProperty("standin.latestVersion", "4.4.0")
        try {
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            // The version answer arrives asynchronously, so the loop idles the looper every 20 ms
            // for up to ten seconds until a dialog appears; if none does, the assertions below
            // fail.
            val end = System.currentTimeMillis() + 10_000
            while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            assertEquals("发现新版本", dialog.title.toString())
            assertEquals("新版本4.4.0已发布。", dialog.message.toString())
        } finally {
            System.clearProperty("standin.latestVersion")
        }
    }
}
