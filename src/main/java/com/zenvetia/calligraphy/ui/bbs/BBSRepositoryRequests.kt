/*
 * Builds the JSON body of each community call and passes the call to one of two wrappers: request
 * returns the service's envelope unchanged, while requestPosts keeps its code and message but
 * turns each post entity into a PostItem. Every body except updatePostPublicStatus's starts from
 * userBody, and loadMakePicBanners sends none. The current user's id, and for some calls the
 * nickname and avatar, are read from UserInfoCache when the call runs.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainBannerDataObject
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.PostCommentBean
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingVipDataObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostReportDataObject
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailDataObject

/*
 * The community requests of BBSRepository that have no helper file of their own. Each runs one
 * BbsApiService call; an exception becomes a RespJavaBeanError, as in the helper files.
 */

private const val REQUEST_ERROR = "网络请求异常"

/** No BbsApiService path serves this request, so it ends with an error response. */
private const val NOT_SUPPORTED = "暂不支持该操作"

/**
 * A fresh service is taken from the shared Retrofit client on every call, and call runs as an
 * extension on it, so each lambda below just names its endpoint. Any Exception, whether from
 * creating the service or from the call, gives the same fixed message, and the exception itself is
 * not kept (myException stays null).
 */
private suspend fun <T> request(call: suspend BbsApiService.() -> RespBase<T>): RespBase<T> =
    try {
        RetrofitClient.instance.createService(BbsApiService::class.java).call()
    } catch (e: Exception) {
        e.printStackTrace()
        RespJavaBeanError(REQUEST_ERROR)
    }

/** Runs a post-list call and maps each entity to its list item. */
private suspend fun requestPosts(
    call: suspend BbsApiService.() -> RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>
): RespBase<PageResponseDataObject<PostItem>> {
    // try is used as an expression with a return inside catch, so a failed call leaves the
    // function before any mapping runs.
    val response = try {
        RetrofitClient.instance.createService(BbsApiService::class.java).call()
    } catch (e: Exception) {
        e.printStackTrace()
        return RespJavaBeanError(REQUEST_ERROR)
    }
    // The envelope is rebuilt, not returned as is: code and msg pass through, and transform turns
    // the page of entities into a page of PostItem through PostItem.fromEntity.
    return RespDataJavaBean(
        response.code,
        response.msg,
        PageResponseDataObject.transform(response.value) { PostItem.fromEntity(it)!! }
    )
}

/**
 * Each call gets a new object, so the apply blocks below can add fields without touching other
 * requests; userId is read from UserInfoCache at this moment.
 */
private fun userBody(): JsonObject = JsonObject().apply {
    addProperty("userId", UserInfoCache.userIdCompat.get())
}

/**
 * The three feed loaders send the same page and pageSize body and differ only in their endpoint.
 */
internal suspend fun loadChoicePosts(page: Int, pageSize: Int): RespBase<PageResponseDataObject<PostItem>> =
    requestPosts {
        fetchChoiceTaskList(userBody().apply {
            addProperty("page", page)
            addProperty("pageSize", pageSize)
        })
    }

internal suspend fun loadStudentPosts(page: Int, pageSize: Int): RespBase<PageResponseDataObject<PostItem>> =
    requestPosts {
        fetchStudentTaskList(userBody().apply {
            addProperty("page", page)
            addProperty("pageSize", pageSize)
        })
    }

internal suspend fun loadRecommendPosts(page: Int, pageSize: Int): RespBase<PageResponseDataObject<PostItem>> =
    requestPosts {
        fetchRecommendTasks(userBody().apply {
            addProperty("page", page)
            addProperty("pageSize", pageSize)
        })
    }

/**
 * Both overloads post to fetchStudentTaskList. This one adds keyword, while the four-argument one
 * sends type, search and category and no pageSize.
 */
internal suspend fun searchStudentPosts(
    page: Int,
    pageSize: Int,
    keyword: String
): RespBase<PageResponseDataObject<PostItem>> =
    requestPosts {
        fetchStudentTaskList(userBody().apply {
            addProperty("keyword", keyword)
            addProperty("page", page)
            addProperty("pageSize", pageSize)
        })
    }

internal suspend fun searchStudentPosts(
    type: Int,
    page: Int,
    search: String,
    category: String
): RespBase<PageResponseDataObject<PostItem>> =
    requestPosts {
        fetchStudentTaskList(userBody().apply {
            addProperty("type", type)
            addProperty("page", page)
            addProperty("search", search)
            addProperty("category", category)
        })
    }

/**
 * userId in the body is the signed-in user from userBody; the user whose works are listed goes in
 * as stuUserId.
 */
internal suspend fun loadUserOpusList(
    userId: Int,
    type: Int,
    page: Int,
    pageSize: Int
): RespBase<PageResponseDataObject<PostItem>> =
    requestPosts {
        fetchStuInteractiveTaskList(userBody().apply {
            addProperty("stuUserId", userId)
            addProperty("type", type)
            addProperty("page", page)
            addProperty("pageSize", pageSize)
        })
    }

internal suspend fun loadTopicPosts(
    topicId: Int,
    type: Int,
    page: Int,
    pageSize: Int
): RespBase<PageResponseDataObject<PostItem>> =
    requestPosts {
        fetchTopicTaskList(userBody().apply {
            addProperty("topicId", topicId)
            addProperty("type", type)
            addProperty("page", page)
            addProperty("pageSize", pageSize)
        })
    }

/**
 * Sends pageSize and no page field, while loadReplyList below sends page and no pageSize.
 */
internal suspend fun loadThumbsUpList(pageSize: Int, taskId: Int): RespBase<PageResponseDataObject<PostCommentBean>> =
    request {
        fetchThumbsUpList(userBody().apply {
            addProperty("taskId", taskId)
            addProperty("pageSize", pageSize)
        })
    }

internal suspend fun loadReplyList(page: Int, taskId: Int): RespBase<PageResponseDataObject<PostCommentBean>> =
    request {
        fetchReplyList(userBody().apply {
            addProperty("taskId", taskId)
            addProperty("page", page)
        })
    }

/**
 * Along with followedId, the request carries the current user's avatar and nickname from
 * UserInfoCache; cancelAttendUser sends only followedId.
 */
internal suspend fun attendUser(followedId: Int): RespBase<Boolean> =
    request {
        clickAttention(userBody().apply {
            addProperty("avatarUrl", UserInfoCache.avatar.get())
            addProperty("nickName", UserInfoCache.nickName.get())
            addProperty("followedId", followedId)
        })
    }

internal suspend fun cancelAttendUser(followedId: Int): RespBase<Boolean> =
    request {
        cancelAttention(userBody().apply {
            addProperty("followedId", followedId)
        })
    }

/**
 * Called with no body, so no user id is sent.
 */
internal suspend fun loadMakePicBanners(): RespBase<List<MakePicMainBannerDataObject>> =
    request { fetchMakePicBanners() }

internal suspend fun loadReportReasons(): RespBase<List<PostReportDataObject>> =
    request { fetchReportReasons(userBody()) }

/**
 * needTopicId goes out as a JSON boolean, not as 0 or 1.
 */
internal suspend fun loadTopicDetail(topicId: Int, needTopicId: Boolean): RespBase<TopicDetailDataObject> =
    request {
        fetchTopicDetail(userBody().apply {
            addProperty("topicId", topicId)
            addProperty("needTopicId", needTopicId)
        })
    }

/**
 * Reduces the service's reply to a Boolean. On failure the error text is copied into an error of
 * the new type. Otherwise the result keeps code and msg, and its value becomes isSuccess, so any
 * value the server returned is dropped. The body skips userBody, so no userId is sent.
 */
internal suspend fun updatePostPublicStatus(taskId: Int, status: Int): RespBase<Boolean> {
    val response = request {
        updatePublicStatus(JsonObject().apply {
            addProperty("taskId", taskId)
            addProperty("status", status)
        })
    }
    // The error from request is typed with the service's value type, so a new one carrying the
    // same text is built as RespBase<Boolean>.
    if (response is RespJavaBeanError) {
        return RespJavaBeanError(response.errorStr)
    }
    return RespDataJavaBean((response as RespDataJavaBean).code, response.msg, response.isSuccess)
}

/**
 * The page number goes out as pageNum here, not as page as in the other list calls.
 */
internal suspend fun loadBrowseHistory(page: Int, pageSize: Int): RespBase<PageResponseDataObject<PaintingSearchDataObject>> =
    request {
        fetchBrowseHistory(userBody().apply {
            addProperty("pageNum", page)
            addProperty("pageSize", pageSize)
        })
    }

internal suspend fun loadVipStatus(skuId: Int): RespBase<PaintingVipDataObject> =
    request {
        fetchVipStatus(userBody().apply {
            addProperty("skuId", skuId)
        })
    }

/**
 * Generic in T, so a repository method of any value type can return it; it makes no network call.
 */
internal fun <T> notSupported(): RespBase<T> = RespJavaBeanError(NOT_SUPPORTED)

/** Takes back the current user's praise of a comment (the counterpart of thumbsUpComment). */
internal suspend fun cancelCommentPraise(commentId: Int): RespBase<Boolean> =
    request {
        cancelThumbsUpComment(userBody().apply {
            addProperty("commentId", commentId)
            addProperty("nickName", UserInfoCache.nickName.get())
            addProperty("avatarUrl", UserInfoCache.avatar.get())
        })
    }

/*
 * Reports. The tree names no report path: a report goes to extraHandle, the path that deletes a
 * post or a comment (handleType 3, deletePost/deleteComment), as
 * handleType 1 with the reason's id (one of selectReportReason's reasonIds); a comment is keyed by
 * commentId with type 2 there as well.
 */
private const val HANDLE_REPORT = 1

/**
 * reportId and reportReason are strings. When either is null, Gson's addProperty writes a JSON
 * null for it rather than leaving the key out.
 */
internal suspend fun reportPost(taskId: Int, reportId: String?, reportReason: String?): RespBase<Boolean> =
    request {
        handleExtraTask(userBody().apply {
            addProperty("taskId", taskId)
            addProperty("handleType", HANDLE_REPORT)
            addProperty("reportId", reportId)
            addProperty("reportReason", reportReason)
        })
    }

/**
 * Here the reason goes out as the number reasonId, not as a string, and no reason text is sent.
 */
internal suspend fun reportComment(commentId: Int, reasonId: Int): RespBase<Boolean> =
    request {
        handleExtraTask(userBody().apply {
            addProperty("commentId", commentId)
            addProperty("handleType", HANDLE_REPORT)
            addProperty("type", 2)
            addProperty("reportId", reasonId)
        })
    }

/** Takes back the current user's praise of a post (the counterpart of likeTask). */
internal suspend fun cancelPostPraise(postId: Int): RespBase<Boolean> =
    request {
        // The post id goes in under taskId, the key the other post calls use as well.
        cancelLikeTask(userBody().apply {
            addProperty("taskId", postId)
            addProperty("nickName", UserInfoCache.nickName.get())
            addProperty("avatarUrl", UserInfoCache.avatar.get())
        })
    }
