/*
 * Declares the video room's suspend POST calls, with paths relative to the base URL of the
 * Retrofit that creates this interface.
 */
package pb

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespJsonObj
import com.zenvetia.course.ui.video.fragvideo.entity.FragShortVideoEntity
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST

/** The live services of the video room: short fragments of a recording, gold balance, gifts. */
interface LiveApi {
    /**
     * Returns the fragments as a typed list inside the envelope. The three gift calls return a raw
     * JSON envelope that the caller reads itself.
     */
    @POST("live/fragment/getFragData")
    suspend fun fragData(@Body body: JsonObject): RespJavaBean<List<FragShortVideoEntity>>

    @POST("live/gift/getGoldAmount")
    suspend fun goldAmount(@Body body: JSONObject): RespJsonObj

    @POST("live/gift/giftList")
    suspend fun liveGiftList(@Body body: JSONObject): RespJsonObj

    @POST("live/gift/sendGift")
    suspend fun sendGift(@Body body: JSONObject): RespJsonObj
}
