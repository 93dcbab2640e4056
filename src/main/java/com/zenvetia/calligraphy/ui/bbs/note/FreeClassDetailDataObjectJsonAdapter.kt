/*
 * Converts FreeClassDetailDataObject to and from JSON with Moshi, field by field. fromJson matches
 * each key against a fixed name table and reads it through a shared nullable Boolean, String or
 * Int adapter, clearing one bit of mask0 for each constructor field found. When every such field
 * was read, it calls the primary constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor by reflection, cached in constructorRef, so that missing fields take their declared
 * defaults. liveTime is not a constructor argument and is assigned after construction. toJson
 * writes all 28 names in the same order as the table.
 */
package com.zenvetia.calligraphy.ui.bbs.note

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class FreeClassDetailDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreeClassDetailDataObject>() {
    /**
     * The index of each name is what selectName returns and what the branches in fromJson switch
     * on, so reordering or inserting a name must also move the matching branch and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isValidClass",
            "teacherName", "classId", "taskdetailId", "courseName", "coursesStartTime", "countDown",
            "totalApplyNumber", "itemNo", "itemTitle", "itemPic", "itermPrice", "playDuration",
            "preListenSignUp", "taskPropagandaImg", "roomStatus", "isLock", "teacherWxQrUrl",
            "teacherWxId", "groupMemberTeacherId", "groupId", "liveId", "brandId", "skuId", "skuName",
            "videoId", "videoType", "liveTime")

    /**
     * The last argument is only the field name Moshi uses in error messages; this one adapter is
     * reused for every Boolean field.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isValidClass")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "teacherName")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "classId")

    /**
     * Built from Long::class.java rather than the boxed type, so it is declared non-null; nulls
     * for liveTime are checked separately in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "liveTime")

    /**
     * Volatile so that a constructor looked up on one thread is visible to others; two threads on
     * first use may each look it up, and both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FreeClassDetailDataObject>? = null

    override fun fromJson(reader: JsonReader): FreeClassDetailDataObject {
        var isValidClass: Boolean? = null
        var teacherName: String? = null
        var classId: Int? = null
        var taskdetailId: Int? = null
        var courseName: String? = null
        var coursesStartTime: String? = null
        var countDown: Int? = null
        var totalApplyNumber: Int? = null
        var itemNo: String? = null
        var itemTitle: String? = null
        var itemPic: String? = null
        var itermPrice: String? = null
        var playDuration: Int? = null
        var preListenSignUp: Boolean? = null
        var taskPropagandaImg: String? = null
        var roomStatus: Int? = null
        var isLock: Boolean? = null
        var teacherWxQrUrl: String? = null
        var teacherWxId: String? = null
        var groupMemberTeacherId: Int? = null
        var groupId: Int? = null
        var liveId: Int? = null
        var brandId: Int? = null
        var skuId: Int? = null
        var skuName: String? = null
        var videoId: Int? = null
        var videoType: Int? = null
        var liveTime: Long? = null
        // A set bit i means constructor parameter i was not found and should take its default, and
        // all bits start set. Each branch clears its own bit: -0x2 clears bit 0, -0x5 clears bit
        // 2, and so on up to -0x4000001 for bit 26.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and such keys are skipped along with
            // their values, so extra fields in the response do not fail parsing.
            when (reader.selectName(options)) {
                // An explicit JSON null still clears the bit, so the field becomes null instead of
                // keeping its default.
                0 -> { isValidClass = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and -0x2 }
                1 -> { teacherName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x3 }
                2 -> { classId = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x5 }
                3 -> { taskdetailId = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x9 }
                4 -> { courseName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x11 }
                5 -> { coursesStartTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x21 }
                6 -> { countDown = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x41 }
                7 -> { totalApplyNumber = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x81 }
                8 -> { itemNo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x101 }
                9 -> { itemTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x201 }
                10 -> { itemPic = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x401 }
                11 -> { itermPrice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x801 }
                12 -> { playDuration = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x1001 }
                13 -> { preListenSignUp = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and -0x2001 }
                14 -> { taskPropagandaImg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x4001 }
                15 -> { roomStatus = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x8001 }
                16 -> { isLock = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and -0x10001 }
                17 -> { teacherWxQrUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x20001 }
                18 -> { teacherWxId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x40001 }
                19 -> { groupMemberTeacherId = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x80001 }
                20 -> { groupId = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x100001 }
                21 -> { liveId = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x200001 }
                22 -> { brandId = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x400001 }
                23 -> { skuId = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x800001 }
                24 -> { skuName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x1000001 }
                25 -> { videoId = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x2000001 }
                26 -> { videoType = intAdapter.fromJson(reader)
                    mask0 = mask0 and -0x4000001 }
                // liveTime has no mask bit; a JSON null is rejected with an unexpected-null error,
                // while a missing key leaves the local null so the object keeps its own value
                // later.
                27 -> { liveTime = longAdapter.fromJson(reader)
                    if (liveTime == null) throw Util.unexpectedNull("liveTime", "liveTime", reader) }
                -1 -> { reader.skipName()
                    reader.skipValue()
                    /* unknown name */ }
                else-> {}
            }
        }
        reader.endObject()
        // All 27 constructor fields were present: the primary constructor can be used
        val result = if (mask0 == -0x8000000) {
            FreeClassDetailDataObject(
                 isValidClass, teacherName,
                 classId, taskdetailId, courseName, coursesStartTime, countDown, totalApplyNumber,
                 itemNo, itemTitle, itemPic, itermPrice, playDuration, preListenSignUp,
                taskPropagandaImg,
                 roomStatus, isLock, teacherWxQrUrl, teacherWxId, groupMemberTeacherId, groupId,
                liveId, brandId,
                 skuId, skuName, videoId, videoType
            )
        } else {
            // Example: a body with only teacherName and classId gives mask0 = -1 and -0x3 and -0x5
            // = -7, so this branch runs and the other 25 parameters get their defaults. The
            // parameter types must match the synthetic constructor exactly: the 27 fields, then
            // the primitive int mask and the default-constructor marker.
            val localConstructor: Constructor<FreeClassDetailDataObject> = this.constructorRef
                    ?: FreeClassDetailDataObject::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Cached so that the reflective lookup happens once per adapter rather than on
                // every parse.
                this.constructorRef = it
            }
            // mask0 tells the synthetic constructor which arguments to replace with defaults, and
            // the trailing null fills the marker slot.
            localConstructor.newInstance(
                isValidClass, teacherName,
                classId, taskdetailId, courseName, coursesStartTime, countDown, totalApplyNumber,
                itemNo, itemTitle, itemPic, itermPrice, playDuration, preListenSignUp,
                taskPropagandaImg,
                roomStatus, isLock, teacherWxQrUrl, teacherWxId, groupMemberTeacherId, groupId,
                liveId, brandId, skuId, skuName, videoId, videoType, mask0, null
            )
        }
        // Keeps the constructed object's own liveTime when the key was absent.
        result.liveTime = liveTime ?: result.liveTime
        return result
    }

    override fun toJson(writer: JsonWriter, value_: FreeClassDetailDataObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, whether null or not; whether a null is emitted or dropped
        // along with its name depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("isValidClass")
        booleanAdapter.toJson(writer, value_.isValidClass)
        writer.name("teacherName")
        stringAdapter.toJson(writer, value_.teacherName)
        writer.name("classId")
        intAdapter.toJson(writer, value_.classId)
        writer.name("taskdetailId")
        intAdapter.toJson(writer, value_.taskdetailId)
        writer.name("courseName")
        stringAdapter.toJson(writer, value_.courseName)
        writer.name("coursesStartTime")
        stringAdapter.toJson(writer, value_.coursesStartTime)
        writer.name("countDown")
        intAdapter.toJson(writer, value_.countDown)
        writer.name("totalApplyNumber")
        intAdapter.toJson(writer, value_.totalApplyNumber)
        writer.name("itemNo")
        stringAdapter.toJson(writer, value_.itemNo)
        writer.name("itemTitle")
        stringAdapter.toJson(writer, value_.itemTitle)
        writer.name("itemPic")
        stringAdapter.toJson(writer, value_.itemPic)
        writer.name("itermPrice")
        stringAdapter.toJson(writer, value_.itermPrice)
        writer.name("playDuration")
        intAdapter.toJson(writer, value_.playDuration)
        writer.name("preListenSignUp")
        booleanAdapter.toJson(writer, value_.preListenSignUp)
        writer.name("taskPropagandaImg")
        stringAdapter.toJson(writer, value_.taskPropagandaImg)
        writer.name("roomStatus")
        intAdapter.toJson(writer, value_.roomStatus)
        writer.name("isLock")
        booleanAdapter.toJson(writer, value_.isLock)
        writer.name("teacherWxQrUrl")
        stringAdapter.toJson(writer, value_.teacherWxQrUrl)
        writer.name("teacherWxId")
        stringAdapter.toJson(writer, value_.teacherWxId)
        writer.name("groupMemberTeacherId")
        intAdapter.toJson(writer, value_.groupMemberTeacherId)
        writer.name("groupId")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("liveId")
        intAdapter.toJson(writer, value_.liveId)
        writer.name("brandId")
        intAdapter.toJson(writer, value_.brandId)
        writer.name("skuId")
        intAdapter.toJson(writer, value_.skuId)
        writer.name("skuName")
        stringAdapter.toJson(writer, value_.skuName)
        writer.name("videoId")
        intAdapter.toJson(writer, value_.videoId)
        writer.name("videoType")
        intAdapter.toJson(writer, value_.videoType)
        // liveTime is written last, matching its place in options, although fromJson does not
        // depend on key order.
        writer.name("liveTime")
        longAdapter.toJson(writer, value_.liveTime)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length of the result: 21 characters for the prefix, 25 for the
     * class name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("FreeClassDetailDataObject").append(')')
        }
}
