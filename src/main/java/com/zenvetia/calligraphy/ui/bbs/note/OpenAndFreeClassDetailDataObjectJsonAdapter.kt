/*
 * Converts OpenAndFreeClassDetailDataObject to and from a JSON object with eleven named keys,
 * using shared Moshi adapters for String, boxed Int and boxed Long values. fromJson accepts the
 * keys in any order and keeps each value in a local variable. It also records in a bit mask which
 * keys appeared, then builds the object through the plain constructor when all keys were seen, or
 * through a defaults constructor found by reflection when some were missing. toJson writes the
 * same eleven keys in a fixed order. The only state kept between calls is the cached constructor.
 */
package com.zenvetia.calligraphy.ui.bbs.note

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Constructor

/**
 * Package: com.zenvetia.calligraphy.ui.bbs.note
 * ClassName: OpenAndFreeClassDetailDataObjectJsonAdapter
 */
class OpenAndFreeClassDetailDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<OpenAndFreeClassDetailDataObject>() {

    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches and the bit each branch clears; reordering the names would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("courseName", "courseId", "liveId", "skuId", "brandId", "isValidClass", "lecturerName", "classId", "taskDetailId", "liveTime", "videoType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "courseName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "courseId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "liveTime")

    @Volatile
    private var constructorRef: Constructor<OpenAndFreeClassDetailDataObject>? = null

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("OpenAndFreeClassDetailDataObject").append(')')
    }

    override fun fromJson(reader: JsonReader): OpenAndFreeClassDetailDataObject {
        var courseName: String? = null
        var courseId: Int? = null
        var liveId: Int? = null
        var skuId: Int? = null
        var brandId: Int? = null
        var isValidClass: Int? = null
        var lecturerName: String? = null
        var classId: Int? = null
        var taskDetailId: Int? = null
        var liveTime: Long? = null
        var videoType: Int? = null

        // Starts with all 32 bits set, and each key read clears its own bit, from courseName at
        // bit 0 to videoType at bit 10. A key whose adapter returns null still clears its bit, so
        // the constructor gets that null rather than the default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown name without
            // consuming it, so that branch skips both the name and its value; a repeated key
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    courseName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    courseId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    liveId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    skuId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    brandId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isValidClass = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    lecturerName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    classId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    taskDetailId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    liveTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    videoType = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // This matches only when bits 0 to 10 are all cleared, since the upper bits are never
        // touched. For example, if only courseName and courseId arrive, mask0 is 0xfffffffc and
        // the defaults path below runs instead.
        if (mask0 == 0xfffff800.toInt()) {
            return OpenAndFreeClassDetailDataObject(
                    courseName,
                    courseId,
                    liveId,
                    skuId,
                    brandId,
                    isValidClass,
                    lecturerName,
                    classId,
                    taskDetailId,
                    liveTime,
                    videoType
            )
        } else {
            // The eleven parameter types are followed by an int mask and the marker type, which is
            // the shape of Kotlin's synthetic constructor for defaulted parameters; the list must
            // change whenever the data class constructor changes.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                    ?: OpenAndFreeClassDetailDataObject::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits in mask0 make the constructor use declared defaults for those slots and
            // ignore the nulls passed there; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                    courseName,
                    courseId,
                    liveId,
                    skuId,
                    brandId,
                    isValidClass,
                    lecturerName,
                    classId,
                    taskDetailId,
                    liveTime,
                    videoType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OpenAndFreeClassDetailDataObject?) {
        // A null object is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, and each property goes to its adapter without a null
        // check.
        writer.beginObject()
        writer.name("courseName")
        stringAdapter.toJson(writer, value.courseName)
        writer.name("courseId")
        intAdapter.toJson(writer, value.courseId)
        writer.name("liveId")
        intAdapter.toJson(writer, value.liveId)
        writer.name("skuId")
        intAdapter.toJson(writer, value.skuId)
        writer.name("brandId")
        intAdapter.toJson(writer, value.brandId)
        writer.name("isValidClass")
        intAdapter.toJson(writer, value.isValidClass)
        writer.name("lecturerName")
        stringAdapter.toJson(writer, value.lecturerName)
        writer.name("classId")
        intAdapter.toJson(writer, value.classId)
        writer.name("taskDetailId")
        intAdapter.toJson(writer, value.taskDetailId)
        writer.name("liveTime")
        longAdapter.toJson(writer, value.liveTime)
        writer.name("videoType")
        intAdapter.toJson(writer, value.videoType)
        writer.endObject()
    }
}
