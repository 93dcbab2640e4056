/*
 * Converts SkuInterestBean to and from JSON with Moshi, where all three properties are non-null.
 * fromJson reads skuId, skuName and status into nullable locals and skips unknown keys. Once the
 * object ends, it builds the bean with the primary constructor. toJson writes the three keys in a
 * fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.interest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SkuInterestBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SkuInterestBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("skuId", "skuName", "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "skuId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "skuName")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SkuInterestBean").append(')') }

  override fun fromJson(reader: JsonReader): SkuInterestBean {
    var skuId: Int? = null
    var skuName: String? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any of these keys fails at once with unexpectedNull. If a key repeats,
          // the last value read wins.
          skuId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuId", "skuId", reader)
        }
        1 -> {
          skuName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuName", "skuName", reader)
        }
        2 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which fails here with missingProperty naming the
    // property, so all three keys are required.
    return SkuInterestBean(
      skuId = skuId ?: throw Util.missingProperty("skuId", "skuId", reader),
      skuName = skuName ?: throw Util.missingProperty("skuName", "skuName", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: SkuInterestBean?) {
    // toJson accepts no null bean; callers that want null output wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skuId")
    intAdapter.toJson(writer, value.skuId)
    writer.name("skuName")
    stringAdapter.toJson(writer, value.skuName)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
