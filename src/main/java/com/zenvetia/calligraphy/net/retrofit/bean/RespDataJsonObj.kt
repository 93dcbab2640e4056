/*
 * A Moshi-mapped response whose payload is a raw JSONObject; it succeeds only on code 200 and
 * reports a null code as 0.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
open class RespDataJsonObj(
  val code: Int?,
  val data: JSONObject?,
) : RespBase<JSONObject>(code, null, null) {

  override fun isSuccess(): Boolean {
    return code == 200
  }

  fun getCodeInt(): Int {
    return code ?: 0
  }

  override fun getValue(): JSONObject? {
    return data
  }
}
