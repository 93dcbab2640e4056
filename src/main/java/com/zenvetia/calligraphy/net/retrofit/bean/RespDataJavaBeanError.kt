package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

/**
 * A request that failed before a response could be read: no code, so it never counts as success,
 * and errorStr as its message.
 */
@JsonClass(generateAdapter = true)
class RespDataJavaBeanError<T>(
  val errorStr: String = "",
  val myException: Throwable? = null,
) : RespDataJavaBean<T>(null, errorStr, null)
