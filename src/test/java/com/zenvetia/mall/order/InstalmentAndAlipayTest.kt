/*
 * Drives the cashier screen (AppPayActivity) under Robolectric for an order placed over HTTP, then
 * checks what the server recorded through MallTestSupport.mall(). Each test signs a user in,
 * places an order with placeOrder, opens the cashier with cashier() and clicks rows of its payment
 * list. Robolectric only records an activity the app starts, so the test takes the intent from
 * nextStartedActivity and builds that screen itself. The @Before method turns Robolectric's real
 * CountDownTimer off through a system property and the @After method clears it again, so the two
 * work as a pair. Toast texts are read through lastToast().
 */
package com.zenvetia.mall.order

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.UserInfoCache
import app.waitUntil
import com.zenvetia.mall.MallTestSupport
import com.zenvetia.mall.order.instalment.InstalmentConfirmActivity
import com.zenvetia.mall.order.instalment.InstalmentListActivity
import com.zenvetia.mall.order.instalment.InstalmentListAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Paying a mall order at the cashier (opened as the order screens open it) by instalments and by
 * Alipay, against the stand-in server: the loan is applied for and Alipay ends, both leave the order unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class InstalmentAndAlipayTest {

    @Before
    fun started() {
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        MallTestSupport.server()
        // The cashier's half-hour pay countdown would run out under Robolectric's clock and
        // cancel the order before the user has paid: it stays still here.
        System.setProperty("robolectric.useRealCountDownTimer", "false")
    }

    /**
     * Clears the property so test classes run later in the same JVM get Robolectric's default
     * timer back.
     */
    @After
    fun countdownsRunAgain() {
        System.clearProperty("robolectric.useRealCountDownTimer")
    }

    /**
     * Posts JSON synchronously on the test thread and parses the reply. use closes the response
     * even when parsing throws; a reply with no body fails at !!, and a body that is not a JSON
     * object throws JSONException.
     */
    private fun post(path: String, json: String): JSONObject {
        val body = json.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(MallTestSupport.server().baseUrl() + path).post(body).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** An unpaid order of two small brush pen sets (59 each), as the confirm-order screen places it. */
    private fun placeOrder(user: Int): String {
        // The address is saved before the order is added; its reply is not checked.
        post("/miniMall/api/address/save", """{"userId":$user,"userName":"Qian Jin","telNumber":"13800001601",
            "provinceName":"Beijing","cityName":"Beijing","countyName":"Haidian","detailInfo":"8 Lake Road"}""")
        // Returns the data field of the reply as the order number, and throws JSONException when
        // it is missing. Two of product 1011 are ordered; the loan test expects them to come to
        // ¥118, 59 each.
        return post("/miniMall/order_api/order/addWithSplit",
            """{"userId":$user,"secChannelCode":"ITEM_PAGE","productList":[{"productId":1011,"productNum":2}]}""")
            .getString("data")
    }

    /**
     * single throws when the user has no order, or more than one, with that number.
     */
    private fun order(user: Int, orderNo: String) = MallTestSupport.mall().orders(user).single { it.orderNo == orderNo }

    /**
     * Measures the list 1080 px wide with an UNSPECIFIED height (spec 0) and lays it out 100000 px
     * tall, so rows get bound without a real screen. getChildAt counts laid-out children, which
     * match adapter positions only while the list sits at its top.
     */
    private fun RecyclerView.row(index: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 100_000)
        return getChildAt(index)
    }

    /**
     * Pre-order walk: each view comes before its children, so the list keeps the view tree's
     * order.
     */
    private fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else listOf()

    private inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

    /** The text of the app's last toast (ToastUtils shows its text in its own view). */
    private fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString()

    /**
     * setup() runs create, start and resume. The tests treat a VISIBLE pay button as the order
     * having loaded.
     */
    private fun cashier(orderNo: String): AppPayActivity {
        val cashier = Robolectric.buildActivity(AppPayActivity::class.java,
            AppPayActivity.createIntent(RuntimeEnvironment.getApplication(), orderNo)).setup().get()
        waitUntil("the order") { cashier.findViewById<View>(ViewIds.toPayBtn).visibility == View.VISIBLE }
        return cashier
    }

    /**
     * Flow: the third payment row opens the plan list, the first plan opens the confirm page, and
     * confirming records FM_SECOOCREDIT as the order's loan channel while its status stays
     * WAIT_PAY.
     */
    @Test
    fun aLoanIsAppliedForFromTheCashierAndTheOrderStaysUnpaid() {
        val user = 1601
        MallTestSupport.signIn(user)
        UserInfoCache.phone.set("13800001601")
        val orderNo = placeOrder(user)

        // The order reaches the lenders' minimum: the cashier offers a loan row after WeChat and Alipay.
        val cashier = cashier(orderNo)
        val methods = cashier.findViewById<RecyclerView>(ViewIds.paymentList)
        waitUntil("the loan row") { methods.adapter?.itemCount == 3 }
        // Index 2 is the third row, after WeChat and Alipay, once itemCount has reached 3.
        methods.row(2).performClick()

        // The plans: those still valid first, the largest loan first, then by channel.
        val list = Robolectric.buildActivity(InstalmentListActivity::class.java,
            shadowOf(cashier).nextStartedActivity).setup().get()
        // The intent carries the order number to the plan list as itemNo.
        assertEquals(orderNo, list.instalmentParam?.itemNo)
        val plans = list.mAdapter
        waitUntil("the plans") { plans.itemCount == 4 }
        // Row 0 is FM_SECOOCREDIT, so the click below picks that channel. Index 2 is FM_BAIFUBAO,
        // which the next test clicks.
        assertEquals(listOf("FM_SECOOCREDIT", "FM_JINRONG", "FM_BAIFUBAO", "FM_RONG360"),
            (0 until 4).map { plans.getItem(it).channelCode })
        list.mViewBinding.recyclerView.row(0).performClick()

        // The check page: the most the channel lends on the order, the name on the ID, confirm.
        val confirm = Robolectric.buildActivity(InstalmentConfirmActivity::class.java,
            shadowOf(list).nextStartedActivity).setup().get()
        // The TextViews are collected once, before the wait. The amount therefore has to arrive in
        // a view already on the page; a view added later would not be searched.
        val texts = views<TextView>(confirm.window.decorView)
        waitUntil("the amount") { texts.any { it.text.toString() == "¥118" } }
        assertEquals(1, texts.count { it.text.toString() == "公信用" })
        // single() fails unless the page has exactly one EditText, and likewise exactly one Button
        // below.
        views<EditText>(confirm.window.decorView).single().setText("钱进")
        views<Button>(confirm.window.decorView).single().performClick()
        waitUntil("the loan asked for") { order(user, orderNo).loanChannel == "FM_SECOOCREDIT" }
        assertEquals("钱进", MallTestSupport.mall().idName(user))
        // The page finishes once the server has answered the loan request; the toast is checked
        // only after that.
        waitUntil("the answer") { confirm.isFinishing }
        assertEquals("分期申请已提交，放款前订单仍待支付", lastToast())
        assertEquals("WAIT_PAY", order(user, orderNo).status)
    }

    /**
     * Plan row 2 (FM_BAIFUBAO in the order the first test checks) starts no screen, unlike row 0.
     */
    @Test
    fun aPlanOfAnotherChannelOnlyTellsToAskElsewhere() {
        val user = 1601
        MallTestSupport.signIn(user)
        UserInfoCache.phone.set("13800001601")
        val orderNo = placeOrder(user)
        val cashier = cashier(orderNo)
        val methods = cashier.findViewById<RecyclerView>(ViewIds.paymentList)
        waitUntil("the loan row") { methods.adapter?.itemCount == 3 }
        methods.row(2).performClick()
        val list = Robolectric.buildActivity(InstalmentListActivity::class.java,
            shadowOf(cashier).nextStartedActivity).setup().get()
        waitUntil("the plans") { list.mAdapter.itemCount == 4 }

        list.mViewBinding.recyclerView.row(2).performClick()
        assertNull(shadowOf(list).nextStartedActivity)
    }

    /**
     * User 1602 gets no phone, unlike 1601 in the loan tests. Only two rows are awaited because
     * the loan row is not looked for.
     */
    @Test
    fun alipayEndsUnpaidWithItsOwnMessage() {
        val user = 1602
        MallTestSupport.signIn(user)
        val orderNo = placeOrder(user)
        val cashier = cashier(orderNo)
        val methods = cashier.findViewById<RecyclerView>(ViewIds.paymentList)
        waitUntil("the pay methods") { (methods.adapter?.itemCount ?: 0) >= 2 }
        // Row 1 is Alipay, as the adapter's selected item confirms before the pay button is
        // pressed.
        methods.row(1).performClick()
        assertEquals("FM_ALIPAY", (methods.adapter as com.zenvetia.mall.adapter.NewPaymentAdapter).getSelectedItem().payMethodCode)
        cashier.findViewById<View>(ViewIds.toPayBtn).performClick()
        // The server keeps FM_ALIPAY as the order's pay method even though the order stays
        // WAIT_PAY.
        waitUntil("Alipay's answer") { lastToast() == "支付宝无法在本机完成支付，订单未支付" }
        assertEquals("FM_ALIPAY", order(user, orderNo).payMethod)
        assertEquals("WAIT_PAY", order(user, orderNo).status)
    }
}
