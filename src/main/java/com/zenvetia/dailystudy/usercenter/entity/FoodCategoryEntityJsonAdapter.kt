/*
 * Converts FoodCategoryEntity to and from a JSON object with the keys id, name and imageUrl, using
 * Moshi's int and String adapters. While reading, a bit mask records which keys arrived. If all
 * three are present, the public constructor is called directly. Otherwise a default-arguments
 * constructor, found by reflection and cached, receives the mask so that absent fields take their
 * declared defaults. Writing emits all three keys in a fixed order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class FoodCategoryEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FoodCategoryEntity>() {
    /**
     * selectName returns the index of a key in this list, so the cases 0, 1 and 2 below must stay
     * in step with id, name and imageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "imageUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The first fallback read fills this in. Concurrent first reads may each look the constructor
     * up, and the last write is kept.
     */
    @Volatile
    private var constructorCache: Constructor<FoodCategoryEntity>? = null

    override fun fromJson(reader: JsonReader): FoodCategoryEntity {
        var id = 0

        // Every bit starts set. Reading a key clears its bit (id 0x1, name 0x2, imageUrl 0x4), and
        // a bit still set tells the default-arguments constructor to use that parameter's default.
        var mask0 = -1
        var name: String? = null
        reader.beginObject()

        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so the loop can go on to
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for any of the three keys throws here instead of
                    // falling back to a default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl", "imageUrl", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its three low bits cleared is -8, so this branch runs only when every key was
        // read, which is why the non-null casts hold.
        return if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST") FoodCategoryEntity(
                id, name as String, imageUrl as String
            )
        } else {
            // Missing fields are filled in by the synthetic default-arguments constructor
            val localConstructor: Constructor<FoodCategoryEntity> = constructorCache.let {
                it ?: FoodCategoryEntity::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            }
            // The placeholder id 0 and any null strings are ignored wherever their mask bit is
            // still set. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                id, name, imageUrl, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, entity: FoodCategoryEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, entity.id)
        writer.name("name")
        stringAdapter.toJson(writer, entity.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, entity.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(40).apply {
            append("GeneratedJsonAdapter(").append("FoodCategoryEntity").append(')')
        }.toString()
}
