/*
 * Reads and writes RespDataJavaBean<T> with Moshi, delegating the payload to an adapter for the
 * concrete type argument. fromJson collects the four known keys and skips unknown ones. It passes
 * code, msg and data to the constructor, then sets msgDetail only if that key appeared. toJson
 * writes every field.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class RespDataJavaBeanJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
  JsonAdapter<RespDataJavaBean<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data",
      "msgDetail")

  private val codeAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

  private val msgAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "msg")

  /**
   * types[0] is the single type bound to T, as checked in init, so the payload decodes as that
   * type.
   */
  private val dataAdapter: JsonAdapter<T?> =
    moshi.adapter(types[0], emptySet(), "data")

  override fun fromJson(reader: JsonReader): RespDataJavaBean<T> {
    var code: Int? = null
    var msg: String? = null
    var data: T? = null
    var msgDetail: String? = null
    var _flg_msgDetail = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Missing keys leave code, msg and data null, which all three constructor parameters
        // accept; a repeated key keeps its last value.
        0 -> code = codeAdapter.fromJson(reader)
        1 -> msg = msgAdapter.fromJson(reader)
        2 -> data = dataAdapter.fromJson(reader)
        3 -> {
          msgDetail = msgAdapter.fromJson(reader)
          _flg_msgDetail = true
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RespDataJavaBean(code, msg, data).apply {
      // Without the flag, the bean keeps its "" default for msgDetail when the key is absent; an
      // explicit null still overwrites it.
      if (_flg_msgDetail) {
       this.msgDetail = msgDetail
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: RespDataJavaBean<T>?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)

    writer.name("msg")
    msgAdapter.toJson(writer, value.msg)

    writer.name("data")
    dataAdapter.toJson(writer, value.data)

    writer.name("msgDetail")
    msgAdapter.toJson(writer, value.msgDetail)

    writer.endObject()
  }

  override fun toString(): String {
    return buildString(38) {
      append("GeneratedJsonAdapter(").append("RespDataJavaBean").append(')')
    }
  }
}
