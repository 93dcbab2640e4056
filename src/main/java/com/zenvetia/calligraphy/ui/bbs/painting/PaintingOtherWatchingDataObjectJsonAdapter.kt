/*
 * Converts PaintingOtherWatchingDataObject to and from a JSON object whose only key is "list", and
 * hands the element list to a Moshi list adapter. fromJson records in a bit mask whether "list"
 * was read. That mask decides between a direct constructor call and a cached reflective
 * constructor that applies defaults.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PaintingOtherWatchingDataObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaintingOtherWatchingDataObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listAdapter: JsonAdapter<List<PaintingOtherSeeDataObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaintingOtherSeeDataObject::class.java), emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<PaintingOtherWatchingDataObject>? = null

  override fun fromJson(reader: JsonReader): PaintingOtherWatchingDataObject {
    reader.beginObject()
    var list: List<PaintingOtherSeeDataObject>? = null
    // Bitmask of properties not present in the JSON; used to apply constructor defaults
    var i = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          list = listAdapter.fromJson(reader)
          // Clears bit 0; a repeated "list" key overwrites the value and leaves the mask
          // unchanged.
          i = i and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, which means "list" was read; if it never appeared, i
    // stays -1 and the else branch lets the constructor use the default for it.
    if (i == 0xfffffffe.toInt()) {
      return PaintingOtherWatchingDataObject(
          list = list
      )
    } else {
      val localConstructor: Constructor<PaintingOtherWatchingDataObject> = this.constructorRef ?:
          PaintingOtherWatchingDataObject::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          list,
          i,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaintingOtherWatchingDataObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    // The "list" name is written on every call, whatever the list holds.
    listAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PaintingOtherWatchingDataObject").append(')')
  }
}
