/*
 * Converts a DivinationRecordListEntity, a page of DivinationRecordItemEntity values with its
 * paging fields, to and from JSON through Moshi. fromJson reads keys in any order into nullable
 * locals. It rejects an explicit null for isLastPage, pageNum, pageSize or total as soon as it is
 * read. After the object closes, it rejects any of those four that never appeared. Only list may
 * be absent or null. toJson writes all five keys in a fixed order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DivinationRecordListEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<DivinationRecordListEntity>() {
    /**
     * The index of each name here is the branch number fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isLastPage", "pageNum", "pageSize", "total",
            "list")

    /**
     * This adapter is built on the primitive Boolean class, matching the required isLastPage.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isLastPage")

    /**
     * One adapter serves pageNum, pageSize and total.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "pageNum")

    /**
     * Items are decoded by whatever adapter Moshi resolves for DivinationRecordItemEntity inside
     * the List type.
     */
    private val listAdapter: JsonAdapter<List<DivinationRecordItemEntity>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, DivinationRecordItemEntity::class.java), emptySet(), "list")


    override fun fromJson(reader: JsonReader): DivinationRecordListEntity {
        var isLastPage: Boolean? = null
        var pageNum: Int? = null
        var pageSize: Int? = null
        var total: Int? = null
        var list: List<DivinationRecordItemEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    isLastPage = this.booleanAdapter.fromJson(reader)
                    if (isLastPage == null) {
                        // This fails with the property name and the reader's path, instead of
                        // letting a null reach a non-null field.
                        throw Util.unexpectedNull("isLastPage", "isLastPage", reader)
                    }
                }

                1 -> {
                    pageNum = this.intAdapter.fromJson(reader)
                    if (pageNum == null) {
                        throw Util.unexpectedNull("pageNum", "pageNum", reader)
                    }
                }

                2 -> {
                    pageSize = this.intAdapter.fromJson(reader)
                    if (pageSize == null) {
                        throw Util.unexpectedNull("pageSize", "pageSize", reader)
                    }
                }

                3 -> {
                    total = this.intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }

                // There is no null check here, because list is the only optional field.
                4 -> list = this.listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The checks run in order, so only the first missing property is reported. With pageNum
        // and total both absent, the error names pageNum.
        if (isLastPage == null) {
            throw Util.missingProperty("isLastPage", "isLastPage", reader)
        } else if (pageNum == null) {
            throw Util.missingProperty("pageNum", "pageNum", reader)
        } else if (pageSize == null) {
            throw Util.missingProperty("pageSize", "pageSize", reader)
        } else if (total == null) {
            throw Util.missingProperty("total", "total", reader)
        } else {
            // The arguments are positional and must follow the constructor's parameter order.
            return DivinationRecordListEntity(isLastPage, pageNum, pageSize, total, list)
        }
    }


    override fun toJson(writer: JsonWriter, value: DivinationRecordListEntity?) {
        if (value == null) {
            // Writing a null entity fails, so callers that need null output must wrap this adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isLastPage")
        this.booleanAdapter.toJson(writer, value?.isLastPage)
        writer.name("pageNum")
        this.intAdapter.toJson(writer, value?.pageNum)
        writer.name("pageSize")
        this.intAdapter.toJson(writer, value?.pageSize)
        writer.name("total")
        this.intAdapter.toJson(writer, value?.total)
        writer.name("list")
        // The list is written last, after the four paging fields, in the same order as options.
        this.listAdapter.toJson(writer, value?.list)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(48).append("GeneratedJsonAdapter(").append("DivinationRecordListEntity")
                .append(')').toString()
    }


}
