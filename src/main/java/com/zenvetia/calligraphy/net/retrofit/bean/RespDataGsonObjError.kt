package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

/**
 * A request that failed before a response could be read; errorStr is its message.
 */
@JsonClass(generateAdapter = true)
class RespDataGsonObjError(
    val errorStr: String = "",
    val myException: Exception? = null,
) : RespDataGsonObj(null, null, errorStr)
