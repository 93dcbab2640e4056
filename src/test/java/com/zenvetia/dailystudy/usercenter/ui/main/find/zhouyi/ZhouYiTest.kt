/*
 * Exercises the Zhouyi pages under Robolectric: ZhouYiFragment hosted in a bare AppCompatActivity,
 * DailyLuckActivity, and the bazi form with its result and record screens. Robolectric records
 * started intents rather than launching them. So startedFrom waits for the next intent on the
 * starting activity's shadow, and the test builds the following screen from it. onScreen scrolls
 * the fragment's list until a view is fully visible before it is tapped, and orders are checked in
 * the store that health() returns.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.tap
import app.waitUntil
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.dailystudy.usercenter.ui.main.find.ZhouYiFragment
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.health
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.row
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.signIn
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import com.zenvetia.mall.product.MallProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Find tab's Zhouyi page: today's luck from the saved birth data, bazi readings and their records, pay unpaid. */
@RunWith(RobolectricTestRunner::class)
class ZhouYiTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls because the start can come from posted work; peek leaves the intent in place while
     * nextStartedActivity takes it, so successive calls return successive starts.
     */
    private fun startedFrom(from: Activity): android.content.Intent {
        waitUntil("the next screen") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** The Zhouyi tab's page as FindFragment makes it for sku 21, in its host. */
    private fun openZhouYi(): AppCompatActivity {
        val hosting = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() runs onCreate, since AppCompat views need an AppCompat
        // theme when they are inflated.
        hosting.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = hosting.setup().get()
        // commitNow adds the fragment synchronously, so its views exist when the host is returned.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ZhouYiFragment.newInstance(SortTabDataObject(skuName = "周易", skuId = 21)))
            .commitNow()
        return host
    }

    /** The page's view of this id, scrolled into sight as a finger scrolls the page's list. */
    private fun onScreen(host: AppCompatActivity, id: Int): View {
        // single() fails if the host holds no ZhouYiFragment or more than one.
        val list = host.supportFragmentManager.fragments.filterIsInstance<ZhouYiFragment>().single().binding.recyclerView
        var view: View? = null
        waitUntil("the view on the screen") {
            view = list.findViewById(id)
            // Fully visible means the visible rect is as tall as the view; otherwise the list
            // moves 100 px and the check repeats, so a 300 px row with 120 px showing takes two
            // more scrolls. A view not yet bound also causes a scroll, and an id that never
            // appears ends in the wait's timeout.
            val shown = Rect()
            (view?.getGlobalVisibleRect(shown) == true && shown.height() == view!!.height).also { if (!it) list.scrollBy(0, 100) }
        }
        return view!!
    }

    @Test
    fun todaysLuckComesFromTheSavedBirthDataAndNamingOpensItsProduct() {
        signIn(1304)
        val host = openZhouYi()
        waitUntil("today's luck") {
            host.findViewById<TextView>(ViewIds.tv_lucky_color)?.text?.isNotEmpty() == true
        }
        // The colour read here is what the detail screen must repeat after its prefix.
        val color = host.findViewById<TextView>(ViewIds.tv_lucky_color)
        assertEquals(View.VISIBLE, host.findViewById<View>(ViewIds.layout_today_info).visibility)
        settle()

        tap(onScreen(host, ViewIds.layout_today_info))
        val detail = Robolectric.buildActivity(DailyLuckResultActivity::class.java, startedFrom(host)).setup().get()
        waitUntil("the detail") { detail.findViewById<TextView>(ViewIds.tv_color).text.toString() == "幸运颜色：" + color.text }
        // startedFrom already took the previous intent, so this reads the start made by this tap.
        tap(onScreen(host, ViewIds.tv_detail))
        assertEquals(DailyLuckResultActivity::class.java.name, startedFrom(host).component!!.className)

        tap(onScreen(host, ViewIds.btn_name))
        val product = startedFrom(host)
        assertEquals(MallProductDetailActivity::class.java.name, product.component!!.className)
        settle()
    }

    /** Without saved birth data the page offers 每日运势: a tap opens the daily luck form. */
    @Test
    fun withoutBirthDataDailyLuckOpensItsForm() {
        signIn(1303)
        val host = openZhouYi()
        settle()
        // Without saved birth data the today block is GONE, and the empty block is the one tapped
        // next.
        assertEquals(View.GONE, host.findViewById<View>(ViewIds.layout_today_info).visibility)
        tap(onScreen(host, ViewIds.layout_empty))
        assertEquals(DailyLuckActivity::class.java.name, startedFrom(host).component!!.className)
        settle()
    }

    @Test
    fun withoutTheVipDailyLuckOffersTheVipInsteadOfSaving() {
        signIn(1303)
        // 21 is the same sku that openZhouYi opens the fragment with.
        val luck = Robolectric.buildActivity(DailyLuckActivity::class.java,
            DailyLuckActivity.buildIntent(app, 21, 1, intArrayOf(1990, 5, 20, 8))).setup().get()
        luck.findViewById<View>(ViewIds.m).performClick()
        // Only the class of the started intent is checked; the VIP screen itself is not built.
        assertEquals(BuyVipActivity::class.java.name, startedFrom(luck).component!!.className)
        settle()
    }

    @Test
    fun baziReadingIsListedInTheRecordsAndStaysLockedUnpaid() {
        signIn(1304)
        val form = Robolectric.buildActivity(BirthdayDivinationActivity::class.java,
            BirthdayDivinationActivity.createIntent(app, 21)).setup().get()
        form.findViewById<View>(ViewIds.birthday_text).performClick()
        // The picker is a DialogFragment found by its tag; the cast fails if the click did not
        // show it.
        val picker = form.supportFragmentManager.findFragmentByTag("LunarTimePickerDialog") as DialogFragment
        // the picker opens on 1 January 1990, 23:00
        picker.requireDialog().findViewById<View>(ViewIds.tv_confirm).performClick()
        form.findViewById<View>(ViewIds.calculate_button).performClick()

        val result = Robolectric.buildActivity(BirthdayDivinationResultActivity::class.java, startedFrom(form)).setup().get()
        // 1990-01-01 23:00: 己巳年 丙子月 丙寅日 戊子时 (the hour pillar reckoned from the day of the date)
        assertEquals("己巳 丙子 丙寅 戊子", result.findViewById<TextView>(ViewIds.remark_text).text.toString())
        val price = result.findViewById<TextView>(ViewIds.price_text)
        // The price arrives with the product asynchronously, so it is polled.
        waitUntil("the product") { price.text.toString() == "19.9" }
        assertEquals(View.VISIBLE, result.findViewById<View>(ViewIds.lock4).visibility)
        result.findViewById<View>(ViewIds.buy).performClick()
        val dialog = result.supportFragmentManager.findFragmentByTag("ZhouYiBuyDialog") as DialogFragment
        // The buy control lives in the dialog fragment's own view, so it is looked up there rather
        // than on the activity.
        dialog.requireView().findViewById<View>(ViewIds.btn_buy).performClick()
        // The order is written asynchronously, so the poll waits for it; then the exact list is
        // checked, so a second order would fail.
        waitUntil("the order") { health().zhouyiOrders(1304).isNotEmpty() }
        assertEquals(listOf("96011:UNPAID"), health().zhouyiOrders(1304))
        settle()
        // After settling, the section is still locked while the order is unpaid.
        assertEquals(View.VISIBLE, result.findViewById<View>(ViewIds.lock4).visibility)

        // The form activity is still alive, so its record button starts the records screen.
        form.findViewById<View>(ViewIds.record_button).performClick()
        val records = Robolectric.buildActivity(BirthdayDivinationRecordActivity::class.java, startedFrom(form)).setup().get()
        val rows = records.findViewById<RecyclerView>(ViewIds.recycler_view)
        waitUntil("the records") { rows.adapter?.itemCount == 1 }
        // Only the year prefix of the first row's Gregorian date is checked.
        assertTrue(rows.row(0).findViewById<TextView>(ViewIds.tv_gregorian).text.startsWith("公历 1990"))
        settle()
    }
}
