package com.zenvetia.dailystudy.quality.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ApiProvider
import app.network.PlayCountApi
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The short-video screen's requests: a play counted as the course centre counts plays, and a like
 * toggled for the video (the screen flips the like on the row itself first).
 */
class MiniCourseVideoViewModel : ViewModel() {

    interface MiniCourseApi {
        @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
        @POST("/joint/app/api/qualityCourse/praise")
        suspend fun togglePraise(@Body body: JsonObject): RespDataJavaBean<Any>
    }

    fun toggleLike(id: Int?) {
        viewModelScope.launch {
            runCatching {
                ApiProvider.getService(MiniCourseApi::class.java)
                    .togglePraise(JsonObject().apply { addProperty("id", id) })
            }
        }
    }

    fun recordPlay(id: Int?) {
        viewModelScope.launch {
            runCatching { ApiProvider.getService(PlayCountApi::class.java).addPlayCount(id ?: 0) }
        }
    }
}
