/*
 * Drives MyOrderListActivity and the screens it opens under Robolectric, and checks both what is
 * shown and the order and deposit records the StandInServer keeps. Each test builds the list
 * screen with open() and picks the unpaid or paid page's RecyclerView with list(). It lays the
 * rows out with rows(), finds them by title, and then polls with waitUntil, which moves the main
 * looper on while background requests answer. Screens started from a row are built from the Intent
 * recorded on the list activity's shadow. Several tests sign in as 1001 over the @Before account,
 * and the @After method clears the countdown property that some tests set.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.storage.TestAccount
import cb.CacheManager
import com.alibaba.android.arouter.launcher.ARouter
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.fragment.BFFreeVideoPortraitChatFragment
import com.zenvetia.bf.fragment.BFVideoPortraitBottomFragment
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.net.ApiHost
import com.zenvetia.dailystudy.learn.ui.FreeAddTeacherDialog
import com.zenvetia.dailystudy.usercenter.ui.order.DepositDetailActivity
import com.zenvetia.dailystudy.usercenter.ui.order.OrderDetailActivity
import com.zenvetia.mall.order.AppPayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.StartPart
import standin.UserScreensPart
import standin.VideoRoomPart
import java.time.Duration

/** Mine's course orders and deposits (MyOrderListActivity) and a course order's detail, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CourseOrdersTest {
    /**
     * Account signed in before each test; tests that need user 1001's orders or deposits sign in
     * again over it.
     */
    private val user = 1103
    /**
     * Reads order records on the shared server, such as a status after a cancel; it is set anew
     * for each test in signedIn.
     */
    private lateinit var orders: UserScreensPart

    @Before
    fun signedIn() {
        orders = UserScreensPart.of(StandInServer.shared())
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        TestAccount.signIn(user)
    }

    @After
    fun countdownsRunAgain() {
        // Clears the property the cashier tests set, so later tests run with Robolectric's default
        // for countdown timers.
        System.clearProperty("robolectric.useRealCountDownTimer")
    }

    /**
     * Polls condition for up to 10 seconds of real time and throws an AssertionError naming what
     * if it never holds. Each round first lets the main looper run 100 ms of its clock, then
     * checks, then sleeps 20 ms so background request threads can answer. With at most about 500
     * rounds, the looper clock moves at most about 50 seconds. A condition that already holds
     * still costs one 100 ms step.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // The list is fetched again a while after a cancel: the clock moves on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun RecyclerView.rows(): List<View> {
        // The width is exactly 1080 px and the height spec 0 is UNSPECIFIED. The 10,000 px tall
        // layout then makes the RecyclerView bind and attach every row that fits, so rows below
        // that height are not returned.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 10_000)
        // Only attached children are returned, in their on-screen order.
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Row titles in list order; comparing them with a list checks both which rows are present and
     * their order.
     */
    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(ViewIds.item_name).text.toString() }

    private fun cancelRow(list: RecyclerView, name: String) {
        // single throws if no row, or more than one row, has this title.
        list.rows().single { it.findViewById<TextView>(ViewIds.item_name).text.toString() == name }
            .findViewById<View>(ViewIds.cancel_pay).performClick()
        // The question: "确定取消" cancels.
        ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.btn_negative).performClick()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its pager fragments
     * exist when list() looks them up.
     */
    private fun open(): MyOrderListActivity =
        Robolectric.buildActivity(MyOrderListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity::class.java)).setup().get()

    /**
     * Finds the page fragment whose bundleData argument equals type; single throws if no such
     * fragment exists or more than one does.
     */
    private fun list(screen: MyOrderListActivity, type: MyOrderType): RecyclerView =
        screen.supportFragmentManager.fragments.filterIsInstance<MyOrderListFragment>()
            .single { it.requireArguments().getParcelable<MyOrderType>("bundleData") == type }
            .requireView().findViewById(ViewIds.order_recyclerview)

    @Test
    fun cancellingAnUnpaidOrderAndADepositCancelsThemOnTheServer() {
        val screen = open()
        val unpaid = list(screen, MyOrderType.NEDDPAY)
        // User 1103's unpaid list holds exactly two rows: a course order and a deposit.
        waitUntil("the unpaid orders") { unpaid.names().size == 2 }

        cancelRow(unpaid, "Seal carving, 8 lessons")
        // After the cancel, the course order's row is gone and only the deposit remains, and the
        // server marks order C2026120105 CANCELLED.
        waitUntil("the order cancelled") { unpaid.names() == listOf("Deposit: summer ink class") }
        assertEquals("CANCELLED", orders.order("C2026120105").status)

        cancelRow(unpaid, "Deposit: summer ink class")
        // This wait reads the server's deposit D2026120106 rather than the list.
        waitUntil("the deposit cancelled") { orders.order("D2026120106").status == "CANCELLED" }
    }

    @Test
    fun payingAnUnpaidCourseOrderAtTheCashierEndsUnpaidAndLeavingCancelsIt() {
        // Overrides the @Before account with user 1001, whose unpaid list holds the watercolour
        // order C2026120001.
        TestAccount.signIn(1001)
        // As in CashierTest: the half-hour pay countdown would run out under Robolectric's clock; it stays still here.
        System.setProperty("robolectric.useRealCountDownTimer", "false")
        val screen = open()
        val unpaid = list(screen, MyOrderType.NEDDPAY)
        waitUntil("the unpaid orders") { "Watercolour basics, 12 lessons" in unpaid.names() }
        unpaid.rows().single { it.findViewById<TextView>(ViewIds.item_name).text.toString() == "Watercolour basics, 12 lessons" }
            .findViewById<View>(ViewIds.pay_button).performClick()
        // The cashier is built from the Intent the list screen started, so it gets whatever the
        // pay button put in that Intent.
        val cashier = Robolectric.buildActivity(AppPayActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val pay = cashier.findViewById<TextView>(ViewIds.toPayBtn)
        waitUntil("the cashier") { pay.visibility == View.VISIBLE }
        // The pay button shows the order's price of 199 yuan.
        assertEquals("支付¥199", pay.text.toString())
        // the time left to pay is shown
        assertEquals(View.VISIBLE, cashier.findViewById<View>(ViewIds.pay_count_down_rl).visibility)

        // Alipay: the payment starts on the server and ends unpaid on this machine. Leaving cancels the order.
        val methods = cashier.findViewById<RecyclerView>(ViewIds.paymentList)
        // Waits for at least two pay methods, because the second row is the one tapped.
        waitUntil("the pay methods") { (methods.adapter?.itemCount ?: 0) >= 2 }
        // A zero measure spec is UNSPECIFIED; the 1000 px layout turns the adapter's rows into
        // children, so getChildAt(1) exists.
        methods.measure(0, 0)
        methods.layout(0, 0, 1080, 1000)
        // Picks the second method row, which the comment above calls Alipay; the pay press then
        // starts the payment.
        methods.getChildAt(1).performClick()
        pay.performClick()
        // The result is shown in a custom toast view, so its tv_tips text is read instead of plain
        // toast text.
        waitUntil("Alipay's answer") {
            org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "支付宝无法在本机完成支付，订单未支付"
        }
        // After the failed payment, the server still holds the order UNPAID.
        assertEquals("UNPAID", orders.order("C2026120001").status)
        // Back brings up a dialog whose leave button is pressed; the test then waits for both the
        // server cancel and the cashier finishing.
        cashier.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null)
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.leave_btn).performClick()
        waitUntil("the order cancelled") { orders.order("C2026120001").status == "CANCELLED" }
        waitUntil("the cashier closed") { cashier.isFinishing }
    }

    /** The paid order's detail, opened from its row in the paid list; its web pages open in this test's app. */
    private fun paidOrderDetail(): OrderDetailActivity {
        val screen = open()
        // Brings the paid page, index 1, to the front before its fragment and list are looked up.
        screen.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.view_pager).currentItem = 1
        val paid = list(screen, MyOrderType.ALPAY)
        waitUntil("the paid orders") { "Ink landscapes, level 1" in paid.names() }
        // first, not single, so only the first row with this title is opened, even if others share
        // it.
        paid.rows().first { it.findViewById<TextView>(ViewIds.item_name).text.toString() == "Ink landscapes, level 1" }
            .performClick()
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(screen).nextStartedActivity)
            .setup().get()
        // Waits until the detail screen has loaded order C2026090107 into its binding. Only then
        // is ARouter's private static mContext pointed at the Robolectric application by
        // reflection; set(null) is used because the field is static. Pages ARouter starts are then
        // recorded on the application's shadow, where the tests read them.
        waitUntil("the order") { detail.binding.entity?.orderNo == "C2026090107" }
        // The web pages open through the app's route, started from ARouter's context: this test's app.
        ARouter::class.java.classLoader!!.loadClass("com.alibaba.android.arouter.launcher._ARouter")
            .getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication() as Context)
        return detail
    }

    @Test
    fun aPaidOrdersAfterSalesAndInvoiceButtonsOpenAndReportTheirOwnPages() {
        val detail = paidOrderDetail()
        val app = RuntimeEnvironment.getApplication()
        // Statistics actions the app reports, as collected by the server's StartPart.
        val statistics = StandInServer.shared().part(StartPart::class.java)
        // Clicks button and waits for a web page started on the application's shadow. It then
        // waits for a statistics action with key event and id C2026090107-1, which is the order
        // number with -1 added, and returns the page's Intent. Both waits must pass, so a page
        // opened without its event fails the test.
        fun opened(button: View, event: String): Intent {
            button.performClick()
            var started: Intent? = null
            waitUntil("the web page") { started = shadowOf(app).nextStartedActivity; started != null }
            waitUntil("the $event event") {
                statistics.actions().any { it["actionKey"] == event && it["actionId"] == "C2026090107-1" }
            }
            return started!!
        }
        // Each button opens a page with its own title and a url extra carrying the sub-order
        // number C2026090107-1.
        val afterSales = opened(detail.binding.content.applyAfterSalesButton, "click_apply_for_aftersales_service")
        assertEquals("申请售后", afterSales.getStringExtra("title"))
        assertEquals("https://cs.vendor.example/index.html#/aftersale/lanuch/C2026090107-1", afterSales.getStringExtra("url"))
        val invoice = opened(detail.binding.content.electronicInvoiceButton, "click_invoice")
        assertEquals("开电子发票", invoice.getStringExtra("title"))
        assertEquals("https://trade.vendor.example/invoice-h5/index.html?subOrderNumber=C2026090107-1", invoice.getStringExtra("url"))
    }

    @Test
    fun aCourseOrdersClassTeacherIsAddedAndItsCoursePageOpens() {
        val detail = paidOrderDetail()
        val order = orders.order("C2026090107")

        detail.binding.content.addTeacherButton.performClick()
        // Idling the main looper lets the dialog fragment transaction commit before the fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val teacher = detail.supportFragmentManager.fragments.filterIsInstance<FreeAddTeacherDialog>().single()
        // The dialog receives the teacher's id as bundleData, and as bundleDataExt the QR image's
        // URL: the server's base URL joined to the stored path.
        assertEquals(order.teacherWxId, teacher.requireArguments().getString("bundleData"))
        assertEquals(StandInServer.shared().baseUrl() + order.teacherQr, teacher.requireArguments().getString("bundleDataExt"))

        // The item row's button starts the course page from the application, with the host joined
        // to the order's item number as its url extra.
        detail.binding.itemLayout.itemButton.performClick()
        var started: Intent? = null
        waitUntil("the course page") { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        assertEquals(ApiHost.host() + order.itemNo, started!!.getStringExtra("url"))
    }

    /**
     * User 1001's ¥100 deposit made in class 3001's free-course video room [liveId] at its deposit entrance (the live
     * socket pushes it), as the room makes it: with a pay app (Alipay) on the phone.
     */
    private fun depositInRoom(liveId: String): VideoRoomPart.Deposit {
        // Overrides the @Before account; the server records the deposit for user 1001.
        TestAccount.signIn(1001)
        val app = RuntimeEnvironment.getApplication()
        // Registers the package so the phone appears to have the Alipay app installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        // The room activity is built with no Intent, so the course is put in the cache under
        // COURSE_KEY first. liveId serves as both its show id and its webcast id, so each caller's
        // deposit can be told apart by liveId.
        CacheManager.getInstance().put(BFFragmentVideoLandActivity.COURSE_KEY, CourseEntity().apply {
            courseId = 42; courseName = "Regular script"; classId = "3001"; classType = 1; courseLiveStatus = 3
            courseOnShowId = liveId; playWebcastId = liveId; videoId = 77
        })
        val room = Robolectric.buildActivity(BFFreeCourseVideoActivity::class.java).setup().get()
        // Pushes an open promotion into the room's view model, as the live socket would: a deposit
        // of 100 with a quota of 10.
        room.control.viewModel.promotes().value = listOf(Promote(Promote.OPEN, listOf(Promote.DataBean("deposit=100,quota=10", ""))))
        val chat = (room.supportFragmentManager.findFragmentById(ViewIds.bottom_container) as BFVideoPortraitBottomFragment)
            .childFragmentManager.fragments.filterIsInstance<BFFreeVideoPortraitChatFragment>().single()
        // The remaining-places text appears once the room has handled the promotion; the buy
        // button is checked only after that.
        waitUntil("the deposit's places") { chat.getRemainQuotaView().text.startsWith("剩余") }
        assertEquals(View.VISIBLE, chat.getBuyButton().visibility)
        chat.getBuyButton().performClick()
        val part = StandInServer.shared().part(VideoRoomPart::class.java)
        // Deposit users are compared as the string "1001", and only an UNPAID deposit made for
        // this liveId counts.
        waitUntil("the deposit") { part.deposits().any { it.user == "1001" && it.liveId == liveId && it.depositState == "UNPAID" } }
        // last picks the newest matching deposit; each test passes its own liveId, 5001 or 5002,
        // so the two tests' deposits stay apart.
        return part.deposits().last { it.user == "1001" && it.liveId == liveId }
    }

    @Test
    fun aDepositMadeInTheVideoRoomIsPaidAndCancelledFromTheUnpaidOrders() {
        // The returned record is read again after the cancel below, so the test relies on it being
        // the server's own record.
        val deposit = depositInRoom("5001")
        // amount is a Double, and a delta of 0.0 asks for exactly 100.
        assertEquals(100.0, deposit.amount, 0.0)
        // Keeps the cashier's pay countdown from running out under Robolectric's clock; the @After
        // method clears this property.
        System.setProperty("robolectric.useRealCountDownTimer", "false")
        val screen = open()
        val unpaid = list(screen, MyOrderType.NEDDPAY)
        val name = "订金：楷书第一课：基本笔画"
        waitUntil("the deposit listed") { name in unpaid.names() }

        unpaid.rows().single { it.findViewById<TextView>(ViewIds.item_name).text.toString() == name }
            .findViewById<View>(ViewIds.pay_button).performClick()
        val cashier = Robolectric.buildActivity(AppPayActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val pay = cashier.findViewById<TextView>(ViewIds.toPayBtn)
        waitUntil("the cashier") { pay.visibility == View.VISIBLE }
        // The cashier shows the deposit's amount of 100 yuan.
        assertEquals("支付¥100", pay.text.toString())

        // The list screen behind the cashier is still alive, so the deposit is cancelled from its
        // row while the cashier stays built.
        cancelRow(unpaid, name)
        waitUntil("the deposit cancelled") { name !in unpaid.names() }
        assertEquals("CANCELED", deposit.depositState)
    }

    @Test
    fun aPaidDepositOfTheVideoRoomOpensItsDetailFromThePaidOrders() {
        // Uses a liveId of its own, so this deposit is not confused with the one from the test
        // above.
        val deposit = depositInRoom("5002")
        deposit.depositState = "PAID" // paid, as the pay SDK never does here
        val screen = open()
        // Brings the paid page to the front before its list is looked up, as in paidOrderDetail.
        screen.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.view_pager).currentItem = 1
        val paid = list(screen, MyOrderType.ALPAY)
        val name = "订金：楷书第二课：横与竖"
        waitUntil("the deposit listed") { name in paid.names() }
        paid.rows().single { it.findViewById<TextView>(ViewIds.item_name).text.toString() == name }.performClick()
        val detail = Robolectric.buildActivity(DepositDetailActivity::class.java, shadowOf(screen).nextStartedActivity)
            .setup().get()
        waitUntil("the deposit") { detail.binding.entity?.depositNo == deposit.depositNo }
        // Pushes the loaded entity's values into the bound views before their texts are read.
        detail.binding.executePendingBindings()
        assertEquals(name, detail.binding.itemLayout.itemName.text.toString())
        assertEquals("PAID", detail.binding.itemLayout.depositStateText.text.toString())
        // The amount is shown with one decimal place after the currency sign.
        assertEquals("¥100.0", detail.binding.orderInfoLayout.depositAmountText.text.toString())
    }
}
