package com.zenvetia.calligraphy.ui.bbs.classwork

import app.api.MainRetrofit
import app.config.ApiConfig
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.BbsApiService

/**
 * Whether the signed-in user is in the class (by its work id, or by class and round) whose
 * homework wall is open (/joint/social/task/selectUserClassAndRoundStatus).
 */
suspend fun classMembershipCoroutine(workId: Int = 0, roundDetailId: Int = 0, classId: Int = 0): RespBase<Boolean> =
    try {
        MainRetrofit.createService(BbsApiService::class.java).fetchUserClassRoundStatus(JsonObject().apply {
            addProperty("userId", UserInfoCache.userIdCompat.get())
            addProperty("classId", if (classId > 0) classId else workId)
            addProperty("roundDetailId", roundDetailId)
            addProperty("channelAppId", ApiConfig.getAppKey())
        })
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError("网络请求异常")
    }
