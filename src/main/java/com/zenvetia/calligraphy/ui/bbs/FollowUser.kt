/*
 * Follows another user: the view-model extension launches a coroutine, and the private overload
 * builds a JSON body from the cached current user plus the followed user's id, avatar and
 * nickname. It sends that body through the service's clickAttention call, and any thrown exception
 * becomes an error response with a fixed message. The caller learns of success only through
 * callBack, while failures surface as a message in stringLiveData.
 */
package com.zenvetia.calligraphy.ui.bbs

import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitProvider
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import kotlinx.coroutines.launch

internal fun BBSBaseViewModel.followUser(
    followUserId: Int,
    followAvatar: String,
    followName: String,
    callBack: () -> Unit
) {
    viewModelScope.launch {
        val participantResult = followUser(followUserId, followAvatar, followName)
        // A successful response whose value is false or null does nothing: neither the callback
        // nor a message.
        if(participantResult.isSuccess() && participantResult.value ==true){
            callBack()
        } else if(!participantResult.isSuccess()){
            stringLiveData.postValue(participantResult.rsdesp)
        }
    }
}

private suspend fun followUser(
    followedId: Int,
    followedAvatarUrl: String,
    followedNickName: String
): RespBase<Boolean> =
    JsonObject().apply {
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("avatarUrl", UserInfoCache.avatar.get())
        addProperty("nickName", UserInfoCache.nickName.get())

        addProperty("followedId", followedId)
        addProperty("followedAvatarUrl", followedAvatarUrl)
        addProperty("followedNickName", followedNickName)
    }.let {
        try {
            RetrofitProvider.instance.createService(BbsApiService::class.java)
                .clickAttention(it)
        } catch (e: Exception) {
            e.printStackTrace()
            RespJavaBeanError("网络请求异常")
        }
    }
