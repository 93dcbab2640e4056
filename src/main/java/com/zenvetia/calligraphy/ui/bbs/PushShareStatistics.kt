package com.zenvetia.calligraphy.ui.bbs

import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitClient
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

fun BBSBaseViewModel.pushShareStatictics(taskId: Int) {
    viewModelScope.launch {
        // The result is ignored, so a failure here never reaches stringLiveData. (The request
        // below, not the extension itself.)
        com.zenvetia.calligraphy.ui.bbs.pushShareStatictics(taskId)
    }
}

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
