/*
 * Reads and writes EvaluationListEntity as a JSON object with isLastPage, pageNum, pageSize, total
 * and list. fromJson walks the object once, matching each name against options and keeping each
 * value in a local, so keys may arrive in any order; the entity is built only after the object
 * closes. toJson writes the same five names in a fixed order through the same delegate adapters,
 * which are resolved from the Moshi instance once, at construction.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NullableProblems")
class EvaluationListEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EvaluationListEntity>() {
    /**
     * selectName returns a name's position in this list, so this order must match the branch
     * numbers in fromJson; reordering it would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isLastPage",
            "pageNum",
            "pageSize",
            "total",
            "list")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLastPage")

    /**
     * One Int adapter serves pageNum, pageSize and total.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "pageNum")

    private val listAdapter: JsonAdapter<List<EvaluationItemEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    EvaluationItemEntity::class.java), emptySet(), "list")

    /**
     * The four paging fields are required: a JSON null for one of them fails inside its branch
     * with unexpectedNull, and an absent key fails after endObject with missingProperty. list may
     * be absent or null and passes through as null. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): EvaluationListEntity {
        var isLastPage: Boolean? = null
        var pageNum: Int? = null
        var pageSize: Int? = null
        var total: Int? = null
        var list: List<EvaluationItemEntity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isLastPage = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isLastPage", "isLastPage",
                                reader)
                1 -> pageNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNum", "pageNum",
                        reader)
                2 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize",
                        reader)
                3 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                        reader)
                4 -> list = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EvaluationListEntity(isLastPage ?: throw Util.missingProperty("isLastPage",
                "isLastPage", reader),
                pageNum ?: throw Util.missingProperty("pageNum", "pageNum", reader),
                pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
                total ?: throw Util.missingProperty("total", "total", reader),
                list)
    }

    override fun toJson(writer: JsonWriter, entity: EvaluationListEntity?) {
        // Null entities are rejected rather than written as JSON null; an adapter wrapped with
        // nullSafe() deals with null before this method is reached.
        if (entity == null) {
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
        // A null list is written as JSON null, which the writer drops together with its name
        // unless serializeNulls is enabled.
        listAdapter.toJson(writer, entity.list)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 is the exact length of the result: 21 characters for the prefix, 20 for
        // the type name and 1 for the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("EvaluationListEntity")
                    .append(')')
        }
    }
}
