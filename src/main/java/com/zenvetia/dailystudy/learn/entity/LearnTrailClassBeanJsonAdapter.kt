/*
 * Converts LearnTrailClassBean to and from JSON objects with Moshi, using seven keys: four Int?
 * fields and three String? fields. fromJson matches each key against a fixed name table, keeps the
 * values in locals, and records in a bit mask which keys appeared. toJson writes every field in a
 * fixed order. When all seven keys are present, the bean's constructor is called directly.
 * Otherwise a constructor that takes the mask is looked up once by reflection and kept in
 * constructorRef for later calls.
 */
package com.zenvetia.dailystudy.learn.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LearnTrailClassBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<LearnTrailClassBean>() {

    /**
     * The capacity of 41 is the exact length of the result: 21 characters for the prefix, 19 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("LearnTrailClassBean")
        append(')')
    }

    /**
     * selectName returns the position of a key in this list, or -1 if the key is not in it, so the
     * order here must match the branch numbers in fromJson and the bits cleared there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("classId", "className", "expired", "expiredLabel", "skuId", "skuName", "taskId")

    /**
     * The last argument is a name Moshi uses when it reports errors. This one adapter is shared by
     * classId, expired, skuId and taskId.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "classId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "className")

    @Volatile
    private var constructorRef: Constructor<LearnTrailClassBean>? = null

    override fun fromJson(reader: JsonReader): LearnTrailClassBean {
        var classId: Int? = null
        var className: String? = null
        var expired: Int? = null
        var expiredLabel: String? = null
        var skuId: Int? = null
        var skuName: String? = null
        var taskId: Int? = null
        // All bits start set, and each key seen clears its own bit, from classId at bit 0 to
        // taskId at bit 6. An explicit JSON null still clears the bit, so that field gets null
        // rather than its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so the reader is left
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    classId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    className = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    expired = intAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    expiredLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    skuId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    skuName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    taskId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 to 6 cleared, meaning every key was read. For example, a body
        // with only classId and taskId leaves mask0 = -1 and not 1 and not 64 = -66, so the else
        // branch runs.
        if (mask0 == -128) {
            // All parameters with defaults are set, invoke the constructor directly
            return LearnTrailClassBean(
                classId = classId,
                className = className,
                expired = expired,
                expiredLabel = expiredLabel,
                skuId = skuId,
                skuName = skuName,
                taskId = taskId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LearnTrailClassBean> = constructorRef ?:
                LearnTrailClassBean::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The set bits in mask0 tell this constructor which parameters to replace with their
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                classId,
                className,
                expired,
                expiredLabel,
                skuId,
                skuName,
                taskId,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LearnTrailClassBean?) {
        if (value_ == null) {
            // A null bean is rejected here; wrapping the adapter with nullSafe() handles null
            // before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields are written in the same order as the options table, and null ones are passed on
        // too. The writer's serializeNulls setting decides whether a null name and value reach the
        // output.
        writer.name("classId")
        intAdapter.toJson(writer, value_.classId)
        writer.name("className")
        nullableStringAdapter.toJson(writer, value_.className)
        writer.name("expired")
        intAdapter.toJson(writer, value_.expired)
        writer.name("expiredLabel")
        nullableStringAdapter.toJson(writer, value_.expiredLabel)
        writer.name("skuId")
        intAdapter.toJson(writer, value_.skuId)
        writer.name("skuName")
        nullableStringAdapter.toJson(writer, value_.skuName)
        writer.name("taskId")
        intAdapter.toJson(writer, value_.taskId)
        writer.endObject()
    }
}
