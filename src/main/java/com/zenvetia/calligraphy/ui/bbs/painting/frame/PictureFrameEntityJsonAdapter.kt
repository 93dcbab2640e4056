/*
 * Reads and writes PictureFrameEntity as a JSON object: paging counters, first and last page
 * flags, and a list of PicBeanList. Each known name goes to a shared Int, Boolean or List adapter
 * and clears one bit of a mask; unknown names are skipped. With all eight names present the plain
 * constructor is used. Otherwise a cached reflective constructor receives the mask so the missing
 * properties get their declared defaults.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PictureFrameEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PictureFrameEntity>() {

    /**
     * The order of these eight names fixes both the index selectName returns and the mask bit
     * cleared, from 0x1 for total up to 0x80 for list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total",
            "pageNum",
            "pageSize",
            "pages",
            "nextPage",
            "isFirstPage",
            "isLastPage",
            "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "total")

    /**
     * The boxed Boolean type lets isFirstPage and isLastPage hold null, and the two share this
     * adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isFirstPage")

    /**
     * Built for List<PicBeanList>; each element is handled by whatever adapter moshi supplies for
     * PicBeanList.
     */
    private val listAdapter: JsonAdapter<List<PicBeanList>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            PicBeanList::class.java), emptySet(), "list")

    // Cached synthetic constructor that fills in default values for properties missing from the JSON
    @Volatile
    private var constructorRef: Constructor<PictureFrameEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PictureFrameEntity)"
    }

    override fun fromJson(reader: JsonReader): PictureFrameEntity {
        reader.beginObject()
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        var total: Int? = null
        var pageNum: Int? = null
        var pageSize: Int? = null
        var pages: Int? = null
        var nextPage: Int? = null
        var isFirstPage: Boolean? = null
        var isLastPage: Boolean? = null
        var list: List<PicBeanList>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised name and its whole value, nested arrays or objects included,
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    pageNum = intAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    pageSize = intAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    pages = intAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    nextPage = intAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isFirstPage = booleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isLastPage = booleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // The whole array is read in one call, and the key counts as present even when
                    // the array is empty or null.
                    list = listAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, so every name was read. Without nextPage and
        // isLastPage, bits 0x10 and 0x40 stay set, giving -176, and the reflective constructor
        // fills those two.
        if (mask == -256) {
            return PictureFrameEntity(total = total,
                    pageNum = pageNum,
                    pageSize = pageSize,
                    pages = pages,
                    nextPage = nextPage,
                    isFirstPage = isFirstPage,
                    isLastPage = isLastPage,
                    list = list)
        }
        // The parameter list must match the synthetic constructor exactly: five boxed Ints, two
        // boxed Booleans, List, a primitive Int mask and the marker. It is looked up once and kept
        // in constructorRef.
        val localConstructor: Constructor<PictureFrameEntity> = this.constructorRef
                ?: PictureFrameEntity::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(total, pageNum, pageSize, pages, nextPage, isFirstPage, isLastPage,
                list, mask, null)
    }

    /**
     * A null value throws, and otherwise all eight names are always written in the order of
     * options.
     */
    override fun toJson(writer: JsonWriter, value: PictureFrameEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value.total)

        writer.name("pageNum")
        intAdapter.toJson(writer, value.pageNum)

        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)

        writer.name("pages")
        intAdapter.toJson(writer, value.pages)

        writer.name("nextPage")
        intAdapter.toJson(writer, value.nextPage)

        writer.name("isFirstPage")
        booleanAdapter.toJson(writer, value.isFirstPage)

        writer.name("isLastPage")
        booleanAdapter.toJson(writer, value.isLastPage)

        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
