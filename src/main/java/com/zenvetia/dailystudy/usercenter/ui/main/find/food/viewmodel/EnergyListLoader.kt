/*
 * Loads the weekly energy list for the request in jsonObject and hands it to
 * HealthyWeeklyViewModel.energyList. load suspends on the service call, so it must run inside a
 * coroutine. A non-success result toasts its msg and leaves energyList holding its previous value.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import android.util.Log
import app.util.ToastUtils
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService

class EnergyListLoader(private val jsonObject: JsonObject,val model:HealthyWeeklyViewModel) {
    suspend fun load(){
        try {
            val list=MineService.MineServiceClient.listWeeklyEnergy( jsonObject)
            try {
                if (list.isSuccessDataNotNull()) {
                    model.energyList.postValue(list.value)
                }else{
                    ToastUtils.showText(
                        com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                        list.msg
                    )
                }
            } catch (e: Exception) {
                Log.e("EnergyListLoader", "Failed to handle weekly energy result", e)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown before the generic handling, so a cancelled scope stops
            // instead of logging and toasting.
            if (e is CancellationException) throw e
            Log.e("EnergyListLoader", "Failed to load weekly energy list", e)
            ToastUtils.showText(
                com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                e.message ?: e.toString()
            )
        }
    }

}
