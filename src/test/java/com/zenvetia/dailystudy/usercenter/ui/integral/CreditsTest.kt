package com.zenvetia.dailystudy.usercenter.ui.integral

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.drag
import app.find
import app.ids.ViewIds
import app.layOutWindow
import app.settle
import app.storage.TestAccount
import app.tap
import app.texts
import com.scwang.smart.refresh.footer.ClassicsFooter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.MallPart
import standin.StandInServer
import standin.UserScreensPart
import java.time.Duration

/** Credits (IntegralActivity): the daily sign-in, the records' pages and the lucky draw with its prizes, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CreditsTest {
    private lateinit var server: StandInServer
    private lateinit var credits: UserScreensPart

    @Before
    fun started() {
        server = StandInServer.shared()
        credits = UserScreensPart.of(server)
        qa.AppInitializer.initApp(RuntimeEnvironment.getApplication())
        // The draw screen's lights blink for ever: its frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // The slot machine spins for a few seconds of the screen's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun openCredits(userId: Int): IntegralActivity {
        TestAccount.signIn(userId)
        return Robolectric.buildActivity(IntegralActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), IntegralActivity::class.java)).setup().get()
    }

    private fun IntegralActivity.openLottery(): IntegralLotteryActivity {
        findViewById<View>(ViewIds.tv_lottery).performClick()
        return Robolectric.buildActivity(IntegralLotteryActivity::class.java,
            shadowOf(this).nextStartedActivityForResult.intent).setup().get()
    }

    private fun IntegralLotteryActivity.dialog(tag: String) =
        supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun theSignInShowsTheNewBalance() {
        val screen = openCredits(1101)
        waitUntil("the balance") { text(screen, ViewIds.tv_integral_amount) == "120" }
        // The week's sign-ins come in their own answer: the tap waits for them, as the screen would take
        // a late first answer for the tap's own and reload the balance before the tap's answer arrives.
        val model = ViewModelProvider(screen)[IntegralViewModel::class.java]
        waitUntil("the week's sign-ins") { model.getSignInInfo().value != null }
        screen.findViewById<View>(ViewIds.tv_sign_in).performClick()
        waitUntil("the new balance") { text(screen, ViewIds.tv_integral_amount) == "125" }
        assertEquals(125, credits.creditsOf(1101))
        assertEquals(false, screen.findViewById<View>(ViewIds.tv_sign_in).isEnabled)
    }

    @Test
    fun aDrawSpendsCreditsAndItsPrizeIsListedInMyPrizes() {
        val user = 1102
        val lottery = openCredits(user).openLottery()
        // 250 credits at 100 a draw: two draws.
        waitUntil("the prizes") { lottery.findViewById<View>(ViewIds.slot_machine_view).visibility == View.VISIBLE }
        waitUntil("the draws") { text(lottery, ViewIds.total_times_text) == "2" }

        lottery.findViewById<View>(ViewIds.draw_button).performClick()
        waitUntil("the prize") { lottery.dialog("PrizeWinDialog")?.dialog?.isShowing == true }
        val win = lottery.dialog("PrizeWinDialog")!!.requireView()
        assertEquals("10 yuan goods coupon", win.findViewById<TextView>(ViewIds.tv_name).text.toString())
        assertEquals(150, credits.creditsOf(user))
        assertEquals("1", text(lottery, ViewIds.total_times_text))

        // The prize is the user's coupon now: My prizes lists it.
        lottery.findViewById<View>(ViewIds.my_prize_button).performClick()
        val prizes = Robolectric.buildActivity(MyPrizeActivity::class.java, shadowOf(lottery).nextStartedActivity)
            .setup().get()
        val list = prizes.findViewById<RecyclerView>(ViewIds.coupon_list)
        fun names(): List<String> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 10_000)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(ViewIds.coupon_name)?.text?.toString() }
        }
        waitUntil("my prizes") { names() == listOf("10 yuan goods coupon") }
        assertEquals(1, server.part(MallPart::class.java).takenCoupons(user).size)
    }

    @Test
    fun withTooFewCreditsTheDrawOffersToEarnMore() {
        // 40 credits: no draw.
        val lottery = openCredits(1003).openLottery()
        // The count has come when the VIP draws read 0 (the screen shows 1 until then).
        waitUntil("the draws") { text(lottery, ViewIds.vip_times_text) == "0" }
        assertEquals("0", text(lottery, ViewIds.total_times_text))
        lottery.findViewById<View>(ViewIds.draw_button).performClick()
        waitUntil("the offer") { lottery.dialog("IntegralLotteryDialog")?.dialog?.isShowing == true }
        val offer = lottery.dialog("IntegralLotteryDialog")!!.requireView()
        assertEquals("去赚学分", offer.findViewById<TextView>(ViewIds.tv_action).text.toString())
        assertEquals(40, credits.creditsOf(1003))
    }

    /** 24 records, more than the detail's page of 20, on a phone: swiped to its end, the list asks for page 2, after which the footer tells there is no more. */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun recordsPastOnePageReachTheSecondPage() {
        val user = 1105
        (1..24).forEach { credits.addCredits(user, 5, "Record $it") } // the newest first: page 2 holds Record 4 to 1
        val screen = openCredits(user)
        val latest = screen.findViewById<View>(ViewIds.layout_latest_record)
        waitUntil("the latest record") { latest.visibility == View.VISIBLE }
        layOutWindow(latest)
        tap(latest)
        // the tap's click runs as the screen's clock moves on
        waitUntil("the detail") { shadowOf(screen).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(CreditDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = detail.findViewById<RecyclerView>(ViewIds.recycler_view)
        val footer = find(detail.window.decorView) { it is ClassicsFooter }!!
        waitUntil("the first page") { (list.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the footer's state follows an answer by up to 300 ms
        assertFalse("no more data after page 1", texts(footer).contains("没有更多数据了"))
        assertEquals(20, list.adapter!!.itemCount)

        for (swipe in 1..10) {
            if (list.adapter!!.itemCount != 20) break
            val shown = Rect().also { list.getGlobalVisibleRect(it) }
            drag(list, shown.exactCenterX(), shown.bottom - shown.height() * 0.1f, shown.bottom - shown.height() * 0.9f)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            settle()
        }
        waitUntil("the last page") { texts(footer).contains("没有更多数据了") }
        // page 2 takes the place of page 1 (CreditViewModel)
        assertEquals(listOf("Record 4", "Record 3", "Record 2", "Record 1"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.remark_text).text.toString() })
    }
}
