package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass

/**
 * A request that failed before a response could be read; errorStr is its error text.
 */
@JsonClass(generateAdapter = true)
class RespDataJsonObjError(
  val errorStr: String = "",
  val myException: Exception? = null,
) : RespDataJsonObj(null, null) {
  override fun getError(): String = errorStr
}
