/*
 * Converts PaintingHomeDataObject to and from JSON with eleven named fields, using one Moshi
 * adapter per value type. While reading, each recognized field clears one bit of mask0. When all
 * eleven are present, the primary constructor is called directly. Otherwise the defaults
 * constructor is looked up once by reflection, cached in constructorRef, and passed the mask so
 * that only absent fields take their declared defaults. Writing always emits all eleven names in a
 * fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaintingHomeDataObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaintingHomeDataObject>() {
  /**
   * Position n in this list is both the selectName index and the mask bit 1 shl n that fromJson
   * clears; for example, taskId is index 10 and bit 0x400.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("opusName", "opusAuthor",
      "opusTime", "viewCount", "commentCount", "likeCount", "isLike", "opusSynopsis",
      "headImageUrl", "opusId", "taskId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "opusName")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "viewCount")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isLike")

  /**
   * Volatile makes a constructor cached by one thread visible to others. If two threads race, both
   * may look it up, which only repeats the reflection work.
   */
  @Volatile
  private var constructorRef: Constructor<PaintingHomeDataObject>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "PaintingHomeDataObject" + ")"

  override fun fromJson(reader: JsonReader): PaintingHomeDataObject {
    // All bits start set, and a set bit means "use the default". A key present with a JSON null
    // still clears its bit, so it yields null rather than the default.
    var mask0 = -1
    var opusName: String? = null
    var opusAuthor: String? = null
    var opusTime: String? = null
    var viewCount: Int? = null
    var commentCount: Int? = null
    var likeCount: Int? = null
    var isLike: Boolean? = null
    var opusSynopsis: String? = null
    var headImageUrl: String? = null
    var opusId: Int? = null
    var taskId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          opusName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          opusAuthor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          opusTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          viewCount = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          commentCount = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          likeCount = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // The boxed Boolean adapter lets isLike be read as null.
          isLike = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          opusSynopsis = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          headImageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          opusId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          taskId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name has to be skipped before its value, or the reader would be left positioned
          // mid-pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2048 is -1 with its low eleven bits cleared, meaning every field was seen. If only opusName
    // is missing, bit 0 stays set and mask0 is -2047, so the reflective path runs.
    if (mask0 == -2048) {
      // Every field was present, so the primary constructor is called directly.
      return PaintingHomeDataObject(
          opusName = opusName,
          opusAuthor = opusAuthor,
          opusTime = opusTime,
          viewCount = viewCount,
          commentCount = commentCount,
          likeCount = likeCount,
          isLike = isLike,
          opusSynopsis = opusSynopsis,
          headImageUrl = headImageUrl,
          opusId = opusId,
          taskId = taskId
      )
    }
    // Missing fields take their default values through the synthetic defaults constructor.
    val localConstructor: Constructor<PaintingHomeDataObject> = this.constructorRef
        ?: PaintingHomeDataObject::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The argument order must match the looked-up signature: the eleven field values, then the
    // mask as a primitive int, then null for the marker parameter.
    return localConstructor.newInstance(
        opusName,
        opusAuthor,
        opusTime,
        viewCount,
        commentCount,
        likeCount,
        isLike,
        opusSynopsis,
        headImageUrl,
        opusId,
        taskId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaintingHomeDataObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output names match the options list, so writing and then reading an object round-trips
    // every field.
    writer.beginObject()
    writer.name("opusName")
    stringAdapter.toJson(writer, value_.opusName)
    writer.name("opusAuthor")
    stringAdapter.toJson(writer, value_.opusAuthor)
    writer.name("opusTime")
    stringAdapter.toJson(writer, value_.opusTime)
    writer.name("viewCount")
    integerAdapter.toJson(writer, value_.viewCount)
    writer.name("commentCount")
    integerAdapter.toJson(writer, value_.commentCount)
    writer.name("likeCount")
    integerAdapter.toJson(writer, value_.likeCount)
    writer.name("isLike")
    booleanAdapter.toJson(writer, value_.isLike)
    writer.name("opusSynopsis")
    stringAdapter.toJson(writer, value_.opusSynopsis)
    writer.name("headImageUrl")
    stringAdapter.toJson(writer, value_.headImageUrl)
    writer.name("opusId")
    integerAdapter.toJson(writer, value_.opusId)
    writer.name("taskId")
    integerAdapter.toJson(writer, value_.taskId)
    writer.endObject()
  }
}
