/*
 * Fetches one page of featured posts for the current user and maps its entities to view objects.
 * On page 1 it also stores the list under a key built from the endpoint path, the SKU type and the
 * course type. Each entity is parcel-marshalled and Base64-encoded, and the encodings are joined
 * with commas.
 */
package com.zenvetia.calligraphy.ui.bbs

import android.os.Parcel
import android.util.Base64
import app.api.MainRetrofit as RetrofitProvider
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppInstance
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.utils.EventTracker

internal suspend fun loadChoicePostList(
    page: Int,
    pageSize: Int,
    skuType: String?,
    courseType: String
): RespBase<PageResponseDataObject<PostListViewObject>> {
    val response = JsonObject().apply {
        addProperty("userId", UserInfoCache.userIdCompat.get())
        addProperty("page", page)
        addProperty("pageSize", pageSize)
        skuType?.let { addProperty("skuType", it) }
        addProperty("courseType", courseType)
    }.let {
        try {
            RetrofitProvider.instance.createService(BbsApiService::class.java)
                .fetchChoiceTaskList(it)
        } catch (e: Exception) {
            e.printStackTrace()
            // This returns from the whole function, not just the let, so no caching or mapping
            // runs after a failed request.
            return RespJavaBeanError("网络请求异常")
        }
    }
    // With skuType null and courseType "2" the key is /joint/social/task/choiceList2. With skuType
    // "A" it is /joint/social/task/choiceListA2.
    if (page == 1) {
        // 仅第一页时保存序列化后的帖子列表
        EventTracker
            .putString(
                AppInstance.get(),
                // The key HomePrimePostViewModel reads back: the path with the sku and course type.
                "/joint/social/task/choiceList${skuType ?: ""}$courseType",
                response.value?.list?.joinToString(",") {
                    Parcel
                        .obtain()
                        .let { p ->
                            it.writeToParcel(p, 0)
                            // apply keeps the marshalled byte array as the result while the parcel
                            // is recycled.
                            p.marshall().apply { p.recycle() }
                        }.let { bytes -> Base64.encodeToString(bytes, 0) }
                }
            )
    }
    return RespDataJavaBean(
        response.code,
        response.msg,
        PageResponseDataObject.transform(response.value) {
            // This throws if fromEntity returns null for any entity.
            PostListViewObject.fromEntity(it)!!
        }
    )
}
