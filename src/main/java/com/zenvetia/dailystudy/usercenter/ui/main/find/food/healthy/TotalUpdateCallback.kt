/*
 * Ignores the Boolean result and refreshes the energy summary with the captured sumOf as eaten
 * kcal beside the current consume.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

internal class TotalUpdateCallback(
    private val activity: HealthyRecordActivity,
    private val sumOf: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        HealthyRecordActivity.updateEnergyStatic(
            activity,
            activity.recommendKcal,
            sumOf,
            activity.consume
        )
    }
}
