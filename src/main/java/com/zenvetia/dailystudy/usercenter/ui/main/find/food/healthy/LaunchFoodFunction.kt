/*
 * Function object that passes its Int and String arguments unchanged to
 * HealthyRecordActivity.launchFood.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

internal class LaunchFoodFunction(private val activity: HealthyRecordActivity) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) {
        activity.launchFood(p1, p2)
    }
}
