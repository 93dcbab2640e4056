/*
 * Wraps the community network calls in suspend functions that callers can simply await. Each
 * method switches to customCoroutine with withContext, forwards its arguments (sometimes renamed
 * or reordered) to a request function of this package, and returns that function's RespBase as its
 * own result. Only confirmStudyOpus builds a request body and calls the Retrofit service itself,
 * and it alone turns a thrown exception into an error response. The class keeps nothing between
 * calls: its one field is the context, so results are never cached.
 */
package com.zenvetia.calligraphy.ui.bbs

import app.api.MainRetrofit as RetrofitClient
import app.storage.UserInfoCache
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject
import com.zenvetia.calligraphy.ui.bbs.classwork.ChapterInfoDataObject
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkEntityObject
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusItem
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HotTopicDataObject
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SkuVipInfoDataObject
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainBannerDataObject
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.PostCommentBean
import com.zenvetia.calligraphy.ui.bbs.mywork.MyWorkTypeDataObject
import com.zenvetia.calligraphy.ui.bbs.mywork.NoteCourseDataObject
import com.zenvetia.calligraphy.ui.bbs.note.OpenAndFreeClassDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.note.PaidClassDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingCategoryResponseDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingGiftCourseDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingHomeDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingMainRecommendCategoryDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingOtherWatchingDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingPraiseCommentCountDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSortResultDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingVipDataObject
import com.zenvetia.calligraphy.ui.bbs.painting.StudentPaintingDataObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.deleteComment as dropComment
import com.zenvetia.calligraphy.ui.bbs.deletePost as removePost
import com.zenvetia.calligraphy.ui.bbs.getChapterInfo as loadChapterInfo
import com.zenvetia.calligraphy.ui.bbs.getPagePath as loadPagePath
import com.zenvetia.calligraphy.ui.bbs.getPaidClassDetail as loadPaidClassDetail
import com.zenvetia.calligraphy.ui.bbs.getPaintingDetail as loadPaintingDetail
import com.zenvetia.calligraphy.ui.bbs.getUserInfo as loadUserInfo
import com.zenvetia.calligraphy.ui.bbs.sendSubComment as pushSubComment
import com.zenvetia.calligraphy.ui.bbs.postdetail.CommentListResponseViewObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailCommentListViewObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostReportDataObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostSubCommentViewObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PraiseListResponseViewObject
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.user.TaskDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.user.UserPageProfileViewObject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The one field is the coroutine context, so two instances with the same context behave
 * identically and no method depends on an earlier call.
 */
class BBSRepository (
    private val customCoroutine: CoroutineContext = Dispatchers.IO
) {

    suspend fun getPostList(
        page: Int, size: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        // withContext suspends the caller until the block returns, then resumes it on its own
        // context with that value; the same pattern repeats in every method below.
        return withContext(customCoroutine) {
            // page and size go positionally to loadChoicePosts; both are Int, so a swapped order
            // there would still compile.
            loadChoicePosts(page, size)
        }
    }

    /**
     * Takes no page number: only the topic id and the page size are sent.
     */
    suspend fun getPostsByTopic(topicId: Int, size: Int): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            loadFocusPost(topicId, size)
        }
    }

    suspend fun getPostsByCategory(
        page: Int,
        size: Int,
        editBoardId: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            // editBoardId is forwarded as liveId, and named arguments keep the three Int values in
            // their slots, e.g. (2, 20, 7) asks for page 2 of 20 posts with liveId 7.
            loadCourseNoteList(liveId = editBoardId, page = page, pageSize = size)
        }
    }

    suspend fun getPostsByFilter(
        page: Int,
        size: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            // Only page and pageSize reach loadStudentPosts; there is no separate filter argument.
            loadStudentPosts(page = page, pageSize = size)
        }
    }

    suspend fun getRecommendPostList(
        page: Int,
        pageSize: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            loadRecommendPosts(page, pageSize)
        }
    }

    suspend fun getPostsBySearch(
        keyword: String,
        page: Int,
        size: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            // The keyword is passed unchanged, with no check for blank or empty text.
            searchStudentPosts(page = page, pageSize = size, keyword = keyword)
        }
    }

    suspend fun getPostsByUser(
        userId: Int,
        page: Int,
        size: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            getUserPosts(userId = userId, page = page, pageSize = size)
        }
    }

    suspend fun getPostListByType(
        type: Int,
        page: Int,
        size: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            // type is forwarded as opusId, so the list is keyed by that value rather than by a
            // separate type field.
            getStudentCopyPaintingListCoroutine(opusId = type, page = page, pageSize = size)
        }
    }

    suspend fun getHotTopics(type: String?): RespBase<List<HotTopicDataObject>> {
        return withContext(customCoroutine) {
            // A null type is passed through to homeSkuHotTopicList unchanged.
            homeSkuHotTopicList(type)
        }
    }

    suspend fun getPostSummary(
        postId: Int
    ): RespBase<PostDetailViewObject> {
        return withContext(customCoroutine) {
            loadPostDetailContent(postId = postId)
        }
    }

    /**
     * Declared as Any, so callers get an untyped result. removePost is the package-level
     * deletePost under an alias, because an unqualified deletePost here would resolve to this
     * member and call itself; the other aliased imports exist for the same reason.
     */
    suspend fun deletePost(postId: Int): Any = withContext(customCoroutine) {
        removePost(taskId = postId)
    }

    suspend fun getShareConfig(postId: Int): RespBase<JsonObject> {
        return withContext(customCoroutine) {
            // Delegates to subscribeTopic with the post id and returns its JsonObject payload
            // without parsing it.
            subscribeTopic(postId)
        }
    }

    suspend fun getHotComments(
        commentCount: Int,
        postId: Int
    ): RespBase<PageResponseDataObject<PostCommentBean>> {
        return withContext(customCoroutine) {
            // commentCount is the first and postId the second positional argument; both are Int,
            // so their order must match loadThumbsUpList.
            loadThumbsUpList(commentCount, postId)
        }
    }

    suspend fun getLatestComments(
        page: Int,
        postId: Int
    ): RespBase<PageResponseDataObject<PostCommentBean>> {
        return withContext(customCoroutine) {
            // page then postId go positionally to loadReplyList.
            loadReplyList(page, postId)
        }
    }

    suspend fun getPostDetail(
        page: Int,
        commentCount: Int,
        postId: Int
    ): RespBase<CommentListResponseViewObject> {
        return withContext(customCoroutine) {
            // commentCount becomes pageSize, so page 3 with commentCount 10 asks for the third
            // page of ten comments.
            loadPostDetailCommentList(postId = postId, page = page, pageSize = commentCount)
        }
    }

    suspend fun getPostDetailInfo(
        postId: Int,
        content: String,
    ): RespBase<PostDetailCommentListViewObject> {
        return withContext(customCoroutine) {
            // Sends content as a new comment on postId through sendComment; no trimming or length
            // check happens here.
            sendComment(postId = postId, content = content)
        }
    }

    suspend fun sendSubComment(
        commentId: Int,
        content: String
    ): RespBase<PostSubCommentViewObject> {
        return withContext(customCoroutine) {
            // pushSubComment is the aliased package-level sendSubComment; calling it by its own
            // name here would select this member and recurse.
            pushSubComment(commentId = commentId, content = content)
        }
    }

    suspend fun getSubCommentList(
        commentNum: Int
    ): RespBase<List<PostSubCommentViewObject>> {
        return withContext(customCoroutine) {
            // commentNum is the only argument given to MoreCommentsCoroutine.
            MoreCommentsCoroutine(commentNum)
        }
    }

    suspend fun followUser(userId: Int): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // userId becomes followedId; unfollowUser below sends the same argument through
            // cancelAttendUser.
            attendUser(followedId = userId)
        }
    }

    suspend fun unfollowUser(userId: Int): RespBase<Boolean> {
        return withContext(customCoroutine) {
            cancelAttendUser(followedId = userId)
        }
    }

    suspend fun submitReport(
        postId: Int,
        reportId: String?,
        reportReason: String?
    ): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // reportId and reportReason may both be null and are forwarded as given.
            reportPost(postId, reportId, reportReason)
        }
    }

    suspend fun getAdvertises(
        adAppPlacement: AdAppPlacement,
        title: String? = null,
        params: Map<String, Int?>? = null
    ): RespBase<List<AdvertiseDataObject>> {
        return withContext(customCoroutine) {
            // title is sent as skuId and params as extMap; with the defaults only the placement is
            // set, so getAdvertises(p) calls getAdvertisement(skuId = null, extMap = null,
            // position = p).
            getAdvertisement(
                skuId = title,
                extMap = params,
                position = adAppPlacement
            )
        }
    }

    suspend fun getUserInfo(userId: Int): RespBase<UserPageProfileViewObject> {
        return withContext(customCoroutine) {
            // Aliased for the same reason as removePost: an unqualified getUserInfo would resolve
            // to this member.
            loadUserInfo(userId = userId)
        }
    }

    suspend fun updateSettings(
        praiseSetting: Int? = null,
        commentSetting: Int? = null,
        favoriteSetting: Int? = null
    ): RespBase<Boolean> {
        return withContext(customCoroutine) {
            notSupported()
        }
    }

    suspend fun getHomeFocusList(
        flag: Int,
        page: Int
    ): RespBase<PageResponseDataObject<HomeFocusItem>> {
        return withContext(customCoroutine) {
            // flag and page go positionally to recommendFocusUsers.
            recommendFocusUsers(flag, page)
        }
    }

    suspend fun checkOpusStatus(skuId: Int): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // skuId is forwarded to isVipProduct and its Boolean comes back wrapped in RespBase.
            isVipProduct(skuId)
        }
    }

    suspend fun getSkuVipInfo(): RespBase<SkuVipInfoDataObject> {
        return withContext(customCoroutine) {
            getSkuVipSettingsCoroutine()
        }
    }

    suspend fun getSignExperienceCourse(
        id: Int,
        type: Int
    ): RespBase<SignExperienceCourseDataObject> {
        return withContext(customCoroutine) {
            // id and type are forwarded positionally to SignExperienceCourseCoroutine.
            SignExperienceCourseCoroutine(id, type)
        }
    }

    suspend fun getMakePicBanners(): RespBase<List<MakePicMainBannerDataObject>> {
        return withContext(customCoroutine) {
            loadMakePicBanners()
        }
    }

    suspend fun getPostReports(): RespBase<List<PostReportDataObject>> = withContext(customCoroutine) {
        loadReportReasons()
    }

    suspend fun getPostPraiseList(
        postId: Int,
        page: Int,
        size: Int
    ): RespBase<PraiseListResponseViewObject> {
        return withContext(customCoroutine) {
            // size is renamed to pageSize by named argument.
            postDetailPraiseList(postId = postId, page = page, pageSize = size)
        }
    }

    suspend fun getNoteCourses(
        page: Int,
        size: Int
    ): RespBase<PageResponseDataObject<NoteCourseDataObject>> {
        return withContext(customCoroutine) {
            // page and size go positionally to MyNoteCourseListCoroutine.
            MyNoteCourseListCoroutine(page, size)
        }
    }

    suspend fun getUnreadCount(
    ): RespBase<Int> {
        return withContext(customCoroutine) {
            notSupported()
        }
    }

    suspend fun removeOpus(
        opusId: Int
    ): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // Forwards opusId to praisePost and returns its response.
            praisePost(opusId)
        }
    }

    suspend fun collectOpus(
        opusId: Int
    ): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // Forwards opusId to removePost as its taskId, the same request deletePost makes.
            removePost(opusId)
        }
    }

    suspend fun getTaskDetail(taskId: Int): RespBase<TaskDetailDataObject> {
        return withContext(customCoroutine) {
            // taskId is forwarded to getTaskDetailInfoCoroutine.
            getTaskDetailInfoCoroutine(taskId)
        }
    }

    suspend fun acceptTask(taskId: Int): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // Forwards taskId to cancelCommentPraise and returns its response.
            cancelCommentPraise(taskId)
        }
    }

    suspend fun getMyWorkTypes(): RespBase<List<MyWorkTypeDataObject>> {
        return withContext(customCoroutine) {
            getMyPostTypesCoroutine()
        }
    }

    /**
     * The caller's id is reported as a comment, with type as the reason's id.
     */
    suspend fun setPostTop(
        id: Int,
        type: Int
    ): RespBase<Boolean> {
        return withContext(customCoroutine) {
            reportComment(commentId = id, reasonId = type)
        }
    }

    suspend fun updatePostStatus(
        postId: Int,
        status: Int
    ): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // postId and status go positionally to updatePostPublicStatus; the status value is not
            // range-checked here.
            updatePostPublicStatus(postId, status)
        }
    }

    suspend fun getPaintingAuthors(): RespBase<PaintingCategoryResponseDataObject> {
        return withContext(customCoroutine) {
            // Returns getPaintingCategoryList's response as is.
            getPaintingCategoryList()
        }
    }

    suspend fun getPaintingCategories(): RespBase<List<PaintingMainRecommendCategoryDataObject>> {
        return withContext(customCoroutine) {
            getPaintingRecommendCategoryList()
        }
    }

    suspend fun getPaintingSortResult(): RespBase<PaintingSortResultDataObject> {
        return withContext(customCoroutine) {
            getPaintingSortList()
        }
    }

    suspend fun getOtherWatchingPaintings(): RespBase<PaintingOtherWatchingDataObject> {
        return withContext(customCoroutine) {
            getOtherWatchingPaintingList()
        }
    }

    suspend fun getPaidClassDetail(id: Int): RespBase<PaidClassDetailDataObject> {
        return withContext(customCoroutine) {
            // Aliased call; an unqualified getPaidClassDetail would select this member.
            loadPaidClassDetail(id)
        }
    }

    suspend fun getOpenAndFreeClassDetail(
        courseId: Int,
        classId: Int,
        lessonId: Int,
        type: Int,
        status: Int
    ): RespBase<OpenAndFreeClassDetailDataObject> {
        return withContext(customCoroutine) {
            // All five Int values go positionally in the same order, so reordering either
            // signature would compile and silently mix up the ids.
            getOpenAndFreeClassDetailCoroutine(courseId, classId, lessonId, type, status)
        }
    }

    suspend fun getTopicDetail(
        topicId: Int,
        needTopicId: Boolean
    ): RespBase<TopicDetailDataObject> {
        return withContext(customCoroutine) {
            // needTopicId is passed by name alongside the topic id.
            loadTopicDetail(topicId = topicId, needTopicId = needTopicId)
        }
    }

    suspend fun unSubscribeTopic(topicId: Int): RespBase<JsonObject> {
        return withContext(customCoroutine) {
            // Returns the raw JsonObject from UnSubscribeTopicCoroutine.
            UnSubscribeTopicCoroutine(topicId)
        }
    }

    /**
     * Switches the post with the given id between public and private; the value is its new
     * isProtected (1: private).
     */
    suspend fun getUnreadMessages(
        id: Int
    ): RespBase<Int> {
        return withContext(customCoroutine) {
            switchPostPublicStatus(id)
        }
    }

    suspend fun removeComment(
        commentId: Int
    ): RespBase<Any> {
        return withContext(customCoroutine) {
            // Same request as deleteComment; the cast only changes the declared type argument, and
            // because generics are erased it checks nothing at runtime beyond RespBase.
            dropComment(commentId) as RespBase<Any>
        }
    }

    /**
     * The mini-program page for sharing an item: the item's id under idKeyName, the share round
     * (0: none), the source code, the page path and the page code.
     */
    suspend fun getPagePath(
        productionId: Int,
        idKeyName: String = "productionId",
        roundId: Int = 0,
        sourceCode: String,
        path: String,
        pageCode: String = "community:product:detail"
    ): RespBase<PagePathDataObject> {
        return withContext(customCoroutine) {
            // The arguments are reordered for loadPagePath, e.g. getPagePath(12, sourceCode = "s",
            // path = "p") calls loadPagePath("productionId", 12, "s", 0, "p",
            // "community:product:detail").
            loadPagePath(idKeyName, productionId, sourceCode, roundId, path, pageCode)
        }
    }

    suspend fun searchPainting(
        page: Int,
        size: Int
    ): RespBase<PageResponseDataObject<PaintingSearchDataObject>> {
        return withContext(customCoroutine) {
            // Only page and pageSize reach loadBrowseHistory; no keyword is involved.
            loadBrowseHistory(page = page, pageSize = size)
        }
    }

    suspend fun getJsonConfig(): RespBase<JsonObject> {
        return withContext(customCoroutine) {
            // Returns getPaintingParams's JsonObject without parsing it.
            getPaintingParams()
        }
    }

    suspend fun getPaintingVipInfo(paintingId: Int): RespBase<PaintingVipDataObject> {
        return withContext(customCoroutine) {
            // paintingId is sent as skuId.
            loadVipStatus(skuId = paintingId)
        }
    }

    suspend fun submitClassWork(
        homeworkId: Int,
        request: ClassWorkEntityObject
    ): RespBase<ClassWorkViewObject> {
        return withContext(customCoroutine) {
            // homeworkId is sent as classId and request as bfInfoEntity.
            getBfClassHomeWorkInfo(bfInfoEntity = request, classId = homeworkId)
        }
    }

    suspend fun confirmStudyOpus(opusId: Int): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // request body with the current user and the opus
            val params = JsonObject()
            // The user id is read from UserInfoCache each time the method runs, not stored in the
            // repository.
            params.addProperty("userId", UserInfoCache.userIdCompat.get())
            params.addProperty("opusId", opusId)
            // any failure of the request is reported as a network error
            try {
                // return@withContext leaves only the lambda, so a successful response becomes the
                // withContext result and the fallback below is skipped.
                return@withContext RetrofitClient.instance.createService(BbsApiService::class.java)
                        .confirmStudyOpus(params)
            } catch (e: Exception) {
                // The exception is printed and swallowed; control then falls through, so callers
                // receive a RespBase rather than a thrown exception.
                e.printStackTrace()
            }
            // Reached only after a caught exception; as the lambda's last expression it becomes
            // the method's result.
            RespJavaBeanError("网络请求异常")
        }
    }

    suspend fun getStudentPaintings(
        page: Int,
        size: Int
    ): RespBase<PageResponseDataObject<StudentPaintingDataObject?>?> {
        return withContext(customCoroutine) {
            // The cast only adds nullability to the declared type arguments; erasure means nothing
            // beyond RespBase is checked at runtime.
            getStudentPaintingListCoroutine(page = page, pageSize = size) as RespBase<PageResponseDataObject<StudentPaintingDataObject?>?>
        }
    }

    suspend fun getPaintingHome(paintId: Int?): RespBase<PaintingHomeDataObject?> {
        return withContext(customCoroutine) {
            // A null paintId is forwarded as previousOpusId; the cast widens the result to a
            // nullable payload.
            loadHomePainting(previousOpusId = paintId) as RespBase<PaintingHomeDataObject?>
        }
    }

    suspend fun getRandomPaintings(
        page: Int, size: Int, sortType: String? = null, sortKey: String? = null, paintDynastyId: String? = null, paintStatusId: String? = null, paintAuthorId: String? = null, classId: Int? = null
    ): RespBase<PageResponseDataObject<PaintingSearchDataObject>> {
        return withContext(customCoroutine) {
            // Filters default to null and go positionally in declared order, e.g.
            // getRandomPaintings(1, 20, classId = 5) passes 1, 20, five nulls and 5.
            homePaintingList(page, size, sortType, sortKey, paintDynastyId, paintStatusId, paintAuthorId, classId)
        }
    }

    suspend fun searchPaintingByKeyword(
        page: Int, size: Int, paramName: String?, paramValue: String?, loadType: String?, fromPage: String?, keyword: String?
    ): RespBase<PageResponseDataObject<PaintingSearchDataObject>> {
        return withContext(customCoroutine) {
            // All seven values go positionally; the five nullable Strings share a type, so their
            // order must match SearchPaintingListCoroutine.
            SearchPaintingListCoroutine(page, size, paramName, paramValue, loadType, fromPage, keyword)
        }
    }

    suspend fun getPaintingPraiseCommentCount(id: Int): RespBase<PaintingPraiseCommentCountDataObject?> {
        return withContext(customCoroutine) {
            // The cast marks the payload nullable; it is unchecked and converts nothing.
            getPaintingCommentPraiseCount(id) as RespBase<PaintingPraiseCommentCountDataObject?>
        }
    }

    suspend fun getPaintingDetail(paintId: Int): RespBase<PaintingDetailDataObject?> {
        return withContext(customCoroutine) {
            // Aliased call, because an unqualified getPaintingDetail would select this member; the
            // cast only makes the payload nullable.
            loadPaintingDetail(paintId) as RespBase<PaintingDetailDataObject?>
        }
    }

    suspend fun getGiftCourses(paintId: Int): RespBase<List<PaintingGiftCourseDataObject?>?> {
        return withContext(customCoroutine) {
            // The cast allows a null list and null entries; callers must handle both.
            loadGiftCourse(paintId) as RespBase<List<PaintingGiftCourseDataObject?>?>
        }
    }

    suspend fun getOpusListByUser(
        userId: Int, type: Int, page: Int, pageSize: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            // Same parameters as getOpusList, but the request goes to loadUserOpusList.
            loadUserOpusList(userId, type, page, pageSize)
        }
    }

    suspend fun getOpusList(
        userId: Int, type: Int, page: Int, pageSize: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            // Same parameters as getOpusListByUser, but the request goes to
            // getBfClassHomeWorkList.
            getBfClassHomeWorkList(userId, type, page, pageSize)
        }
    }

    suspend fun getBoardPostList(
        boardId: Int, type: Int, page: Int, pageSize: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            // boardId is the first positional argument to loadTopicPosts.
            loadTopicPosts(boardId, type, page, pageSize)
        }
    }

    suspend fun getChapterInfo(postId: Int): RespBase<ChapterInfoDataObject> {
        return withContext(customCoroutine) {
            // Aliased call, because an unqualified getChapterInfo would select this member.
            loadChapterInfo(postId)
        }
    }

    suspend fun getClassWorkResult(postId: Int): RespBase<ClassWorkViewObject> {
        return withContext(customCoroutine) {
            // postId is forwarded to getClassHomeWorkInfo; the result type matches what
            // submitClassWork returns.
            getClassHomeWorkInfo(postId)
        }
    }

    suspend fun searchPosts(
        search: String,
        category: String,
        type: Int,
        page: Int
    ): RespBase<PageResponseDataObject<PostListViewObject>> {
        return withContext(customCoroutine) {
            // Arguments are reordered, e.g. searchPosts("brush", "all", 2, 1) calls
            // loadChoicePostList(2, 1, "brush", "all").
            loadChoicePostList(
                type,
                page,
                search,
                category
            )
        }
    }

    suspend fun undoPraise(paintingId: Int): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // Forwards paintingId to praisePostComment and returns its response.
            praisePostComment(paintingId)
        }
    }

    suspend fun deleteComment(commentId: Int): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // Returns dropComment's response with its Boolean type; removeComment makes the same
            // request typed as RespBase<Any>.
            dropComment(commentId)
        }
    }

    suspend fun unPraisePost(postId: Int): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // postId is forwarded to cancelPostPraise.
            cancelPostPraise(postId)
        }
    }

    suspend fun praiseOpus(id: Int): RespBase<Boolean> {
        return withContext(customCoroutine) {
            // id is forwarded to praisePost, the same call removeOpus makes.
            praisePost(id)
        }
    }
}
