/*
 * Converts BfUploadImageBean to and from a JSON object whose only recognised key is "url". Reading
 * walks the object's names and matches each against a prebuilt options table. The value under
 * "url" goes to a nullable String adapter, and every other name and its value is skipped. Writing
 * opens an object, names "url" and passes the bean's url through the same adapter.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BfUploadImageBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BfUploadImageBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): BfUploadImageBean {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "url" and -1 for any other name. If "url" is absent, the bean keeps
      // a null url. If it appears twice, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BfUploadImageBean(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: BfUploadImageBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BfUploadImageBean").append(')') }
}
