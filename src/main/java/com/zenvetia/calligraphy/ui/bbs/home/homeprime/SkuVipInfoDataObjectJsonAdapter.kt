/*
 * Converts SkuVipInfoDataObject, which holds memberSettings, systemTime and memberVipVos, to and
 * from JSON. The two list keys go to list adapters whose elements use the adapters Moshi supplies
 * for MemberSettingDataObject and MemberVipDataObject. So one fromJson call here drives nested
 * reads through those classes. Each key seen clears a bit in mask. The result comes from the plain
 * constructor when all three keys appeared, or from the cached Kotlin defaults constructor when
 * any key is missing. toJson writes the three keys in a fixed order and refuses null.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SkuVipInfoDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<SkuVipInfoDataObject>() {
    /**
     * selectName indexes into this list, so memberSettings must stay at 0, systemTime at 1 and
     * memberVipVos at 2 to match fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("memberSettings",
            "systemTime", "memberVipVos")

    /**
     * The parameterized List type makes Moshi resolve the element adapter for
     * MemberSettingDataObject when this adapter is constructed.
     */
    private val nullableListOfMemberSettingDataObjectAdapter:
            JsonAdapter<List<MemberSettingDataObject>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MemberSettingDataObject::class.java), emptySet(),
            "memberSettings")

    @Volatile
    private var constructorRef: Constructor<SkuVipInfoDataObject>? = null

    /**
     * Uses a boxed Long so that systemTime can be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "systemTime")

    private val nullableListOfMemberVipDataObjectAdapter: JsonAdapter<List<MemberVipDataObject>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MemberVipDataObject::class.java), emptySet(),
            "memberVipVos")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("SkuVipInfoDataObject").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SkuVipInfoDataObject {
        var memberSettings: List<MemberSettingDataObject>? = null
        var systemTime: Long? = null
        var memberVipVos: List<MemberVipDataObject>? = null
        // Bit 1 stands for memberSettings, 2 for systemTime and 4 for memberVipVos. All three bits
        // start set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Reads the whole array, each element through the element adapter, before the
                    // next key is examined.
                    memberSettings = nullableListOfMemberSettingDataObjectAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    systemTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    memberVipVos = nullableListOfMemberVipDataObjectAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
            }
        }
        reader.endObject()
        // Example: a response with memberSettings and memberVipVos but no systemTime leaves the
        // mask at -1 & ~1 & ~4 = -6. Bit 2 is still set, so systemTime gets its declared default
        // from the constructor below.
        if (mask == -8) {
            @Suppress("UNCHECKED_CAST")
            return SkuVipInfoDataObject(
                    memberSettings = memberSettings,
                    systemTime = systemTime,
                    memberVipVos = memberVipVos
            )
        } else {
            // The types must match the constructor in order: List, boxed Long, List, then the Int
            // mask and the marker type. A mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException on first use.
            val localConstructor: Constructor<SkuVipInfoDataObject> =
                    this.constructorRef ?:
                    SkuVipInfoDataObject::class.java.getDeclaredConstructor(List::class.java,
                            Long::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    memberSettings,
                    systemTime,
                    memberVipVos,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SkuVipInfoDataObject?) {
        // A null value makes this throw instead of writing a JSON null, unless the adapter is
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The nested lists are written through their element adapters, in the same key order that
        // fromJson expects.
        writer.beginObject()
        writer.name("memberSettings")
        nullableListOfMemberSettingDataObjectAdapter.toJson(writer, value.memberSettings)
        writer.name("systemTime")
        nullableLongAdapter.toJson(writer, value.systemTime)
        writer.name("memberVipVos")
        nullableListOfMemberVipDataObjectAdapter.toJson(writer, value.memberVipVos)
        writer.endObject()
    }
}
