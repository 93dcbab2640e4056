package courseapi

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.quality.entity.AllQualityCourseEntity
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * The course centre's courses of one sku: experience, public and advanced lists.
 */
interface QualityCourseApi {

    @Headers("gateway: 1", "Unsafe: True")
    @GET("/joint/app/api/qualityCourse/all")
    suspend fun fetchAllQualityCourse(@Query("skuId") skuId: Int?): RespDataJavaBean<AllQualityCourseEntity>
}
