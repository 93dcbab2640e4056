/*
 * Converts PostCommentBean to and from JSON field by field with Moshi. fromJson reads keys in any
 * order into one local per property, matching names through a prebuilt options table, and builds
 * the bean once the object ends; toJson writes all 32 properties back in the table's order. Four
 * delegate adapters, built once from the Moshi instance, handle strings, nullable ints, required
 * ints and nullable longs. authorId, taskId and isValid are the only required properties.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment.receive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostCommentBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentBean>() {

    /**
     * selectName returns a name's position in this list, so the order here must match the numbered
     * branches in fromJson; inserting a name in the middle would shift every later index and send
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatarUrl", "isTeacher", "userId", "tagName", "authorId", "authorNickName", "taskDetail", "picUrls", "coverPageUrl", "taskId", "content", "isValid", "teacherId", "replyType", "commentTime", "nickName", "formatType", "courseId", "courseType", "source", "title", "topicId", "topicName", "courseName", "topicPicUrl", "picFrameId", "sceneId", "replyComment", "replyNickName", "thumbsupTime", "thumbsupType", "commentDetail")

    /**
     * The last argument only names a property for Moshi's error messages; each adapter is shared
     * by every property of its type, not just the one named.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "avatarUrl")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which accepts JSON null,
     * unlike the primitive int adapter below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet<Annotation>(), "isTeacher")

    /**
     * Backed by the primitive int type, so a JSON null for authorId, taskId or isValid is rejected
     * rather than read as null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "authorId")

    /**
     * Boxed Long type, so commentTime and thumbsupTime may be null in the JSON.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet<Annotation>(), "commentTime")

    /**
     * Each local starts as null so that, after the loop, a null required value means the key never
     * appeared. A key that appears twice is read twice and the later value wins:
     * {"taskId":3,"taskId":8} yields taskId 8.
     */
    override fun fromJson(reader: JsonReader): PostCommentBean {
        var avatarUrl: String? = null
        var isTeacher: Int? = null
        var userId: Int? = null
        var tagName: String? = null
        var authorId: Int? = null
        var authorNickName: String? = null
        var taskDetail: String? = null
        var picUrls: String? = null
        var coverPageUrl: String? = null
        var taskId: Int? = null
        var content: String? = null
        var isValid: Int? = null
        var teacherId: String? = null
        var replyType: Int? = null
        var commentTime: Long? = null
        var nickName: String? = null
        var formatType: String? = null
        var courseId: Int? = null
        var courseType: String? = null
        var source: String? = null
        var title: String? = null
        var topicId: Int? = null
        var topicName: String? = null
        var courseName: String? = null
        var topicPicUrl: String? = null
        var picFrameId: Int? = null
        var sceneId: Int? = null
        var replyComment: String? = null
        var replyNickName: String? = null
        var thumbsupTime: Long? = null
        var thumbsupType: Int? = null
        var commentDetail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> avatarUrl = stringAdapter.fromJson(reader)
                1 -> isTeacher = nullableIntAdapter.fromJson(reader)
                2 -> userId = nullableIntAdapter.fromJson(reader)
                3 -> tagName = stringAdapter.fromJson(reader)
                // A required property whose value decodes to null fails here with unexpectedNull,
                // which names both the property and the JSON key.
                4 -> authorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorId", "authorId", reader)
                5 -> authorNickName = stringAdapter.fromJson(reader)
                6 -> taskDetail = stringAdapter.fromJson(reader)
                7 -> picUrls = stringAdapter.fromJson(reader)
                8 -> coverPageUrl = stringAdapter.fromJson(reader)
                9 -> taskId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "taskId", reader)
                10 -> content = stringAdapter.fromJson(reader)
                11 -> isValid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isValid", "isValid", reader)
                12 -> teacherId = stringAdapter.fromJson(reader)
                13 -> replyType = nullableIntAdapter.fromJson(reader)
                14 -> commentTime = nullableLongAdapter.fromJson(reader)
                15 -> nickName = stringAdapter.fromJson(reader)
                16 -> formatType = stringAdapter.fromJson(reader)
                17 -> courseId = nullableIntAdapter.fromJson(reader)
                18 -> courseType = stringAdapter.fromJson(reader)
                19 -> source = stringAdapter.fromJson(reader)
                20 -> title = stringAdapter.fromJson(reader)
                21 -> topicId = nullableIntAdapter.fromJson(reader)
                22 -> topicName = stringAdapter.fromJson(reader)
                23 -> courseName = stringAdapter.fromJson(reader)
                24 -> topicPicUrl = stringAdapter.fromJson(reader)
                25 -> picFrameId = nullableIntAdapter.fromJson(reader)
                26 -> sceneId = nullableIntAdapter.fromJson(reader)
                27 -> replyComment = stringAdapter.fromJson(reader)
                28 -> replyNickName = stringAdapter.fromJson(reader)
                29 -> thumbsupTime = nullableLongAdapter.fromJson(reader)
                30 -> thumbsupType = nullableIntAdapter.fromJson(reader)
                31 -> commentDetail = stringAdapter.fromJson(reader)
            }
        }
        // Required keys can only be judged missing once the whole object has been read, so the
        // checks come after endObject.
        reader.endObject()
        // Arguments are passed by position and must follow the constructor's parameter order;
        // missingProperty is raised for any required key the object lacked, for example an object
        // with no isValid key.
        return PostCommentBean(
            avatarUrl,
            isTeacher,
            userId,
            tagName,
            authorId ?: throw Util.missingProperty("authorId", "authorId", reader),
            authorNickName,
            taskDetail,
            picUrls,
            coverPageUrl,
            taskId ?: throw Util.missingProperty("taskId", "taskId", reader),
            content,
            isValid ?: throw Util.missingProperty("isValid", "isValid", reader),
            teacherId,
            replyType,
            commentTime,
            nickName,
            formatType,
            courseId,
            courseType,
            source,
            title,
            topicId,
            topicName,
            courseName,
            topicPicUrl,
            picFrameId,
            sceneId,
            replyComment,
            replyNickName,
            thumbsupTime,
            thumbsupType,
            commentDetail,
        )
    }

    /**
     * Passes every property, null or not, to its adapter in the options table's order. A null bean
     * itself is refused with NullPointerException, so callers that must write null need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PostCommentBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("isTeacher")
        nullableIntAdapter.toJson(writer, value_.isTeacher)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, value_.userId)
        writer.name("tagName")
        stringAdapter.toJson(writer, value_.tagName)
        writer.name("authorId")
        // Required ints go through the primitive adapter, matching how they are read.
        intAdapter.toJson(writer, value_.authorId)
        writer.name("authorNickName")
        stringAdapter.toJson(writer, value_.authorNickName)
        writer.name("taskDetail")
        stringAdapter.toJson(writer, value_.taskDetail)
        writer.name("picUrls")
        stringAdapter.toJson(writer, value_.picUrls)
        writer.name("coverPageUrl")
        stringAdapter.toJson(writer, value_.coverPageUrl)
        writer.name("taskId")
        intAdapter.toJson(writer, value_.taskId)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("isValid")
        intAdapter.toJson(writer, value_.isValid)
        writer.name("teacherId")
        stringAdapter.toJson(writer, value_.teacherId)
        writer.name("replyType")
        nullableIntAdapter.toJson(writer, value_.replyType)
        writer.name("commentTime")
        nullableLongAdapter.toJson(writer, value_.commentTime)
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("formatType")
        stringAdapter.toJson(writer, value_.formatType)
        writer.name("courseId")
        nullableIntAdapter.toJson(writer, value_.courseId)
        writer.name("courseType")
        stringAdapter.toJson(writer, value_.courseType)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("topicId")
        nullableIntAdapter.toJson(writer, value_.topicId)
        writer.name("topicName")
        stringAdapter.toJson(writer, value_.topicName)
        writer.name("courseName")
        stringAdapter.toJson(writer, value_.courseName)
        writer.name("topicPicUrl")
        stringAdapter.toJson(writer, value_.topicPicUrl)
        writer.name("picFrameId")
        nullableIntAdapter.toJson(writer, value_.picFrameId)
        writer.name("sceneId")
        nullableIntAdapter.toJson(writer, value_.sceneId)
        writer.name("replyComment")
        stringAdapter.toJson(writer, value_.replyComment)
        writer.name("replyNickName")
        stringAdapter.toJson(writer, value_.replyNickName)
        writer.name("thumbsupTime")
        nullableLongAdapter.toJson(writer, value_.thumbsupTime)
        writer.name("thumbsupType")
        nullableIntAdapter.toJson(writer, value_.thumbsupType)
        writer.name("commentDetail")
        stringAdapter.toJson(writer, value_.commentDetail)
        writer.endObject()
    }

    /**
     * The builder is sized to the result: 21 characters for the prefix, 15 for the type name and 1
     * for the closing parenthesis make 37.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PostCommentBean")
        append(')')
    }
}
