/*
 * Reads and writes the paged VoiceEntity JSON: a list of VoiceList items plus pageNum, pageSize,
 * pages and isLastPage. fromJson tracks the keys it sees in a bit mask and picks either the plain
 * constructor or a reflective one that fills defaults for absent keys. toJson writes the five keys
 * in a fixed order and throws on a null entity.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoiceEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoiceEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "pageNum", "pageSize", "pages", "isLastPage")

    /**
     * Built from a parameterized List<VoiceList> type so that Moshi resolves the element adapter
     * used for each item.
     */
    private val listAdapter: JsonAdapter<List<VoiceList?>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, VoiceList::class.java), emptySet(), "list")

    /**
     * Shared by pageNum, pageSize and pages.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "pageNum")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isLastPage")

    /**
     * Filled on the first parse that misses a key and reused afterwards.
     */
    @Volatile
    private var constructorCache: Constructor<VoiceEntity>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("VoiceEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): VoiceEntity {
        var list: List<VoiceList?>? = null
        var pageNum: Int? = null
        var pageSize: Int? = null
        var pages: Int? = null
        var isLastPage: Boolean? = null
        // Bits 0 to 4 track list, pageNum, pageSize, pages and isLastPage, and a bit stays set
        // only if its key never appeared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // A key outside the options is consumed together with its value, so parsing
                // continues.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                list = listAdapter.fromJson(reader)
                mask = mask and 0xfffffffe.toInt()
            }
            1 -> {
                pageNum = integerAdapter.fromJson(reader)
                mask = mask and 0xfffffffd.toInt()
            }
            2 -> {
                pageSize = integerAdapter.fromJson(reader)
                mask = mask and 0xfffffffb.toInt()
            }
            3 -> {
                pages = integerAdapter.fromJson(reader)
                mask = mask and 0xfffffff7.toInt()
            }
            4 -> {
                isLastPage = booleanAdapter.fromJson(reader)
                mask = mask and 0xffffffef.toInt()
            }
            }
        }
        reader.endObject()
        // Five cleared low bits mean every key was present. Example: a body with only list and
        // pageNum leaves the mask at 0xfffffffc. The else branch then runs, and pageSize, pages
        // and isLastPage take their defaults.
        if (mask == 0xffffffe0.toInt()) {
            return VoiceEntity(
            list = list,
            pageNum = pageNum,
            pageSize = pageSize,
            pages = pages,
            isLastPage = isLastPage
            )
        } else {
            val localConstructor: Constructor<VoiceEntity> = this.constructorCache ?:
                    VoiceEntity::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The mask argument selects which parameters use defaults, and the trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(
            list,
            pageNum,
            pageSize,
            pages,
            isLastPage,
            mask,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VoiceEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.name("pageNum")
        integerAdapter.toJson(writer, value_.pageNum)
        writer.name("pageSize")
        integerAdapter.toJson(writer, value_.pageSize)
        writer.name("pages")
        integerAdapter.toJson(writer, value_.pages)
        writer.name("isLastPage")
        booleanAdapter.toJson(writer, value_.isLastPage)
        writer.endObject()
    }
}
