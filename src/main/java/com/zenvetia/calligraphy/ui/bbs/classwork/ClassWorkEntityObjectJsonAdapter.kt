/*
 * Converts ClassWorkEntityObject to and from a JSON object with 21 keys, using Moshi. Reading
 * walks the object once and matches each key against a fixed name table. Each value is decoded
 * with one of three shared nested adapters (Int, String, Long), and each key seen clears one bit
 * in a mask. Once the object closes, the mask chooses the plain constructor when every key was
 * present. Otherwise it uses a cached reflective constructor that lets the class supply defaults
 * for absent keys. Writing emits all 21 keys in the table's order.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state apart from the lazily found constructor, so one instance can serve many
 * reads and writes.
 */
class ClassWorkEntityObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClassWorkEntityObject>() {
    /**
     * A name's position here is the index selectName returns, and index n clears bit 1 shl n; for
     * example, "taskType" at index 8 clears 0x100. Reordering this list without renumbering the
     * when branches and their bits would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "roundId",
            "courseName",
            "courseType",
            "courseStartDate",
            "classSecond",
            "subject",
            "moduleClassify",
            "taskType",
            "taskDetail",
            "lecturerId",
            "lecturerName",
            "lecturerTitle",
            "lecturerResume",
            "resumeUrl",
            "photoUrl",
            "prefix263",
            "brandId",
            "workCourseType",
            "skuId",
            "roundDetailId")

    /**
     * One Int adapter serves all eleven Int properties; the "id" argument only labels errors from
     * the lookup.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Shared by the nine String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "courseName")

    /**
     * Used only for courseStartDate, the single Long property.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "courseStartDate")

    /**
     * Filled on the first read that has an absent key, then reused. Volatile makes the stored
     * reference visible to other threads. Two racing threads may both look it up, and each uses
     * its own local copy.
     */
    @Volatile
    private var constructorRef: Constructor<ClassWorkEntityObject>? = null

    /**
     * Keys may come in any order, unknown keys are skipped, and a repeated key keeps its last
     * value since its bit is already cleared.
     */
    override fun fromJson(reader: JsonReader): ClassWorkEntityObject {
        var result: ClassWorkEntityObject? = null
        // Each bit still set marks a property missing from the JSON.
        var mask0 = -1
        reader.beginObject()
        var id: Int? = null
        var roundId: Int? = null
        var courseName: String? = null
        var courseType: Int? = null
        var courseStartDate: Long? = null
        var classSecond: Int? = null
        var subject: Int? = null
        var moduleClassify: Int? = null
        var taskType: Int? = null
        var taskDetail: String? = null
        var lecturerId: Int? = null
        var lecturerName: String? = null
        var lecturerTitle: String? = null
        var lecturerResume: String? = null
        var resumeUrl: String? = null
        var photoUrl: String? = null
        var prefix263: String? = null
        var brandId: Int? = null
        var workCourseType: String? = null
        var skuId: Int? = null
        var roundDetailId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed through and
                    // the class default is not applied; only an absent key keeps its default.
                    id = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    roundId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    courseName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    courseType = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    courseStartDate = this.longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    classSecond = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    subject = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    moduleClassify = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    taskType = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    taskDetail = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    lecturerId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    lecturerName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    lecturerTitle = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    lecturerResume = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    resumeUrl = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    photoUrl = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    prefix263 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    brandId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    workCourseType = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    skuId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    roundDetailId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
            }
        }
        reader.endObject()
        // -2097152 is -1 with the low 21 bits cleared, that is -(1 shl 21), reached only when
        // every key was seen, so the primary constructor takes all values without reflection. If
        // only "photoUrl" is missing, bit 0x8000 stays set, the mask is -2064384, and the else
        // branch runs.
        if (mask0 == -2097152) {
            result = ClassWorkEntityObject(id,
                    roundId,
                    courseName,
                    courseType,
                    courseStartDate,
                    classSecond,
                    subject,
                    moduleClassify,
                    taskType,
                    taskDetail,
                    lecturerId,
                    lecturerName,
                    lecturerTitle,
                    lecturerResume,
                    resumeUrl,
                    photoUrl,
                    prefix263,
                    brandId,
                    workCourseType,
                    skuId,
                    roundDetailId)
        } else {
            // Missing properties: the synthetic defaults constructor fills them in from the mask.
            var constructor:Constructor <ClassWorkEntityObject>?  = constructorRef
            if (constructor == null) {
                // The parameter list must match the declaration exactly: the 21 boxed property
                // types, then a primitive int for the mask and the marker type.
                // getDeclaredConstructor throws NoSuchMethodException if nothing matches.
                constructor =
                        ClassWorkEntityObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                String::class.java,
                                Int::class.javaObjectType,
                                Long::class.javaObjectType,
                                Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                String::class.java,
                                Int::class.javaObjectType,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Int::class.javaObjectType,
                                String::class.java,
                                Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            }
            // The mask fills the int slot, so set bits make the constructor substitute defaults
            // for those properties, and null fills the marker slot. An exception thrown inside the
            // constructor reaches the caller wrapped in InvocationTargetException.
            result = constructor.newInstance(id,
                    roundId,
                    courseName,
                    courseType,
                    courseStartDate,
                    classSecond,
                    subject,
                    moduleClassify,
                    taskType,
                    taskDetail,
                    lecturerId,
                    lecturerName,
                    lecturerTitle,
                    lecturerResume,
                    resumeUrl,
                    photoUrl,
                    prefix263,
                    brandId,
                    workCourseType,
                    skuId,
                    roundDetailId,
                    mask0,
                    null)
        }
        return result
    }

    /**
     * Every property is written, including null ones, in the same order as options. Whether a null
     * comes out as "key": null or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ClassWorkEntityObject?) {
        // A null value is rejected; a caller that wants it written as JSON null must wrap this
        // adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.intAdapter.toJson(writer, value.id)
            writer.name("roundId")
            this.intAdapter.toJson(writer, value.roundId)
            writer.name("courseName")
            this.stringAdapter.toJson(writer, value.courseName)
            writer.name("courseType")
            this.intAdapter.toJson(writer, value.courseType)
            writer.name("courseStartDate")
            this.longAdapter.toJson(writer, value.courseStartDate)
            writer.name("classSecond")
            this.intAdapter.toJson(writer, value.classSecond)
            writer.name("subject")
            this.intAdapter.toJson(writer, value.subject)
            writer.name("moduleClassify")
            this.intAdapter.toJson(writer, value.moduleClassify)
            writer.name("taskType")
            this.intAdapter.toJson(writer, value.taskType)
            writer.name("taskDetail")
            this.stringAdapter.toJson(writer, value.taskDetail)
            writer.name("lecturerId")
            this.intAdapter.toJson(writer, value.lecturerId)
            writer.name("lecturerName")
            this.stringAdapter.toJson(writer, value.lecturerName)
            writer.name("lecturerTitle")
            this.stringAdapter.toJson(writer, value.lecturerTitle)
            writer.name("lecturerResume")
            this.stringAdapter.toJson(writer, value.lecturerResume)
            writer.name("resumeUrl")
            this.stringAdapter.toJson(writer, value.resumeUrl)
            writer.name("photoUrl")
            this.stringAdapter.toJson(writer, value.photoUrl)
            writer.name("prefix263")
            this.stringAdapter.toJson(writer, value.prefix263)
            writer.name("brandId")
            this.intAdapter.toJson(writer, value.brandId)
            writer.name("workCourseType")
            this.stringAdapter.toJson(writer, value.workCourseType)
            writer.name("skuId")
            this.intAdapter.toJson(writer, value.skuId)
            writer.name("roundDetailId")
            this.intAdapter.toJson(writer, value.roundDetailId)
            writer.endObject()
        }
    }

    /**
     * Capacity 43 equals the finished label's length, 21 + 21 + 1 characters, so the builder never
     * grows.
     */
    override fun toString(): String {
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("ClassWorkEntityObject")
                .append(')')
                .toString()
    }
}
