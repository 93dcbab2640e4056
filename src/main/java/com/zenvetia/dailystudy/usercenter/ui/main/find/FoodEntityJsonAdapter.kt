/*
 * Converts FoodEntity to and from a JSON object with six fields, handing each value to a Moshi
 * adapter for Int, Boolean or List<FoodListEntity>. While reading, fromJson records which fields
 * appeared in a bitmask. When all six appear, it calls the primary constructor. Otherwise it calls
 * the Kotlin defaults constructor by reflection, passing the mask and a marker, so absent fields
 * take their declared defaults. That constructor is looked up once and cached in a volatile field
 * shared by later calls. toJson always writes all six names in a fixed order.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class FoodEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FoodEntity>() {
    /**
     * The order of names here sets the indices selectName returns, which the when branches in
     * fromJson depend on. An unknown name gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("pageNum", "pageSize", "size", "total", "isLastPage", "list")

    /**
     * This one nullable Int adapter serves all four integer fields.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet<Annotation>(), "pageNum")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet<Annotation>(), "isLastPage")

    private val nullableFoodListEntityListAdapter: JsonAdapter<List<FoodListEntity>?> =
        moshi.adapter<List<FoodListEntity>?>(Types.newParameterizedType(List::class.java,
            FoodListEntity::class.java), emptySet<Annotation>(), "list")

    /**
     * Volatile, so a constructor cached by one thread is visible to others. A race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FoodEntity>? = null

    override fun fromJson(reader: JsonReader): FoodEntity {
        var pageNum: Int? = null
        var pageSize: Int? = null
        var size: Int? = null
        var total: Int? = null
        var isLastPage: Boolean? = null
        var list: List<FoodListEntity>? = null
        // Starts with all bits set. Reading a field clears its bit, from bit 0 for pageNum to bit
        // 5 for list, so a bit still set marks an absent field. An explicit JSON null still clears
        // its bit, so that property becomes null instead of its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageNum = intAdapter.fromJson(reader)
                    mask = mask and (1.inv()) //0xfffffffe;
                }

                1 -> {
                    pageSize = intAdapter.fromJson(reader)
                    mask = mask and (2.inv()) //0xfffffffd;
                }

                2 -> {
                    size = intAdapter.fromJson(reader)
                    mask = mask and (4.inv()) //0xfffffffb;
                }

                3 -> {
                    total = intAdapter.fromJson(reader)
                    mask = mask and (8.inv()) //0xfffffff7;
                }

                4 -> {
                    isLastPage = booleanAdapter.fromJson(reader)
                    mask = mask and (16.inv()) //0xffffffef;
                }

                5 -> {
                    list = nullableFoodListEntityListAdapter.fromJson(reader)
                    mask = mask and (32.inv()) //0xffffffdf;
                }

                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with its low six bits cleared, meaning every field was present. If only total
        // is missing, bit 3 stays set, the mask is -56, and the reflective path is taken.
        if (mask == -64) {
            return FoodEntity(pageNum, pageSize, size, total, isLastPage, list)
        } else {
            // The parameter types must match the defaults constructor exactly: six object-typed
            // properties, the Int mask, then the marker.
            val localConstructor: Constructor<FoodEntity> = constructorRef ?: FoodEntity::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(pageNum,
                pageSize,
                size,
                total,
                isLastPage,
                list,
                mask,
                null)
        }
    }

    /**
     * Names are written whether or not they were present when read, and each null property is
     * handed to its adapter.
     */
    override fun toJson(writer: JsonWriter, value: FoodEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageNum")
        intAdapter.toJson(writer, value.pageNum)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("isLastPage")
        booleanAdapter.toJson(writer, value.isLastPage)
        writer.name("list")
        nullableFoodListEntityListAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString (32) {
            append("GeneratedJsonAdapter(").append("FoodEntity").append(')')
        }
    }
}
