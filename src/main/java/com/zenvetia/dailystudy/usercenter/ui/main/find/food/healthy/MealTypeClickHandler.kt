package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

internal class MealTypeClickHandler(private val activity: HealthyRecordActivity) : (String) -> Unit {

    override fun invoke(p1: String) {
        onMealTypeSelected(p1)
    }

    /**
     * Passes the selected meal key straight to handleChoice.
     */
    private fun onMealTypeSelected(it: String) {
        activity.handleChoice(it)
    }
}
