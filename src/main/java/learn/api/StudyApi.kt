/*
 * Declares the study-section HTTP endpoints as suspend Retrofit methods. A Retrofit proxy built
 * from this interface turns each call into one request, using the method's path, static headers,
 * query parameters and JSON body. Every method sends the headers gateway: 1 and Unsafe: True, and
 * nine of them also send common_params: userId. Every method except submitStudyRecord returns its
 * decoded payload wrapped in RespDataJavaBean. The methods suspend, so callers must invoke them
 * from a coroutine. The three query methods that take userId default it to
 * UserInfoCache.userIdCompat.value, so leaving that argument out sends the cached id.
 */
package learn.api

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.customtab.CourseTypeBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.learn.entity.AfterClassInfoEntity
import com.zenvetia.dailystudy.learn.entity.BeforeClassInfoEntity
import com.zenvetia.dailystudy.learn.entity.CourseDataEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.FormalClassesEntity
import com.zenvetia.dailystudy.learn.entity.FormalCourseBean
import com.zenvetia.dailystudy.learn.entity.LearnPublicClassBean
import com.zenvetia.dailystudy.learn.entity.LearnTrailClassBean
import com.zenvetia.dailystudy.learn.entity.StudyPunchBean
import com.zenvetia.dailystudy.learn.entity.TaskNewResultEntity
import com.zenvetia.dailystudy.learn.entity.TeacherQrCodeBean
import com.zenvetia.dailystudy.learn.entity.TrialCourseAllBean
import com.zenvetia.dailystudy.learn.entity.WxMiniBean
import app.storage.UserInfoCache
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds every request from the annotations here. getLiveRoomStatusList and
 * lockExperience take an org.json JSONObject body, while the rest take a Gson JsonObject, so
 * callers must build the matching type.
 */
interface StudyApi {
    //学习首页
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/play/getLiveRoomStatusList")
    suspend fun getLiveRoomStatusList(@Body body: JSONObject): RespDataJavaBean<List<CourseStatusBean>>

    /**
     * Loads the trial-class list. The default userId is evaluated anew on each call that omits it,
     * reading UserInfoCache.userIdCompat.value at that moment. A call made before the cache holds
     * the user's id therefore sends whatever value the cache holds then. Pass userId explicitly to
     * make the request independent of the cache.
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/studentStudy/experienceCourse/list")
    suspend fun getTrailClassList(@Query("userId") userId: Int = UserInfoCache.userIdCompat.value): RespDataJavaBean<List<LearnTrailClassBean>>

    /**
     * 获取系统时间
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/config/freeStudySystemTime")
    suspend fun getFreeStudySystemTime(): RespDataJavaBean<Long?>?

    //体验课锁定
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/study/experience/lock")
    suspend fun lockExperience(@Body body: JSONObject): RespDataJavaBean<JSONObject>

    /**
     * 检查是否下课打卡
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/stApi/sartreApp/common/checkStudyPunch")
    suspend fun checkStudyPunch(@Query("roundId") roundId: Int): RespDataJavaBean<StudyPunchBean?>

    //获取课程订阅记录
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @GET("/stApi/sartreApp/study/classSubscribeRecord")
    suspend fun getClassSubscribeRecord(): RespDataJavaBean<String?>


    /**
     * 获取课前信息
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/api/config/getCourseBeforeInfo")
    suspend fun getCourseBeforeInfo(@Body body: JsonObject): RespDataJavaBean<BeforeClassInfoEntity>

    //检查用户是否订阅了消息
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @GET("/stApi/sartreApp/study/checkSubscribeForUserId")
    suspend fun checkSubscribeForUserId(): RespDataJavaBean<Boolean>

    //根据订单号获取授课老师二维码
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/groupTeacherQrCode/getByOderNo")
    suspend fun getTeacherQrCodeByOrderNo(@Query("orderNo") orderNo: String): RespDataJavaBean<TeacherQrCodeBean?>

    //获取小程序分享信息
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/study/getAppletsShareVo")
    suspend fun getAppletsShareVo(@Body body: JsonObject): RespDataJavaBean<WxMiniBean>

    //获取体验课数据
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/productOrder/queryValidOrderBySku")
    suspend fun queryValidOrderBySku(@Body body: JsonObject): RespDataJavaBean<TrialCourseAllBean?>

    /**
     * Returns the same CourseStatusBean list type as getLiveRoomStatusList, but posts a Gson
     * JsonObject to a different path. It also declares the list nullable, so callers must treat a
     * null list as a valid reply rather than assume an empty one.
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/study/package/live/info")
    suspend fun getPackageLiveInfo(@Body body: JsonObject): RespDataJavaBean<List<CourseStatusBean>?>

    /**
     * 查看当前公开课round
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/studentStudy/convertCurrentPublicCourse")
    suspend fun convertCurPublicClass(
        @Query("scheduleId") scheduleId: Int,
        @Query("userId") userId: Int = UserInfoCache.userIdCompat.value
    ): RespDataJavaBean<Int?>

    /**
     * 根据日期加载课程
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/study/findCourseByDate")
    suspend fun findCourseByDate(@Body body: JsonObject): RespDataJavaBean<FormalCourseBean>

    /**
     * Returns the CourseDataEntity rows for the material query described by the body. It adds no
     * common_params header, so the body and the two static headers are the only per-request
     * inputs.
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/material/database/query")
    suspend fun queryMaterialDatabase(@Body body: JsonObject): RespDataJavaBean<List<CourseDataEntity>>

    /**
     * 课程列表
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/courseRound/courseTypeList")
    suspend fun getCourseTypeList(@Body body: JsonObject): RespDataJavaBean<List<CourseTypeBean>>

    /**
     * 任务列表
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("joint/app/api/task/list")
    suspend fun getTaskList(@Body body: JsonObject): RespDataJavaBean<TaskNewResultEntity>

    /**
     * 加载公开课信息
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/studentStudy/getPublicCourseList")
    suspend fun getPublicClassList(@Query("userId") userId: Int = UserInfoCache.userIdCompat.value): RespDataJavaBean<List<LearnPublicClassBean>>

    /**
     * 获取课后信息
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/api/config/getCourseAfterInfo")
    suspend fun getCourseAfterInfo(@Body body: JsonObject): RespDataJavaBean<AfterClassInfoEntity>

    //上报学习记录
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/study/studyRecord")
    suspend fun submitStudyRecord(@Body body: JsonObject)

    //根据round加载课程信息
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/study/findCourseByRound")
    suspend fun findCourseByRound(@Body body: JsonObject): RespDataJavaBean<FormalCourseBean>

    /**
     * 加载正式课程
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/study/formalClasses")
    suspend fun getFormalClasses(@Body body: JsonObject): RespDataJavaBean<FormalClassesEntity>

    /**
     * 加载公开课课程详情
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/studentStudy/getPublicCourseDetail")
    suspend fun getPublicCourseList(@Query("userId") userId: Int = UserInfoCache.userIdCompat.value): RespDataJavaBean<LearnPublicClassBean>
}
