/*
 * Converts PaintingGiftCourseDataObject to and from a four-field JSON object. Both string fields
 * share one Moshi adapter, and both integer fields share another. Reading matches each name
 * against a prebuilt options table, and any field absent from the input stays null. Writing emits
 * all four names in a fixed order, whatever order they had in the input.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaintingGiftCourseDataObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaintingGiftCourseDataObject>() {
  /**
   * The index order here must match the when branches in fromJson: 0 coverPic, 1 itemName, 2 id, 3
   * signUpCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coverPic", "itemName", "id",
      "signUpCount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "coverPic")

  /**
   * The boxed Int type makes this adapter produce Int?, so a JSON null for id or signUpCount is
   * read as null instead of failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PaintingGiftCourseDataObject" + ")"

  override fun fromJson(reader: JsonReader): PaintingGiftCourseDataObject {
    var coverPic: String? = null
    var itemName: String? = null
    var id: Int? = null
    var signUpCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. If a key appears twice, the later value
      // overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> coverPic = stringAdapter.fromJson(reader)
        1 -> itemName = stringAdapter.fromJson(reader)
        2 -> id = integerAdapter.fromJson(reader)
        3 -> signUpCount = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaintingGiftCourseDataObject(
        coverPic = coverPic,
        itemName = itemName,
        id = id,
        signUpCount = signUpCount
    )
  }

  /**
   * The object itself must be non-null, though each field may be null and is written through its
   * delegate adapter.
   */
  override fun toJson(writer: JsonWriter, value_: PaintingGiftCourseDataObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coverPic")
    stringAdapter.toJson(writer, value_.coverPic)
    writer.name("itemName")
    stringAdapter.toJson(writer, value_.itemName)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("signUpCount")
    integerAdapter.toJson(writer, value_.signUpCount)
    writer.endObject()
  }
}
