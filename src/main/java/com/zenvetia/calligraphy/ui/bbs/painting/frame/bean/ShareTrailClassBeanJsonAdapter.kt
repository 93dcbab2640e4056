/*
 * Maps ShareTrailClassBean to and from a JSON object with seven keys, using one Int and one String
 * adapter. fromJson tracks present keys in a bit mask. A complete object goes straight to the
 * constructor, while an incomplete one goes through a cached reflective constructor that applies
 * the bean's defaults for the missing keys. toJson writes every key in order.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class ShareTrailClassBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ShareTrailClassBean>() {

    /**
     * Index order matters: selectName returns 0 for classId through 6 for taskId, matching the
     * when branches and mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "classId",
            "className",
            "expired",
            "expiredLabel",
            "skuId",
            "skuName",
            "taskId"
        )

    /**
     * Used for classId, expired, skuId and taskId.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType, emptySet(), "classId"
        )

    /**
     * Used for className, expiredLabel and skuName.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "className"
        )

    /**
     * Looked up once on the first incomplete object and reused; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShareTrailClassBean>? = null

    override fun fromJson(reader: JsonReader): ShareTrailClassBean {
        var classId: Int? = null
        var className: String? = null
        var expired: Int? = null
        var expiredLabel: String? = null
        var skuId: Int? = null
        var skuName: String? = null
        var taskId: Int? = null
        // All bits set at the start; reading a key clears bit 0 (classId) through bit 6 (taskId).
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values and otherwise ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared even when the value is null, so an explicit null
                    // overrides the default.
                    classId = intAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    className = stringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    expired = intAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    expiredLabel = stringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    skuId = intAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    skuName = stringAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    taskId = intAdapter.fromJson(reader)
                    mask = mask and (0x40.inv())
                }
            }
        }
        reader.endObject()
        // -128 means exactly the low seven bits are cleared, that is, all seven keys were read.
        if (mask == -128) {
            return ShareTrailClassBean(
                classId = classId,
                className = className,
                expired = expired,
                expiredLabel = expiredLabel,
                skuId = skuId,
                skuName = skuName,
                taskId = taskId
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Seven boxed or String parameters in property order, then the Int mask and the
                // DefaultConstructorMarker; this list must match the bean's constructor exactly.
                localConstructor = ShareTrailClassBean::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java,
                    String::class.java,
                    java.lang.Integer::class.java,
                    String::class.java,
                    java.lang.Integer::class.java,
                    String::class.java,
                    java.lang.Integer::class.java, Int::class.javaPrimitiveType,
                    kotlin.jvm.internal.DefaultConstructorMarker::class.java
                )
                constructorRef = localConstructor
            }
            // Example: JSON with only className and taskId gives mask = -1 and ~2 and ~0x40 = -67.
            // Bits 0, 2, 3, 4 and 5 remain set, so classId, expired, expiredLabel, skuId and
            // skuName take defaults.
            return localConstructor.newInstance(
                classId,
                className,
                expired,
                expiredLabel,
                skuId,
                skuName,
                taskId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareTrailClassBean?) {
        // Null beans throw; wrap with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, null values included.
        writer.beginObject()
        writer.name("classId")
        intAdapter.toJson(writer, value.classId)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.name("expired")
        intAdapter.toJson(writer, value.expired)
        writer.name("expiredLabel")
        stringAdapter.toJson(writer, value.expiredLabel)
        writer.name("skuId")
        intAdapter.toJson(writer, value.skuId)
        writer.name("skuName")
        stringAdapter.toJson(writer, value.skuName)
        writer.name("taskId")
        intAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }

    override fun toString(): String {
        return (
            "GeneratedJsonAdapter(" + "ShareTrailClassBean" + ')'
            )
    }
}
