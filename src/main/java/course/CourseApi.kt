/*
 * Declares Retrofit suspend calls for one course: two GETs read its detail and reviews by
 * courseId, and two POSTs send a JSON body. Each call sends the gateway and Unsafe headers, and
 * the POSTs add a common_params header naming userId. The detail call passes userId itself as a
 * query parameter.
 */
package course

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.dailystudy.quality.entity.CourseDetailCommentEntity
import com.zenvetia.dailystudy.usercenter.entity.NewCourseBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * A course of the course centre: its detail for the user, its reviews, a free (0-priced) order of
 * it and unlocking it with a membership.
 */
interface CourseApi {

    /**
     * Reads a course's detail for one user and course type, as NewCourseBean.
     */
    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/productItem/courseDetail")
    suspend fun getCalorieList(
        @Query("courseId") courseId: String,
        @Query("courseType") courseType: Int,
        @Query("userId") userId: Int
    ): RespDataJavaBean<NewCourseBean>

    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/evaluate/courseComments")
    suspend fun getCourseComments(@Query("courseId") courseId: String): RespDataJavaBean<CourseDetailCommentEntity>

    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/api/productOrder/createTrialOrder")
    suspend fun createTrialOrder(@Body body: JsonObject): RespDataJsonObj

    /**
     * The reply's data is a String.
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
    @POST("/joint/app/api/vip/unlockCourse")
    suspend fun unlockVipCourse(@Body body: JsonObject): RespDataJavaBean<String>
}
