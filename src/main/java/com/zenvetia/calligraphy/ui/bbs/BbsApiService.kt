/*
 * Declares the Retrofit endpoints that the community, painting, course, membership and advertising
 * screens use to call the backend. Each one is a suspend function, so callers run it inside a
 * coroutine and get back either the decoded response or an exception. Every call returns a
 * RespDataJavaBean wrapping the typed payload, and paged endpoints nest a PageResponseDataObject
 * inside that wrapper. Most requests take a caller-built Gson JsonObject body, so field names and
 * types are not checked at compile time, while a few GET calls take typed query parameters. The
 * interface holds no state and needs no call order, and each method adds its own fixed header
 * strings to the request.
 */
package com.zenvetia.calligraphy.ui.bbs

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.ui.bbs.advertise.AdvertiseDataObject
import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject
import com.zenvetia.calligraphy.ui.bbs.classwork.ChapterInfoDataObject
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkEntityObject
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkSubmitStatusEntityObject
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusListEntityObject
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
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListEntityObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.CommentListEntityObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailEntityObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostPraiseListEntityObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostReportDataObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostSubCommentEntityObject
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.user.TaskDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.user.UserPageProfileEntityObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations at runtime. Every path begins with a
 * slash, so it is resolved from the host root and any path in the base URL is dropped: a base
 * ending in /api/ still puts /joint/social/... directly under the host.
 */
interface BbsApiService {
    /**
     * The payload is a page of CommentListEntityObject, so callers unwrap RespDataJavaBean first
     * and then the page. The JsonObject body alone decides which post and which page come back.
     */
    @POST("/joint/social/interactive/findAllComment")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchAllComments(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<CommentListEntityObject>>

    /**
     * Returns the created comment as a single CommentListEntityObject, the same type the list call
     * above returns, so it can go straight into an already loaded list.
     */
    @POST("/joint/social/interactive/pushComment")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun pushComment(@Body body: JsonObject): RespDataJavaBean<CommentListEntityObject>

    /**
     * This call and thumbsUpComment below differ only in path. The Boolean payload is the whole
     * result, so any like count on screen must be changed by the caller or reloaded.
     */
    @POST("/joint/social/interactive/cancelThumbsupComment")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun cancelThumbsUpComment(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/social/interactive/thumbsupComment")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun thumbsUpComment(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * Returns the new reply as a PostSubCommentEntityObject, the same type that fetchMultiComments
     * returns in its list.
     */
    @POST("/joint/social/interactive/pusMultiComment")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun pushMultiComment(@Body body: JsonObject): RespDataJavaBean<PostSubCommentEntityObject>

    /**
     * Unlike its neighbours, this call sends common_params with brandId rather than painting. It
     * returns a plain List with no page wrapper, so all replies arrive in one response.
     */
    @POST("/joint/social/interactive/selectMultiComment")
    @Headers("gateway:1", "Unsafe: True", "common_params:brandId")
    suspend fun fetchMultiComments(@Body body: JsonObject): RespDataJavaBean<List<PostSubCommentEntityObject>>

    /**
     * This call and clickAttention form a pair that returns only a Boolean, so follow state shown
     * elsewhere has to be updated by the caller.
     */
    @POST("/joint/social/interactive/cancelAttention")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun cancelAttention(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/social/interactive/clickAttention")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun clickAttention(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * Pages of PostListEntityObject are the item type shared by the task lists here, such as
     * choice, student, recommend, class, my, topic, live video and attention. One list item type
     * can therefore render all of them.
     */
    @POST("/joint/social/interactive/stuTaskList")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchStuInteractiveTaskList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    @POST("/joint/social/interactive/likeTask")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun likeTask(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/social/interactive/cancelLikeTask")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun cancelLikeTask(@Body body: JsonObject): RespDataJavaBean<Boolean>

    @POST("/joint/social/interactive/recommendList")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchRecommendList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<HomeFocusListEntityObject>>

    /**
     * Unlike the other interactive calls, this one has no common_params header, so its body alone
     * carries the request data.
     */
    @POST("/joint/social/interactive/stuBaseInfo")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun fetchStudentBaseInfo(@Body body: JsonObject): RespDataJavaBean<UserPageProfileEntityObject>

    @POST("/joint/social/interactive/findThumbsUpInfo")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchThumbsUpInfo(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostPraiseListEntityObject>>

    /**
     * Like fetchStudentBaseInfo, this call sends only the gateway and Unsafe headers and no
     * common_params.
     */
    @POST("/joint/social/task/choiceList")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun fetchChoiceTaskList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    @POST("/joint/social/task/studentTaskList")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchStudentTaskList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    /**
     * Retrofit splits each header string at its first colon and trims the value. "common_params:
     * userId,painting" is therefore sent as the single value userId,painting, and "gateway: 1"
     * elsewhere goes out the same as "gateway:1".
     */
    @POST("/joint/social/task/recommendTaskList")
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    suspend fun fetchRecommendTasks(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    @POST("/joint/social/task/classTaskList")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchClassTaskList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    @POST("/joint/social/task/taskDetail")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchTaskDetail(@Body body: JsonObject): RespDataJavaBean<PostDetailEntityObject>

    @POST("/joint/social/mine/myTaskList")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchMyTaskList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    @POST("/joint/social/mine/myThumbsUpDetail")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchMyThumbsUpDetail(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    /**
     * This call pages PostListEntityObject, while thumbsupList and replyList below page
     * PostCommentBean, so the mine screens use two item types.
     */
    @POST("/joint/social/mine/myComment")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchMyComments(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    /**
     * Items are PostCommentBean rather than PostListEntityObject, matching replyList below.
     */
    @POST("/joint/social/mine/thumbsupList")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchThumbsUpList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostCommentBean>>

    @POST("/joint/social/mine/replyList")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchReplyList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostCommentBean>>

    // 首页接口
    @POST("/joint/social/topic/hotCommentTopicList")
    @Headers("gateway:1", "Unsafe: True", "common_params:brandId")
    suspend fun fetchHotCommentTopics(@Body body: JsonObject): RespDataJavaBean<List<HotTopicDataObject>>

    /**
     * Returns the whole reason list at once, with no page wrapper.
     */
    @POST("/joint/social/task/selectReportReason")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchReportReasons(@Body body: JsonObject): RespDataJavaBean<List<PostReportDataObject>>

    @POST("/joint/social/topic/selectTopicTaskList")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchTopicTaskList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    /**
     * This GET has no common_params header. Retrofit writes each Int with toString, so opusId 12
     * and userId 34 give ?opusId=12&userId=34. Kotlin Int is non-null, so both parameters are
     * always sent.
     */
    @GET("/joint/social/masterpiece/selectTaskRecordCount")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun fetchTaskRecordCount(@Query("opusId") opusId: Int, @Query("userId") userId: Int): RespDataJavaBean<PaintingPraiseCommentCountDataObject>

    @POST("/joint/social/topic/topicDetail")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchTopicDetail(@Body body: JsonObject): RespDataJavaBean<TopicDetailDataObject>

    /**
     * The payload stays a raw JsonObject, so callers read its fields by name and get no
     * compile-time check.
     */
    @POST("/joint/social/topic/subscribeTopic")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun subscribeTopic(@Body body: JsonObject): RespDataJavaBean<JsonObject>

    /**
     * 获取课堂作业课程详情
     */
    @POST("/stApi/sartreApp/courseRound/courseInfo")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun fetchClassWorkCourseInfo(@Body body: JsonObject): RespDataJavaBean<ClassWorkEntityObject>

    /**
     * The answer comes back as a single Boolean inside the wrapper.
     */
    @POST("/joint/social/task/selectUserClassAndRoundStatus")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchUserClassRoundStatus(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * A GET with one query parameter, so taskDetailId 7 goes out as ?taskDetailId=7.
     */
    @GET("/joint/api/sp/getChapterInfo")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchChapterInfo(
        @Query("taskDetailId") taskDetailId: Int
    ): RespDataJavaBean<ChapterInfoDataObject>

    /**
     * Returns an Int payload, unlike the Boolean that the neighbouring update calls return.
     */
    @POST("/joint/social/task/updatePublicStatus")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun updatePublicStatus(@Body body: JsonObject): RespDataJavaBean<Int>

    @POST("/joint/social/task/extraHandle")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun handleExtraTask(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * Uses the same path and headers as fetchClassWorkCourseInfo but decodes into
     * TaskDetailDataObject instead of ClassWorkEntityObject. A change to this endpoint's response
     * affects both beans.
     */
    @POST("/stApi/sartreApp/courseRound/courseInfo")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun fetchTaskCourseInfo(@Body body: JsonObject): RespDataJavaBean<TaskDetailDataObject>

    // 绘画相关接口
    @POST("/miniMallFreeStudy/miniMallFreeStudy/painting/homePage")
    @Headers("gateway: 1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchPaintingHomePage(@Body body: JsonObject): RespDataJavaBean<PaintingHomeDataObject>

    /**
     * A GET with no parameters, so the brandId header value is the only input besides the path.
     */
    @GET("/miniMallFreeStudy/painting/categoryChannel")
    @Headers("gateway: 1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchPaintingCategoryChannel(): RespDataJavaBean<PaintingSortResultDataObject>

    /**
     * brandId is sent both as a query parameter and through the common_params header. All three
     * parameters are non-null, so every request carries all of them.
     */
    @GET("/miniMallFreeStudy/miniMallFreeStudy/painting/info")
    @Headers("gateway: 1", "Unsafe: True", "common_params:brandId")
    suspend fun fetchPaintingInfo(
        @Query("opusId") opusId: Int,
        @Query("brandId") brandId: String,
        @Query("userId") userId: Int
    ): RespDataJavaBean<PaintingDetailDataObject>

    /**
     * Despite its path under painting, the result pages PostListEntityObject, the post item type
     * used by the social task lists.
     */
    @POST("/miniMallFreeStudy/painting/studentCopyImage")
    @Headers("gateway:1", "Unsafe: True", "common_params:brandId")
    suspend fun copyStudentImage(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    @POST("/miniMallFreeStudy/frame/studentOpus")
    @Headers("gateway:1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchStudentOpus(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<StudentPaintingDataObject>>

    /**
     * Search, homePaintingList and browseHistory all page PaintingSearchDataObject, so their
     * results can share one list item type.
     */
    @POST("/miniMallFreeStudy/miniMallFreeStudy/painting/list")
    @Headers("gateway:1", "Unsafe: True", "common_params: brandId")
    suspend fun searchPaintings(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PaintingSearchDataObject>>

    @POST("/miniMallFreeStudy/painting/homePaintingList")
    @Headers("gateway:1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchHomePaintingList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PaintingSearchDataObject>>

    @POST("/miniMallFreeStudy/painting/homePaintingCategory")
    @Headers("gateway:1", "Unsafe: True", "common_params:brandId")
    suspend fun fetchHomePaintingCategories(): RespDataJavaBean<List<PaintingMainRecommendCategoryDataObject>>

    /**
     * The payload is typed Any, so nothing in it is read in typed form, and the wrapper carries
     * the outcome.
     */
    @GET("/miniMallFreeStudy/painting/recordBrowseHistory")
    @Headers("gateway: 1", "Unsafe: True", "common_params: brandId")
    suspend fun recordBrowseHistory(
        @Query("opusId") opusId: Int,
        @Query("userId") userId: Int
    ): RespDataJavaBean<Any>

    /**
     * Returns one Int inside the wrapper, with no request parameters.
     */
    @GET("/miniMallFreeStudy/painting/randomPaintingId")
    @Headers("gateway: 1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchRandomPaintingId(): RespDataJavaBean<Int>

    @POST("/miniMallFreeStudy/painting/browseHistory")
    @Headers("gateway:1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchBrowseHistory(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PaintingSearchDataObject>>

    /**
     * Returns a single PaintingOtherWatchingDataObject rather than a page, even though it shares
     * the painting prefix with the paged calls.
     */
    @POST("/miniMallFreeStudy/miniMallFreeStudy/painting/replace")
    @Headers("gateway:1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchReplacePaintings(@Body body: JsonObject): RespDataJavaBean<PaintingOtherWatchingDataObject>

    @POST("/miniMallFreeStudy/miniMallFreeStudy/painting/categoryScreen")
    @Headers("gateway:1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchPaintingCategoryScreen(): RespDataJavaBean<PaintingCategoryResponseDataObject>

    @POST("/miniMallFreeStudy/miniMallFreeStudy/painting/confirmStudyOpus")
    @Headers("gateway:1", "Unsafe: True", "common_params:brandId")
    suspend fun confirmStudyOpus(@Body body: JsonObject): RespDataJavaBean<Boolean>

    /**
     * The common_params value lists three names, brandId,userId,channelAppId, after trimming. The
     * payload is a List of PaintingGiftCourseDataObject for one skuId.
     */
    @GET("/joint/api/classicalCourse/getOneCourseOfNoBuy")
    @Headers("gateway: 1", "Unsafe: True", "common_params: brandId,userId,channelAppId")
    suspend fun fetchUnpurchasedCourse(@Query("skuId") skuId: Int): RespDataJavaBean<List<PaintingGiftCourseDataObject>>

    /**
     * A GET returning a plain Boolean for one skuId. By contrast, fetchVipStatus below posts a
     * body and returns a PaintingVipDataObject.
     */
    @GET("/miniMallFreeStudy/memberInfo/isVipProduct")
    @Headers("gateway: 1", "Unsafe: True", "common_params: brandId")
    suspend fun checkVipProduct(@Query("skuId") skuId: Int): RespDataJavaBean<Boolean>

    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/isVip")
    @Headers("gateway: 1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchVipStatus(@Body body: JsonObject): RespDataJavaBean<PaintingVipDataObject>

    /**
     * Returns one SkuVipInfoDataObject, not a list, for whatever users the body names.
     */
    @POST("/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipByUsers")
    @Headers("gateway: 1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchVipInfoByUsers(@Body body: JsonObject): RespDataJavaBean<SkuVipInfoDataObject>

    // Live Video 相关
    @POST("/joint/social/task/selectLiveVideoTaskList")
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    suspend fun fetchLiveVideoTaskList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    /**
     * Pages NoteCourseDataObject rather than the post item type used by the task lists.
     */
    @POST("/joint/social/task/selectNoteCourseList")
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    suspend fun fetchNoteCourseList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<NoteCourseDataObject>>

    /**
     * Six non-null Int query parameters are appended in declaration order, for example
     * ?userId=1&liveId=2&courseId=3&classId=4&courseType=5&taskDetailId=6. userId also appears in
     * the common_params header value.
     */
    @GET("/joint/app/api/studentStudy/getCourseDetail")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId,painting")
    suspend fun fetchStudyCourseDetail(
        @Query("userId") userId: Int,
        @Query("liveId") liveId: Int,
        @Query("courseId") courseId: Int,
        @Query("classId") classId: Int,
        @Query("courseType") courseType: Int,
        @Query("taskDetailId") taskDetailId: Int
    ): RespDataJavaBean<OpenAndFreeClassDetailDataObject>

    /**
     * Returns a SignExperienceCourseDataObject rather than a Boolean, so the caller gets
     * structured data back from the sign-up.
     */
    @POST("/joint/app/api/discoveryChannel/signExperienceCourse")
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    suspend fun signExperienceCourse(@Body body: JsonObject): RespDataJavaBean<SignExperienceCourseDataObject>

    /**
     * Shares the /stApi/sartreApp/courseRound prefix with the courseInfo calls but uses the
     * courseDetail path. It also adds a common_params header, which those calls lack.
     */
    @POST("/stApi/sartreApp/courseRound/courseDetail")
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    suspend fun fetchPaidClassDetail(@Body body: JsonObject): RespDataJavaBean<PaidClassDetailDataObject>

    /**
     * Resolves a PagePathDataObject from the request body.
     */
    @POST("/joint/app/skipUrl/getPagePath")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchPagePath(@Body body: JsonObject): RespDataJavaBean<PagePathDataObject>

    @POST("/joint/social/task/attentionTaskList")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchAttentionTaskList(@Body body: JsonObject): RespDataJavaBean<PageResponseDataObject<PostListEntityObject>>

    /**
     * The payload is typed Any, so only the wrapper is meaningful to a typed caller.
     */
    @POST("/joint/integral/share")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun shareIntegral(@Body body: JsonObject): RespDataJavaBean<Any>

    /**
     * Returns a plain List of MyWorkTypeDataObject with no page wrapper.
     */
    @POST("/joint/social/task/selectUserSubmitTaskList")
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    suspend fun fetchUserSubmittedTasks(@Body body: JsonObject): RespDataJavaBean<List<MyWorkTypeDataObject>>

    /**
     * Returns a ClassWorkSubmitStatusEntityObject rather than a bare Boolean, even though the path
     * reads as a yes-or-no query.
     */
    @POST("/joint/social/task/isSubmit")
    @Headers("gateway:1", "Unsafe: True", "common_params:painting")
    suspend fun fetchSubmitStatus(@Body body: JsonObject): RespDataJavaBean<ClassWorkSubmitStatusEntityObject>


    /**
     * Returns the whole advertisement list in one response, with no paging.
     */
    @POST("/joint/app/api/ad/listExistNull")
    @Headers("gateway:1", "Unsafe: True", "common_params: userId,painting")
    suspend fun fetchAdvertises(@Body body: JsonObject): RespDataJavaBean<List<AdvertiseDataObject>>

    /**
     * A GET with no parameters that returns all banners as a plain List.
     */
    @GET("/miniMallFreeStudy/frame/banner/list")
    @Headers("gateway: 1", "Unsafe: True", "common_params: brandId")
    suspend fun fetchMakePicBanners(): RespDataJavaBean<List<MakePicMainBannerDataObject>>

    /**
     * The payload is a raw JsonObject, so each config key is read by name at the call site and
     * gets no type check.
     */
    @POST("/stApi/sartreApp/config/getBase")
    @Headers("gateway:1", "Unsafe: True")
    suspend fun fetchConfigBase(@Body body: JsonObject): RespDataJavaBean<JsonObject>

}
