package com.zenvetia.dailystudy.usercenter.order

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ids.ViewIds
import app.settle
import app.tap
import app.texts
import app.waitUntil
import com.zenvetia.mall.MallTestSupport
import com.zenvetia.mall.MallTestSupport.texts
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
import org.robolectric.shadows.ShadowDialog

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

    /** An unpaid order of primers (45 each) to Wang Fang's address, as the confirm-order screen places it: its number. */
    private fun placeOrder(primers: Int): String {
        post("/miniMall/api/address/save", """{"userId":$user,"userName":"Wang Fang","telNumber":"13900000006",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Chaoyang","detailInfo":"8 Park Lane"}""")
        return post("/miniMall/order_api/order/addWithSplit",
            """{"userId":$user,"secChannelCode":"ITEM_PAGE","productList":[{"productId":1031,"productNum":$primers}]}""")
            .getString("data")
    }

    @Test
    fun detailShowsTheOrderAndCancellingClosesIt() {
        val orderNo = placeOrder(2)

        val screen = open(orderNo)
        waitUntil("the order") { screen.binding.tvStatus.text.toString() == "待付款" }
        assertEquals(listOf(orderNo), screen.binding.rv.texts(ViewIds.tv_shop_no))
        assertEquals(listOf("Wang Fang 13900000006"), screen.binding.rv.texts(ViewIds.tv_buyer_name))
        assertEquals("¥90.00", screen.binding.rv.texts(ViewIds.tv_order_pay).single())

        // Cancel asks first; confirming closes the order on the server and the screen shows it.
        settle()
        tap(screen.binding.layoutBottom.findViewById(ViewIds.tv_cancel))
        waitUntil("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the closed order") { screen.binding.tvStatus.text.toString() == "订单已关闭" }
        assertTrue(MallTestSupport.mall().orders(user).single { it.orderNo == orderNo }.status == "CLOSED")
        // The closed order's bar alone stands: its 加入购物车 puts the primers back in the cart.
        assertEquals(listOf("加入购物车"), texts(screen.binding.layoutBottom).filter { it.isNotEmpty() })
        settle()
        tap(screen.binding.layoutBottom.findViewById(ViewIds.tv_commit))
        waitUntil("the two primers in the cart") { MallTestSupport.mall().cart(user).any { it.skuId == 1031 && it.num == 2 } }
        settle()
    }

    @Test
    fun aSentOrderIsConfirmedReceived() {
        val orderNo = placeOrder(1)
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
}
