/*
 * Retrofit turns each suspend method into an HTTP call against the base URL the service is created
 * with. The caller awaits the parsed RespDataJavaBean envelope, whose type argument is the type of
 * its data. A response outside 2xx throws HttpException instead of returning. Every method sends
 * the gateway and Unsafe headers, and some also send common_params: userId; getTrailClassList puts
 * the user id in its query itself.
 */
package api

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.learn.entity.AfterClassInfoEntity
import com.zenvetia.dailystudy.learn.entity.BeforeClassInfoEntity
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.learn.entity.FormalClassesEntity
import com.zenvetia.dailystudy.learn.entity.LearnTrailClassBean
import com.zenvetia.dailystudy.learn.entity.TaskNewResultEntity
import com.zenvetia.dailystudy.learn.entity.WxMiniBean
import app.storage.UserInfoCache
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The learn page's requests, as LearnViewModel calls them (the same endpoints as learn.api.StudyApi).
 */
interface LearnService {

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/stApi/sartreApp/study/formalClasses")
    suspend fun getFormalClasses(@Body body: JsonObject): RespDataJavaBean<FormalClassesEntity>

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * starting from the host root. The two forms give the same address only while the base URL has
     * no path beyond the host.
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("joint/app/api/task/list")
    suspend fun getTrailCourseList(@Body body: JsonObject): RespDataJavaBean<TaskNewResultEntity>

    /**
     * The default is evaluated at each call, so a caller that omits userId sends the id cached at
     * that moment.
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/studentStudy/experienceCourse/list")
    suspend fun getTrailClassList(@Query("userId") userId: Int = UserInfoCache.userIdCompat.value): RespDataJavaBean<List<LearnTrailClassBean>>

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @GET("/stApi/sartreApp/study/classSubscribeRecord")
    suspend fun classSubscribeRecord(): RespDataJavaBean<String?>

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/study/getAppletsShareVo")
    suspend fun getAppletsShareVo(@Body body: JsonObject): RespDataJavaBean<WxMiniBean>

    /**
     * The body is an org.json JSONObject, unlike the Gson JsonObject the other POSTs take, and the
     * list inside the envelope may be null.
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/play/getLiveRoomStatusList")
    suspend fun getLiveRoomStatus(@Body body: JSONObject): RespDataJavaBean<List<CourseStatusBean>?>

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @GET("/stApi/sartreApp/study/checkSubscribeForUserId")
    suspend fun checkSubscribeForUserId(): RespDataJavaBean<Boolean?>

    /**
     * The data is nullable, so a successful envelope may still carry no time.
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/config/freeStudySystemTime")
    suspend fun getSystemTime(): RespDataJavaBean<Long?>

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/api/config/getCourseBeforeInfo")
    suspend fun getCourseBeforeInfo(@Body body: JsonObject): RespDataJavaBean<BeforeClassInfoEntity>

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/api/config/getCourseAfterInfo")
    suspend fun getCourseAfterInfo(@Body body: JsonObject): RespDataJavaBean<AfterClassInfoEntity>
}
