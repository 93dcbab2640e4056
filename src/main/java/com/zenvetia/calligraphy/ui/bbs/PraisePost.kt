/*
 * Likes a post: the suspend function sends the cached user's id, nickname and avatar, the post id
 * under the taskId key and the app key through likeTask. It turns any thrown exception into an
 * error response with a fixed message. The view-model extension runs its repository call in
 * viewModelScope and reports the outcome to callBack or stringLiveData.
 */
package com.zenvetia.calligraphy.ui.bbs

import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ZenvetiaRetrofit
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import app.storage.UserInfoCache
import kotlinx.coroutines.launch

internal fun BBSBaseViewModel.praisePost(postId: Int, callBack: () -> Unit) {
    viewModelScope.launch {
        val result = repo.removeOpus(postId)
        // Success with a false or null value is dropped silently.
        if(result.isSuccess() && result.value ==true){
            callBack()
        }else if(!result.isSuccess()){
            stringLiveData.postValue(result.rsdesp)
        }
    }
}

suspend fun  praisePost(postId: Int): RespBase<Boolean> {
    return try {
        val json = JsonObject().apply {
            addProperty("userId", UserInfoCache.userIdCompat.get())
            addProperty("taskId",postId)
            addProperty("nickName", UserInfoCache.nickName.get())
            addProperty("avatarUrl", UserInfoCache.avatar.get())
            addProperty("channelAppId", ApiConfig.getAppKey())
        }
        ZenvetiaRetrofit.instance
            .createService(BbsApiService::class.java)
            .likeTask(json)
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
}
