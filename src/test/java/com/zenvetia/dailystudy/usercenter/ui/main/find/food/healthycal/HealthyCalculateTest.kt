package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.settle
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.signIn
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.HealthTestSupport.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Nutrition tab -> BMI/BMR calculator: a result kept for the member is in its history on the next visit. */
@RunWith(RobolectricTestRunner::class)
class HealthyCalculateTest {

    @Test
    fun bmiKeptForTheMemberIsInItsHistory() {
        signIn(1301)
        val screen = Robolectric.buildActivity(HealthyCalculateActivity::class.java).setup().get()
        waitUntil("the member chosen") { screen.membersModel.getCurrentMember().value != null }
        // the ruler starts at 160 cm, then at 50.0 kg
        screen.findViewById<View>(ViewIds.bmi_height_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_confirm).performClick()
        screen.findViewById<View>(ViewIds.bmi_weight_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tv_confirm).performClick()
        screen.findViewById<CheckBox>(ViewIds.container_health_add_to_member).isChecked = true
        screen.findViewById<View>(ViewIds.calculate_btn).performClick()
        // 50 / 1.6² = 19.5
        val status = screen.findViewById<TextView>(ViewIds.bmi_cal_status)
        waitUntil("the result") { status.text.toString() == "健康" }
        settle()

        val again = Robolectric.buildActivity(HealthyCalculateActivity::class.java).setup().get()
        val history = again.findViewById<RecyclerView>(ViewIds.rv_b_m_i_history)
        waitUntil("the history") { history.adapter?.itemCount == 1 && history.visibility == View.VISIBLE }
        settle()
    }
}
