/*
 * Converts LearnPublicClassBean to and from a JSON object through Moshi. fromJson matches each key
 * against options by index, reads the value with one of four shared delegate adapters, and clears
 * one mask bit per key seen. The mask then decides between the plain constructor and a reflected
 * constructor that fills defaults. toJson writes every property under its name in a fixed order.
 * The options order, the when branch numbers and the mask bit positions must stay aligned.
 */
package com.zenvetia.dailystudy.learn.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class LearnPublicClassBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LearnPublicClassBean>() {

    /**
     * Index i here is what selectName returns for that key; it selects when branch i and mask bit
     * 1 shl i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandId", "courseStatus", "createTime",
            "currentFlag", "detailVoList", "id", "courseId", "productSkuId", "skuId", "skuName", "totalTitle",
            "updateTime")

    /**
     * This single boxed Int adapter serves all seven Int properties, not only brandId.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "brandId")

    /**
     * Shared by createTime and updateTime.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "createTime")

    /**
     * Reads and writes detailVoList as a List of PublicCourseBean, resolved through Moshi from the
     * parameterized type.
     */
    private val detailVoListAdapter: JsonAdapter<List<PublicCourseBean>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PublicCourseBean::class.java), emptySet(),
            "detailVoList")

    /**
     * Shared by skuName and totalTitle.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "skuName")

    /**
     * Caches the reflected defaults constructor after its first lookup; Volatile makes a stored
     * value visible to other threads using this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<LearnPublicClassBean>? = null

    override fun fromJson(reader: JsonReader): LearnPublicClassBean? {
        var brandId: Int? = null
        var courseStatus: Int? = null
        var createTime: Long? = null
        var currentFlag: Int? = null
        var detailVoList: List<PublicCourseBean>? = null
        var id: Int? = null
        var courseId: Int? = null
        var productSkuId: Int? = null
        var skuId: Int? = null
        var skuName: String? = null
        var totalTitle: String? = null
        var updateTime: Long? = null
        // All 32 bits start set. Bit i is cleared when key i appears, whatever value is read for
        // it, so a set bit among the low twelve marks a property absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again and overwrites the earlier value; its bit
            // is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brandId = intAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    courseStatus = intAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    createTime = longAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    currentFlag = intAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    detailVoList = detailVoListAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    id = intAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    courseId = intAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    productSkuId = intAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    skuId = intAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    skuName = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    totalTitle = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    updateTime = longAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // All twelve properties were read, so no defaults are needed.
        if (mask == 0xfffff000.toInt()) {
            return LearnPublicClassBean(
                    brandId = brandId,
                    courseStatus = courseStatus,
                    createTime = createTime,
                    currentFlag = currentFlag,
                    detailVoList = detailVoList,
                    id = id,
                    courseId = courseId,
                    productSkuId = productSkuId,
                    skuId = skuId,
                    skuName = skuName,
                    totalTitle = totalTitle,
                    updateTime = updateTime
            )
        } else {
            // Reached when any key was missing. For example, JSON with only brandId and skuName
            // leaves mask 0xFFFFFDFE, with the bits for the ten absent properties still set.
            val localConstructor: Constructor<LearnPublicClassBean>? = this.constructorRef
            // The lookup adds an Int mask and a DefaultConstructorMarker parameter after the
            // twelve property types, matching Kotlin's defaults constructor. Two threads may both
            // look it up before either stores it.
            val constructor: Constructor<LearnPublicClassBean> = localConstructor ?:
            LearnPublicClassBean::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Kotlin's defaults constructor uses each parameter's declared default wherever its
            // mask bit is set, instead of the passed local. The trailing null fills the marker
            // parameter.
            return constructor.newInstance(brandId, courseStatus, createTime, currentFlag, detailVoList, id, courseId, productSkuId, skuId, skuName, totalTitle, updateTime, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LearnPublicClassBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // writer.name is called for all twelve properties on every bean, whatever their values.
        writer.beginObject()
        writer.name("brandId")
        intAdapter.toJson(writer, value_.brandId)
        writer.name("courseStatus")
        intAdapter.toJson(writer, value_.courseStatus)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("currentFlag")
        intAdapter.toJson(writer, value_.currentFlag)
        writer.name("detailVoList")
        detailVoListAdapter.toJson(writer, value_.detailVoList)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("courseId")
        intAdapter.toJson(writer, value_.courseId)
        writer.name("productSkuId")
        intAdapter.toJson(writer, value_.productSkuId)
        writer.name("skuId")
        intAdapter.toJson(writer, value_.skuId)
        writer.name("skuName")
        stringAdapter.toJson(writer, value_.skuName)
        writer.name("totalTitle")
        stringAdapter.toJson(writer, value_.totalTitle)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }

    /**
     * Capacity 42 equals the 21 + 20 + 1 characters appended, so the builder never grows.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LearnPublicClassBean").append(')')
    }
}
