/*
 * Converts AfterClassInfoEntity to and from a JSON object with the keys courseSummaryPic,
 * courseDuration and defaultCourseSummaryPic. fromJson matches each key against options, reads its
 * value through the shared string adapter or the long adapter, and clears that key's bit in a
 * mask. The mask then decides whether the plain constructor or the cached defaults constructor
 * builds the result. toJson writes the same three keys in a fixed order.
 */
package com.zenvetia.dailystudy.learn.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class AfterClassInfoEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<AfterClassInfoEntity>() {
  /**
   * Key order sets the indexes selectName returns: 0, 1 and 2 pick the when branches and mask bits
   * 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("courseSummaryPic",
      "courseDuration", "defaultCourseSummaryPic")

  /**
   * Both string properties share this nullable adapter, so an explicit JSON null is read as null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "courseSummaryPic")

  /**
   * Uses the boxed Long type so that courseDuration can hold null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "courseDuration")

  /**
   * Set on the first read that misses a key. It is volatile so other threads see the cached
   * constructor; if two reads race, the lookup only runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<AfterClassInfoEntity>? = null

  /**
   * The capacity of 42 equals the text length: 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AfterClassInfoEntity").append(')') }

  override fun fromJson(reader: JsonReader): AfterClassInfoEntity {
    var courseSummaryPic: String? = null
    var courseDuration: Long? = null
    var defaultCourseSummaryPic: String? = null
    // All 32 bits start set. Each key read clears its bit, so bits that stay set mark properties
    // whose defaults apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // courseSummaryPic
          courseSummaryPic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // courseDuration
          courseDuration = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // defaultCourseSummaryPic
          defaultCourseSummaryPic = stringAdapter.fromJson(reader)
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
    // This holds only when all three keys were read, which clears bits 0 to 2 of 0xFFFFFFFF to
    // give 0xFFFFFFF8. A repeated key clears the same bit again, and its last value wins.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AfterClassInfoEntity(
          courseSummaryPic = courseSummaryPic,
          courseDuration = courseDuration,
          defaultCourseSummaryPic = defaultCourseSummaryPic)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<AfterClassInfoEntity> = this.constructorRef ?:
          AfterClassInfoEntity::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON with only courseDuration leaves mask 0xFFFFFFFD. Bits 0 and 2 stay set, so
      // both picture properties take their defaults and the read duration is used.
      return localConstructor.newInstance(
          courseSummaryPic,
          courseDuration,
          defaultCourseSummaryPic,
          mask0,
          /* DefaultConstructorMarker */null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AfterClassInfoEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, in the same order as options, including null ones.
    writer.beginObject()
    writer.name("courseSummaryPic")
    stringAdapter.toJson(writer, value.courseSummaryPic)
    writer.name("courseDuration")
    longAdapter.toJson(writer, value.courseDuration)
    writer.name("defaultCourseSummaryPic")
    stringAdapter.toJson(writer, value.defaultCourseSummaryPic)
    writer.endObject()
  }
}
