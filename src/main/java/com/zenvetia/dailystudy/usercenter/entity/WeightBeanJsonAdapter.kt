/*
 * Converts WeightBean to and from a JSON object with optional initValue and endValue numbers.
 * fromJson tracks seen keys in a two-bit mask. If either key is missing, it builds the object
 * through the cached Kotlin defaults constructor, so the absent value takes its declared default.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeightBeanJsonAdapter(moshi: Moshi) : JsonAdapter<WeightBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "initValue",
        "endValue"
    )

    /**
     * Bound to the boxed Double, matching its declared Double? type and the constructor lookup
     * below.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "initValue"
    )

    @Volatile
    private var constructorRef: Constructor<WeightBean>? = null

    override fun fromJson(reader: JsonReader): WeightBean? {
        reader.beginObject()
        var initValue: Double? = null
        var endValue: Double? = null
        // Bit 0 clears when initValue is read and bit 1 when endValue is; otherwise all bits stay
        // set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    initValue = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    endValue = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared. Example: {"initValue":70.5} leaves the mask at -2, so
        // endValue comes from its default instead of being forced to null.
        if (mask0 == -4) {
            return WeightBean(initValue, endValue)
        } else {
            var localConstructor: Constructor<WeightBean>? = this.constructorRef
            if (localConstructor == null) {
                // Two boxed Doubles, the int mask and the marker type make up the signature of the
                // defaults constructor, which is looked up once and cached.
                localConstructor = WeightBean::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(initValue, endValue, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WeightBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("initValue")
        doubleAdapter.toJson(writer, value.initValue)
        writer.name("endValue")
        doubleAdapter.toJson(writer, value.endValue)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 = 21 for the prefix, 10 for the type name and 1 for the parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(")
                .append("WeightBean")
                .append(')')
        }
    }
}
