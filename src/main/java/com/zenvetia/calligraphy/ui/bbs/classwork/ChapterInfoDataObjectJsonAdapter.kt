/*
 * Converts ChapterInfoDataObject to and from JSON with Moshi, using four shared adapters for
 * strings, booleans, ints and longs. fromJson matches each key by its index in the option list and
 * stores the value in a local that starts as null. It skips unknown keys and passes all eleven
 * locals to the constructor, so an absent key yields null rather than any constructor default.
 * toJson writes every field under the same names and in the same order as the option list.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChapterInfoDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterInfoDataObject>() {

    /**
     * The indexes in this list are the branch numbers in fromJson. Reordering the list without
     * renumbering those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "chapterName", "courseName", "courseShortName", "currentUserProductionFlag",
            "currentUserProductionId", "lecturer263", "lecturerName", "liveStartTime", "taskDate",
            "taskDetailId", "totalProductionNum"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chapterName")
    /**
     * javaObjectType requests the boxed Boolean adapter, whose result may be null, matching the
     * nullable local it is stored in.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "currentUserProductionFlag")
    /**
     * One int adapter serves currentUserProductionId, taskDetailId and totalProductionNum.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currentUserProductionId")
    /**
     * Shared by liveStartTime and taskDate.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "liveStartTime")

    override fun fromJson(reader: JsonReader): ChapterInfoDataObject {
        reader.beginObject()
        // Each local is overwritten only when its key appears, and a repeated key keeps the last
        // value read.
        var chapterName: String? = null
        var courseName: String? = null
        var courseShortName: String? = null
        var currentUserProductionFlag: Boolean? = null
        var currentUserProductionId: Int? = null
        var lecturer263: String? = null
        var lecturerName: String? = null
        var liveStartTime: Long? = null
        var taskDate: Long? = null
        var taskDetailId: Int? = null
        var totalProductionNum: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterName = stringAdapter.fromJson(reader)
                }
                1 -> {
                    courseName = stringAdapter.fromJson(reader)
                }
                2 -> {
                    courseShortName = stringAdapter.fromJson(reader)
                }
                3 -> {
                    currentUserProductionFlag = booleanAdapter.fromJson(reader)
                }
                4 -> {
                    currentUserProductionId = intAdapter.fromJson(reader)
                }
                5 -> {
                    lecturer263 = stringAdapter.fromJson(reader)
                }
                6 -> {
                    lecturerName = stringAdapter.fromJson(reader)
                }
                7 -> {
                    liveStartTime = longAdapter.fromJson(reader)
                }
                8 -> {
                    taskDate = longAdapter.fromJson(reader)
                }
                9 -> {
                    taskDetailId = intAdapter.fromJson(reader)
                }
                10 -> {
                    totalProductionNum = intAdapter.fromJson(reader)
                }
                -1 -> {
                    // Index -1 means a key outside the option list. Skipping both its name and its
                    // value keeps the reader positioned at the next key for hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence is tracked here, so a missing key and a JSON null both reach the constructor
        // as null.
        return ChapterInfoDataObject(chapterName, courseName, courseShortName, currentUserProductionFlag,
            currentUserProductionId, lecturer263, lecturerName, liveStartTime, taskDate, taskDetailId, totalProductionNum)
    }

    override fun toJson(writer: JsonWriter, value: ChapterInfoDataObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapterName")
        stringAdapter.toJson(writer, value.chapterName)
        writer.name("courseName")
        stringAdapter.toJson(writer, value.courseName)
        writer.name("courseShortName")
        stringAdapter.toJson(writer, value.courseShortName)
        writer.name("currentUserProductionFlag")
        booleanAdapter.toJson(writer, value.currentUserProductionFlag)
        writer.name("currentUserProductionId")
        intAdapter.toJson(writer, value.currentUserProductionId)
        writer.name("lecturer263")
        stringAdapter.toJson(writer, value.lecturer263)
        writer.name("lecturerName")
        stringAdapter.toJson(writer, value.lecturerName)
        writer.name("liveStartTime")
        longAdapter.toJson(writer, value.liveStartTime)
        writer.name("taskDate")
        longAdapter.toJson(writer, value.taskDate)
        writer.name("taskDetailId")
        intAdapter.toJson(writer, value.taskDetailId)
        writer.name("totalProductionNum")
        intAdapter.toJson(writer, value.totalProductionNum)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of the result: 21 characters of prefix, 21 of type name and the
        // closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("ChapterInfoDataObject")
            append(')')
        }
    }

}
