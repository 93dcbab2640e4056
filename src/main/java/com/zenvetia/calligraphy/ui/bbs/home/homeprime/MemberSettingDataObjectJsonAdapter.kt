/*
 * Converts MemberSettingDataObject to and from JSON objects with five keys, using Moshi's
 * streaming reader and writer. fromJson matches each key by its index in options and reads the
 * value with a String or nullable Int adapter taken from the Moshi instance at construction. A
 * bitmask records which keys appeared. When all five appeared, fromJson calls the normal
 * constructor. Otherwise it passes the mask to the Kotlin defaults constructor, which it finds
 * once by reflection and caches in constructorRef. toJson writes the five keys in a fixed order
 * and rejects a null value.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberSettingDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<MemberSettingDataObject>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the 0 to 4
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vipIconUrl",
            "nonVipIconUrl", "skuId", "memberName", "memberContent")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "vipIconUrl")

    /**
     * Uses the boxed Integer type so that the value read for skuId can be null instead of a
     * primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "skuId")

    @Volatile
    private var constructorRef: Constructor<MemberSettingDataObject>? = null

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("MemberSettingDataObject").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MemberSettingDataObject {
        var vipIconUrl: String? = null
        var nonVipIconUrl: String? = null
        var skuId: Int? = null
        var memberName: String? = null
        var memberContent: String? = null
        // All bits start set, and each key read clears its own bit: vipIconUrl 1, nonVipIconUrl 2,
        // skuId 4, memberName 8, memberContent 16. A key present with whatever value its adapter
        // returns, null included, still clears its bit. A repeated key overwrites the earlier
        // value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects and arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vipIconUrl = stringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    nonVipIconUrl = stringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    skuId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    memberName = stringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    memberContent = stringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, which means every key was present.
        if (mask == -32) {
            @Suppress("UNCHECKED_CAST")
            return MemberSettingDataObject(
                    vipIconUrl = vipIconUrl,
                    nonVipIconUrl = nonVipIconUrl,
                    skuId = skuId,
                    memberName = memberName,
                    memberContent = memberContent
            )
        } else {
            // The constructor takes the five values, an Int mask and a marker-typed last
            // parameter, which is passed as null. Each bit still set makes it use that parameter's
            // declared default. Example: if only vipIconUrl and skuId are present, the mask is -1
            // & ~1 & ~4 = -6. Then nonVipIconUrl, memberName and memberContent take their
            // defaults.
            val localConstructor: Constructor<MemberSettingDataObject> =
                    this.constructorRef ?:
                    MemberSettingDataObject::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaObjectType, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    vipIconUrl,
                    nonVipIconUrl,
                    skuId,
                    memberName,
                    memberContent,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MemberSettingDataObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options. Whether a key with a null value appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("vipIconUrl")
        stringAdapter.toJson(writer, value.vipIconUrl)
        writer.name("nonVipIconUrl")
        stringAdapter.toJson(writer, value.nonVipIconUrl)
        writer.name("skuId")
        nullableIntAdapter.toJson(writer, value.skuId)
        writer.name("memberName")
        stringAdapter.toJson(writer, value.memberName)
        writer.name("memberContent")
        stringAdapter.toJson(writer, value.memberContent)
        writer.endObject()
    }
}
