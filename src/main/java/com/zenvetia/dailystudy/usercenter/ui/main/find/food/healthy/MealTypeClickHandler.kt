/*
 * Function object that hands a selected meal key straight to HealthyRecordActivity.handleChoice
 * and adds no checks of its own.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

internal class MealTypeClickHandler(private val activity: HealthyRecordActivity) : (String) -> Unit {

    override fun invoke(mealKey: String) {
        onMealTypeSelected(mealKey)
    }

    private fun onMealTypeSelected(mealKey: String) {
        activity.handleChoice(mealKey)
    }
}
