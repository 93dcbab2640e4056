package com.zenvetia.mall.order

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ids.ViewIds
import app.waitUntil
import com.zenvetia.mall.MallTestSupport
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The cashier (opened as the order screens open it) against the stand-in server; pay ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class CashierTest {
    private val user = 1005

    @Before
    fun signedIn() {
        MallTestSupport.server()
        MallTestSupport.signIn(user)
        // The cashier's half-hour pay countdown would run out under Robolectric's clock and
        // cancel the order (closing the cashier) before the user leaves: it stays still here.
        System.setProperty("robolectric.useRealCountDownTimer", "false")
    }

    @After
    fun countdownsRunAgain() {
        System.clearProperty("robolectric.useRealCountDownTimer")
    }

    private fun post(path: String, json: String): JSONObject {
        val body = json.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(MallTestSupport.server().baseUrl() + path).post(body).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** An unpaid order of two primers (45 each), as the confirm-order screen places it. */
    private fun placeOrder(): String {
        post("/miniMall/api/address/save", """{"userId":$user,"userName":"Zhao Lei","telNumber":"13900000005",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Haidian","detailInfo":"3 Hill Road"}""")
        val answer = post("/miniMall/order_api/order/addWithSplit",
            """{"userId":$user,"secChannelCode":"ITEM_PAGE","productList":[{"productId":1031,"productNum":2}]}""")
        return answer.getString("data")
    }

    @Test
    fun payingEndsUnpaidAndLeavingCancelsTheOrder() {
        val stockBefore = MallTestSupport.mall().sku(1031).stock
        val orderNo = placeOrder()
        assertEquals(stockBefore - 2, MallTestSupport.mall().sku(1031).stock)

        val context = RuntimeEnvironment.getApplication()
        val cashier = Robolectric.buildActivity(AppPayActivity::class.java,
            AppPayActivity.createIntent(context, orderNo)).setup().get()
        val pay = cashier.findViewById<TextView>(ViewIds.toPayBtn)
        waitUntil("the order") { pay.visibility == View.VISIBLE }
        assertEquals(orderNo, cashier.findViewById<TextView>(ViewIds.orderId).text.toString())
        assertEquals("支付¥90", pay.text.toString())

        // WeChat Pay is chosen; there is no WeChat app, so the order stays unpaid.
        val toastBefore = ShadowToast.getLatestToast()
        pay.performClick()
        waitUntil("the pay answer") { ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() !== toastBefore }
        assertEquals("WAIT_PAY", MallTestSupport.mall().orders(user).single { it.orderNo == orderNo }.status)

        // Back asks first; leaving cancels the order, its stock comes back and the cashier closes.
        cashier.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Button>(ViewIds.leave_btn).performClick()
        waitUntil("the cancelled order") {
            MallTestSupport.mall().orders(user).single { it.orderNo == orderNo }.status == "CLOSED"
        }
        assertEquals(stockBefore, MallTestSupport.mall().sku(1031).stock)
        waitUntil("the cashier closed") { cashier.isFinishing }
    }
}
