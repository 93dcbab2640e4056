package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.settle
import app.tap
import app.waitUntil
import com.zenvetia.core.ui.CommonDialog
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.health
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.row
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.shown
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.shownRow
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.FindPart
import standin.StandInServer
import java.text.SimpleDateFormat
import java.util.Date

/** The daily health log (Nutrition tab -> health record) of a family member. */
@RunWith(RobolectricTestRunner::class)
class HealthyRecordTest {
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    private fun openLog(userId: Int): HealthyRecordActivity {
        signIn(userId)
        val activity = Robolectric.buildActivity(HealthyRecordActivity::class.java).setup().get()
        // the signed-in user's family members load and the first becomes the active one
        waitUntil("the family members") { activity.memberId != 0 }
        return activity
    }

    /** In the food (or sport) choice the log opened: the first found is taken at the ruler's amount and confirmed. */
    private fun chooseFirstFound(log: HealthyRecordActivity) {
        val opened = shadowOf(log).nextStartedActivity
        val choice = Robolectric.buildActivity(FoodChoiceActivity::class.java, opened).setup().get()
        val found = choice.findViewById<RecyclerView>(ViewIds.food_result_list)
        waitUntil("the list to choose from") { (found.adapter?.itemCount ?: 0) > 0 }
        found.row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.btn_confirm).performClick()
        choice.findViewById<View>(ViewIds.tv_confirm).performClick()
        assertTrue(choice.isFinishing)
        shadowOf(log).receiveResult(opened, Activity.RESULT_OK, shadowOf(choice).resultIntent)
    }

    @Test
    fun waterAddedIsLoggedForTheMember() {
        val activity = openLog(1001)
        val memberId = activity.memberId
        // the day's log has loaded before the user adds to it (its totals would overwrite the added water)
        settle()

        tap(shown(activity.findViewById<View>(ViewIds.iv_drink_add)))
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // the morning/afternoon choice is the weight ruler's alone
        assertEquals(View.GONE, dialog.findViewById<View>(ViewIds.tv_am_pm).visibility)
        // the water ruler starts at 500 ml
        dialog.findViewById<View>(ViewIds.tv_confirm).performClick()

        val server = StandInServer.shared().part(FindPart::class.java)
        waitUntil("the water logged") { server.dailyTotal(1001, memberId, today, "DRINK_WATER") > 0 }
        assertEquals(500, server.dailyTotal(1001, memberId, today, "DRINK_WATER"))
        assertEquals("500ml", activity.findViewById<TextView>(ViewIds.tv_drink_total).text.toString())
        settle()

        // the day before, with nothing logged, shows none
        activity.findViewById<View>(ViewIds.iv_time_pre).performClick()
        waitUntil("the day before's water") { activity.findViewById<TextView>(ViewIds.tv_drink_total).text.toString() == "0ml" }
        settle()
    }

    /** The record prompt the log opens with: its 喝水 takes the water ruler, and the water is logged for the member. */
    @Test
    fun waterPickedInTheRecordPromptIsLogged() {
        val activity = openLog(1302)
        settle()
        val prompt = ShadowDialog.getShownDialogs().filterIsInstance<HealthyRecordDialog>().single()
        tap(prompt.binding.llDrink)
        assertFalse(prompt.isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_confirm).performClick() // the ruler at 500 ml

        val server = StandInServer.shared().part(FindPart::class.java)
        waitUntil("the water logged") { server.dailyTotal(1302, activity.memberId, today, "DRINK_WATER") == 500 }
        assertEquals("500ml", activity.findViewById<TextView>(ViewIds.tv_drink_total).text.toString())
        settle()
    }

    /** Two defecations logged in one visit, on a phone: each 保存 closes the dialog and the day counts both. */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun aSecondDefecationInOneVisitIsLogged() {
        val activity = openLog(1302)
        settle()
        val server = StandInServer.shared().part(FindPart::class.java)
        for (times in 1..2) {
            tap(shown(activity.findViewById<View>(ViewIds.iv_defecation_add)))
            val dialog: Dialog = ShadowDialog.getLatestDialog()
            tap(shown(dialog.findViewById<View>(ViewIds.tv_save)))
            assertFalse("the dialog of defecation $times closed", dialog.isShowing)
            waitUntil("defecation $times logged") { server.dailyTotal(1302, activity.memberId, today, "DEFECATION") == times }
        }
        assertEquals("2次", activity.findViewById<TextView>(ViewIds.tv_defecation_count).text.toString())
        settle()
    }

    /** A user with no family member yet logs as themself: the weight is sent, shown and in the week's report. */
    @Test
    fun userWithoutFamilyMembersRecordsWeightSeenInTheWeeklyReport() {
        val activity = openLog(1301)
        val memberId = activity.memberId

        tap(shown(activity.findViewById<View>(ViewIds.iv2)))
        // the weight ruler starts at 50.0 kg
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_confirm).performClick()
        val weight = activity.findViewById<TextView>(ViewIds.tv_weight)
        waitUntil("the weight shown") { weight.text.toString() == "50.0KG" }
        assertEquals(50.0, health().weight(1301, memberId, today)!!, 0.0)

        tap(shown(activity.findViewById<View>(ViewIds.tv_weekly_news)))
        val route = shadowOf(activity).nextStartedActivity
        val weekly = Robolectric.buildActivity(HealthyWeeklyActivity::class.java, route).setup().get()
        // the route's extras reach the screen's fields (its ARouter injector)
        assertEquals("$memberId", weekly.memberId)
        assertEquals(today, weekly.recordTime)
        waitUntil("the week's weight") {
            weekly.findViewById<TextView>(ViewIds.tv_weight_days).text.toString() == "(共1天)"
        }
        assertTrue(weekly.findViewById<View>(ViewIds.weight_empty).visibility == View.GONE)
        settle()
    }

    /** A meal and a sport logged against a typed-in target: the bar shows target + burnt - eaten; each deleted leaves the log. */
    @Test
    fun energyOfTheDayComesFromTheTargetAndTheRecords() {
        val activity = openLog(1301)
        val memberId = activity.memberId

        tap(shown(activity.findViewById<View>(ViewIds.tv_edit_energy)))
        val editing = shadowOf(activity).nextStartedActivity
        val edit = Robolectric.buildActivity(EditEnergyActivity::class.java, editing).setup().get()
        waitUntil("the targets") { edit.viewModel.caloryList.value != null }
        edit.findViewById<EditText>(ViewIds.et_energy).setText("2000")
        edit.findViewById<View>(ViewIds.btn_save).performClick()
        waitUntil("the target saved") { edit.isFinishing }
        shadowOf(activity).receiveResult(editing, Activity.RESULT_OK, shadowOf(edit).resultIntent)

        val meals = activity.findViewById<RecyclerView>(ViewIds.rv_food)
        tap(shownRow(meals, 0).findViewById<View>(ViewIds.iv_add)) // 早餐
        chooseFirstFound(activity) // 米饭 116 千卡/100g, the ruler at 100 g
        // as a user would, the meal shows in its list before the sport is added
        waitUntil("the meal listed") { meals.adapter?.itemCount == 7 }
        settle()
        tap(shown(activity.findViewById<View>(ViewIds.btn_add_sport)))
        chooseFirstFound(activity) // 跑步 600 千卡/60分钟, the ruler at 30 minutes

        val eaten = activity.findViewById<TextView>(ViewIds.tv_diet_calory)
        val burnt = activity.findViewById<TextView>(ViewIds.tv_sport_calory)
        waitUntil("the day's energy") { eaten.text.toString() == "116" && burnt.text.toString() == "300" }
        settle()
        val bar = activity.findViewById<CaloryProgressView>(ViewIds.energy_progress)
        assertEquals("推荐能量2000", bar.getDesString())
        assertEquals("2184", bar.getSurplusCalory())

        tap(shownRow(meals, 1).findViewById<View>(ViewIds.iv_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the meal deleted") { eaten.text.toString() == "0" }
        assertEquals(0, health().calories(1301, memberId, today, false))
        assertEquals(300, health().calories(1301, memberId, today, true))
        settle()

        tap(shownRow(activity.findViewById(ViewIds.rv_sport), 0).findViewById<View>(ViewIds.iv_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the sport deleted") { burnt.text.toString() == "0" }
        assertEquals(0, health().calories(1301, memberId, today, true))
        settle()
    }

    /** The log's calendar marks the days with a record; a past day chosen opens that day's log, a future one is refused. */
    @Test
    fun calendarMarksRecordedDaysAndOpensTheDayChosen() {
        val activity = openLog(1303)
        tap(shown(activity.findViewById<View>(ViewIds.iv2)))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_confirm).performClick() // 50.0 kg
        val weight = activity.findViewById<TextView>(ViewIds.tv_weight)
        waitUntil("the weight shown") { weight.text.toString() == "50.0KG" }
        settle()

        activity.findViewById<View>(ViewIds.tv_time).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<HealthRecordDialog>().last()
        val calendar = dialog.requireView().findViewById<CalendarView>(ViewIds.calendar_view)
        fun day(offset: Int) = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, offset) }
        fun mark(c: java.util.Calendar) = Calendar().apply {
            setYear(c.get(java.util.Calendar.YEAR)); setMonth(c.get(java.util.Calendar.MONTH) + 1)
            setDay(c.get(java.util.Calendar.DAY_OF_MONTH))
        }
        waitUntil("today marked") { calendar.schemeDate.keys == setOf(mark(day(0)).toString()) }

        val tomorrow = day(1)
        calendar.scrollToCalendar(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH) + 1,
            tomorrow.get(java.util.Calendar.DAY_OF_MONTH))
        assertEquals(today, activity.recordTime)
        assertEquals("今天", activity.findViewById<TextView>(ViewIds.tv_time).text.toString())

        val yesterday = day(-1)
        calendar.scrollToCalendar(yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH) + 1,
            yesterday.get(java.util.Calendar.DAY_OF_MONTH))
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(yesterday.time), activity.recordTime)
        assertEquals("昨天", activity.findViewById<TextView>(ViewIds.tv_time).text.toString())
        // no weight logged on or before yesterday
        waitUntil("yesterday's log") { weight.text.toString() == "去记录" }
        settle()
    }

    /** The defecation dialog open when the phone is turned closes, and the rebuilt log shows. */
    @Test
    fun theDefecationDialogOpenWhenThePhoneIsTurnedCloses() {
        signIn(1302)
        val screen = Robolectric.buildActivity(HealthyRecordActivity::class.java).setup()
        waitUntil("the family members") { screen.get().memberId != 0 }
        settle()
        tap(shown(screen.get().findViewById<View>(ViewIds.iv_defecation_add)))
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is CommonDialog })

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is CommonDialog })
        settle()
    }
}
