/*
 * Converts JSON paging objects to and from RecordListEntity values using Moshi. fromJson reads
 * keys in any order into nullable locals and skips unknown keys. It requires isLastPage, pageNum,
 * pageSize and total, while list may be absent. Each list element is parsed by the adapter Moshi
 * provides for RecordItemEntity, so that element adapter's own required-key rules apply to every
 * item. toJson writes all five keys in a fixed order.
 */
package com.zenvetia.bf.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecordListEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecordListEntity>() {

    /**
     * The position of each name drives the when branches: "isLastPage" is 0 and "list" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isLastPage", "pageNum", "pageSize", "total", "list")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLastPage")

    /**
     * This one adapter serves pageNum, pageSize and total, since all three are plain ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "pageNum")

    /**
     * A failure inside any single element, such as a missing required key, makes the whole page
     * fail to parse.
     */
    private val listOfRecordItemAdapter: JsonAdapter<List<RecordItemEntity>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecordItemEntity::class.java), emptySet(), "list"
    )

    /**
     * 38 is 21 for the prefix, plus 16 for the type name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RecordListEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): RecordListEntity {
        var isLastPage: Boolean? = null
        var pageNum: Int? = null
        var pageSize: Int? = null
        var total: Int? = null
        var list: List<RecordItemEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isLastPage = booleanAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isLastPage", "isLastPage", reader)
                1 -> pageNum = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("pageNum", "pageNum", reader)
                2 -> pageSize = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("pageSize", "pageSize", reader)
                3 -> total = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("total", "total", reader)
                // There is no null check here, so a null list value gives an entity with a null
                // list rather than an error.
                4 -> list = listOfRecordItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This throws if any of the four paging fields never appeared, even when list was read
        // successfully.
        return RecordListEntity(
            isLastPage = isLastPage
                ?: throw com.squareup.moshi.internal.Util.missingProperty("isLastPage", "isLastPage", reader),
            pageNum = pageNum
                ?: throw com.squareup.moshi.internal.Util.missingProperty("pageNum", "pageNum", reader),
            pageSize = pageSize
                ?: throw com.squareup.moshi.internal.Util.missingProperty("pageSize", "pageSize", reader),
            total = total
                ?: throw com.squareup.moshi.internal.Util.missingProperty("total", "total", reader),
            list = list,
        )
    }

    override fun toJson(writer: JsonWriter, entity: RecordListEntity?) {
        if (entity == null) {
            // A null entity is refused; wrapping the adapter with nullSafe() is needed to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isLastPage")
        booleanAdapter.toJson(writer, entity.isLastPage)
        writer.name("pageNum")
        intAdapter.toJson(writer, entity.pageNum)
        writer.name("pageSize")
        intAdapter.toJson(writer, entity.pageSize)
        writer.name("total")
        intAdapter.toJson(writer, entity.total)
        writer.name("list")
        listOfRecordItemAdapter.toJson(writer, entity.list)
        writer.endObject()
    }
}
