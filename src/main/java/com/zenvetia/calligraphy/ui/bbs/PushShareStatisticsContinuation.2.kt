package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import com.google.gson.JsonObject

suspend fun pushShareStatictics(taskId: Int): Any {
    val params = JsonObject().apply {
        addProperty("exId", taskId)
    }

    // Return type is Any: the service result on success, Unit on failure.
    return try {
        RetrofitClient.instance.createService(BbsApiService::class.java).shareIntegral(params)
    } catch (e: Exception) {
        e.printStackTrace()
        Unit
    }
}
