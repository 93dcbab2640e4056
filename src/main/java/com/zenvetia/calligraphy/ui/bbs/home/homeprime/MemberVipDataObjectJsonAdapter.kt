/*
 * Converts MemberVipDataObject to and from JSON with the keys userId and vips. The vips value is a
 * list whose elements go through the VipDataObject adapter that Moshi supplies. fromJson reads the
 * known keys into locals and marks each key seen in a bitmask. It builds the object directly when
 * both keys were seen, or through the cached Kotlin defaults constructor when either was missing.
 * toJson writes both keys and rejects a null value.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MemberVipDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<MemberVipDataObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
            "vips")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "userId")

    /**
     * Built from the parameterized type List<VipDataObject>, so Moshi resolves an adapter for the
     * elements instead of treating the value as an untyped list.
     */
    private val nullableListOfVipDataObjectAdapter: JsonAdapter<List<VipDataObject>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VipDataObject::class.java), emptySet(), "vips")

    /**
     * Cache for the reflected defaults constructor. It is volatile so that a value stored by one
     * thread is seen by others calling fromJson.
     */
    @Volatile
    private var constructorRef: Constructor<MemberVipDataObject>? = null

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("MemberVipDataObject").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MemberVipDataObject {
        var userId: Int? = null
        var vips: List<VipDataObject>? = null
        // Bit 1 marks userId and bit 2 marks vips as read, and -1 means neither has been read yet.
        // A repeated key overwrites the earlier value, and its bit stays cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key and its entire value are consumed, so reading continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    vips = nullableListOfVipDataObjectAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared, meaning both keys were present. If only userId came,
        // the mask is -2, so bit 2 stays set and vips takes its declared default.
        if (mask == -4) {
            @Suppress("UNCHECKED_CAST")
            return MemberVipDataObject(
                    userId = userId,
                    vips = vips
            )
        } else {
            // The reflection lookup runs only while constructorRef is null. List::class.java is
            // the erased type of the vips parameter, and it must match the declared parameter
            // order.
            val localConstructor: Constructor<MemberVipDataObject> =
                    this.constructorRef ?:
                    MemberVipDataObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    userId,
                    vips,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MemberVipDataObject?) {
        // A null value makes this throw instead of writing a JSON null. Wrapping the adapter with
        // nullSafe() adds that handling.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userId")
        nullableIntAdapter.toJson(writer, value.userId)
        writer.name("vips")
        nullableListOfVipDataObjectAdapter.toJson(writer, value.vips)
        writer.endObject()
    }
}
