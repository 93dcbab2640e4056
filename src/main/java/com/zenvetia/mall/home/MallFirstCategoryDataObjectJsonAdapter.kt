package com.zenvetia.mall.home

import c9.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * Moshi adapter for MallFirstCategoryDataObject. Every property may be null or absent, and absent
 * ones take their defaults.
 */
class MallFirstCategoryDataObjectJsonAdapter(moshi: Moshi) :
        JsonAdapter<MallFirstCategoryDataObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("firstCategoryName",
            "firstShowName", "firstCategoryId", "secondCategory")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "firstCategoryName")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "firstCategoryId")

    private val listAdapter: JsonAdapter<List<MallSecondCategoryDataObject>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            MallSecondCategoryDataObject::class.java), setOf(), "secondCategory")

    @Volatile
    private var constructorRef: Constructor<MallFirstCategoryDataObject>? = null

    override fun fromJson(reader: JsonReader): MallFirstCategoryDataObject {
        var firstCategoryName: String? = null
        var firstShowName: String? = null
        var firstCategoryId: Int? = null
        var secondCategory: List<MallSecondCategoryDataObject>? = null
        // Bits 0 to 3 stand for firstCategoryName, firstShowName, firstCategoryId and
        // secondCategory. With all four read, the mask is -1 & ~15 = -16.
        var mask0 = -1
        reader.b()
        while (reader.o()) {
            // The branch indices follow the order of names in options and must change together
            // with it.
            when (reader.h0(options)) {
                -1 -> {
                    reader.l0()
                    reader.m0()
                }
                0 -> {
                    firstCategoryName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    firstShowName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    firstCategoryId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // Unlike firstCategory in the response adapter, a null list is accepted here.
                    // It still clears the bit, so null replaces the default.
                    secondCategory = listAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.f()
        // All four properties were read; otherwise the defaults constructor fills in the missing ones.
        return if (mask0 == -16) {
            MallFirstCategoryDataObject(
                    firstCategoryName = firstCategoryName,
                    firstShowName = firstShowName,
                    firstCategoryId = firstCategoryId,
                    secondCategory = secondCategory
            )
        } else {
            // This list must match the defaults constructor: String, String, Int, List, the Int
            // mask, then b_2.c, which receives null.
            val localConstructor = constructorRef ?:
                    MallFirstCategoryDataObject::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, b_2.c)
                        .also { constructorRef = it }
            localConstructor.newInstance(
                    firstCategoryName,
                    firstShowName,
                    firstCategoryId,
                    secondCategory,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MallFirstCategoryDataObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.B("firstCategoryName")
        stringAdapter.toJson(writer, value.firstCategoryName)
        writer.B("firstShowName")
        stringAdapter.toJson(writer, value.firstShowName)
        writer.B("firstCategoryId")
        integerAdapter.toJson(writer, value.firstCategoryId)
        writer.B("secondCategory")
        listAdapter.toJson(writer, value.secondCategory)
        writer.g()
    }

    /**
     * 49 = 21 for the prefix + 27 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("MallFirstCategoryDataObject").append(')')
    }
}
