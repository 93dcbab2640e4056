/*
 * Converts PaidClassDetailDataObject to and from a JSON object with thirty keys, sharing one Moshi
 * adapter per value type across the fields. fromJson reads the keys in any order into local
 * variables. It tracks the 29 constructor-backed keys in a bit mask to choose between the plain
 * constructor and a defaults constructor found by reflection. The thirtieth key, liveTime, is not
 * a constructor argument; it is read as a non-null long and assigned to the built object
 * afterwards. toJson writes all thirty keys, liveTime last. The only state kept between calls is
 * the cached constructor.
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
 * ClassName: PaidClassDetailDataObjectJsonAdapter
 */
class PaidClassDetailDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<PaidClassDetailDataObject>() {
    // 获取实例化对象Filed的参数：名称（构造函数参数名称对应的json名称）
    private val options: JsonReader.Options = JsonReader.Options.of("id", "courseName", "courseType", "liveId", "liveType", "videoSource", "courseStartDate", "lecturerId", "roundId",
            "classSecond", "subject", "productPackageId", "productPackageName", "firstLevelProject", "secondaryProject", "serviceDays", "brandId", "skuId", "skuName",
            "levelType", "serviceStatus", "serviceStartDate", "serviceEndDate", "freezingOperationDate", "freezingDate", "isManually", "paused", "lecturerName", "countDown",
            "liveTime")

    /**
     * This one boxed Int adapter serves every integer field, so a null it returns is stored
     * without any check.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "courseName")

    /**
     * The boxed Long adapter is used for the nullable date fields, while longAdapter below uses
     * the primitive long type and is kept only for liveTime.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "courseStartDate")

    /**
     * paused is the only Boolean field and is read through this boxed adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "paused")

    /**
     * The primitive long type marks liveTime as non-nullable, matching the explicit null rejection
     * in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "liveTime")

    @Volatile
    private var constructorRef: Constructor<PaidClassDetailDataObject>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PaidClassDetailDataObject").append(')')
    }

    override fun fromJson(reader: JsonReader): PaidClassDetailDataObject {
        var id: Int? = null
        var courseName: String? = null
        var courseType: Int? = null
        var liveId: Int? = null
        var liveType: Int? = null
        var videoSource: String? = null
        var courseStartDate: Long? = null
        var lecturerId: Int? = null
        var roundId: Int? = null
        var classSecond: Int? = null
        var subject: String? = null
        var productPackageId: Int? = null
        var productPackageName: String? = null
        var firstLevelProject: String? = null
        var secondaryProject: String? = null
        var serviceDays: Int? = null
        var brandId: Int? = null
        var skuId: Int? = null
        var skuName: String? = null
        var levelType: Int? = null
        var serviceStatus: String? = null
        var serviceStartDate: Long? = null
        var serviceEndDate: Long? = null
        var freezingOperationDate: Long? = null
        var freezingDate: Long? = null
        var isManually: Int? = null
        var paused: Boolean? = null
        var lecturerName: String? = null
        var countDown: Int? = null
        var liveTime: Long? = null

        // Bits 0 to 28 stand for the constructor keys from id to countDown and are cleared as each
        // key is read. liveTime, at index 29, has no bit because it is set after construction, so
        // bits 29 to 31 always stay set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown name that it has
            // not consumed, which is why that branch skips both the name and the value. A repeated
            // key overwrites the earlier value, and its bit is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // Each branch ANDs with the complement of 1 shl n for its index n; here n is
                    // 0, and countDown at index 28 uses 0xefffffff.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    courseName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    courseType = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    liveId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    liveType = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    videoSource = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // A date key present with a null value still clears its bit, so the object
                    // gets null instead of the parameter's default.
                    courseStartDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    lecturerId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    roundId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    classSecond = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    subject = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    productPackageId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    productPackageName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    firstLevelProject = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    secondaryProject = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    serviceDays = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    brandId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    skuId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    skuName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    levelType = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    serviceStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    serviceStartDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    serviceEndDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    freezingOperationDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    freezingDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    isManually = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    paused = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    lecturerName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    countDown = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    // Unlike the other keys, a null result here fails the whole parse with
                    // Util.unexpectedNull, naming the field and the reader's path; mask0 is not
                    // changed because liveTime has no constructor slot.
                    liveTime = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("liveTime", "liveTime",
                                    reader)
                }
            }
        }
        // If liveTime is missing, it is simply left null here; this is resolved after
        // construction, not by the mask.
        reader.endObject()
        // 0xe0000000 keeps only bits 29 to 31 set, which happens only when all 29 constructor keys
        // arrived. If only id and courseName were read, mask0 would be 0xfffffffc, and the
        // defaults path runs with bits 2 to 28 still set.
        val result = if (mask0 == 0xe0000000.toInt()) {
            PaidClassDetailDataObject(
                    id,
                    courseName,
                    courseType,
                    liveId,
                    liveType,
                    videoSource,
                    courseStartDate,
                    lecturerId,
                    roundId,
                    classSecond,
                    subject,
                    productPackageId,
                    productPackageName,
                    firstLevelProject,
                    secondaryProject,
                    serviceDays,
                    brandId,
                    skuId,
                    skuName,
                    levelType,
                    serviceStatus,
                    serviceStartDate,
                    serviceEndDate,
                    freezingOperationDate,
                    freezingDate,
                    isManually,
                    paused,
                    lecturerName,
                    countDown
            )
        } else {
            // The 29 parameter types match the primary constructor, followed by an int mask and
            // the marker type of Kotlin's synthetic constructor for defaulted parameters. Adding,
            // removing or reordering constructor parameters in the data class requires changing
            // this list, both argument lists, options and the bit each branch clears.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                    ?: PaidClassDetailDataObject::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // For every set bit, the constructor ignores the null passed in that slot and uses the
            // declared default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                    id,
                    courseName,
                    courseType,
                    liveId,
                    liveType,
                    videoSource,
                    courseStartDate,
                    lecturerId,
                    roundId,
                    classSecond,
                    subject,
                    productPackageId,
                    productPackageName,
                    firstLevelProject,
                    secondaryProject,
                    serviceDays,
                    brandId,
                    skuId,
                    skuName,
                    levelType,
                    serviceStatus,
                    serviceStartDate,
                    serviceEndDate,
                    freezingOperationDate,
                    freezingDate,
                    isManually,
                    paused,
                    lecturerName,
                    countDown,
                    mask0,
                    null
            )
        }
        // This runs on both construction paths, so liveTime must be a settable property. When the
        // key is absent, the local is null and the elvis operator keeps whatever value the
        // constructed object already has.
        result.liveTime = liveTime ?: result.liveTime
        // A result returned from here has every key read, and any unknown key skipped.
        return result
    }

    override fun toJson(writer: JsonWriter, value: PaidClassDetailDataObject?) {
        // A null object is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe is the documented way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and each property is passed to its
        // adapter without a null check.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("courseName")
        stringAdapter.toJson(writer, value.courseName)
        writer.name("courseType")
        intAdapter.toJson(writer, value.courseType)
        writer.name("liveId")
        intAdapter.toJson(writer, value.liveId)
        writer.name("liveType")
        intAdapter.toJson(writer, value.liveType)
        writer.name("videoSource")
        stringAdapter.toJson(writer, value.videoSource)
        writer.name("courseStartDate")
        nullableLongAdapter.toJson(writer, value.courseStartDate)
        writer.name("lecturerId")
        intAdapter.toJson(writer, value.lecturerId)
        writer.name("roundId")
        intAdapter.toJson(writer, value.roundId)
        writer.name("classSecond")
        intAdapter.toJson(writer, value.classSecond)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("productPackageId")
        intAdapter.toJson(writer, value.productPackageId)
        writer.name("productPackageName")
        stringAdapter.toJson(writer, value.productPackageName)
        writer.name("firstLevelProject")
        stringAdapter.toJson(writer, value.firstLevelProject)
        writer.name("secondaryProject")
        stringAdapter.toJson(writer, value.secondaryProject)
        writer.name("serviceDays")
        intAdapter.toJson(writer, value.serviceDays)
        writer.name("brandId")
        intAdapter.toJson(writer, value.brandId)
        writer.name("skuId")
        intAdapter.toJson(writer, value.skuId)
        writer.name("skuName")
        stringAdapter.toJson(writer, value.skuName)
        writer.name("levelType")
        intAdapter.toJson(writer, value.levelType)
        writer.name("serviceStatus")
        stringAdapter.toJson(writer, value.serviceStatus)
        writer.name("serviceStartDate")
        nullableLongAdapter.toJson(writer, value.serviceStartDate)
        writer.name("serviceEndDate")
        nullableLongAdapter.toJson(writer, value.serviceEndDate)
        writer.name("freezingOperationDate")
        nullableLongAdapter.toJson(writer, value.freezingOperationDate)
        writer.name("freezingDate")
        nullableLongAdapter.toJson(writer, value.freezingDate)
        writer.name("isManually")
        intAdapter.toJson(writer, value.isManually)
        writer.name("paused")
        // paused goes through the boxed Boolean adapter that fromJson uses, so the two directions
        // agree on its type.
        booleanAdapter.toJson(writer, value.paused)
        writer.name("lecturerName")
        stringAdapter.toJson(writer, value.lecturerName)
        writer.name("countDown")
        intAdapter.toJson(writer, value.countDown)
        writer.name("liveTime")
        // liveTime is written last, using the same primitive long adapter that fromJson reads it
        // with.
        longAdapter.toJson(writer, value.liveTime)
        writer.endObject()
    }
}
