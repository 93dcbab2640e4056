package com.zenvetia.calligraphy.net.retrofit.bean

import com.google.gson.JsonElement
import com.squareup.moshi.JsonClass
import org.json.JSONObject

/**
 * The legacy envelope {rs, rsdesp, resultMessage}; the value is resultMessage as an org.json
 * object, or null when it is not an object.
 */
@JsonClass(generateAdapter = true)
open class RespJsonObj(
    rs: Int?,
    rsdesp: String?,
    val resultMessage: JsonElement?,
) : RespBase<JSONObject>(rs, rsdesp, resultMessage) {
    override fun getValue(): JSONObject? =
        if (resultMessage != null && resultMessage.isJsonObject) JSONObject(resultMessage.toString()) else null
}
