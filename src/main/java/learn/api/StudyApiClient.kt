/*
 * Exposes StudyApi as a ready-made singleton. StudyApiClient builds one Retrofit proxy from the
 * shared MainRetrofit instance and forwards every override to it unchanged, passing arguments in
 * the same order and returning the proxy's result as is. Callers can use StudyApiClient wherever a
 * StudyApi is expected instead of creating their own proxy. The overrides do not redeclare default
 * arguments, so Kotlin applies the defaults from StudyApi, and getTrailClassList() still sends the
 * cached user id. Retrofit reads paths and headers from the StudyApi interface it was given, so
 * the annotations copied onto these overrides do not change the requests sent.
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
import app.api.MainRetrofit as RetrofitManager
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin initializes this object, and with it api, on the first access to StudyApiClient. JVM
 * class initialization runs that step once, even when several threads make their first call at the
 * same time.
 */
object StudyApiClient : StudyApi {
    /**
     * Built once from RetrofitManager.retrofit. Every override below delegates to it, so all calls
     * share that Retrofit instance's base URL, HTTP client and converters.
     */
    private val api: StudyApi = RetrofitManager.retrofit.create(StudyApi::class.java)

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/play/getLiveRoomStatusList")
    override suspend fun getLiveRoomStatusList(@Body body: JSONObject): RespDataJavaBean<List<CourseStatusBean>> {
        // Passes the org.json body through unchanged; the converters of the shared Retrofit
        // instance handle its serialization.
        return api.getLiveRoomStatusList(body)
    }

    @GET("/joint/app/api/studentStudy/experienceCourse/list")
    @Headers("gateway: 1", "Unsafe: True")
    override suspend fun getTrailClassList(@Query("userId") userId: Int): RespDataJavaBean<List<LearnTrailClassBean>> {
        // userId arrives already resolved: when a caller omits it, the default declared in
        // StudyApi is evaluated before this override runs.
        return api.getTrailClassList(userId)
    }

    @GET("/joint/app/api/config/freeStudySystemTime")
    @Headers("gateway: 1", "Unsafe: True")
    override suspend fun getFreeStudySystemTime(): RespDataJavaBean<Long?>? {
        // Both the wrapper and its Long payload are declared nullable, and this override forwards
        // the result without checking either one, so callers must handle null at both levels.
        return api.getFreeStudySystemTime()
    }

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/study/experience/lock")
    override suspend fun lockExperience(@Body body: JSONObject): RespDataJavaBean<JSONObject> {
        // The reply wraps an org.json JSONObject payload, the same type as the body this endpoint
        // takes, so callers read its fields through the org.json API.
        return api.lockExperience(body)
    }

    @GET("/stApi/sartreApp/common/checkStudyPunch")
    @Headers("gateway: 1", "Unsafe: True")
    override suspend fun checkStudyPunch(@Query("roundId") roundId: Int): RespDataJavaBean<StudyPunchBean?> {
        return api.checkStudyPunch(roundId)
    }

    @GET("/stApi/sartreApp/study/classSubscribeRecord")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    override suspend fun getClassSubscribeRecord(): RespDataJavaBean<String?> {
        // Takes no arguments; the only inputs StudyApi adds to the request are its static headers,
        // including common_params: userId.
        return api.getClassSubscribeRecord()
    }

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/api/config/getCourseBeforeInfo")
    override suspend fun getCourseBeforeInfo(@Body body: JsonObject): RespDataJavaBean<BeforeClassInfoEntity> {
        return api.getCourseBeforeInfo(body)
    }

    @GET("/stApi/sartreApp/study/checkSubscribeForUserId")
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    override suspend fun checkSubscribeForUserId(): RespDataJavaBean<Boolean> {
        return api.checkSubscribeForUserId()
    }

    @GET("/joint/app/api/groupTeacherQrCode/getByOderNo")
    @Headers("gateway: 1", "Unsafe: True")
    override suspend fun getTeacherQrCodeByOrderNo(@Query("orderNo") orderNo: String): RespDataJavaBean<TeacherQrCodeBean?> {
        // orderNo goes out as a query parameter that Retrofit URL-encodes. The payload type is
        // nullable, so a reply without a TeacherQrCodeBean arrives as a null payload.
        return api.getTeacherQrCodeByOrderNo(orderNo)
    }

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/study/getAppletsShareVo")
    override suspend fun getAppletsShareVo(@Body body: JsonObject): RespDataJavaBean<WxMiniBean> {
        return api.getAppletsShareVo(body)
    }

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/productOrder/queryValidOrderBySku")
    override suspend fun queryValidOrderBySku(@Body body: JsonObject): RespDataJavaBean<TrialCourseAllBean?> {
        return api.queryValidOrderBySku(body)
    }

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/study/package/live/info")
    override suspend fun getPackageLiveInfo(@Body body: JsonObject): RespDataJavaBean<List<CourseStatusBean>?> {
        return api.getPackageLiveInfo(body)
    }

    @GET("/joint/app/api/studentStudy/convertCurrentPublicCourse")
    @Headers("gateway: 1", "Unsafe: True")
    override suspend fun convertCurPublicClass(
        @Query("scheduleId") scheduleId: Int,
        @Query("userId") userId: Int
    ): RespDataJavaBean<Int?> {
        // Forwards scheduleId first and userId second, matching the declaration. Both are Int, so
        // swapping them would still compile but would send each value under the other's query
        // name.
        return api.convertCurPublicClass(scheduleId, userId)
    }

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/study/findCourseByDate")
    override suspend fun findCourseByDate(@Body body: JsonObject): RespDataJavaBean<FormalCourseBean> {
        // findCourseByDate and findCourseByRound both return FormalCourseBean; they differ only in
        // path and in the body fields the caller supplies.
        return api.findCourseByDate(body)
    }

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/material/database/query")
    override suspend fun queryMaterialDatabase(@Body body: JsonObject): RespDataJavaBean<List<CourseDataEntity>> {
        return api.queryMaterialDatabase(body)
    }

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/courseRound/courseTypeList")
    override suspend fun getCourseTypeList(@Body body: JsonObject): RespDataJavaBean<List<CourseTypeBean>> {
        return api.getCourseTypeList(body)
    }

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("joint/app/api/task/list")
    override suspend fun getTaskList(@Body body: JsonObject): RespDataJavaBean<TaskNewResultEntity> {
        // The path declared in StudyApi has no leading slash, so Retrofit resolves it relative to
        // the base URL's path, unlike the other methods' paths, which all start at the host root.
        return api.getTaskList(body)
    }

    @GET("/joint/app/api/studentStudy/getPublicCourseList")
    @Headers("gateway: 1", "Unsafe: True")
    override suspend fun getPublicClassList(@Query("userId") userId: Int): RespDataJavaBean<List<LearnPublicClassBean>> {
        return api.getPublicClassList(userId)
    }

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/api/config/getCourseAfterInfo")
    override suspend fun getCourseAfterInfo(@Body body: JsonObject): RespDataJavaBean<AfterClassInfoEntity> {
        return api.getCourseAfterInfo(body)
    }

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/study/studyRecord")
    override suspend fun submitStudyRecord(@Body body: JsonObject) {
        // Returns Unit: the call completes once the request succeeds, and any response body is
        // discarded. A non-2xx status surfaces as an exception from the suspend call.
        return api.submitStudyRecord(body)
    }

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/study/findCourseByRound")
    override suspend fun findCourseByRound(@Body body: JsonObject): RespDataJavaBean<FormalCourseBean> {
        return api.findCourseByRound(body)
    }

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/study/formalClasses")
    override suspend fun getFormalClasses(@Body body: JsonObject): RespDataJavaBean<FormalClassesEntity> {
        return api.getFormalClasses(body)
    }

    @GET("/joint/app/api/studentStudy/getPublicCourseDetail")
    @Headers("gateway: 1", "Unsafe: True")
    override suspend fun getPublicCourseList(@Query("userId") userId: Int): RespDataJavaBean<LearnPublicClassBean> {
        // Requests the getPublicCourseDetail path and returns a single LearnPublicClassBean, not a
        // list; getPublicClassList is the method that returns the list of public classes.
        return api.getPublicCourseList(userId)
    }
}
