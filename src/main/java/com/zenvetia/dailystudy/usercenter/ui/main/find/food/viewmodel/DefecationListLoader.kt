/*
 * Fetches the weekly defecation list from MineService using the request body given at construction
 * and posts it into the shared HealthyWeeklyViewModel. A non-success result is toasted with its
 * msg. A thrown error is logged and toasted with its message. Coroutine cancellation is rethrown
 * so the calling scope can stop.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import android.util.Log
import app.util.ToastUtils
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService

class DefecationListLoader(private val jsonObject: JsonObject,val model:HealthyWeeklyViewModel) {
    suspend fun load(){
        try {
            val list=MineService.MineServiceClient.listWeeklyDefecation( jsonObject)
            try {
                if (list.isSuccessDataNotNull()) {
                    // postValue may be called off the main thread; observers of defecationList
                    // receive the list on the main thread.
                    model.defecationList.postValue(list.value)
                }else{
                    ToastUtils.showText(
                        com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                        list.msg
                    )
                }
            } catch (e: Exception) {
                // Errors while posting or toasting are only logged here, so they never reach the
                // outer catch or its toast.
                Log.e("DefecationListLoader", "Failed to publish weekly defecation list", e)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("DefecationListLoader", "Failed to load weekly defecation list", e)
            ToastUtils.showText(
                com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                e.message ?: e.toString()
            )
        }
    }

}
