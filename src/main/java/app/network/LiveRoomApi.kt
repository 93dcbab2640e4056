/*
 * Declares three POST calls with JSON bodies for live rooms: listing experience live courses,
 * fetching the status list for live rooms, and creating a mini course among the user's favorites.
 */
package app.network

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.learn.entity.CourseStatusBean
import com.zenvetia.dailystudy.usercenter.entity.LiveCourseEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * None of these calls adds a common_params header. createMiniCourse reports its result as a
 * Boolean inside RespDataJavaBean, and the status call returns a list of CourseStatusBean.
 */
interface LiveRoomApi {


    /**
     * 体验直播课列表
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/live/experience/list")
    suspend fun getLiveExperienceList(
        @Body body: JSONObject
    ): RespDataJavaBean<List<LiveCourseEntity>>

    /**
     * 课堂状态接口
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/play/getLiveRoomStatusList")
    suspend fun getLiveRoomStatusList(
            @Body body: JSONObject
    ): RespDataJavaBean<List<CourseStatusBean>>


    /**
     * 手动创建我的收藏的小程序课程
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/study/mini/course/create")
    suspend fun createMiniCourse(
        @Body body: JSONObject
    ): RespDataJavaBean<Boolean>

}
