package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.storage.TestAccount
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SecondTabEntityObject
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.dailystudy.learn.ui.FreeAddTeacherDialog
import com.zenvetia.dailystudy.usercenter.ui.main.fund.FundHomeActivity
import com.zenvetia.dailystudy.usercenter.ui.myorder.MyOrderListActivity
import com.zenvetia.dailystudy.usercenter.ui.myorder.MyOrderListFragment
import com.zenvetia.dailystudy.usercenter.ui.myorder.MyOrderType
import com.zenvetia.dailystudy.usercenter.ui.order.OrderDetailActivity
import com.zenvetia.mall.order.AppPayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.FindPart
import standin.StandInServer
import standin.VideoRoomPart
import java.time.Duration

/** The Find tab's finance page (FinancialFragment and its InvestmentHeader): money-class videos, the fund entry, the recommended courses. */
@RunWith(RobolectricTestRunner::class)
class FinanceTabTest {
    companion object {
        const val ME = 1201
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.shared()
        }
    }

    /** Home's own requests are answered before the next test starts (a late one would draw into it). */
    @After
    fun settleRequests() = settle()

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 8000)
    }

    /** The row of a list of Mine's course orders showing the named course, once the list is laid out; null if none. */
    private fun RecyclerView.rowOf(name: String): View? {
        layout(this)
        return (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(ViewIds.item_name).text.toString() == name }
    }

    /** Mine's course orders (MyOrderListActivity) of one kind. */
    private fun ordersOf(mine: MyOrderListActivity, type: MyOrderType): RecyclerView =
        mine.supportFragmentManager.fragments.filterIsInstance<MyOrderListFragment>()
            .single { it.requireArguments().getParcelable<MyOrderType>("bundleData") == type }
            .requireView().findViewById(ViewIds.order_recyclerview)

    /** The finance page as FindFragment makes it for the tab of sku 2, in its host; its list laid out once the courses came. */
    private fun openFinance(): Pair<AppCompatActivity, RecyclerView> {
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = SortTabDataObject("财经", 2, 4, 0, listOf(SecondTabEntityObject("TOPIC", "话题", 0), SecondTabEntityObject("NEWS", "文章", 1)))
        val page = FinancialFragment.newInstance(tab)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.binding.recyclerView
        waitUntil("the recommended courses") {
            layout(list)
            list.findViewById<RecyclerView>(ViewIds.course_list)?.adapter?.itemCount == 2
        }
        return host to list
    }

    @Test
    fun playingAMoneyClassVideoCountsAPlay() {
        TestAccount.signIn(ME)
        val (host, list) = openFinance()
        waitUntil("the money class") {
            layout(list)
            list.findViewById<View>(ViewIds.money_layout)?.visibility == View.VISIBLE
        }
        list.findViewById<View>(ViewIds.money_more).performClick()
        val more = Robolectric.buildActivity(MallMoreDataActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val videos = more.findViewById<RecyclerView>(ViewIds.video_list)
        layout(videos)
        val row = videos.findViewHolderForAdapterPosition(0)!!.itemView
        val before = server.part(FindPart::class.java).plays(1)

        row.performClick()
        waitUntil("the play to be counted") { server.part(FindPart::class.java).plays(1) == before + 1 }
        // a signed-out user is asked to sign in, and nothing is counted
        TestAccount.signOut()
        row.performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, server.part(FindPart::class.java).plays(1))
    }

    @Test
    fun onlyTheFundEntryOpensTheFundList() {
        TestAccount.signIn(1001)
        val (host, list) = openFinance()
        val entry = list.findViewById<View>(ViewIds.fund_entry)
        val header = generateSequence(entry.parent) { it.parent }.first { it is InvestmentHeader } as View
        header.performClick()
        assertNull(shadowOf(host).nextStartedActivity)

        entry.performClick()
        assertEquals(FundHomeActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /** The page's own part (the fund entry, daily finance, the courses) heads the list, above the tab's posts. */
    @Test
    fun theFinanceHeaderComesAboveThePosts() {
        TestAccount.signIn(ME)
        val (_, list) = openFinance()
        val rows = { layout(list); (0 until list.childCount).map { list.getChildAt(it) } }
        val post = { rows().firstOrNull { it.findViewById<TextView>(ViewIds.tv_content)?.text?.toString() == "基金定投一年，我学到的三件事。" } }
        waitUntil("the tab's post") { post() != null }
        assertTrue(rows().single { it is InvestmentHeader }.top < post()!!.top)
    }

    @Test
    fun signingUpForAFreeCourseGivesTheTeachersWeChat() {
        TestAccount.signIn(ME)
        val (host, list) = openFinance()
        val courses = list.findViewById<RecyclerView>(ViewIds.course_list)
        layout(courses)
        val row = courses.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("基金入门7日课", row.findViewById<TextView>(ViewIds.tv_course_name).text.toString())
        row.performClick()
        val page = Robolectric.buildActivity(BFCourseDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil("the course's price") { page.findViewById<TextView>(ViewIds.tv_price).text.toString() == "0" }

        page.findViewById<View>(ViewIds.btn_buy).performClick()
        var dialog: FreeAddTeacherDialog? = null
        waitUntil("the teacher's WeChat") {
            dialog = page.supportFragmentManager.fragments.filterIsInstance<FreeAddTeacherDialog>().firstOrNull()
            dialog != null
        }
        assertEquals("zenvetia_finance_01", dialog!!.requireArguments().getString("bundleData"))
        assertEquals(listOf("PAID"), server.part(VideoRoomPart::class.java).orders()
            .filter { it.user == ME.toString() && it.itemNo == "C1001" }.map { it.status })
    }

    @Test
    fun buyingAPricedCourseCreatesAnUnpaidOrderAndOpensThePayPage() {
        TestAccount.signIn(ME)
        val (host, list) = openFinance()
        val courses = list.findViewById<RecyclerView>(ViewIds.course_list)
        layout(courses)
        courses.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(CourseDetailActivity::class.java, opened).setup().get()
        waitUntil("the course's detail") { page.findViewById<TextView>(ViewIds.f).text.toString() == "家庭资产配置" }
        assertEquals("¥199", page.findViewById<TextView>(ViewIds.h).text.toString())

        page.findViewById<View>(ViewIds.b).performClick()
        waitUntil("the pay page") { shadowOf(page).peekNextStartedActivity() != null }
        val pay = shadowOf(page).nextStartedActivity
        assertEquals("com.zenvetia.mall.order.AppPayActivity", pay.component!!.className)
        val order = server.part(VideoRoomPart::class.java).orders().single { it.orderNo == pay.getStringExtra("orderId") }
        assertEquals(listOf(ME.toString(), "C1002", "UNPAID"), listOf(order.user, order.itemNo, order.status))

        // The time left to pay counts from the order's making: at the cashier and in Mine's unpaid orders. The cashier's
        // countdown ticks each millisecond of Robolectric's clock and each tick's redraw moves that clock a frame on, so the
        // half hour would run out at once: while it is read, frames wait for the test to move the clock.
        ShadowChoreographer.setPaused(true)
        val cashier = Robolectric.buildActivity(AppPayActivity::class.java, pay).setup()
        waitUntil("the cashier's countdown") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            cashier.get().findViewById<TextView>(ViewIds.countDownText).text.startsWith("00: 29: ")
        }
        cashier.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the frame asked for while paused
        val unpaid = ordersOf(Robolectric.buildActivity(MyOrderListActivity::class.java).setup().get(), MyOrderType.NEDDPAY)
        waitUntil("the unpaid order's time left") {
            unpaid.rowOf("家庭资产配置")?.findViewById<TextView>(ViewIds.pay_countdown)?.text?.startsWith("剩余支付时间：00:29:") == true
        }

        // Once paid (only a test marks it so), buying it again shows the server's reason and makes no order.
        order.status = "PAID"
        page.findViewById<View>(ViewIds.b).performClick()
        waitUntil("the server's reason") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "你已经购买过这门课程了"
        }
        assertEquals(1, server.part(VideoRoomPart::class.java).orders().count { it.user == ME.toString() && it.itemNo == "C1002" })
        // Cancelled from Mine's list still showing it unpaid, the order is refused with the app's message.
        unpaid.rowOf("家庭资产配置")!!.findViewById<View>(ViewIds.cancel_pay).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.btn_negative).performClick()
        waitUntil("the refusal") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ViewIds.tv_tips)?.text?.toString() == "该定金已无法取消。"
        }
        assertEquals("PAID", order.status)

        // The course opened again opens its paid order: the course, amount, status and its class teacher.
        val again = Robolectric.buildActivity(CourseDetailActivity::class.java, opened).setup().get()
        waitUntil("the course's detail") { again.findViewById<TextView>(ViewIds.f).text.toString() == "家庭资产配置" }
        again.findViewById<View>(ViewIds.b).performClick()
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        waitUntil("the order") { detail.binding.content.orderNoText.text.toString() == order.orderNo }
        assertEquals(listOf("家庭资产配置", "PAID", "¥199"), listOf(detail.binding.itemLayout.itemName.text.toString(),
            detail.binding.itemLayout.orderStatusText.text.toString(), detail.binding.content.paidAmountText.text.toString()))
        detail.binding.content.addTeacherButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("caijing_teacher02", detail.supportFragmentManager.fragments.filterIsInstance<FreeAddTeacherDialog>()
            .single().requireArguments().getString("bundleData"))

        // Mine's course orders list it with the paid ones.
        val mine = Robolectric.buildActivity(MyOrderListActivity::class.java).setup().get()
        mine.findViewById<androidx.viewpager.widget.ViewPager>(ViewIds.view_pager).currentItem = 1
        val paid = ordersOf(mine, MyOrderType.ALPAY)
        waitUntil("the paid orders") { paid.rowOf("家庭资产配置") != null }
    }
}
