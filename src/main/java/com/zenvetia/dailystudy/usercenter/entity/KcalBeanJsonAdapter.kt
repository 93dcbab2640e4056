/*
 * Converts KcalBean to and from a JSON object with three nullable string properties, all read and
 * written by one String adapter. fromJson clears one mask bit for each property it sees. It then
 * calls the plain constructor when all three appeared, or the cached synthetic defaults
 * constructor so that missing properties take their declared defaults. toJson writes all three
 * names in a fixed order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KcalBeanJsonAdapter(moshi: Moshi) : JsonAdapter<KcalBean>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("totalValue", "averageValue",
            "burnsUpValue")

    
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            kotlin.collections.emptySet(), "totalValue")

    
    /**
     * Looked up the first time an object with a missing property is parsed, then reused; volatile
     * so that other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<KcalBean>? = null

    
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("KcalBean").append(')')
    }

    
    override fun fromJson(reader: JsonReader): KcalBean {
        var totalValue: String? = null
        var averageValue: String? = null
        var burnsUpValue: String? = null

        // Reading all three properties leaves ~7, which is -8. Example: with only totalValue
        // present, mask is -2, so the reflective branch runs with bits 1 and 2 still set, and
        // averageValue and burnsUpValue get their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped with their values; a repeated name overwrites the earlier
            // value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so it
                    // replaces the default.
                    totalValue = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    averageValue = stringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    burnsUpValue = stringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
            }
        }
        reader.endObject()
        if (mask == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return KcalBean(totalValue, averageValue, burnsUpValue)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<KcalBean> = this.constructorRef ?:
                    KcalBean::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the three values, then the mask, then null for the marker parameter.
            return localConstructor.newInstance(totalValue, averageValue, burnsUpValue, mask, null)
        }
    }

    
    /**
     * A null bean throws; null properties are passed to stringAdapter as null.
     */
    override fun toJson(writer: JsonWriter, value_: KcalBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalValue")
        stringAdapter.toJson(writer, value_.totalValue)
        writer.name("averageValue")
        stringAdapter.toJson(writer, value_.averageValue)
        writer.name("burnsUpValue")
        stringAdapter.toJson(writer, value_.burnsUpValue)
        writer.endObject()
    }
}
