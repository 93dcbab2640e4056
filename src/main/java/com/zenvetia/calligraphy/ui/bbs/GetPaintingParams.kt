/*
 * Loads the TASK_LIST configuration entry through fetchConfigBase and returns the raw JsonObject
 * reply.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ZenvetiaRetrofit
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

suspend fun getPaintingParams():RespBase<JsonObject> {
    return try {
        val json = JsonObject().apply {
            addProperty("keyName","TASK_LIST")
        }
        val response = ZenvetiaRetrofit.instance
            .createService(BbsApiService::class.java)
            .fetchConfigBase(json)
        // A reply is passed back only when it succeeds and has a non-null value; otherwise, and on
        // any exception, the same fixed error result is returned.
        if (response.isSuccess() && response.value!=null){
            response
        }else{
            RespJavaBeanError("网络请求异常")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
