/*
 * Converts BeforeClassInfoEntity to and from a JSON object with the keys coursePreviewPic,
 * defaultCoursePreviewPic and subscribeNum. Reading walks the object once and stores each known
 * value. It clears one mask bit per key and skips unknown names with their values. A full mask
 * calls the plain constructor; otherwise the cached defaults constructor fills in the missing
 * properties. Writing emits all three keys in the same order as options.
 */
package com.zenvetia.dailystudy.learn.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class BeforeClassInfoEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<BeforeClassInfoEntity>() {
  /**
   * Indexes 0 to 2 returned by selectName line up with the when branches and with mask bits 0 to
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coursePreviewPic",
      "defaultCoursePreviewPic", "subscribeNum")

  /**
   * One nullable adapter reads and writes both picture strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "coursePreviewPic")

  /**
   * Uses the boxed Int type so that a JSON null for subscribeNum is kept as null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "subscribeNum")

  /**
   * Looked up lazily and reused; volatile makes the stored constructor visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<BeforeClassInfoEntity>? = null

  /**
   * The capacity of 43 equals the text length: 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BeforeClassInfoEntity").append(')') }

  override fun fromJson(reader: JsonReader): BeforeClassInfoEntity {
    var coursePreviewPic: String? = null
    var defaultCoursePreviewPic: String? = null
    var subscribeNum: Int? = null
    // Starts as 0xFFFFFFFF. A bit that stays set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // coursePreviewPic
          coursePreviewPic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // defaultCoursePreviewPic
          defaultCoursePreviewPic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // subscribeNum
          subscribeNum = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          //  Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only reading all three keys yields 0xFFFFFFF8. An explicit null still clears its bit, so
    // null overrides the default.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BeforeClassInfoEntity(
          coursePreviewPic = coursePreviewPic,
          defaultCoursePreviewPic = defaultCoursePreviewPic,
          subscribeNum = subscribeNum)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<BeforeClassInfoEntity> = this.constructorRef ?:
          BeforeClassInfoEntity::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON without subscribeNum leaves mask 0xFFFFFFFC. Only bit 2 stays set, so only
      // subscribeNum gets its default.
      return localConstructor.newInstance(
          coursePreviewPic,
          defaultCoursePreviewPic,
          subscribeNum,
          mask0,
          /* DefaultConstructorMarker */null)
    }
  }

  override fun toJson(writer: JsonWriter, value: BeforeClassInfoEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in options order, including null ones.
    writer.beginObject()
    writer.name("coursePreviewPic")
    stringAdapter.toJson(writer, value.coursePreviewPic)
    writer.name("defaultCoursePreviewPic")
    stringAdapter.toJson(writer, value.defaultCoursePreviewPic)
    writer.name("subscribeNum")
    integerAdapter.toJson(writer, value.subscribeNum)
    writer.endObject()
  }
}
