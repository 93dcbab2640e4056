/*
 * Reads and writes PageWrapper objects field by field, with Q's type fixed when the adapter is
 * built. The constructor checks the type arguments and fetches one adapter per field type, and
 * fromJson and toJson share these adapters. Reading stores each known field in a local, skips
 * unknown keys and builds the wrapper only after the closing brace.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("unused", "UNCHECKED_CAST", "RedundantExplicitType")
class PageWrapperJsonAdapter<Q>(moshi: Moshi, types: Array<out Type>) :
        JsonAdapter<PageWrapper<Q>>() {
    init {
        // Moshi passes the resolved type arguments of the requested PageWrapper type. Exactly one
        // is accepted, the type that Q stands for, such as a list of items.
        require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [Q], " +
        "but received ${types.size}"
        }
    }

    /**
     * The index order here is what selectName returns and what the branches in fromJson match:
     * pageNum is 0 and list is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageNum", "pageSize", "size",
      "total", "isLastPage", "list")

    @Suppress("RemoveExplicitTypeArguments")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "pageNum")

    @Suppress("RemoveExplicitTypeArguments")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isLastPage")

    @Suppress("RemoveExplicitTypeArguments")
    private val listAdapter: JsonAdapter<Q> = moshi.adapter<Q>(types[0], emptySet(), "list")

    override fun fromJson(reader: JsonReader): PageWrapper<Q> {
        var pageNum: Int? = null
        var pageSize: Int? = null
        var size: Int? = null
        var total: Int? = null
        var isLastPage: Boolean? = null
        var list: Q? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, so the last one wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for any Int or Boolean field fails at once, because those
                // properties are non-null.
                0 -> pageNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNum", "pageNum", reader)
                1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize",
                  reader)
                2 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                3 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                4 -> isLastPage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLastPage",
                  "isLastPage", reader)
                // Unlike the other fields, list accepts null, and it stays null if the key never
                // appears.
                5 -> list = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the whole object has been read. A missing pageNum,
        // pageSize, size, total or isLastPage throws with the reader's path, while list goes
        // through the unchecked cast.
        return PageWrapper<Q>(
            pageNum = pageNum ?: throw Util.missingProperty("pageNum", "pageNum", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            isLastPage = isLastPage ?: throw Util.missingProperty("isLastPage", "isLastPage", reader),
            list = list as Q)
    }

    override fun toJson(writer: JsonWriter, value_: PageWrapper<Q>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six names are written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("pageNum")
        intAdapter.toJson(writer, value_.pageNum)
        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("isLastPage")
        booleanAdapter.toJson(writer, value_.isLastPage)
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PageWrapper").append(')')
    }
}
