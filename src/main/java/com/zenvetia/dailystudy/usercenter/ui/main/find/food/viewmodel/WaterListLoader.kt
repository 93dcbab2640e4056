/*
 * Requests the weekly water list for the given JsonObject and posts it to
 * HealthyWeeklyViewModel.waterList. A non-success result toasts its msg. Thrown exceptions are
 * logged and toasted. Cancellation is rethrown.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import android.util.Log
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService

class WaterListLoader(private val jsonObject: JsonObject,val model:HealthyWeeklyViewModel) {
    suspend fun load(){
        try {
            val list=MineService.MineServiceClient.listWeeklyWater( jsonObject)
            try {
                if (list.isSuccessDataNotNull()) {
                    model.waterList.postValue(list.value)
                }else{
                    ToastUtils.showText(
                        com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                        list.msg
                    )
                }
            } catch (e: Exception) {
                // Failures in posting or toasting are only logged, so they do not trigger the
                // outer catch's second toast.
                Log.e("WaterListLoader", "Failed to handle weekly water response", e)
            }
        } catch (e: Exception) {
            // The check runs first so that coroutine cancellation raised by the suspended service
            // call propagates instead of being logged and toasted as an error.
            if (e is kotlin.coroutines.cancellation.CancellationException) throw e
            Log.e("WaterListLoader", "Failed to load weekly water list", e)
            ToastUtils.showText(
                com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                e.message ?: e.toString()
            )
        }
    }

}
