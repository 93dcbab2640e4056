/*
 * Removes the current user's subscription to a topic by posting to subscribeTopic. The handleType
 * value in the body selects the action. The user's id, nickname and avatar are read from
 * UserInfoCache at call time.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ApiClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError

object UnSubscribeTopicCoroutine {
    suspend operator fun invoke(topicId: Int): RespBase<JsonObject> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("topicId", topicId)
        jsonObject.addProperty("userId", UserInfoCache.userIdCompat.get())
        // The nickname and avatar are sent alongside the user id, so this body has the same fields
        // a subscription request would carry.
        jsonObject.addProperty("nickName", UserInfoCache.nickName.get())
        jsonObject.addProperty("avatarUrl", UserInfoCache.avatar.get())
        jsonObject.addProperty("handleType", 2) // 2为退订
        return try {
            ApiClient.instance.createService(BbsApiService::class.java)
                .subscribeTopic(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any Exception from the call is printed and turned into a fixed error response, so
            // the caller never sees the exception.
            RespJavaBeanError("网络请求异常")
        }
    }
}
