/*
 * Binds the buttons of the meal-type dialog to HealthyRecordActivity. Each of the three add
 * buttons passes its own meal key to handleChoice, reports a click event through StatisticsHelper,
 * then dismisses the dialog. Cancel only dismisses the dialog and gets a rounded light-grey
 * background. Views are looked up through the AppCompatDelegate, and the null-safe calls skip any
 * view the layout does not contain.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.app.Dialog
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.ids.ViewIds
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper

/**
 * 餐食类型弹窗绑定。
 */
internal class MealDialogBinder(private val activity: HealthyRecordActivity) : (AppCompatDelegate, Dialog) -> Unit {

    private fun onBreakfastAddClick(activity: HealthyRecordActivity, dialog: Dialog, view: View) {
        // The choice reaches the activity before tracking and dismissal.
        activity.handleChoice("BREAKFAST_ADD_MEAL")
        StatisticsHelper.trackClick(
            "click_morningsnacks",
            "natrtion_healthrecordpage",
            "3"
        )
        dialog.dismiss()
    }

    private fun onLunchAddClick(activity: HealthyRecordActivity, dialog: Dialog, view: View) {
        activity.handleChoice("LUNCH_ADD_MEAL")
        StatisticsHelper.trackClick(
            "click_noonsnacks",
            "natrtion_healthrecordpage",
            "3"
        )
        dialog.dismiss()
    }

    private fun onDinnerAddClick(activity: HealthyRecordActivity, dialog: Dialog, view: View) {
        activity.handleChoice("DINNER_ADD_MEAL")
        StatisticsHelper.trackClick(
            "click_supper",
            "natrtion_healthrecordpage",
            "3"
        )
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    override fun invoke(delegate: AppCompatDelegate, dialog: Dialog) {
        bindMealButtons(delegate, dialog)
    }

    private fun bindMealButtons(delegate: AppCompatDelegate, dialog: Dialog) {
        activity.apply {
            // activity.apply only scopes the block; each listener passes the class's activity
            // field and the shared dialog to its handler.
            delegate.findViewById<View?>(ViewIds.add_fast)?.setOnClickListener {
                onBreakfastAddClick(activity, dialog, it)
            }
            delegate.findViewById<View?>(ViewIds.add_lunch)?.setOnClickListener {
                onLunchAddClick(activity, dialog, it)
            }
            delegate.findViewById<View?>(ViewIds.add_dinner)?.setOnClickListener {
                onDinnerAddClick(activity, dialog, it)
            }
            delegate.findViewById<View?>(ViewIds.tv_cancel)?.setOnClickListener {
                onCancelClick(dialog, it)
            }
            // Fill #F6F6F6 with a corner radius of 25dp, converted to pixels for the current
            // screen density.
            delegate.findViewById<View?>(ViewIds.tv_cancel)?.background =
                DrawableUtils.createRoundedDrawable(((Color.parseColor("#F6F6F6"))), DensityUtils.dpToPx(25))
        }
    }

}
