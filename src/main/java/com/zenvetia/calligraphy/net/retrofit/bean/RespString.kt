package com.zenvetia.calligraphy.net.retrofit.bean

import com.google.gson.JsonElement
import com.squareup.moshi.JsonClass

/**
 * The legacy envelope {rs, rsdesp, resultMessage}; the value is resultMessage as text (a string as
 * it is, any other JSON as its JSON text).
 */
@JsonClass(generateAdapter = true)
open class RespString(
    rs: Int?,
    rsdesp: String?,
    val resultMessage: JsonElement?,
) : RespBase<String>(rs, rsdesp, resultMessage) {
    override fun getValue(): String? = when {
        resultMessage == null || resultMessage.isJsonNull -> null
        resultMessage.isJsonPrimitive -> resultMessage.asString
        else -> resultMessage.toString()
    }
}
