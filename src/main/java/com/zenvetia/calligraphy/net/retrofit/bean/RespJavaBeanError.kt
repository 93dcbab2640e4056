package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

/**
 * A request that failed before a response could be read; errorStr is its description.
 */
@JsonClass(generateAdapter = true)
class RespJavaBeanError<T>(
    val errorStr: String,
    val myException: Exception? = null,
) : RespJavaBean<T>(null, errorStr, null)
