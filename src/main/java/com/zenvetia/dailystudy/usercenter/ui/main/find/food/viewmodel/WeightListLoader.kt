package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService

/**
 * Loads the weekly weight list into model.weightList.
 */
class WeightListLoader(private val jsonObject: JsonObject,val model:HealthyWeeklyViewModel) {
    suspend fun load(){
        try {
            // Every exception is caught, so load never throws and weightList keeps its last value.
            val list=MineService.MineServiceClient.listWeeklyWeight( jsonObject)
            try {
                if (list.isSuccessDataNotNull()) {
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
        }
    }

}
