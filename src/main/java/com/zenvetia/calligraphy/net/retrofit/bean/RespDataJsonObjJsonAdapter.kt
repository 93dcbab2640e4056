/*
 * Reads and writes RespDataJsonObj with Moshi using only the code and data keys. Other keys are
 * skipped, and absent ones stay null, since both constructor parameters are nullable.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.json.JSONObject

class RespDataJsonObjJsonAdapter(moshi: Moshi) : JsonAdapter<RespDataJsonObj>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data")
  private val codeAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
  /**
   * The JSONObject adapter is resolved once, when this adapter is built, and reused for every
   * parse and write.
   */
  private val dataAdapter: JsonAdapter<JSONObject?> =
    moshi.adapter(JSONObject::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): RespDataJsonObj {
    var code: Int? = null
    var data: JSONObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> code = codeAdapter.fromJson(reader)
        1 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RespDataJsonObj(
      code = code,
      data = data,
    )
  }

  /**
   * Both keys are always emitted, in the same order that fromJson lists them.
   */
  override fun toJson(writer: JsonWriter, value: RespDataJsonObj?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)

    writer.name("data")
    dataAdapter.toJson(writer, value.data)

    writer.endObject()
  }

  override fun toString(): String {
    return buildString(37) {
      append("GeneratedJsonAdapter(").append("RespDataJsonObj").append(')')
    }
  }
}
