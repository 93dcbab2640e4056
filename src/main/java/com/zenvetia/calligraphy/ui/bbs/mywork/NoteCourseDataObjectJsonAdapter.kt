/*
 * Converts NoteCourseDataObject to and from a JSON object with six fixed keys. It uses one shared
 * Int adapter for the four numeric fields and one String adapter for the two text fields. Reading
 * matches each key to the options table by index, and writing emits the same keys in the same
 * order.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NoteCourseDataObjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NoteCourseDataObject>() {
  /**
   * Order matters here: selectName returns the index into this list, and the when branches in
   * fromJson rely on those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("skuId", "skuName", "courseName",
      "liveId", "focusNum", "questionsNum")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "skuId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "skuName")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NoteCourseDataObject").append(')') }

  override fun fromJson(reader: JsonReader): NoteCourseDataObject {
    // Every field starts as null, so a key missing from the JSON leaves that property null instead
    // of failing.
    var skuId: Int? = null
    var skuName: String? = null
    var courseName: String? = null
    var liveId: Int? = null
    var focusNum: Int? = null
    var questionsNum: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> skuId = intAdapter.fromJson(reader)
        1 -> skuName = stringAdapter.fromJson(reader)
        2 -> courseName = stringAdapter.fromJson(reader)
        3 -> liveId = intAdapter.fromJson(reader)
        4 -> focusNum = intAdapter.fromJson(reader)
        5 -> questionsNum = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NoteCourseDataObject(
        skuId = skuId,
        skuName = skuName,
        courseName = courseName,
        liveId = liveId,
        focusNum = focusNum,
        questionsNum = questionsNum
    )
  }

  override fun toJson(writer: JsonWriter, value: NoteCourseDataObject?) {
    // Only a non-null object can be written; callers that hold a value that may be null need the
    // nullSafe wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All six names are written even when a property is null, and the writer's serializeNulls
    // setting decides whether that null appears in the output.
    writer.name("skuId")
    intAdapter.toJson(writer, value.skuId)
    writer.name("skuName")
    stringAdapter.toJson(writer, value.skuName)
    writer.name("courseName")
    stringAdapter.toJson(writer, value.courseName)
    writer.name("liveId")
    intAdapter.toJson(writer, value.liveId)
    writer.name("focusNum")
    intAdapter.toJson(writer, value.focusNum)
    writer.name("questionsNum")
    intAdapter.toJson(writer, value.questionsNum)
    writer.endObject()
  }
}
