/*
 * Maps ShareCourseInfoBean to and from a JSON object with nine keys, using Moshi adapters for its
 * String, Long and Int properties. fromJson records in a bit mask which keys were present. It then
 * calls the plain constructor when all nine were read, or else a reflective constructor that lets
 * the bean fill the absent properties with their declared defaults. That constructor is looked up
 * once and kept in constructorRef. toJson writes all nine keys in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class ShareCourseInfoBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ShareCourseInfoBean>() {

    /**
     * The order of these names fixes the index selectName returns (courseName 0 through
     * taskDetailId 8), and the when branches and mask bits below depend on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "courseName",
            "courseShortName",
            "chapterName",
            "lecturerName",
            "liveEndTime",
            "liveStartTime",
            "submitStatus",
            "taskDate",
            "taskDetailId"
        )

    /**
     * One String adapter serves all four text properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "courseName")

    /**
     * Shared by liveEndTime, liveStartTime and taskDate; the boxed Long type matches the nullable
     * properties.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(), "liveEndTime"
        )

    /**
     * Shared by submitStatus and taskDetailId.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType, emptySet(),
            "submitStatus"
        )

    @Volatile
    private var constructorRef: Constructor<ShareCourseInfoBean>? = null

    override fun fromJson(reader: JsonReader): ShareCourseInfoBean {
        var courseName: String? = null
        var courseShortName: String? = null
        var chapterName: String? = null
        var lecturerName: String? = null
        var liveEndTime: Long? = null
        var liveStartTime: Long? = null
        var submitStatus: Int? = null
        var taskDate: Long? = null
        var taskDetailId: Int? = null
        // Starts with all bits set. Each key read clears its own bit, bit 0 for courseName through
        // bit 8 for taskDetailId, so any low bit still set later means that property takes its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name outside options gives -1; both the name and its value are skipped so
                    // the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key clears its bit whatever its value, so a JSON null here reaches
                    // the bean as null rather than as the default.
                    courseName = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    courseShortName = stringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    chapterName = stringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    lecturerName = stringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    liveEndTime = longAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    liveStartTime = longAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    submitStatus = intAdapter.fromJson(reader)
                    mask = mask and (0x40.inv())
                }
                7 -> {
                    taskDate = longAdapter.fromJson(reader)
                    mask = mask and (0x80.inv())
                }
                8 -> {
                    taskDetailId = intAdapter.fromJson(reader)
                    mask = mask and (0x100.inv())
                }
            }
        }
        reader.endObject()
        // -512 is -1 with exactly the low nine bits cleared, so this branch runs only when every
        // key appeared.
        if (mask == -512) {
            return ShareCourseInfoBean(
                courseName = courseName,
                courseShortName = courseShortName,
                chapterName = chapterName,
                lecturerName = lecturerName,
                liveEndTime = liveEndTime,
                liveStartTime = liveStartTime,
                submitStatus = submitStatus,
                taskDate = taskDate,
                taskDetailId = taskDetailId
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types follow the nine properties in order, then the Int mask and
                // the DefaultConstructorMarker that Kotlin uses for constructors with default
                // arguments; any change to the bean's property types or order must be mirrored
                // here.
                localConstructor = ShareCourseInfoBean::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    java.lang.Integer::class.java,
                    java.lang.Long::class.java,
                    java.lang.Integer::class.java,
                    Int::class.javaPrimitiveType,
                    kotlin.jvm.internal.DefaultConstructorMarker::class.java
                )
                constructorRef = localConstructor
            }
            // Example: if only courseName and taskDetailId were present, mask = -1 and ~1 and
            // ~0x100 = -258, leaving bits 1 to 7 set, so those seven properties take their
            // defaults. The final null fills the marker slot.
            return localConstructor.newInstance(
                courseName,
                courseShortName,
                chapterName,
                lecturerName,
                liveEndTime,
                liveStartTime,
                submitStatus,
                taskDate,
                taskDetailId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareCourseInfoBean?) {
        // A null bean is rejected here; callers that write nullable values wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written in the same order as options, even when its value is null; how a
        // null appears is left to the nested adapters and the writer's settings.
        writer.beginObject()
        writer.name("courseName")
        stringAdapter.toJson(writer, value.courseName)
        writer.name("courseShortName")
        stringAdapter.toJson(writer, value.courseShortName)
        writer.name("chapterName")
        stringAdapter.toJson(writer, value.chapterName)
        writer.name("lecturerName")
        stringAdapter.toJson(writer, value.lecturerName)
        writer.name("liveEndTime")
        longAdapter.toJson(writer, value.liveEndTime)
        writer.name("liveStartTime")
        longAdapter.toJson(writer, value.liveStartTime)
        writer.name("submitStatus")
        intAdapter.toJson(writer, value.submitStatus)
        writer.name("taskDate")
        longAdapter.toJson(writer, value.taskDate)
        writer.name("taskDetailId")
        intAdapter.toJson(writer, value.taskDetailId)
        writer.endObject()
    }

    override fun toString(): String {
        return (
            "GeneratedJsonAdapter(" + "ShareCourseInfoBean" + ')'
            )
    }
}
