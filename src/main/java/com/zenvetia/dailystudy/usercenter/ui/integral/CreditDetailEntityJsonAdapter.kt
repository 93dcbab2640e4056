/*
 * Converts CreditDetailEntity to and from a JSON object with the keys total, pageNum, pageSize,
 * isLastPage and list. fromJson reads the keys in any order, skips unknown ones and clears one bit
 * of a mask for each key it finds. If all five appeared it calls the primary constructor;
 * otherwise it calls, through reflection, the constructor that takes that mask, so the class fills
 * absent fields with its own defaults. That constructor is looked up once and cached, and toJson
 * always writes all five keys.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

/**
 * json转换工具
 */
class CreditDetailEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CreditDetailEntity>() {
    /**
     * Position in this list is what selectName returns: 0 for total through 4 for list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "pageNum", "pageSize", "isLastPage", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "total")
    /**
     * Boxed Integer and Boolean are used so these fields can hold null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pageNum")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLastPage")
    private val listAdapter: JsonAdapter<List<CreditDetail>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, CreditDetail::class.java), emptySet(),
            "list")

    /**
     * Volatile makes a constructor stored by one thread visible to others; two threads racing here
     * both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreditDetailEntity>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CreditDetailEntity" + ')'
    }

    override fun fromJson(reader: JsonReader): CreditDetailEntity {
        reader.beginObject()
        // All bits start set; each key read clears its own bit, bit 0 for total up to bit 4 for
        // list.
        var mask0 = -1
        var total: String? = null
        var pageNum: Int? = null
        var pageSize: String? = null
        var lastPage: Boolean? = null
        var list: List<CreditDetail>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values so reading continues.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = stringAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so null is passed as
                    // given and the default is not used.
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> {
                    pageNum = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000002.inv()
                }
                2 -> {
                    pageSize = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000004.inv()
                }
                3 -> {
                    lastPage = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000008.inv()
                }
                4 -> {
                    list = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000010.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // With all five keys read, bits 0 to 4 are cleared and -1 minus 31 gives -32. If only
        // pageSize is absent, its bit (value 4) stays set, mask0 is -28 and the reflective path is
        // taken.
        return if (mask0 == -32) {
            CreditDetailEntity(total, pageNum, pageSize, lastPage, list)
        } else {
            // Parameter types must match that constructor exactly: the five fields, an int mask,
            // then the marker type.
            val localConstructor: Constructor<CreditDetailEntity> = this.constructorRef
                    ?:
                    CreditDetailEntity::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // A set bit in mask0 tells the constructor to use the declared default for that
            // parameter; the marker argument is passed as null.
            localConstructor.newInstance(total, pageNum, pageSize, lastPage, list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, entity: CreditDetailEntity?) {
        // A null entity is refused here; callers that need to write null must wrap this adapter
        // with nullSafe.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        stringAdapter.toJson(writer, entity.total)
        writer.name("pageNum")
        intAdapter.toJson(writer, entity.pageNum)
        writer.name("pageSize")
        stringAdapter.toJson(writer, entity.pageSize)
        // Written under the JSON name isLastPage, the same key that fromJson reads into its
        // lastPage local.
        writer.name("isLastPage")
        booleanAdapter.toJson(writer, entity.isLastPage)
        writer.name("list")
        listAdapter.toJson(writer, entity.list)
        writer.endObject()
    }
}
