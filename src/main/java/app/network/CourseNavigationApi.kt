package app.network

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.dailystudy.quality.entity.CourseRecommendEntity
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * getNavigationList names the com.zenvetia.core RespDataJavaBean in full, while getAdCourseInfo
 * uses the imported calligraphy one. The ad-course body is a JSONArray, not an object.
 */
interface  CourseNavigationApi{


    /**
     * 公开课首页的list,不包括福利课的
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/stApi/sartreApp/navigation/app/list")
    suspend fun getNavigationList(
        @Body body: JSONObject,
    ): com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean<List<SortTabDataObject>>

    /**
     * 广告位
     * [
     *   {"MicLiveId":2543,"MicCourseId":27861,"MicPageId":"7830z022v84","MicTermId":509},
     *   {"MicLiveId":2545,"MicCourseId":27879,"MicPageId":"607HLh22w84","MicTermId":509}
     * ]
     * 传MicLiveId,MicCourseId,MicPageId,MicTermId这些字段
     * 也是传数组哟
     */
    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/classicalCourse/getAdCourseInfo")
    suspend fun getAdCourseInfo(
        @Body body: JSONArray,
    ): RespDataJavaBean<List<CourseRecommendEntity>>
}
