/*
 * Moshi adapter for RespDataGsonObjError's errorStr and myException fields. Reading records in a
 * bitmask which fields appeared. It then calls the plain constructor, or, if a field is missing, a
 * cached reflective defaults constructor. Writing emits both fields in order.
 */
package com.zenvetia.calligraphy.net.retrofit.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "RedundantExplicitType")
class RespDataGsonObjErrorJsonAdapter(moshi: Moshi) :
        JsonAdapter<RespDataGsonObjError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorStr", "myException")

    @Suppress("RemoveExplicitTypeArguments")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "errorStr")

    @Suppress("RemoveExplicitTypeArguments")
    private val exceptionAdapter: JsonAdapter<Exception> = moshi.adapter<Exception>(Exception::class.java,
      emptySet(), "myException")

    /**
     * Looked up by reflection on first use and then reused. Volatile makes the stored constructor
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<RespDataGsonObjError>? = null

    override fun fromJson(reader: JsonReader): RespDataGsonObjError {
        var errorStr: String? = null
        var myException: Exception? = null
        // Starts with every bit set. Bit 0 is cleared when errorStr is read and bit 1 when
        // myException is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for errorStr fails at once, because the property is
                    // non-null. myException, by contrast, may be null.
                    errorStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorStr", "errorStr",
                      reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    myException = exceptionAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both fields present, -1 with bits 0 and 1 cleared gives -4, so the ordinary
        // constructor applies.
        return if (mask0 == -4) {
            RespDataGsonObjError(errorStr = errorStr as String, myException = myException)
        } else {
            val localConstructor: Constructor<RespDataGsonObjError> = this.constructorCache ?:
            RespDataGsonObjError::class.java.getDeclaredConstructor(String::class.java, Exception::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Kotlin's defaults constructor takes the mask just before the marker, and each set
            // bit means that parameter's default is used. For example, if only myException is
            // present the mask is -3, so errorStr takes its default.
            localConstructor.newInstance(errorStr, myException, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RespDataGsonObjError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("errorStr")
        stringAdapter.toJson(writer, value_.errorStr)
        writer.name("myException")
        exceptionAdapter.toJson(writer, value_.myException)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RespDataGsonObjError").append(')')
    }
}
