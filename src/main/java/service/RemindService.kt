package service

import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Books a reminder for a live lesson (the user, class, sku and channel in the body).
 */
interface RemindService {

    @Headers("gateway: 1", "Unsafe: True")
    @POST("/joint/app/api/remind/liveCourse")
    suspend fun remindLiveCourse(@Body body: JSONObject): RespDataJavaBean<Boolean?>
}
