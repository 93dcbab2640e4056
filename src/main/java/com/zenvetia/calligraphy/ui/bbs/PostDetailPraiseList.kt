/*
 * Fetches one page of likes for a post. It rewraps the server's code and message together with
 * data converted by PraiseListResponseViewObject.fromResponse.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.postdetail.PraiseListResponseViewObject

internal suspend fun postDetailPraiseList(
    postId: Int,
    page: Int,
    pageSize: Int
): RespBase<PraiseListResponseViewObject> {
    val json = JsonObject().apply {
        // The post id is sent under the key taskId.
        addProperty("taskId", postId)
        addProperty("page", page)
        addProperty("pageSize", pageSize)
    }
    val resp = try {
        RetrofitClient.createService(BbsApiService::class.java).fetchThumbsUpInfo(json)
    } catch (e: Exception) {
        e.printStackTrace()
        // This early return skips the conversion step, so a failed call gives an error response
        // without any converted data.
        return RespJavaBeanError("网络请求异常")
    }
    return RespDataJavaBean(
        resp.code,
        resp.msg,
        PraiseListResponseViewObject.fromResponse(resp.data)
    )
}
