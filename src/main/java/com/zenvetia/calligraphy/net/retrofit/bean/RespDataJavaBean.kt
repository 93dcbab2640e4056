/*
 * A Moshi-mapped response envelope that carries a status code, a message and a typed payload, and
 * counts codes 200 and 20000 as success.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class RespDataJavaBean<T>(
  var code: Int?,
  var msg: String?,
  val data: T?,
) : RespBase<T>(code, msg, null) {
  var msgDetail: String? = ""
  override fun getError(): String {
    return if (isSuccess()) "result is ok" else "${msg}"
  }

  override fun getValue(): T? {
    return data
  }

  override fun isSuccess(): Boolean {
    return (code == 200 || code == 20000)
  }

  /**
   * Falls back to 0 when code is null, so callers get a plain Int.
   */
  val codeInt: Int
    get() = code ?: 0
}
