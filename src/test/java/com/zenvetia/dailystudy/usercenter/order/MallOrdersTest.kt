/*
 * Sets up a mall order for user 1103 over HTTP: an address first, then an unpaid order of three
 * practice-paper pads (SKU 1021). Then it works through the order list shown in MyOrderActivity's
 * first tab. Cancelling through the confirm dialog must close the order both in the list and in
 * the server's records. Adding the closed order back to the cart must put SKU 1021 into the cart
 * with count 3 and show a success toast.
 */
package com.zenvetia.dailystudy.usercenter.order

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Mine's mall orders (MyOrderActivity and its tabs) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MallOrdersTest {
    private val user = 1103

    @Before
    fun signedIn() {
        MallTestSupport.server()
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        MallTestSupport.signIn(user)
    }

    /**
     * Blocking call on the test thread with a fresh client. use closes the response. The !! fails
     * on an empty body, and JSONObject throws if the body isn't a JSON object.
     */
    private fun post(path: String, json: String): JSONObject {
        val body = json.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(MallTestSupport.server().baseUrl() + path).post(body).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    @Test
    fun theTabsListTheOrdersAndCancelAndAddToCartFromThem() {
        post("/miniMall/api/address/save", """{"userId":$user,"userName":"Zheng Li","telNumber":"13800001103",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Dongcheng","detailInfo":"5 Lake Street"}""")
        // The response's data field holds the new order number, which the list and the server
        // lookups below match on.
        val orderNo = post("/miniMall/order_api/order/addWithSplit",
            """{"userId":$user,"secChannelCode":"ITEM_PAGE","productList":[{"productId":1021,"productNum":3}]}""")
            .getString("data")

        // Mine opens the screen; the first tab (all orders) loads when it shows.
        val screen = Robolectric.buildActivity(MyOrderActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyOrderActivity::class.java)).setup().get()
        // filterIsInstance skips any other fragments the screen holds; the first OrderFragment is
        // taken as the all-orders tab.
        val all = screen.supportFragmentManager.fragments.filterIsInstance<OrderFragment>().first()
        val list = all.requireView().findViewById<RecyclerView>(ViewIds.rv_list)
        // The visible order numbers are joined into one string, so the new number only has to
        // appear in one row's text.
        waitUntil("the orders") { orderNo in list.texts(ViewIds.tv_order_no).joinToString() }
        assertEquals("待付款", list.texts(ViewIds.tv_order_status).first())

        // Cancel asks first; confirming closes the order and the list shows it closed.
        list.findViewById<android.view.View>(ViewIds.tv_action_cancel).performClick()
        // The cancel control just clicked is the first one findViewById reaches in the list.
        waitUntil("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the closed order") { list.texts(ViewIds.tv_order_status).firstOrNull() == "订单已关闭" }
        // The screen's closed text is backed by the server's record: the order's status there must
        // now be CLOSED.
        assertEquals("CLOSED", MallTestSupport.mall().orders(user).single { it.orderNo == orderNo }.status)

        // A closed order's goods go back into the cart.
        list.findViewById<android.view.View>(ViewIds.tv_action_add).performClick()
        // The count 3 matches the productNum the order was placed with, so the whole line went
        // back into the cart.
        waitUntil("the cart") { MallTestSupport.mall().cart(user).any { it.skuId == 1021 && it.num == 3 } }
        // The toast is read through its custom view's tv_tips text, not through its plain message.
        waitUntil("the toast") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "添加成功" }
    }
}
