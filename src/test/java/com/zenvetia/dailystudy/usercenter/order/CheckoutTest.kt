package com.zenvetia.dailystudy.usercenter.order

import android.app.Dialog
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.tap
import app.waitUntil
import com.zenvetia.mall.MallTestSupport
import com.zenvetia.mall.MallTestSupport.texts
import com.zenvetia.dailystudy.usercenter.order.entity.OrderExtBean
import com.zenvetia.mall.entity.GoodsItemEntity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.UserScreensPart

/** The mall checkout (OrderDetailActivity) as the product page opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val user = 1104

    @Before
    fun signedIn() {
        MallTestSupport.server()
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        MallTestSupport.signIn(user)
    }

    private fun post(path: String, json: String) {
        val body = json.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(MallTestSupport.server().baseUrl() + path).post(body).build()
        OkHttpClient().newCall(request).execute().close()
    }

    /** One of the SKU (a small brush pen set, 59, unless named) bought now, as the product page's buy button opens the checkout. */
    private fun openCheckout(sku: Int = 1011): OrderDetailActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrderDetailActivity.launchWithOrderList(host, arrayListOf(GoodsItemEntity(productId = sku, productNum = 1)), "ITEM_PAGE")
        return Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** A finger on the view with the id in the list (in the row at [row], else the first holding one), scrolled onto the screen first. */
    private fun RecyclerView.click(id: Int, row: Int? = null) {
        texts(id)
        val position = row ?: (0 until childCount).first { getChildAt(it).findViewById<View>(id) != null }
            .let { getChildAdapterPosition(getChildAt(it)) }
        scrollToPosition(position)
        shownAgain(this)
        val target = layoutManager!!.findViewByPosition(position)!!.findViewById<View>(id)
        target.requestRectangleOnScreen(Rect(0, 0, target.width, target.height), true)
        shownAgain(this)
        tap(target)
    }

    /** Lays the window out again at its size, as it shows (texts() lays a list out tall for reading). */
    private fun shownAgain(view: View) {
        view.requestLayout()
        val root = view.rootView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theGoodsArriveAndTheCountAndCouponChangeTheOrderPlaced() {
        post("/miniMall/api/address/save", """{"userId":$user,"userName":"Sun Yue","telNumber":"13800001104",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Xicheng","detailInfo":"9 Bell Road"}""")
        post("/miniMall/api/coupon/receive", """{"userId":$user,"couponId":501}""")
        post("/miniMall/api/coupon/receive", """{"userId":$user,"couponId":502}""")
        val screen = openCheckout()
        val list = screen.binding.recyclerView

        // The goods arrive; the best coupon (10 off over 50) is taken off at once.
        waitUntil("the quote") { screen.binding.priceText.text.toString() == "49" }
        assertEquals(listOf("Brush pen set"), list.texts(ViewIds.tv_shop_name))
        assertEquals("-¥10.00", list.texts(ViewIds.tv_coupons).single())

        // Two sets: 118 less 10.
        list.click(ViewIds.iv_shop_add)
        waitUntil("the new quote") { screen.binding.priceText.text.toString() == "108" }

        // The chooser lists both coupons; the 5-off one is chosen instead.
        list.click(ViewIds.tv_coupons)
        val chooser = ShadowDialog.getLatestDialog() as Dialog
        val coupons = chooser.findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the coupons") { coupons.texts(ViewIds.tv_coupons_name).size == 2 }
        assertEquals(listOf("10 off brush pens", "5 off"), coupons.texts(ViewIds.tv_coupons_name))
        coupons.click(ViewIds.cb_score, row = 1)
        tap(chooser.findViewById(ViewIds.confirm_button))
        waitUntil("the quote with the other coupon") { screen.binding.priceText.text.toString() == "113" }

        // Placing it holds the goods at that price and spends the coupon; pay ends unpaid.
        tap(screen.binding.submitButton)
        waitUntil("the order") { MallTestSupport.mall().orders(user).isNotEmpty() }
        val order = MallTestSupport.mall().orders(user).single()
        assertEquals(mapOf(1011 to 2), order.lines)
        assertEquals(113.0, order.total, 0.001)
        assertEquals(502, order.couponId)
        assertEquals(setOf(501), MallTestSupport.mall().takenCoupons(user))
        waitUntil("the pay answer") { ShadowToast.getLatestToast() != null }
        assertEquals("WAIT_PAY", order.status)
        settle()
    }

    /** Practice paper (19.9) takes up to ¥2 a pad in credits, 10 a yuan (seed-mall.txt): 1001 holds more than the 20 it takes. */
    @Test
    fun theCreditsTakeTheirShareOffAndThePlacedOrderSpendsThem() {
        post("/miniMall/api/address/save", """{"userId":1001,"userName":"Li Ming","telNumber":"13800000001",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Haidian","detailInfo":"1 Oak Road"}""")
        MallTestSupport.signIn(1001)
        val credits = UserScreensPart.of(MallTestSupport.server())
        val balance = credits.creditsOf(1001)
        val orders = MallTestSupport.mall().orders(1001).size
        val screen = openCheckout(1021)
        val list = screen.binding.recyclerView
        waitUntil("the quote with credits") { screen.binding.priceText.text.toString() == "17.9" }
        assertEquals("-¥2.00", list.texts(ViewIds.tv_score).single())

        // The 积分 row's sheet names them; 不使用 pays in full, 确定使用 takes them off again.
        list.click(ViewIds.tv_score)
        val sheet = screen.scoreDialog
        assertEquals("使用 20 学分，抵扣 ¥2.0", sheet.binding.tvScoreInfo.text.toString())
        tap(sheet.binding.tvCancel)
        waitUntil("the quote without credits") { screen.binding.priceText.text.toString() == "19.9" }
        assertEquals("不使用", list.texts(ViewIds.tv_score).single())
        list.click(ViewIds.tv_score)
        tap(sheet.binding.tvConfirm.also { assertEquals("确定使用", it.text.toString()) })
        waitUntil("the quote with credits again") { screen.binding.priceText.text.toString() == "17.9" }

        // Placing it: the order is 17.9 and the credits leave the balance.
        tap(screen.binding.submitButton)
        waitUntil("the order") { MallTestSupport.mall().orders(1001).size > orders }
        assertEquals(17.9, MallTestSupport.mall().orders(1001).last().total, 0.001)
        assertEquals(balance - 20, credits.creditsOf(1001))
        settle()
    }

    @Test
    fun fewerThanOneIsRefusedAndNoCouponPaysInFull() {
        post("/miniMall/api/address/save", """{"userId":1101,"userName":"Zhou Min","telNumber":"13800001101",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Haidian","detailInfo":"2 Elm Road"}""")
        post("/miniMall/api/coupon/receive", """{"userId":1101,"couponId":501}""")
        MallTestSupport.signIn(1101)
        val screen = openCheckout()
        val list = screen.binding.recyclerView
        waitUntil("the quote") { screen.binding.priceText.text.toString() == "49" }

        // One less than one: the server refuses, the screen keeps its order.
        list.click(ViewIds.iv_shop_reduce)
        waitUntil("the refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "购买数量至少为1" }
        assertEquals(listOf("1"), list.texts(ViewIds.tv_shop_count))

        // Choosing no coupon: the full 59, and the row offers the coupons again.
        list.click(ViewIds.tv_coupons)
        val chooser = ShadowDialog.getLatestDialog() as Dialog
        waitUntil("the coupons") { chooser.findViewById<RecyclerView>(ViewIds.recycler_view).texts(ViewIds.tv_coupons_name).isNotEmpty() }
        shownAgain(chooser.findViewById(ViewIds.not_use_button))
        tap(chooser.findViewById(ViewIds.not_use_button))
        waitUntil("the quote without coupon") { screen.binding.priceText.text.toString() == "59" }
        assertEquals("选择优惠券", list.texts(ViewIds.tv_coupons).single())
        settle()
    }

    /** A course page opened without its course id opens the checkout as its buy button does: placing it is refused, and the screen is free again. */
    @Test
    fun aCourseWithoutItsIdIsRefusedAndTheScreenIsFreeAgain() {
        post("/miniMall/api/address/save", """{"userId":$user,"userName":"Sun Yue","telNumber":"13800001104",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Xicheng","detailInfo":"9 Bell Road"}""")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrderDetailActivity.navigate(host, 1011, secChannelCode = "COURSE_DETAIL_PAGE", orderType = 1, extBean = OrderExtBean("", 0))
        val screen = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil("the quote") { screen.orderDetail != null }
        val orders = MallTestSupport.mall().orders(user).size

        tap(screen.binding.submitButton)
        waitUntil("the refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "课程参数错误" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("CommonLoadingDialog"))
        assertEquals(orders, MallTestSupport.mall().orders(user).size)
        settle()
    }
}
