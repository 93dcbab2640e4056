/*
 * Converts CreditDetail objects to and from JSON objects with four known keys, using Moshi.
 * fromJson matches each key against a prebuilt options table and parses its value with a nullable
 * String or Int adapter. It also records in a bit mask which keys it has seen. If all four keys
 * were seen, it calls the normal constructor. Otherwise it looks up and caches a constructor that
 * takes the mask, so missing keys get the class's default values.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CreditDetailJsonAdapter(moshi: Moshi) : JsonAdapter<CreditDetail>() {

    /**
     * Option indexes 0 to 3 follow this order, and the when branches in fromJson depend on it, so
     * reordering these names would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("remark", "createTime", "amount", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "remark")

    /**
     * Asks for the boxed Integer type so that a JSON null can become a null Int.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<CreditDetail>? = null

    override fun fromJson(reader: JsonReader): CreditDetail {
        var remark: String? = null
        var amount: String? = null
        var type: Int? = null
        var createTime: String? = null

        reader.beginObject()

        // Each property read clears its bit; -16 means all four were present.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    remark = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    createTime = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    amount = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    type = integerAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // selectName returns -1 for any key outside options, so unknown keys and their
                    // values are skipped rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: JSON holding only remark and type clears bits 0 and 3, giving -1 and ~1 and ~8
        // = -10. That is not -16, so the reflective path below runs with bits 1 and 2 still set
        // for createTime and amount.
        if (mask == -16) {
            return CreditDetail(
                    remark = remark,
                    createTime = createTime,
                    amount = amount,
                    type = type
            )
        }

        var constructor = constructorRef

        if (constructor == null) {
            // The parameter list matches Kotlin's synthetic default-argument constructor: the four
            // properties, an int mask and a DefaultConstructorMarker.
            constructor = CreditDetail::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                                                                         )

            constructorRef = constructor
        }

        // Each set bit in mask tells that constructor to use the property's declared default
        // instead of the passed value. The marker argument is null.
        return constructor.newInstance(remark, createTime, amount, type, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CreditDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in a fixed order, each through the same adapter used for reading it.
        writer.beginObject()
        writer.name("remark")
        stringAdapter.toJson(writer, value.remark)
        writer.name("createTime")
        stringAdapter.toJson(writer, value.createTime)
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("type")
        integerAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("CreditDetail").append(')')
                                .toString()
    }
}
