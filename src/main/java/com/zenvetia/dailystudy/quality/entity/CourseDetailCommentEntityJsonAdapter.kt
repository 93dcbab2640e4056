/*
 * Maps CourseDetailCommentEntity to a JSON object with a title object under "evaluateTitle" and a
 * list of comment items under "evaluateInfos". Both nested values are handed to adapters obtained
 * from the same Moshi instance, so their JSON form follows whatever that instance returns for
 * CommentTitleEntity and for a list of CommentItemEntity.
 */
package com.zenvetia.dailystudy.quality.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CourseDetailCommentEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CourseDetailCommentEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("evaluateTitle", "evaluateInfos")
    private val titleAdapter: JsonAdapter<CommentTitleEntity?> = moshi.adapter(CommentTitleEntity::class.java, emptySet(), "evaluateTitle")
    /**
     * The parameterized type describes a List of CommentItemEntity, so Moshi supplies a collection
     * adapter that reads a JSON array element by element.
     */
    private val itemListAdapter: JsonAdapter<List<CommentItemEntity?>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, CommentItemEntity::class.java), emptySet(), "evaluateInfos")
    override fun fromJson(reader: JsonReader): CourseDetailCommentEntity {
        reader.beginObject()
        var evaluateTitle: CommentTitleEntity? = null
        var itemList: MutableList<CommentItemEntity?>? = null
        while (reader.hasNext()) {
            // Unknown keys fall to -1 and are skipped, and a missing key leaves its local null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> evaluateTitle = titleAdapter.fromJson(reader)
                // The result is cast to MutableList without a check, and a JSON null gives null,
                // which the nullable cast allows.
                1 -> itemList = itemListAdapter.fromJson(reader) as MutableList<CommentItemEntity?>?
            }
        }
        reader.endObject()
        // The arguments are positional, so the list read from "evaluateInfos" becomes the second
        // constructor parameter, which toJson reads back as evaluateInfos.
        return CourseDetailCommentEntity(evaluateTitle, itemList)
    }

    override fun toJson(writer: JsonWriter, entity: CourseDetailCommentEntity?) {
        if (entity == null) {
            // A null entity throws, so nullable values need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("evaluateTitle")
        titleAdapter.toJson(writer, entity.evaluateTitle)
        writer.name("evaluateInfos")
        itemListAdapter.toJson(writer, entity.evaluateInfos)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 47 is 21 for the prefix, 25 for "CourseDetailCommentEntity" and 1 for ')'.
        val name = StringBuilder(47)
        name.append("GeneratedJsonAdapter(").append("CourseDetailCommentEntity").append(')')
        return name.toString()
    }
}
