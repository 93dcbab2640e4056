package com.zenvetia.dailystudy.usercenter.ui.vip

import android.os.Looper
import app.storage.TestAccount
import app.storage.UserInfoCache
import app.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.UserScreensPart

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
}
