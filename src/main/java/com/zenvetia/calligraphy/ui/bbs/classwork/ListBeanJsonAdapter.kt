/*
 * Converts ListBean, which has four Int properties, to and from a JSON object through one shared
 * Int adapter. Reading clears one mask bit per key seen and skips unknown keys. When all four keys
 * appeared, it calls the constructor directly. Otherwise a reflectively found constructor, cached
 * after first use, receives the mask and applies the class defaults for absent keys. Writing emits
 * all four keys in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ListBean>() {
    /**
     * The index selectName returns here is both the when branch and the bit cleared: roundDetailId
     * 0x1, subNum 0x2, submitFlag 0x4, subTaskId 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roundDetailId", "subNum", "submitFlag", "subTaskId")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "roundDetailId")

    /**
     * Cached after the first read with a missing key; volatile makes the reference visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<ListBean>? = null

    override fun fromJson(reader: JsonReader): ListBean {
        var result: ListBean? = null
        // Each bit still set marks a property missing from the JSON.
        var mask0 = -1
        reader.beginObject()
        var roundDetailId: Int? = null
        var subNum: Int? = null
        var submitFlag: Int? = null
        var subTaskId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null also clears the bit, so the property becomes null rather than
                    // its default.
                    roundDetailId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    subNum = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    submitFlag = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    subTaskId = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning every key was present. If only
        // "subTaskId" is absent, bit 0x8 survives, the mask is -8, and the defaults path runs.
        if (mask0 == -16) {
            result = ListBean(roundDetailId, subNum, submitFlag, subTaskId)
        } else {
            // Missing properties: the synthetic defaults constructor fills them in from the mask.
            var constructor:Constructor <ListBean>?  = constructorRef
            if (constructor == null) {
                // Four boxed Int parameters, then the primitive int mask and the marker type; a
                // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
                constructor =
                        ListBean::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            }
            // The mask selects which arguments the constructor replaces with defaults; null is
            // passed for the marker.
            result = constructor.newInstance(roundDetailId, subNum, submitFlag, subTaskId,
                    mask0, null)
        }
        return result
    }

    /**
     * Rejects a null value; null properties are still handed to the Int adapter.
     */
    override fun toJson(writer: JsonWriter, value: ListBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("roundDetailId")
            this.intAdapter.toJson(writer, value.roundDetailId)
            writer.name("subNum")
            this.intAdapter.toJson(writer, value.subNum)
            writer.name("submitFlag")
            this.intAdapter.toJson(writer, value.submitFlag)
            writer.name("subTaskId")
            this.intAdapter.toJson(writer, value.subTaskId)
            writer.endObject()
        }
    }

    /**
     * Capacity 30 is 21 + 8 + 1, the exact length of the label.
     */
    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("ListBean").append(')')
                .toString()
    }
}
