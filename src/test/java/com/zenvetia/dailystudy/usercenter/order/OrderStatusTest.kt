package com.zenvetia.dailystudy.usercenter.order

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import app.ids.ViewIds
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

    @Test
    fun detailShowsTheOrderAndCancellingClosesIt() {
        // An unpaid order of two primers (45 each), as the confirm-order screen places it.
        post("/miniMall/api/address/save", """{"userId":$user,"userName":"Wang Fang","telNumber":"13900000006",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Chaoyang","detailInfo":"8 Park Lane"}""")
        val orderNo = post("/miniMall/order_api/order/addWithSplit",
            """{"userId":$user,"secChannelCode":"ITEM_PAGE","productList":[{"productId":1031,"productNum":2}]}""")
            .getString("data")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrderStatusActivity.launch(host, orderNo)
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        waitUntil("the order") { screen.binding.tvStatus.text.toString() == "待付款" }
        assertEquals(listOf(orderNo), screen.binding.rv.texts(ViewIds.tv_shop_no))
        assertEquals(listOf("Wang Fang 13900000006"), screen.binding.rv.texts(ViewIds.tv_buyer_name))
        assertEquals("¥90.00", screen.binding.rv.texts(ViewIds.tv_order_pay).single())

        // Cancel asks first; confirming closes the order on the server and the screen shows it.
        screen.binding.layoutBottom.findViewById<android.view.View>(ViewIds.tv_cancel).performClick()
        waitUntil("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the closed order") { screen.binding.tvStatus.text.toString() == "订单已关闭" }
        assertTrue(MallTestSupport.mall().orders(user).single { it.orderNo == orderNo }.status == "CLOSED")
    }
}
