/*
 * Declares the course-study calls. Class details come from a GET keyed by user, live, course and
 * course type as query parameters. POSTs with JSON bodies fetch course round details, recorded
 * live video tasks and a live room's course type list.
 */
package app.bf

import com.zenvetia.bf.entity.CourseInfoEntity
import com.zenvetia.bf.entity.RecordListEntity
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.ui.bbs.note.OpenAndFreeClassDetailDataObject
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getCourseDetail sends its classType argument under the query name courseType. The last two calls
 * add a common_params header with the value painting to the gateway and Unsafe headers that all
 * four calls carry.
 */
interface CourseStudyApi {


    /**
     * 获得云班课和面授课的课堂详情
     */
    @GET("/joint/app/api/studentStudy/getCourseDetail")
    @Headers("gateway: 1", "Unsafe: True")
    suspend fun getCourseDetail(
        @Query("userId") userId: Int,
        @Query("liveId") liveId: Int,
        @Query("courseId") courseId: Int,
        @Query("courseType") classType: Int
    ): RespDataJavaBean<OpenAndFreeClassDetailDataObject>


    /**
     * 锦鲤面授课，加班的数据
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/courseRound/courseDetail")
    suspend fun getCourseRoundDetail(
        @Body body: JSONObject
    ): RespDataJavaBean<CourseInfoEntity>

    /**
     * 按照作品类型、作品子类型、作品排序分类查询普放视频
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params:painting")
    @POST("/joint/social/task/selectLiveVideoTaskList")
    suspend fun selectLiveVideoTaskList(
        @Body body: JSONObject
    ): RespDataJavaBean<RecordListEntity>

    /**
     * 获取直播间中课程类型列表
     */
    @Headers("gateway: 1", "Unsafe: True", "common_params:painting")
    @POST("/joint/social/task/selectTypeListBySku")
    suspend fun selectTypeListBySku(
        @Body body: JSONObject
    ): RespDataJavaBean<List<SkuBean>>

}
