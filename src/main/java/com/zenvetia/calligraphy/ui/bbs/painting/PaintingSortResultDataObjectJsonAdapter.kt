/*
 * Converts PaintingSortResultDataObject to and from a JSON object with the keys content, time and
 * author. The content and time fields share one ContentTimeSortDataObject adapter, while author
 * uses a list adapter. Reading matches names by index and skips unknown ones; writing emits all
 * three names in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PaintingSortResultDataObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaintingSortResultDataObject>() {
  /**
   * Option indices 0, 1 and 2 must stay in the same order as the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "time", "author")

  private val nullableContentTimeSortDataObjectAdapter:
      JsonAdapter<ContentTimeSortDataObject?> =
      moshi.adapter(ContentTimeSortDataObject::class.java, emptySet(), "content")

  /**
   * The parameterized List type lets Moshi resolve the adapter for the element type.
   */
  private val nullableListOfNullableAuthorSortDataObjectAdapter:
      JsonAdapter<List<AuthorSortDataObject?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AuthorSortDataObject::class.java), emptySet(), "author")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PaintingSortResultDataObject").append(')')
  }

  /**
   * Missing keys stay null and nothing is treated as required. If a key repeats, the last value
   * wins.
   */
  override fun fromJson(reader: JsonReader): PaintingSortResultDataObject {
      var content: ContentTimeSortDataObject? = null
      var time: ContentTimeSortDataObject? = null
      var author: List<AuthorSortDataObject?>? = null
      reader.beginObject()
      while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 ->
          content = nullableContentTimeSortDataObjectAdapter.fromJson(reader)

          1 ->
          time = nullableContentTimeSortDataObjectAdapter.fromJson(reader)

          2 ->
          author = nullableListOfNullableAuthorSortDataObjectAdapter.fromJson(reader)

          -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
      }
      reader.endObject()
      return PaintingSortResultDataObject(
          content = content,
          time = time,
          author = author
      )
  }

  /**
   * A null top-level value is rejected here; wrapping the adapter with nullSafe() handles that
   * case instead.
   */
  override fun toJson(writer: JsonWriter, value: PaintingSortResultDataObject?) {
      if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("content")
      nullableContentTimeSortDataObjectAdapter.toJson(writer, value.content)
      writer.name("time")
      nullableContentTimeSortDataObjectAdapter.toJson(writer, value.time)
      writer.name("author")
      nullableListOfNullableAuthorSortDataObjectAdapter.toJson(writer, value.author)
      writer.endObject()
  }
}
