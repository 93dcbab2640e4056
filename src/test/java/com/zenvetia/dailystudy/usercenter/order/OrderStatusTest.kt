package com.zenvetia.dailystudy.usercenter.order

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.find
import app.ids.ViewIds
import app.layOutWindow
import app.settle
import app.tap
import app.texts
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.order.entity.OrderExtBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.PayResult
import com.zenvetia.mall.MallTestSupport
import com.zenvetia.mall.MallTestSupport.texts
import com.zenvetia.mall.cart.ShoppingCartActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.greenrobot.eventbus.EventBus
import java.time.Duration

/** A mall order's detail screen (opened as the order list and checkout open it) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OrderStatusTest {
    private val user = 1006

    @Before
    fun signedIn() {
        MallTestSupport.server()
        // Home starts the image pipeline before the order screens show goods pictures.
        qa.AppInitializer.initApp(org.robolectric.RuntimeEnvironment.getApplication())
        MallTestSupport.signIn(user)
    }

    private fun post(path: String, json: String): JSONObject {
        val body = json.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(MallTestSupport.server().baseUrl() + path).post(body).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    private fun open(orderNo: String): OrderStatusActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrderStatusActivity.launch(host, orderNo)
        return Robolectric.buildActivity(OrderStatusActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
    }

    /** An unpaid order of the goods (SKU to count) to Wang Fang's address, as the confirm-order screen places it: its number. */
    private fun placeOrder(vararg goods: Pair<Int, Int>): String {
        post("/miniMall/api/address/save", """{"userId":$user,"userName":"Wang Fang","telNumber":"13900000006",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Chaoyang","detailInfo":"8 Park Lane"}""")
        return post("/miniMall/order_api/order/addWithSplit",
            """{"userId":$user,"secChannelCode":"ITEM_PAGE","productList":[${goods.joinToString(",") { (sku, count) ->
                """{"productId":$sku,"productNum":$count}""" }}]}""")
            .getString("data")
    }

    @Test
    fun detailShowsTheOrderAndCancellingClosesIt() {
        val orderNo = placeOrder(1031 to 2, 1021 to 1) // two primers (45 each) and a pad of paper (19.9)

        val screen = open(orderNo)
        waitUntil("the order") { screen.binding.tvStatus.text.toString() == "待付款" }
        assertEquals(listOf(orderNo), screen.binding.rv.texts(ViewIds.tv_shop_no))
        assertEquals(listOf("Wang Fang 13900000006"), screen.binding.rv.texts(ViewIds.tv_buyer_name))
        assertEquals("¥109.90", screen.binding.rv.texts(ViewIds.tv_order_pay).single())

        // Cancel asks first; confirming closes the order on the server and the screen shows it.
        settle()
        tap(screen.binding.layoutBottom.findViewById(ViewIds.tv_cancel))
        waitUntil("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the closed order") { screen.binding.tvStatus.text.toString() == "订单已关闭" }
        assertTrue(MallTestSupport.mall().orders(user).single { it.orderNo == orderNo }.status == "CLOSED")
        // The closed order's bar alone stands: its 加入购物车 puts each of its goods back in the cart, with its count.
        assertEquals(listOf("加入购物车"), texts(screen.binding.layoutBottom).filter { it.isNotEmpty() })
        settle()
        tap(screen.binding.layoutBottom.findViewById(ViewIds.tv_commit))
        waitUntil("the goods in the cart") { MallTestSupport.mall().cart(user).associate { it.skuId to it.num } == mapOf(1031 to 2, 1021 to 1) }
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, Intent(screen, ShoppingCartActivity::class.java)).setup().get()
        val rows = cart.findViewById<RecyclerView>(ViewIds.rv_valid_goods)
        waitUntil("the cart's rows") { rows.texts(ViewIds.tv_title) == listOf("Calligraphy primer", "Practice paper") }
        assertEquals(listOf("2", "1"), rows.texts(ViewIds.tv_amount))
        settle()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun eachAmountStandsBesideItsWord() {
        val screen = open(placeOrder(1031 to 2, 1021 to 1))
        waitUntil("the order") { screen.binding.tvStatus.text.toString() == "待付款" }
        settle()
        layOutWindow(screen.binding.rv)
        val row = find(screen.binding.rv) { it.findViewById<View>(ViewIds.tv_order_pay) != null && it.parent == screen.binding.rv }!!
        // The texts shown, line by line as the window draws them (a text whose middle falls within the one above joins its line).
        val shown = mutableListOf<Pair<Rect, String>>()
        find(row) { v ->
            if (v is TextView && v.isShown) shown += IntArray(2).also { v.getLocationInWindow(it) }.let { (x, y) -> Rect(x, y, x + v.width, y + v.height) } to v.text.toString()
            false
        }
        val lines = mutableListOf<MutableList<Pair<Rect, String>>>()
        for (text in shown.sortedBy { it.first.centerY() }) {
            val above = lines.lastOrNull()?.last()?.first
            if (above != null && text.first.centerY() in above.top..above.bottom) lines.last() += text else lines += mutableListOf(text)
        }
        // No credits were spent: their line stays hidden.
        assertEquals(listOf(listOf("商品金额", "¥109.90"), listOf("运费", "¥0.00"), listOf("优惠券", "-¥0.00"), listOf("共优惠", "¥0.00"), listOf("应付款", "¥109.90")),
            lines.map { line -> line.sortedBy { it.first.left }.map { it.second } })
    }

    @Test
    fun aSentOrderIsConfirmedReceived() {
        val orderNo = placeOrder(1031 to 1)
        val order = MallTestSupport.mall().orders(user).single { it.orderNo == orderNo }
        order.status = "WAIT_RECEIVING" // the shop has sent it

        val screen = open(orderNo)
        waitUntil("the order") { screen.binding.tvStatus.text.toString() == "待买家收货" }
        settle()
        tap(screen.binding.layoutBottom.findViewById<TextView>(ViewIds.tv_commit).also { assertEquals("确定收货", it.text.toString()) })
        waitUntil("the completed order") { screen.binding.tvStatus.text.toString() == "交易完成" }
        assertEquals("COMPLETE", order.status)
        settle()
    }

    /** A course's order (opened as the course page opens its unpaid order): once WeChat reports it paid, it shows paid, and no close countdown writes over it. */
    @Test
    fun aPaidOrderKeepsItsPaidText() {
        val orderNo = placeOrder(1031 to 1)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrderStatusActivity.launch(host, orderNo, 1, OrderExtBean("c1", 1))
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil("the order") { screen.binding.tvStatus.text.toString() == "待付款" }
        settle()

        MallTestSupport.mall().orders(user).single { it.orderNo == orderNo }.status = "WAIT_DELIVER" // a test pays it
        EventBus.getDefault().post(PayResult().apply { result = true })
        waitUntil("the paid order") { screen.binding.tvStatus.text.toString() == "待商家发货" }
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("已付款待商家发货", screen.binding.tvCloseTip.text.toString())
        settle()
    }
}
