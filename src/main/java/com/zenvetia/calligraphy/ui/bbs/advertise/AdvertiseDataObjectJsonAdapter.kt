/*
 * Converts AdvertiseDataObject to and from JSON with Moshi, mapping eight named keys onto
 * constructor parameters. fromJson accepts keys in any order, hands each value to one of four
 * nested adapters built once from the Moshi instance, and records in a bitmask which keys it saw.
 * If all eight keys appeared, it calls the constructor directly. Otherwise it calls the
 * default-argument constructor by reflection, so the missing fields take the class defaults.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.json.JSONObject
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING")
class AdvertiseDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertiseDataObject>() {
    /**
     * The position of each key here is the index that selectName returns, and index n clears bit n
     * of mask0. Reordering the keys means renumbering the when branches and their masks together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("directType",
            "experienceCourseId", "h5Url", "id", "pageParam", "pagePath", "positionPic", "style")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "directType")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "h5Url")

    private val jSONObjectAdapter: JsonAdapter<JSONObject?> = moshi.adapter(JSONObject::class.java,
            emptySet(), "pageParam")

    /**
     * This adapter is used only for style, so a JSON null for that key is rejected below instead
     * of being stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "style")

    /**
     * Filled on the first object that is missing a key and reused afterwards; concurrent first
     * calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdvertiseDataObject>? = null

    override fun fromJson(reader: JsonReader): AdvertiseDataObject {
        var directType: Int? = null
        var experienceCourseId: Int? = null
        var h5Url: String? = null
        var id: Int? = null
        var pageParam: JSONObject? = null
        var pagePath: String? = null
        var positionPic: String? = null
        var style = 0
        // Starts with every bit set, and each key read clears its bit. A bit still set later tells
        // the constructor to use that parameter's default. A key present with an explicit null
        // still clears its bit, so the field becomes null, not its default. A duplicate key
        // overwrites the earlier value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    directType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    experienceCourseId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    h5Url = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    pageParam = this.jSONObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    pagePath = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    positionPic = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // A missing style key falls back to the default, but an explicit null throws a
                    // JsonDataException naming the field and the reader path.
                    style = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("style", "style", reader)

                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with only the low eight bits cleared, meaning all eight keys were read. For
        // example, an object holding just id and style clears bits 3 and 7, leaving -137, so it
        // takes the reflective branch.
        if (mask0 == -256) {
            return AdvertiseDataObject(directType, experienceCourseId, h5Url, id, pageParam,
                    pagePath, positionPic, style)
        } else {
            // The parameter list must be the eight field types, then an int mask, then the marker
            // type, matching the model exactly; otherwise getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor = this.constructorRef ?: AdvertiseDataObject::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, JSONObject::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Locals for absent keys are placeholders: their set bits in mask0 make the
            // constructor substitute defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(directType, experienceCourseId, h5Url, id,
                    pageParam, pagePath, positionPic, style, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdvertiseDataObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("directType")
        // Nullable fields go to their adapters unchanged, so a null is written as JSON null,
        // subject to the writer's null-serialization setting.
        this.nullableIntAdapter.toJson(writer, value.directType)
        writer.name("experienceCourseId")
        this.nullableIntAdapter.toJson(writer, value.experienceCourseId)
        writer.name("h5Url")
        this.stringAdapter.toJson(writer, value.h5Url)
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value.id)
        writer.name("pageParam")
        this.jSONObjectAdapter.toJson(writer, value.pageParam)
        writer.name("pagePath")
        this.stringAdapter.toJson(writer, value.pagePath)
        writer.name("positionPic")
        this.stringAdapter.toJson(writer, value.positionPic)
        writer.name("style")
        this.intAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("AdvertiseDataObject").append(')')
        return sb.toString()
    }
}
