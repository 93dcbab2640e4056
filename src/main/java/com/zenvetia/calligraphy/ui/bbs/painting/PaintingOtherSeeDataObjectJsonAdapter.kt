/*
 * Reads and writes PaintingOtherSeeDataObject as a JSON object with twelve known keys. fromJson
 * matches each key to options by index, decodes it with one of three shared nullable adapters and
 * clears that field's bit in mask, skipping unknown keys. When every key was seen it calls the
 * plain constructor. Otherwise it passes the mask to the Kotlin default-argument constructor,
 * which it finds once by reflection and caches in constructorRef, so absent fields take their
 * declared defaults. toJson writes the same twelve keys in the same order.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * JSON 适配器，解析 json 中的各个字段，生成一个数据对象。
 */
class PaintingOtherSeeDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaintingOtherSeeDataObject?>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads both find
     * it null, each just repeats the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaintingOtherSeeDataObject>? = null

    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches, the mask bits and the constructor arguments.
     */
    private val options = JsonReader.Options.of(
        "opusId", "opusName","opusAuthor", "opusTime", "viewCount", "commentCount",
        "likeCount", "isLike", "opusSynopsis",
        "headImageUrl", "thumbnailImageUrl", "taskId",
    )
    // 每种变量类型与 json 之间的转换器。
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "opusId"
    )
    /**
     * All fields of one type share one adapter. Because the adapters are nullable, an explicit
     * JSON null yields null and still counts the field as present.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "opusName"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "isLike"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaintingOtherSeeDataObject)"
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaintingOtherSeeDataObject? {
        // 以下这 12 个变量存放从 json 中读取的字段值。
        var opusId: Int? = null
        var opusName: String? = null
        var opusAuthor: String? = null
        var opusTime: String? = null
        var viewCount: Int? = null
        var commentCount: Int? = null
        var likeCount: Int? = null
        var isLike: Boolean? = null
        var opusSynopsis: String? = null
        var headImageUrl: String? = null
        var thumbnailImageUrl: String? = null
        var taskId: Int? = null
        reader.beginObject()
        // Starts with all bits set; bit i stands for the option at index i.
        var mask = -1
        // mask 记录读到过的字段，每读到一个字段就清除对应的位。
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value, and its bit is already clear,
                    // so the result is as if it appeared once.
                    opusId = intAdapter.fromJson(reader);
                    mask = mask and 1.inv()
                }
                1 -> {
                    opusName = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    opusAuthor = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    opusTime = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    viewCount = intAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    commentCount = intAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    likeCount = intAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    isLike = booleanAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    opusSynopsis = stringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    headImageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    thumbnailImageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    taskId = intAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all of bits 0 to 11 from -1 leaves -4096. If only opusTime is missing, bit 3
        // (value 8) stays set and mask is -4088, so the default path runs.
        if (mask == -4096) {
            return PaintingOtherSeeDataObject(
                opusId, opusName, opusAuthor,opusTime, viewCount, commentCount, likeCount, isLike,
                opusSynopsis,
                headImageUrl, thumbnailImageUrl, taskId
            )
        }

        // 有字段缺失时，通过带 mask 的构造函数让缺失的字段使用默认值。
        @Suppress("UNCHECKED_CAST")
        var constructorRef = this.constructorRef
        // The lookup lists the twelve field types, then a primitive Int for the mask and the
        // marker type; getDeclaredConstructor throws NoSuchMethodException if no such constructor
        // exists.
        if (constructorRef == null) {
            constructorRef =
                PaintingOtherSeeDataObject::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java,String::class.java, Int::class.javaObjectType,Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructorRef
        }
        // The mask fills the mask slot and null fills the marker slot; for each set bit the
        // constructor ignores the passed value and uses that parameter's default.
        return constructorRef.newInstance(
            opusId, opusName, opusAuthor,opusTime, viewCount, commentCount, likeCount, isLike,
            opusSynopsis, headImageUrl,
            thumbnailImageUrl, taskId, mask, null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaintingOtherSeeDataObject?) {
        // A null object is rejected instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The key names match those in options, so fromJson can read this output back.
        writer.beginObject()
        writer.name("opusId")
        intAdapter.toJson(writer, value.opusId)
        writer.name("opusName")
        stringAdapter.toJson(writer, value.opusName)
        writer.name("opusAuthor")
        stringAdapter.toJson(writer, value.opusAuthor)
        writer.name("opusTime")
        stringAdapter.toJson(writer, value.opusTime)
        writer.name("viewCount")
        intAdapter.toJson(writer, value.viewCount)
        writer.name("commentCount")
        intAdapter.toJson(writer, value.commentCount)
        writer.name("likeCount")
        intAdapter.toJson(writer, value.likeCount)
        writer.name("isLike")
        booleanAdapter.toJson(writer, value.isLike)
        writer.name("opusSynopsis")
        stringAdapter.toJson(writer, value.opusSynopsis)
        writer.name("headImageUrl")
        stringAdapter.toJson(writer, value.headImageUrl)
        writer.name("thumbnailImageUrl")
        stringAdapter.toJson(writer, value.thumbnailImageUrl)
        writer.name("taskId")
        intAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }
}
