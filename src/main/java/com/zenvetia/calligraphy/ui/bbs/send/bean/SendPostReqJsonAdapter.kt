/*
 * Converts SendPostReq to and from JSON with Moshi. It reads the 33 keys listed in options and
 * writes every one of them back in the same order. fromJson collects each recognised value into a
 * local variable and records in a bit mask which nullable properties appeared. It then builds a
 * SendPostReq with its no-argument constructor and assigns only what the input supplied, so absent
 * keys keep the class's own defaults. Five delegate adapters, fetched once from Moshi at
 * construction, are shared by all properties of the same type and nullability.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class SendPostReqJsonAdapter(moshi: Moshi) : JsonAdapter<SendPostReq>() {
    /**
     * The position of each name is the number selectName returns, which the when branches in
     * fromJson switch on and which fixes the mask bit for that property (index n uses bit 1 shl
     * n). Reordering or inserting a name means renumbering both the branches and the mask
     * constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "avatarUrl",
    "channelAppId",
    "channelCode",
    "classId",
    "classType",
    "content",
    "contentType",
    "courseId",
    "courseName",
    "courseTime",
    "courseType",
    "extendField",
    "extendFieldType", 
    "isProtected",
    "is_original",
    "liveId",
    "liveTime",
    "mouldName",
    "nickName",
    "noteType",
    "picFrameId",
    "picUrls",
    "roundDetailId",
    "roundId",
    "sceneId",
    "skuType",
    "taskId",
    "taskType",
    "teacherName",
    "title",
    "topicId",
    "topicName",
    "userId",
    )

    /**
     * Nullable String delegate, reused for every optional text property (content, courseName,
     * nickName, title and others), so a JSON null there becomes a null property rather than an
     * error.
     */
    private val avatarUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "avatarUrl")

    /**
     * Non-null String delegate, also used for channelCode, courseTime, courseType, mouldName,
     * roundId and skuType; every call site turns a null result into unexpectedNull.
     */
    private val channelAppIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "channelAppId")

    /**
     * Uses the boxed Integer class so JSON null is a legal value; shared by all optional Int
     * properties such as classType, liveId and topicId.
     */
    private val classIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "classId")

    /**
     * Uses the primitive int class and serves only the required Int properties courseId,
     * isProtected and userId.
     */
    private val courseIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "courseId")

    private val liveTimeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "liveTime")

    /**
     * Capacity 33 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 11 of
     * "SendPostReq" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SendPostReq").append(')')
    }

    /**
     * Keys may arrive in any order, and a key repeated in the input overwrites the earlier value.
     * Each local starts as null so that the code after the loop can tell a missing value from a
     * supplied one.
     */
    override fun fromJson(reader: JsonReader): SendPostReq {
        var avatarUrl: String? = null
        var channelAppId: String? = null
        var channelCode: String? = null
        var classId: Int? = null
        var classType: Int? = null
        var content: String? = null
        var contentType: Int? = null
        var courseId: Int? = null
        var courseName: String? = null
        var courseTime: String? = null
        var courseType: String? = null
        var extendField: String? = null
        var extendFieldType: Int? = null
        var isProtected: Int? = null
        var isOriginal: Int? = null
        var liveId: Int? = null
        var liveTime: Long? = null
        var mouldName: String? = null
        var nickName: String? = null
        var noteType: Int? = null
        var picFrameId: Int? = null
        var picUrls: String? = null
        var roundDetailId: Int? = null
        var roundId: String? = null
        var sceneId: Int? = null
        var skuType: String? = null
        var taskId: Int? = null
        var taskType: Int? = null
        var teacherName: String? = null
        var title: String? = null
        var topicId: Int? = null
        var topicName: String? = null
        var userId: Int? = null
        // A cleared bit marks an optional property that was present in the JSON
        var `_mask0`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options give index -1. Both the name and its whole value,
                    // including any nested object or array, are skipped, so unknown keys are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatarUrl = avatarUrlAdapter.fromJson(reader)
                    // A JSON null still clears bit 0x1, so an explicit null later overwrites the
                    // default while an absent key does not.
                    `_mask0` = `_mask0` and 0x1.inv()
                }
                1 -> {
                    // Required string: a null result is reported as unexpectedNull with the
                    // property and JSON names, which aborts the whole parse. An absent key raises
                    // nothing here.
                    channelAppId = channelAppIdAdapter.fromJson(reader) ?: throw unexpectedNull("channelAppId", 
                            "channelAppId", reader)
                }
                2 -> {
                    channelCode = channelAppIdAdapter.fromJson(reader) ?: throw unexpectedNull("channelCode", 
                            "channelCode", reader)
                }
                3 -> {
                    classId = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x8.inv()
                }
                4 -> {
                    classType = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x10.inv()
                }
                5 -> {
                    content = avatarUrlAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x20.inv()
                }
                6 -> {
                    contentType = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x40.inv()
                }
                7 -> {
                    courseId = courseIdAdapter.fromJson(reader) ?: throw unexpectedNull("courseId", 
                            "courseId", reader)
                }
                8 -> {
                    courseName = avatarUrlAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x100.inv()
                }
                9 -> {
                    courseTime = channelAppIdAdapter.fromJson(reader) ?: throw unexpectedNull("courseTime", 
                            "courseTime", reader)
                }
                10 -> {
                    courseType = channelAppIdAdapter.fromJson(reader) ?: throw unexpectedNull("courseType", 
                            "courseType", reader)
                }
                11 -> {
                    extendField = avatarUrlAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x800.inv()
                }
                12 -> {
                    extendFieldType = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x1000.inv()
                }
                13 -> {
                    // Read through the primitive-int delegate, so unlike the other Int fields here
                    // it has no mask bit and a null result aborts the parse.
                    isProtected = courseIdAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isProtected", "isProtected", reader)
                }
                14 -> {
                    isOriginal = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x4000.inv()
                }
                15 -> {
                    liveId = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x8000.inv()
                }
                16 -> {
                    liveTime = liveTimeAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x10000.inv()
                }
                17 -> {
                    mouldName = channelAppIdAdapter.fromJson(reader) ?: throw unexpectedNull("mouldName", 
                            "mouldName", reader)
                }
                18 -> {
                    nickName = avatarUrlAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x40000.inv()
                }
                19 -> {
                    noteType = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x80000.inv()
                }
                20 -> {
                    picFrameId = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x100000.inv()
                }
                21 -> {
                    picUrls = avatarUrlAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x200000.inv()
                }
                22 -> {
                    roundDetailId = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x400000.inv()
                }
                23 -> {
                    roundId = channelAppIdAdapter.fromJson(reader) ?: throw unexpectedNull("roundId", 
                            "roundId", reader)
                }
                24 -> {
                    sceneId = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x1000000.inv()
                }
                25 -> {
                    skuType = channelAppIdAdapter.fromJson(reader) ?: throw unexpectedNull("skuType", 
                            "skuType", reader)
                }
                26 -> {
                    taskId = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x4000000.inv()
                }
                27 -> {
                    taskType = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x8000000.inv()
                }
                28 -> {
                    teacherName = avatarUrlAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x10000000.inv()
                }
                29 -> {
                    title = avatarUrlAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x20000000.inv()
                }
                30 -> {
                    topicId = classIdAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x40000000.inv()
                }
                31 -> {
                    topicName = avatarUrlAdapter.fromJson(reader)
                    // Option index 31 maps to the sign bit. 0x80000000 is a Long literal in
                    // Kotlin, so toInt() makes it Int.MIN_VALUE before inverting, giving
                    // 0x7FFFFFFF.
                    `_mask0` = `_mask0` and 0x80000000.toInt().inv()
                }
                32 -> {
                    // Index 32 would need a 33rd bit, but userId is required and is tracked by its
                    // nullable local instead of the mask.
                    userId = courseIdAdapter.fromJson(reader) ?: throw unexpectedNull("userId", 
                            "userId", reader)
                }
            }
        }
        reader.endObject()
        // Starts from the class's defaults; the assignments below override only what the JSON
        // supplied.
        val result = SendPostReq()
        // Worked case: for {"avatarUrl":null,"classId":5} the mask ends as 0xFFFFFFF6, with bits
        // 0x1 and 0x8 cleared. So avatarUrl is set to null and classId to 5, while every other
        // optional property keeps its default.
        if ((`_mask0` and 0x1) == 0) {
            result.avatarUrl = avatarUrl
        }
        // Required properties use the elvis fallback: a missing key leaves the local null and the
        // default from SendPostReq() survives, so absence of a required key is not an error here.
        result.channelAppId = channelAppId ?: result.channelAppId
        result.channelCode = channelCode ?: result.channelCode
        if ((`_mask0` and 0x8) == 0) {
            result.classId = classId
        }
        if ((`_mask0` and 0x10) == 0) {
            result.classType = classType
        }
        if ((`_mask0` and 0x20) == 0) {
            result.content = content
        }
        if ((`_mask0` and 0x40) == 0) {
            result.contentType = contentType
        }
        result.courseId = courseId ?: result.courseId
        if ((`_mask0` and 0x100) == 0) {
            result.courseName = courseName
        }
        result.courseTime = courseTime ?: result.courseTime
        result.courseType = courseType ?: result.courseType
        if ((`_mask0` and 0x800) == 0) {
            result.extendField = extendField
        }
        if ((`_mask0` and 0x1000) == 0) {
            result.extendFieldType = extendFieldType
        }
        result.isProtected = isProtected ?: result.isProtected
        if ((`_mask0` and 0x4000) == 0) {
            result.is_original = isOriginal
        }
        if ((`_mask0` and 0x8000) == 0) {
            result.liveId = liveId
        }
        if ((`_mask0` and 0x10000) == 0) {
            result.liveTime = liveTime
        }
        result.mouldName = mouldName ?: result.mouldName
        if ((`_mask0` and 0x40000) == 0) {
            result.nickName = nickName
        }
        if ((`_mask0` and 0x80000) == 0) {
            result.noteType = noteType
        }
        if ((`_mask0` and 0x100000) == 0) {
            result.picFrameId = picFrameId
        }
        if ((`_mask0` and 0x200000) == 0) {
            result.picUrls = picUrls
        }
        if ((`_mask0` and 0x400000) == 0) {
            result.roundDetailId = roundDetailId
        }
        result.roundId = roundId ?: result.roundId
        if ((`_mask0` and 0x1000000) == 0) {
            result.sceneId = sceneId
        }
        result.skuType = skuType ?: result.skuType
        if ((`_mask0` and 0x4000000) == 0) {
            result.taskId = taskId
        }
        if ((`_mask0` and 0x8000000) == 0) {
            result.taskType = taskType
        }
        if ((`_mask0` and 0x10000000) == 0) {
            result.teacherName = teacherName
        }
        if ((`_mask0` and 0x20000000) == 0) {
            result.title = title
        }
        if ((`_mask0` and 0x40000000) == 0) {
            result.topicId = topicId
        }
        // Tests the same sign bit that index 31 cleared.
        if ((`_mask0` and 0x80000000.toInt()) == 0) {
            result.topicName = topicName
        }
        result.userId = userId ?: result.userId
        return result
    }

    /**
     * Writes one object with all 33 keys in options order, using the same delegates as fromJson.
     * Whether keys with null values appear depends on the writer's serializeNulls setting, because
     * JsonWriter drops a pending name followed by a null unless that setting is on.
     */
    override fun toJson(writer: JsonWriter, value: SendPostReq?) {
        if (value == null) {
            // A null root value is refused; wrapping this adapter with nullSafe() handles null
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarUrl")
        avatarUrlAdapter.toJson(writer, value.avatarUrl)
        writer.name("channelAppId")
        channelAppIdAdapter.toJson(writer, value.channelAppId)
        writer.name("channelCode")
        channelAppIdAdapter.toJson(writer, value.channelCode)
        writer.name("classId")
        classIdAdapter.toJson(writer, value.classId)
        writer.name("classType")
        classIdAdapter.toJson(writer, value.classType)
        writer.name("content")
        avatarUrlAdapter.toJson(writer, value.content)
        writer.name("contentType")
        classIdAdapter.toJson(writer, value.contentType)
        writer.name("courseId")
        courseIdAdapter.toJson(writer, value.courseId)
        writer.name("courseName")
        avatarUrlAdapter.toJson(writer, value.courseName)
        writer.name("courseTime")
        channelAppIdAdapter.toJson(writer, value.courseTime)
        writer.name("courseType")
        channelAppIdAdapter.toJson(writer, value.courseType)
        writer.name("extendField")
        avatarUrlAdapter.toJson(writer, value.extendField)
        writer.name("extendFieldType")
        classIdAdapter.toJson(writer, value.extendFieldType)
        writer.name("isProtected")
        courseIdAdapter.toJson(writer, value.isProtected)
        writer.name("is_original")
        classIdAdapter.toJson(writer, value.is_original)
        writer.name("liveId")
        classIdAdapter.toJson(writer, value.liveId)
        writer.name("liveTime")
        liveTimeAdapter.toJson(writer, value.liveTime)
        writer.name("mouldName")
        channelAppIdAdapter.toJson(writer, value.mouldName)
        writer.name("nickName")
        avatarUrlAdapter.toJson(writer, value.nickName)
        writer.name("noteType")
        classIdAdapter.toJson(writer, value.noteType)
        writer.name("picFrameId")
        classIdAdapter.toJson(writer, value.picFrameId)
        writer.name("picUrls")
        avatarUrlAdapter.toJson(writer, value.picUrls)
        writer.name("roundDetailId")
        classIdAdapter.toJson(writer, value.roundDetailId)
        writer.name("roundId")
        channelAppIdAdapter.toJson(writer, value.roundId)
        writer.name("sceneId")
        classIdAdapter.toJson(writer, value.sceneId)
        writer.name("skuType")
        channelAppIdAdapter.toJson(writer, value.skuType)
        writer.name("taskId")
        classIdAdapter.toJson(writer, value.taskId)
        writer.name("taskType")
        classIdAdapter.toJson(writer, value.taskType)
        writer.name("teacherName")
        avatarUrlAdapter.toJson(writer, value.teacherName)
        writer.name("title")
        avatarUrlAdapter.toJson(writer, value.title)
        writer.name("topicId")
        classIdAdapter.toJson(writer, value.topicId)
        writer.name("topicName")
        avatarUrlAdapter.toJson(writer, value.topicName)
        writer.name("userId")
        courseIdAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
