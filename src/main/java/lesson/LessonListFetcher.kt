/*
 * Sends an order, subject, date range and package to the lesson list endpoint, and hands the
 * lessons and material packages to a Callback on the main thread. fetch builds a JSON body and
 * creates the service from MainRetrofit. The enqueued Retrofit callback turns every outcome into
 * two non-null ArrayLists before posting.
 */
package lesson

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api.MainRetrofit
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.core.greendao.entity.LessonEntity
import com.zenvetia.core.greendao.entity.PackageDatumEntity
import retrofit2.Call
import retrofit2.Callback as RetrofitCallback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Loads a subject's lessons and material packages for the course download screen (one order's
 * subject between two dates). The answer comes back on the main thread; a failure gives empty lists.
 */
class LessonListFetcher {
    private val main = Handler(Looper.getMainLooper())

    interface Callback {
        fun onLessonsLoaded(lessonList: ArrayList<LessonEntity>, packageDatumList: ArrayList<PackageDatumEntity>)
    }

    /**
     * The payload inside the response envelope. Either list is null when its field is absent from
     * the answer.
     */
    class LessonListData(
        val lessonList: List<LessonEntity>?,
        val packageDatumList: List<PackageDatumEntity>?,
    )

    interface LessonListApi {
        @Headers("gateway: 1", "Unsafe: True")
        @POST("/stApi/sartreApp/download/lessonList")
        fun lessonList(@Body body: JsonObject): Call<RespDataJavaBean<LessonListData>>
    }

    fun fetch(
        context: Context,
        orderDetailId: Int,
        subjectId: Int,
        beginDate: String,
        endDate: String,
        packageId: Int,
        callback: Callback
    ) {
        // The dates are sent as the strings given, with no parsing or format check.
        val body = JsonObject()
        body.addProperty("orderDetailId", orderDetailId)
        body.addProperty("subjectId", subjectId)
        body.addProperty("beginDate", beginDate)
        body.addProperty("endDate", endDate)
        body.addProperty("packageId", packageId)
        MainRetrofit.createService(LessonListApi::class.java).lessonList(body)
            .enqueue(object : RetrofitCallback<RespDataJavaBean<LessonListData>> {
                override fun onResponse(
                    call: Call<RespDataJavaBean<LessonListData>>,
                    response: Response<RespDataJavaBean<LessonListData>>
                ) {
                    // data is null for an error status (body() is null), for an envelope whose
                    // isSuccess() is false, or for a missing payload. The callback then gets two
                    // empty lists, which look the same as a successful answer with no lessons.
                    val data = response.body()?.takeIf { it.isSuccess() }?.data
                    // Null lists become empty ones and are copied into ArrayLists, the type
                    // Callback requires.
                    main.post {
                        callback.onLessonsLoaded(
                            ArrayList(data?.lessonList ?: emptyList()),
                            ArrayList(data?.packageDatumList ?: emptyList())
                        )
                    }
                }

                // A network or conversion failure also yields two empty lists, so the callback
                // always runs exactly once per fetch.
                override fun onFailure(call: Call<RespDataJavaBean<LessonListData>>, t: Throwable) {
                    main.post { callback.onLessonsLoaded(ArrayList(), ArrayList()) }
                }
            })
    }
}
