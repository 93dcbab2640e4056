/*
 * Converts UserInterestBean to and from JSON with Moshi. isFirst is a required Int, while skuList
 * is a nullable list whose elements go through the adapter Moshi resolves for
 * List<SkuInterestBean>. fromJson skips unknown keys and calls the primary constructor directly.
 */
package com.zenvetia.calligraphy.ui.bbs.interest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class UserInterestBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserInterestBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isFirst", "skuList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "isFirst")

  private val skuListAdapter: JsonAdapter<List<SkuInterestBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SkuInterestBean::class.java), emptySet(), "skuList")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserInterestBean").append(')') }

  override fun fromJson(reader: JsonReader): UserInterestBean {
    var isFirst: Int? = null
    var skuList: List<SkuInterestBean>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isFirst = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFirst", "isFirst", reader)
        }
        1 -> {
          // There is no null check here. An absent skuList key and an explicit null both leave
          // null, and that null is passed to the constructor explicitly, so any default for
          // skuList is not used.
          skuList = skuListAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return UserInterestBean(
      isFirst = isFirst ?: throw Util.missingProperty("isFirst", "isFirst", reader),
      skuList = skuList
    )
  }

  override fun toJson(writer: JsonWriter, `value`: UserInterestBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isFirst")
    intAdapter.toJson(writer, value.isFirst)
    writer.name("skuList")
    skuListAdapter.toJson(writer, value.skuList)
    writer.endObject()
  }
}
