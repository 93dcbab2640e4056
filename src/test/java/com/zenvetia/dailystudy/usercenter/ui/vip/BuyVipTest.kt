package com.zenvetia.dailystudy.usercenter.ui.vip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.storage.UserInfoCache
import app.waitUntil
import com.zenvetia.calligraphy.base.view.UserVipsView
import com.zenvetia.dailystudy.CommonConfigManager
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineFragment
import home.HomeTab
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.MallPart
import standin.StandInServer
import standin.UserScreensPart
import java.time.Duration

/** Buying a VIP membership (opened as the Mine tab opens it) against the stand-in server: pay ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class BuyVipTest {
    private val user = 1001
    private lateinit var server: StandInServer

    @Before
    fun signedIn() {
        server = StandInServer.shared()
        // Home starts the image pipeline before the Mine tab opens this screen.
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        TestAccount.signIn(user)
        UserInfoCache.nickName.setValue("李明")
    }

    /** A VIP the app cached stays with its test. */
    @After
    fun forgetVips() {
        UserInfoCache.getAllUserVipsStore().set(emptyList())
    }

    @Test
    fun buyingTheSelectedVipEndsUnpaid() {
        val intent = BuyVipActivity.createIntent(RuntimeEnvironment.getApplication(), 15)
        val screen = Robolectric.buildActivity(BuyVipActivity::class.java, intent).setup().get()
        // Seeded kind 15: monthly (30) and yearly (198, selected at first).
        waitUntil("the VIP products") { screen.binding.vipProdListRv.adapter!!.itemCount == 2 }
        assertEquals("Painting会员", screen.binding.vipNameTv.text.toString())
        assertEquals("李明", screen.binding.userName.text.toString())
        assertEquals("立即开通", screen.binding.buyVipTv.text.toString())
        screen.binding.vipProdListRv.measure(0, 0)
        screen.binding.vipProdListRv.layout(0, 0, 1080, 2000)
        waitUntil("the selected price") { screen.binding.vipProdPriceTv.text.toString() == "198" }

        val before = UserScreensPart.of(server).vipOrdersOf(user).size
        screen.binding.buyVipTv.performClick()
        waitUntil("the VIP order") { UserScreensPart.of(server).vipOrdersOf(user).size == before + 1 }
        val order = UserScreensPart.of(server).vipOrdersOf(user).last()
        assertEquals(1502, order.productSkuId)
        // There is no WeChat app to pay with, so the order stays unpaid and the user gets no VIP.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(order.paid)
        assertFalse(UserInfoCache.hasActiveVip(15))
        assertEquals("立即开通", screen.binding.buyVipTv.text.toString())
    }

    /**
     * Once a test pays the order (WeChat then reports it), the screen shows the VIP and its coupons are received;
     * back on Home → 我的, the header's VIP row shows the badge it lacked before.
     */
    @Test
    fun aPaidVipIsShownAndReceivesItsCoupons() {
        val member = 1301
        TestAccount.signIn(member)
        // The brand ids an earlier start cached; then Home starts (it caches the user's VIPs) and 我的 opens.
        runBlocking { CommonConfigManager.getParamsFromServer() }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        home.newIntent(Intent().putExtra("isSwitchTab", true).putExtra("targetIndex", HomeTab.MINE.ordinal))
        shadowOf(Looper.getMainLooper()).idle()
        val mine = home.get().supportFragmentManager.fragments.first { it is MineFragment }
        val vipRow = mine.requireView().findViewById<UserVipsView>(ViewIds.user_vips)
        assertEquals(View.VISIBLE, vipRow.visibility)
        assertEquals(0, vipRow.childCount)
        home.pause()

        val intent = BuyVipActivity.createIntent(RuntimeEnvironment.getApplication(), 15)
        val screen = Robolectric.buildActivity(BuyVipActivity::class.java, intent).setup().get()
        waitUntil("the VIP products") { screen.binding.vipProdListRv.adapter!!.itemCount == 2 }
        screen.binding.vipProdListRv.measure(0, 0)
        screen.binding.vipProdListRv.layout(0, 0, 1080, 2000)
        screen.binding.buyVipTv.performClick()
        waitUntil("the VIP order") { UserScreensPart.of(server).vipOrdersOf(member).isNotEmpty() }
        val order = UserScreensPart.of(server).vipOrdersOf(member).single()
        order.paid = true
        screen.sendBroadcast(Intent("com.zenvetia.app.ACTION_PAY_RESULT").putExtra("bundleData", true)
            .putExtra("bundleDataExt1", order.orderNo))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("the VIP shown") { screen.binding.buyVipTv.text.toString() == "立即续费" }
        waitUntil("the VIP badge") { screen.binding.userVips.visibility == View.VISIBLE }

        // Seeded kind 15 offers two coupons; a VIP receives them into the mall's coupons.
        assertEquals(View.VISIBLE, screen.binding.couponWrap.allCouponBtn.visibility)
        screen.binding.couponWrap.allCouponBtn.performClick()
        waitUntil("the coupons received") { screen.binding.couponWrap.allCouponBtn.text.toString() == "已全部领取" }
        assertEquals(2, server.part(MallPart::class.java).takenCoupons(member).size)

        home.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(15), (0 until vipRow.childCount).map { vipRow.getChildAt(it).tag })
        settle()
    }

    /** Opened to close after the purchase (as 周易's daily luck opens it for its result): once paid, the screen closes and tells its caller. */
    @Test
    fun aPaidVipClosesTheScreenWithItsResult() {
        val buyer = 1102
        TestAccount.signIn(buyer)
        val intent = BuyVipActivity.createIntent(RuntimeEnvironment.getApplication(), 21, true)
        val screen = Robolectric.buildActivity(BuyVipActivity::class.java, intent).setup().get()
        waitUntil("the VIP products") { screen.binding.vipProdListRv.adapter!!.itemCount == 2 }
        screen.binding.vipProdListRv.measure(0, 0)
        screen.binding.vipProdListRv.layout(0, 0, 1080, 2000)
        screen.binding.buyVipTv.performClick()
        waitUntil("the VIP order") { UserScreensPart.of(server).vipOrdersOf(buyer).isNotEmpty() }
        val order = UserScreensPart.of(server).vipOrdersOf(buyer).single()
        order.paid = true
        screen.sendBroadcast(Intent("com.zenvetia.app.ACTION_PAY_RESULT").putExtra("bundleData", true)
            .putExtra("bundleDataExt1", order.orderNo))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("the screen closed") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        settle()
    }
}
