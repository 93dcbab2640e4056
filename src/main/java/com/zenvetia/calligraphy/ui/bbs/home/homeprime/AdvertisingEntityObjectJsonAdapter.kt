/*
 * Converts AdvertisingEntityObject to and from JSON as an object with no known properties:
 * fromJson walks one JSON object, skipping every name and value, then builds an empty instance,
 * and toJson writes an empty object for any non-null value.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdvertisingEntityObjectJsonAdapter(moshi: Moshi) :
  JsonAdapter<AdvertisingEntityObject>() {

  /**
   * Holds no names, so selectName returns -1 for every key and each one falls into the skip
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): AdvertisingEntityObject {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdvertisingEntityObject(
    )
  }

  override fun toJson(writer: JsonWriter, value: AdvertisingEntityObject?) {
    if (value == null) {
      // JSON null is left to a nullSafe() wrapper; a bare null value is rejected here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AdvertisingEntityObject").append(')')
  }
}
