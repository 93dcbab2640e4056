/*
 * Converts JSON objects to and from RecordItemEntity values using Moshi. The constructor asks the
 * Moshi instance once for one adapter per value shape, and those adapters are then reused for
 * every key of that shape. fromJson accepts keys in any order and stores each in its own nullable
 * local. It skips unknown keys and then builds the entity, throwing if authorId, commentNum,
 * courseType, liveId or taskId never appeared. toJson writes all thirteen keys in a fixed order.
 * replyList elements are handled by whatever adapter Moshi supplies for ReplyEntity.
 */
package com.zenvetia.bf.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecordItemEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecordItemEntity>() {

    /**
     * The position of each name here is what selectName returns, so "authorId" gives 0 and
     * "replyList" gives 12. Inserting or reordering a name means renumbering the when branches in
     * fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "authorId", "avatarUrl", "picUrls", "commentNum",
        "content", "nickName", "createTime", "courseType", "noteType",
        "courseName", "liveId", "taskId", "replyList",
    )

    /**
     * This adapter is built for primitive int and is shared by authorId, commentNum, liveId and
     * taskId. The last argument only labels the lookup and does not limit which key the adapter
     * may read.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "authorId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "picUrls",
        )

    /**
     * The boxed Long type lets createTime be absent or null without failing.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "createTime")

    /**
     * It has the same String type as stringAdapter, but its result is null-checked in fromJson
     * because courseType is required.
     */
    private val courseTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "courseType")

    private val noteTypeAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "noteType")

    private val replyListAdapter: JsonAdapter<List<ReplyEntity>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReplyEntity::class.java), emptySet(), "replyList"
    )

    /**
     * The capacity of 38 is the exact result length: 21 characters for the prefix, 16 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RecordItemEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): RecordItemEntity {
        // Every slot starts as null, so after the loop a null slot means the key never appeared. A
        // key that appears twice keeps its last value.
        var authorId: Int? = null
        var avatarUrl: String? = null
        var picUrls: List<String>? = null
        var commentNum: Int? = null
        var content: String? = null
        var nickName: String? = null
        var createTime: Long? = null
        var courseType: String? = null
        var noteType: Int? = null
        var courseName: String? = null
        var liveId: Int? = null
        var taskId: Int? = null
        var replyList: List<ReplyEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value is rejected here. This check is separate
                // from the missing-key check made after the loop.
                0 -> authorId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "authorId", "authorId", reader
                )

                1 -> avatarUrl = stringAdapter.fromJson(reader)
                2 -> picUrls = listOfStringAdapter.fromJson(reader)
                3 -> commentNum = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "commentNum", "commentNum", reader
                )

                4 -> content = stringAdapter.fromJson(reader)
                5 -> nickName = stringAdapter.fromJson(reader)
                6 -> createTime = longAdapter.fromJson(reader)
                7 -> courseType = courseTypeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "courseType", "courseType", reader
                )

                8 -> noteType = noteTypeAdapter.fromJson(reader)

                9 -> courseName = stringAdapter.fromJson(reader)
                10 -> liveId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "liveId", "liveId", reader
                )

                11 -> taskId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "taskId", "taskId", reader
                )

                12 -> replyList = replyListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names come back as -1, and both the name and its value are consumed,
                    // so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required slot that is still null here means its key was absent, so missingProperty
        // throws. Optional slots pass through as null.
        return RecordItemEntity(
            authorId = authorId ?: throw com.squareup.moshi.internal.Util.missingProperty("authorId", "authorId", reader),
            avatarUrl = avatarUrl,
            picUrls = picUrls,
            commentNum = commentNum ?: throw com.squareup.moshi.internal.Util.missingProperty("commentNum", "commentNum", reader),
            content = content,
            nickName = nickName,
            createTime = createTime,
            courseType = courseType ?: throw com.squareup.moshi.internal.Util.missingProperty("courseType", "courseType", reader),
            noteType = noteType,
            courseName = courseName,
            liveId = liveId ?: throw com.squareup.moshi.internal.Util.missingProperty("liveId", "liveId", reader),
            taskId = taskId ?: throw com.squareup.moshi.internal.Util.missingProperty("taskId", "taskId", reader),
            replyList = replyList,
        )
    }

    override fun toJson(writer: JsonWriter, entity: RecordItemEntity?) {
        if (entity == null) {
            // A null entity is refused. A caller that needs null output must wrap the adapter with
            // nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All thirteen keys are written on every call in this order, optional ones included. Null
        // optional values go to their adapters rather than being skipped.
        writer.name("authorId")
        intAdapter.toJson(writer, entity.authorId)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, entity.avatarUrl)
        writer.name("picUrls")
        listOfStringAdapter.toJson(writer, entity.picUrls)
        writer.name("commentNum")
        intAdapter.toJson(writer, entity.commentNum)
        writer.name("content")
        stringAdapter.toJson(writer, entity.content)
        writer.name("nickName")
        stringAdapter.toJson(writer, entity.nickName)
        writer.name("createTime")
        longAdapter.toJson(writer, entity.createTime)
        writer.name("courseType")
        courseTypeAdapter.toJson(writer, entity.courseType)
        writer.name("noteType")
        noteTypeAdapter.toJson(writer, entity.noteType)
        writer.name("courseName")
        stringAdapter.toJson(writer, entity.courseName)
        writer.name("liveId")
        intAdapter.toJson(writer, entity.liveId)
        writer.name("taskId")
        intAdapter.toJson(writer, entity.taskId)
        writer.name("replyList")
        replyListAdapter.toJson(writer, entity.replyList)
        writer.endObject()
    }
}
