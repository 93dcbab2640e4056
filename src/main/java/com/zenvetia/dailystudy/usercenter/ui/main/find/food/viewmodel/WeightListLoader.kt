/*
 * Fetches the weekly weight list for the request body and posts it to
 * HealthyWeeklyViewModel.weightList from whatever thread load runs on. A non-success result toasts
 * its msg. Exceptions are toasted without any log entry.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import app.util.ToastUtils
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService

class WeightListLoader(private val jsonObject: JsonObject,val model:HealthyWeeklyViewModel) {
    suspend fun load(){
        try {
            // A failure is shown and leaves weightList at its last value; only cancellation is
            // passed on.
            val list=MineService.MineServiceClient.listWeeklyWeight( jsonObject)
            try {
                if (list.isSuccessDataNotNull()) {
                    // postValue works off the main thread; if several values are posted before the
                    // main thread runs, observers see only the last.
                    model.weightList.postValue(list.value)
                }else{
                    ToastUtils.showText(
                        com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                        list.msg
                    )
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ToastUtils.showText(
                com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                e.message ?: e.toString()
            )
        }
    }

}
