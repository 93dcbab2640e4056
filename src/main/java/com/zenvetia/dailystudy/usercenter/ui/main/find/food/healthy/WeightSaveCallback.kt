/*
 * On a true save result, reloads the activity's weight and energy data; a false result does
 * nothing.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

internal class WeightSaveCallback(private val activity: HealthyRecordActivity) : Function1<Boolean, Unit> {

    override fun invoke(save: Boolean) = onSaveResult(save)
    fun onSaveResult(save: Boolean) {
        if (save) {
            activity.loadWeightData()
            activity.loadEnergyData()
        }
    }
}
