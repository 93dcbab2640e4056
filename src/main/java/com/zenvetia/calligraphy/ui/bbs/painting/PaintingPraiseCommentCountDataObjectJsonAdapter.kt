/*
 * Converts PaintingPraiseCommentCountDataObject to and from a JSON object with four nullable
 * integer fields, all handled by one shared Int adapter. fromJson skips unknown keys and clears
 * one mask bit for each field it reads. It then builds the object directly when all four fields
 * appeared, or otherwise through a cached reflective constructor that fills in defaults for the
 * missing ones.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaintingPraiseCommentCountDataObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaintingPraiseCommentCountDataObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("visitNum", "commentNum",
      "thumbsupNum", "isLike")

  /**
   * One boxed-Int adapter serves all four fields because they share the same type.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "visitNum")

  @Volatile
  private var constructorRef: Constructor<PaintingPraiseCommentCountDataObject>? = null

  override fun fromJson(reader: JsonReader): PaintingPraiseCommentCountDataObject {
    reader.beginObject()
    // Bitmask of properties not present in the JSON; used to apply constructor defaults
    var i = -1
    var visitNum: Int? = null
    var commentNum: Int? = null
    var thumbsupNum: Int? = null
    var isLike: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          visitNum = intAdapter.fromJson(reader)
          // Bit positions follow the option index: visitNum 0x1, commentNum 0x2, thumbsupNum 0x4,
          // isLike 0x8; a repeated key overwrites the value and leaves the mask unchanged.
          i = i and 0x1.inv()
        }
        1 -> {
          commentNum = intAdapter.fromJson(reader)
          i = i and 0x2.inv()
        }
        2 -> {
          thumbsupNum = intAdapter.fromJson(reader)
          i = i and 0x4.inv()
        }
        3 -> {
          isLike = intAdapter.fromJson(reader)
          i = i and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 were all cleared. Example: JSON with only visitNum and isLike
    // gives -1 & ~0x1 & ~0x8 = 0xfffffff6, so the else branch runs and commentNum and thumbsupNum
    // get their defaults.
    if (i == 0xfffffff0.toInt()) {
      return PaintingPraiseCommentCountDataObject(
          visitNum = visitNum,
          commentNum = commentNum,
          thumbsupNum = thumbsupNum,
          isLike = isLike
      )
    } else {
      // The constructor's parameter list is four boxed Ints, the int mask and the marker, matching
      // the argument order passed to newInstance below.
      val localConstructor: Constructor<PaintingPraiseCommentCountDataObject> = this.constructorRef ?:
          PaintingPraiseCommentCountDataObject::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          visitNum,
          commentNum,
          thumbsupNum,
          isLike,
          i,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaintingPraiseCommentCountDataObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("visitNum")
    // Every field name is written on each call, and null values go through the same Int adapter.
    intAdapter.toJson(writer, value_.visitNum)
    writer.name("commentNum")
    intAdapter.toJson(writer, value_.commentNum)
    writer.name("thumbsupNum")
    intAdapter.toJson(writer, value_.thumbsupNum)
    writer.name("isLike")
    intAdapter.toJson(writer, value_.isLike)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("PaintingPraiseCommentCountDataObject").append(')')
  }
}
