/*
 * Loads one page of the current user's homework posts of a given course type and converts each
 * entity into a PostItem. The request body carries the paging values, the cached user id and the
 * app key. The server's page is then rebuilt by PageResponseDataObject.transform using the mapper
 * below.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as ApiClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import app.config.ApiConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject

object MyHomeWorkListCoroutine {
    /**
     * This is the mapper passed to transform. The !! turns a null from fromEntity into a
     * NullPointerException, and that exception is thrown outside the try, so it reaches the
     * caller.
     */
    private object PostListItemMapper : Function1<PostListEntityObject, PostItem> {
        override fun invoke(entity: PostListEntityObject) = PostItem.Companion.fromEntity(entity)!!
    }

    suspend operator fun invoke(
        page: Int,
        pageSize: Int,
        postType: String
    ): RespBase<PageResponseDataObject<PostItem>> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("userId", UserInfoCache.userIdCompat.get())
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("pageSize", pageSize)
        // The app key from ApiConfig is sent as channelAppId.
        jsonObject.addProperty("channelAppId", ApiConfig.getAppKey())
        // The caller's postType is sent under the key courseType.
        jsonObject.addProperty("courseType", postType)
        val result = try {
            ApiClient.instance.createService(BbsApiService::class.java)
                .fetchMyTaskList(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed call returns early with a fixed error message, and no paging data is built.
            return RespJavaBeanError("网络请求异常")
        }
        val data = result.value
        return RespDataJavaBean(
            result.code,
            result.msg,
            PageResponseDataObject.transform(data, PostListItemMapper)
        )
    }
}
