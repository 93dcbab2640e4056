/*
 * Reads and writes CouponListResultObject as a JSON object with a single "list" key, whose
 * elements go through the CouponDataObject adapter that Moshi resolves. Unknown keys are skipped.
 * When "list" is present, the primary constructor gets the value read, even if it is null. When
 * "list" is absent, the Kotlin synthetic defaults constructor is called through reflection, so the
 * class's own default for list applies.
 */
package com.zenvetia.mall.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponListResultObjectJsonAdapter(moshi: Moshi) : JsonAdapter<CouponListResultObject>() {
    @Volatile
    private var constructorRef: Constructor<CouponListResultObject>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The parameterized type makes Moshi pick an adapter for ArrayList of CouponDataObject instead
     * of a raw list.
     */
    private val listAdapter: JsonAdapter<ArrayList<CouponDataObject>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, CouponDataObject::class.java), emptySet(), "list")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("CouponListResultObject").append(')')
        }

    override fun fromJson(reader: JsonReader): CouponListResultObject {
        var list: ArrayList<CouponDataObject>? = null
        var list_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = this.listAdapter.fromJson(reader)
                    list_isSet = true
                }

                -1 -> {
                    // Names other than "list" are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (list_isSet) {
            CouponListResultObject(list)
        } else {
            // The synthetic constructor takes the normal parameter, then an int bit mask of which
            // parameters use defaults, then the default-constructor marker.
            val localConstructor: Constructor<CouponListResultObject> = this.constructorRef
                ?: CouponListResultObject::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask -1: every parameter takes its default value
            localConstructor.newInstance(list, -1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CouponListResultObject?) {
        // A null value is rejected, so nullable results need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        this.listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
