/*
 * Builds the nested RoomApi through MainRetrofit, posts the room id as a JSON body and enqueues
 * the call, so load returns at once. Both outcomes are reposted to a Handler on the main looper,
 * so the ResultCallback runs on the main thread whatever thread Retrofit calls back on.
 */
package app.room

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api.MainRetrofit
import com.google.gson.JsonObject
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.core.net.ResultCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Asks the app's server for what the live SDK opens a room with (sign-in token, platform and live
 * id). The answer comes back on the main thread; a refused or failed request fails with the HTTP
 * code or the server's message.
 */
object RoomLoader {
    /**
     * Created once with the object and bound to the main looper, so posting works even from a
     * background thread.
     */
    private val main = Handler(Looper.getMainLooper())

    interface RoomApi {
        @Headers("gateway: 1", "Unsafe: True")
        @POST("/joint/app/api/play/getPlatformInitParam")
        fun platformInitParam(@Body body: JsonObject): Call<RespDataJavaBean<PlatformInitParam>>
    }

    @JvmStatic
    fun load(context: Context, roomId: String, callback: ResultCallback<PlatformInitParam>) {
        val body = JsonObject()
        body.addProperty("roomId", roomId)
        MainRetrofit.createService(RoomApi::class.java).platformInitParam(body)
            .enqueue(object : Callback<RespDataJavaBean<PlatformInitParam>> {
                override fun onResponse(
                    call: Call<RespDataJavaBean<PlatformInitParam>>,
                    response: Response<RespDataJavaBean<PlatformInitParam>>
                ) {
                    // These values are read before posting. body() is null for a non-2xx response,
                    // which is why result and data are nullable.
                    val result = response.body()
                    val data = result?.data
                    main.post {
                        // Success needs all four conditions: a 2xx status, a parsed envelope, the
                        // envelope's own success flag and non-null data.
                        if (response.isSuccessful && result != null && result.isSuccess() && data != null) {
                            callback.onSuccess(data)
                        } else {
                            // A non-2xx status wins, so an HTTP 500 fails with "HTTP 500". For a
                            // 2xx answer the failure uses the envelope's msg, or "no room" when
                            // there is no envelope or no msg.
                            callback.onFailure(Exception(if (!response.isSuccessful) "HTTP ${response.code()}" else result?.msg ?: "no room"))
                        }
                    }
                }

                override fun onFailure(call: Call<RespDataJavaBean<PlatformInitParam>>, t: Throwable) {
                    // Network errors, timeouts and parse failures arrive here, and the original
                    // Throwable is kept as the cause.
                    main.post { callback.onFailure(Exception(t.message, t)) }
                }
            })
    }
}
