/*
 * Drives HealthyCalculateActivity under Robolectric for a signed-in account. One test keeps a BMI
 * result for the chosen member, then builds a second instance of the activity to find that result
 * in the history list. The other test switches to the BMR tab and checks the rate shown for the
 * member. Screen state arrives asynchronously, so each step that needs loaded data polls with
 * waitUntil, and each test ends with settle() so pending requests finish.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ids.ViewIds
import app.settle
import app.waitUntil
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.layOut
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.Period

/** Nutrition tab -> BMI/BMR calculator: a result kept for the member is in its history on the next visit. */
@RunWith(RobolectricTestRunner::class)
class HealthyCalculateTest {

    @Test
    fun bmiKeptForTheMemberIsInItsHistory() {
        signIn(1301)
        val screen = Robolectric.buildActivity(HealthyCalculateActivity::class.java).setup().get()
        // The current member's value starts out null, and the result is kept for this member, so
        // nothing is clicked until one is set.
        waitUntil("the member chosen") { screen.membersModel.getCurrentMember().value != null }
        // the ruler starts at 160 cm, then at 50.0 kg
        screen.findViewById<View>(ViewIds.bmi_height_text).performClick()
        // Runs the work the click posted so the ruler dialog exists before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming without scrolling keeps the ruler's starting value.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_confirm).performClick()
        screen.findViewById<View>(ViewIds.bmi_weight_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_confirm).performClick()
        // Checking this box asks the calculation to keep the result for the member; left
        // unchecked, the second visit would have nothing in its history.
        screen.findViewById<CheckBox>(ViewIds.container_health_add_to_member).isChecked = true
        screen.findViewById<View>(ViewIds.calculate_btn).performClick()
        // 50 / 1.6² = 19.5
        val status = screen.findViewById<TextView>(ViewIds.bmi_cal_status)
        // 50 / 2.56 ≈ 19.53, which the screen labels 健康; this label is the only part of the result
        // the test reads.
        waitUntil("the result") { status.text.toString() == "健康" }
        // Lets the save finish before the next instance loads the history.
        settle()

        // A fresh instance stands for the next visit, so its row can come only from what was
        // saved.
        val again = Robolectric.buildActivity(HealthyCalculateActivity::class.java).setup().get()
        val history = again.findViewById<RecyclerView>(ViewIds.rv_b_m_i_history)
        // The test needs both exactly one row and a visible list, since a filled adapter alone
        // does not prove the list is shown.
        waitUntil("the history") { history.adapter?.itemCount == 1 && history.visibility == View.VISIBLE }
        settle()
    }

    /** The BMR tab (the pager's second page, by its tab) reckons the chosen member's basal rate from the family file. */
    @Test
    fun bmrTabGivesTheMembersBasalRate() {
        signIn(1302) // 我自己: female, born 1992-06-01, 162 cm, 55 kg
        val screen = Robolectric.buildActivity(HealthyCalculateActivity::class.java).setup().get()
        waitUntil("the member chosen") { screen.membersModel.getCurrentMember().value != null }
        screen.window.decorView.findViewWithTag<View>("BMR").performClick()
        assertEquals(1, screen.findViewById<ViewPager>(ViewIds.e).currentItem)
        layOut(screen)
        val calculate = screen.findViewById<View>(ViewIds.bmr_calculate_button)
        // The button is polled rather than clicked at once because it is enabled only after the
        // member's data arrives.
        waitUntil("the member's data") { calculate.isEnabled }
        calculate.performClick()
        // Age is reckoned from today so the expectation stays right as time passes; before 1 June
        // in a given year the count is one lower.
        val age = Period.between(LocalDate.of(1992, 6, 1), LocalDate.now()).years
        // With age 33: 550 + 1012.5 − 165 − 161 = 1236.5, and Math.round gives 1237 as a Long,
        // which the expected text prints without decimals.
        val bmr = Math.round(10 * 55 + 6.25 * 162 - 5 * age - 161)
        val result = screen.findViewById<TextView>(ViewIds.bmr_result_text)
        waitUntil("the result") { result.text.toString() == "您的基础代谢率为：$bmr 千卡" }
        settle()
    }
}
