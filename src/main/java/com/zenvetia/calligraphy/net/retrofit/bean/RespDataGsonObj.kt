/*
 * Response envelope whose code, msg and data become RespBase's status, description and inner
 * result. Success therefore means code 1 or 200, and the value is data read as a Gson JsonObject.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class RespDataGsonObj(
    val code: Int?,

    /**
     * 内部结果
     */
    val data: JsonElement?,

    /**
     * 描述
     */
    val msg: String?
): RespBase<JsonObject?>(code, msg, data) {

    override fun getValue(): JsonObject? {
            return try {
                data?.asJsonObject
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                Log.e(RespBase.TAG, "resultmessage is not jsonobject")
                null
            }
        }
}
