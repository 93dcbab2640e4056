/*
 * Converts PaintingSearchDataObject to and from a JSON object with twelve fixed keys, following
 * the Moshi generated-adapter pattern. fromJson matches keys through a prebuilt options table,
 * reads each value with one of three shared type adapters and records in a bit mask which keys
 * appeared. When every key is present, the primary constructor is called directly. Otherwise the
 * Kotlin default-argument constructor is found by reflection, cached in constructorRef and called
 * with the mask, so absent properties get their declared defaults. toJson writes all twelve keys
 * in the same order.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaintingSearchDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PaintingSearchDataObject>() {
    /**
     * Each name's position is both the index selectName returns and the bit cleared in fromJson,
     * so reordering this list means renumbering the branches and the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("opusId", "taskId", "thumbnailImageUrl", "opusName", "opusAuthor", "opusTime", "isLike", "lineDrawingUrl", "thumbsupNum", "commentNum", "visitNum", "isCopy")
    /**
     * One adapter per value type is shared by every property of that type; asking for the boxed
     * javaObjectType gives an adapter that reads and writes JSON null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "opusId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "thumbnailImageUrl")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCopy")
    /**
     * Volatile so a constructor cached by one thread is seen by others; threads racing here only
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaintingSearchDataObject>? = null

    override fun toString(): String {
        // The capacity 46 is the exact result length: 21 characters of prefix, 24 of class name
        // and one closing parenthesis.
        return StringBuilder(46).apply {
            append("GeneratedJsonAdapter(").append("PaintingSearchDataObject")
            append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): PaintingSearchDataObject? {
        reader.beginObject()
        // Starting with all bits set, clearing bits 0 to 11 for twelve present names leaves -1 and
        // 0xFFF.inv(), which is 0xFFFFF000 or -4096.
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        var opusId: Int? = null
        var taskId: Int? = null
        var thumbnailImageUrl: String? = null
        var opusName: String? = null
        var opusAuthor: String? = null
        var opusTime: String? = null
        var isLike: Int? = null
        var lineDrawingUrl: String? = null
        var thumbsupNum: Int? = null
        var commentNum: Int? = null
        var visitNum: Int? = null
        var isCopy: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped and extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with JSON null still clears its bit, so an explicit null
                    // replaces the default; a repeated key clears the same bit again and its last
                    // value wins.
                    opusId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    taskId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    thumbnailImageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    opusName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    opusAuthor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    opusTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isLike = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    lineDrawingUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    thumbsupNum = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    commentNum = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    visitNum = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    isCopy = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // All twelve properties were read
        if (mask0 == -4096) {
            // With nothing missing, the direct call avoids any reflection.
            return PaintingSearchDataObject(opusId, taskId, thumbnailImageUrl, opusName, opusAuthor, opusTime, isLike, lineDrawingUrl, thumbsupNum, commentNum, visitNum, isCopy)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor = constructorRef ?: PaintingSearchDataObject::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                // The lookup runs only for the first partial object; its parameters are the twelve
                // boxed property types, a primitive int mask and the marker type.
                constructorRef = this
            }
            // The synthetic constructor reads only the low twelve bits, a set bit meaning use the
            // default. For JSON holding only opusId and isCopy, clearing bits 0 and 11 gives
            // -2050, so the other ten properties take defaults. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(opusId, taskId, thumbnailImageUrl, opusName, opusAuthor, opusTime, isLike, lineDrawingUrl, thumbsupNum, commentNum, visitNum, isCopy, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaintingSearchDataObject?) {
        if (value_ == null) {
            // A null object is rejected here rather than written; nullSafe wrapping handles it
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order and every property is written even when null; whether
        // a null pair is emitted depends on the writer's serializeNulls setting.
        writer.name("opusId")
        intAdapter.toJson(writer, value_.opusId)
        writer.name("taskId")
        intAdapter.toJson(writer, value_.taskId)
        writer.name("thumbnailImageUrl")
        stringAdapter.toJson(writer, value_.thumbnailImageUrl)
        writer.name("opusName")
        stringAdapter.toJson(writer, value_.opusName)
        writer.name("opusAuthor")
        stringAdapter.toJson(writer, value_.opusAuthor)
        writer.name("opusTime")
        stringAdapter.toJson(writer, value_.opusTime)
        writer.name("isLike")
        intAdapter.toJson(writer, value_.isLike)
        writer.name("lineDrawingUrl")
        stringAdapter.toJson(writer, value_.lineDrawingUrl)
        writer.name("thumbsupNum")
        intAdapter.toJson(writer, value_.thumbsupNum)
        writer.name("commentNum")
        intAdapter.toJson(writer, value_.commentNum)
        writer.name("visitNum")
        intAdapter.toJson(writer, value_.visitNum)
        writer.name("isCopy")
        booleanAdapter.toJson(writer, value_.isCopy)
        writer.endObject()
    }
}
