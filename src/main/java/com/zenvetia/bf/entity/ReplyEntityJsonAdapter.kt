/*
 * Converts JSON objects to and from ReplyEntity values using Moshi. One int adapter is shared by
 * five required keys: commentId, id, replyUserId, taskId and thumbsUpCommentNum. A null value for
 * any of these, or a missing key, makes fromJson throw. The remaining seven keys are optional and
 * may be null or absent. fromJson skips unknown keys and tolerates any key order. toJson writes
 * all twelve keys in a fixed order.
 */
package com.zenvetia.bf.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReplyEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReplyEntity>() {

    /**
     * selectName returns each name's position here, from "commentId" at 0 through
     * "thumbsUpCommentNum" at 11. The when branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "commentId", "id", "isLikeIt", "isTeacher",
        "replyAvatar", "replyContent", "replyNickName", "replyTeacherId",
        "replyTime", "replyUserId", "taskId", "thumbsUpCommentNum",
    )

    /**
     * This primitive int adapter is shared by all five required numeric keys.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "commentId")

    /**
     * isLikeIt uses the boxed Boolean type, so it may be absent or null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLikeIt")

    /**
     * isTeacher is read as a boxed Int, not as a Boolean, so any integer passes through unchanged.
     */
    private val isTeacherAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "isTeacher")

    /**
     * This adapter is shared by replyAvatar, replyContent, replyNickName and replyTeacherId, and
     * none of their results is null-checked.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "replyAvatar")

    /**
     * The boxed Long lets replyTime be absent or null.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "replyTime")

    /**
     * 33 is 21 for the prefix, plus 11 for the type name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ReplyEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ReplyEntity {
        // The slots start as null so that absent keys can be detected after the loop. A repeated
        // key keeps its last value.
        var commentId: Int? = null
        var id: Int? = null
        var isLikeIt: Boolean? = null
        var isTeacher: Int? = null
        var replyAvatar: String? = null
        var replyContent: String? = null
        var replyNickName: String? = null
        var replyTeacherId: String? = null
        var replyTime: Long? = null
        var replyUserId: Int? = null
        var taskId: Int? = null
        var thumbsUpCommentNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value is rejected immediately, before the missing-key
                // checks.
                0 -> commentId = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("commentId", "commentId", reader)
                1 -> id = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                // Optional keys are assigned directly, so a JSON null leaves the slot null.
                2 -> isLikeIt = booleanAdapter.fromJson(reader)
                3 -> isTeacher = isTeacherAdapter.fromJson(reader)
                4 -> replyAvatar = stringAdapter.fromJson(reader)
                5 -> replyContent = stringAdapter.fromJson(reader)
                6 -> replyNickName = stringAdapter.fromJson(reader)
                7 -> replyTeacherId = stringAdapter.fromJson(reader)
                8 -> replyTime = longAdapter.fromJson(reader)
                9 -> replyUserId = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("replyUserId", "replyUserId", reader)
                10 -> taskId = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("taskId", "taskId", reader)
                11 -> thumbsUpCommentNum = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("thumbsUpCommentNum", "thumbsUpCommentNum", reader)
                -1 -> {
                    // Unmatched names give -1; consuming both the name and the value keeps the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the five required slots still null here throws missingProperty; the other seven
        // pass through as read.
        return ReplyEntity(
            commentId = commentId
                ?: throw com.squareup.moshi.internal.Util.missingProperty("commentId", "commentId", reader),
            id = id
                ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            isLikeIt = isLikeIt,
            isTeacher = isTeacher,
            replyAvatar = replyAvatar,
            replyContent = replyContent,
            replyNickName = replyNickName,
            replyTeacherId = replyTeacherId,
            replyTime = replyTime,
            replyUserId = replyUserId
                ?: throw com.squareup.moshi.internal.Util.missingProperty("replyUserId", "replyUserId", reader),
            taskId = taskId
                ?: throw com.squareup.moshi.internal.Util.missingProperty("taskId", "taskId", reader),
            thumbsUpCommentNum = thumbsUpCommentNum
                ?: throw com.squareup.moshi.internal.Util.missingProperty("thumbsUpCommentNum", "thumbsUpCommentNum", reader),
        )
    }

    override fun toJson(writer: JsonWriter, entity: ReplyEntity?) {
        // A null entity is refused; a caller must wrap the adapter with nullSafe() to write null.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All twelve keys are written on every call in this order, optional ones included.
        writer.name("commentId")
        intAdapter.toJson(writer, entity.commentId)
        writer.name("id")
        intAdapter.toJson(writer, entity.id)
        writer.name("isLikeIt")
        booleanAdapter.toJson(writer, entity.isLikeIt)
        writer.name("isTeacher")
        isTeacherAdapter.toJson(writer, entity.isTeacher)
        writer.name("replyAvatar")
        stringAdapter.toJson(writer, entity.replyAvatar)
        writer.name("replyContent")
        stringAdapter.toJson(writer, entity.replyContent)
        writer.name("replyNickName")
        stringAdapter.toJson(writer, entity.replyNickName)
        writer.name("replyTeacherId")
        stringAdapter.toJson(writer, entity.replyTeacherId)
        writer.name("replyTime")
        longAdapter.toJson(writer, entity.replyTime)
        writer.name("replyUserId")
        intAdapter.toJson(writer, entity.replyUserId)
        writer.name("taskId")
        intAdapter.toJson(writer, entity.taskId)
        writer.name("thumbsUpCommentNum")
        intAdapter.toJson(writer, entity.thumbsUpCommentNum)
        writer.endObject()
    }
}
