/*
 * Converts between JSON objects and GoodListResponseDataObject, which is a list of
 * GoodListDataObject entries plus paging counters and flags. fromJson reads members in any order,
 * skips unknown names, stores each value in a local and clears the bit for its options index in
 * mask0. Every member except list is non-null, and a null result for one of them stops parsing
 * with an exception. If all seventeen members were seen, the primary constructor is called.
 * Otherwise the cached reflective defaults constructor supplies defaults, and toJson writes all
 * seventeen back in table order.
 */
package com.zenvetia.mall.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is used only to resolve the value adapters while the fields initialize; it is not kept as
 * a property.
 */
class GoodListResponseDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodListResponseDataObject>() {
    /**
     * A name's position here is its selectName index and its bit in mask0. Seventeen names use
     * bits 0 to 16, and any change must be mirrored in the when branches and in both constructor
     * calls.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "list", "pageNum",
            "pageSize", "size", "startRow", "endRow", "pages", "prePage", "nextPage", "isFirstPage",
            "isLastPage", "hasPreviousPage", "hasNextPage", "navigatePages", "navigateFirstPage",
            "navigateLastPage")

    /**
     * Primitive int adapter shared by all twelve Int fields. Each read below is checked with an
     * elvis throw, because the target properties are non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "total")

    /**
     * The element type is built with Types.newParameterizedType so Moshi resolves an adapter for
     * List<GoodListDataObject>. The result is nullable, which makes list the only member that
     * accepts null without error.
     */
    private val listOfGoodListDataObjectAdapter: JsonAdapter<List<GoodListDataObject>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GoodListDataObject::class.java), emptySet(), "list")

    /**
     * Primitive boolean adapter shared by the four page flags, each of them checked for null like
     * the Int fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isFirstPage")

    @Volatile
    private var constructorRef: Constructor<GoodListResponseDataObject>? = null

    override fun fromJson(reader: JsonReader): GoodListResponseDataObject {
        // All bits start set, and bit n is cleared when the name at index n is read, so bits left
        // set mark absent members.
        var mask0 = -1
        // The 0 and false starting values only fill primitive argument slots. For an absent member
        // the bit stays set, and the defaults constructor substitutes the declared default instead
        // of this value.
        var total: Int? = 0
        var list: List<GoodListDataObject>? = null
        var pageNum: Int? = 0
        var pageSize: Int? = 0
        var size: Int? = 0
        var startRow: Int? = 0
        var endRow: Int? = 0
        var pages: Int? = 0
        var prePage: Int? = 0
        var nextPage: Int? = 0
        var isFirstPage: Boolean? = false
        var isLastPage: Boolean? = false
        var hasPreviousPage: Boolean? = false
        var hasNextPage: Boolean? = false
        var navigatePages: Int? = 0
        var navigateFirstPage: Int? = 0
        var navigateLastPage: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Util.unexpectedNull builds an exception naming the property and the JSON
                    // name. Because a null is thrown here rather than stored, the !! in the direct
                    // constructor call cannot fail.
                    total = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // There is no null check here, so a JSON null is kept in list and still clears
                    // bit 1.
                    list = listOfGoodListDataObjectAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    pageNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pageNum", "pageNum", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    pageSize = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    size = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("size", "size", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    startRow = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("startRow", "startRow", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    endRow = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("endRow", "endRow", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    pages = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pages", "pages", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    prePage = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prePage", "prePage", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    nextPage = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nextPage", "nextPage", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    isFirstPage = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFirstPage", "isFirstPage", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    isLastPage = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isLastPage", "isLastPage", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    hasPreviousPage = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasPreviousPage", "hasPreviousPage",
                                    reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    hasNextPage = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasNextPage", "hasNextPage", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    navigatePages = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("navigatePages", "navigatePages", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    navigateFirstPage = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("navigateFirstPage", "navigateFirstPage",
                                    reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    navigateLastPage = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("navigateLastPage", "navigateLastPage",
                                    reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffe0000 has only bits 17 to 31 set, so equality means every one of the seventeen
        // members was read. Example: JSON with only total and list gives -1 and ~1 and ~2, which
        // is 0xfffffffc. That sends parsing to the reflective branch, which applies defaults for
        // the other fifteen members.
        if (mask0 == 0xfffe0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GoodListResponseDataObject(
                total = total!!,
                list = list,
                pageNum = pageNum!!,
                pageSize = pageSize!!,
                size = size!!,
                startRow = startRow!!,
                endRow = endRow!!,
                pages = pages!!,
                prePage = prePage!!,
                nextPage = nextPage!!,
                isFirstPage = isFirstPage!!,
                isLastPage = isLastPage!!,
                hasPreviousPage = hasPreviousPage!!,
                hasNextPage = hasNextPage!!,
                navigatePages = navigatePages!!,
                navigateFirstPage = navigateFirstPage!!,
                navigateLastPage = navigateLastPage!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GoodListResponseDataObject> = this.constructorRef ?:
                    GoodListResponseDataObject::class.java.getDeclaredConstructor(Int::class.java,
                    List::class.java, Int::class.java, Int::class.java, Int::class.java,
                    Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                    Int::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    Boolean::class.java, Int::class.java, Int::class.java, Int::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it }
            // Int::class.java and Boolean::class.java are the primitive types here, matching the
            // non-null constructor parameters. newInstance boxes the locals and mask0, and the
            // trailing null fills the marker parameter. A failure inside the constructor arrives
            // wrapped in InvocationTargetException.
            return localConstructor.newInstance(total, list, pageNum, pageSize, size, startRow,
                    endRow, pages, prePage, nextPage, isFirstPage, isLastPage, hasPreviousPage,
                    hasNextPage, navigatePages, navigateFirstPage, navigateLastPage, mask0, null)
        }
    }

    /**
     * Writes all seventeen names in options order. Only list can be null, and the nested entries
     * go through the list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: GoodListResponseDataObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("list")
        listOfGoodListDataObjectAdapter.toJson(writer, value_.list)
        writer.name("pageNum")
        intAdapter.toJson(writer, value_.pageNum)
        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("startRow")
        intAdapter.toJson(writer, value_.startRow)
        writer.name("endRow")
        intAdapter.toJson(writer, value_.endRow)
        writer.name("pages")
        intAdapter.toJson(writer, value_.pages)
        writer.name("prePage")
        intAdapter.toJson(writer, value_.prePage)
        writer.name("nextPage")
        intAdapter.toJson(writer, value_.nextPage)
        writer.name("isFirstPage")
        booleanAdapter.toJson(writer, value_.isFirstPage)
        writer.name("isLastPage")
        booleanAdapter.toJson(writer, value_.isLastPage)
        writer.name("hasPreviousPage")
        booleanAdapter.toJson(writer, value_.hasPreviousPage)
        writer.name("hasNextPage")
        booleanAdapter.toJson(writer, value_.hasNextPage)
        writer.name("navigatePages")
        intAdapter.toJson(writer, value_.navigatePages)
        writer.name("navigateFirstPage")
        intAdapter.toJson(writer, value_.navigateFirstPage)
        writer.name("navigateLastPage")
        intAdapter.toJson(writer, value_.navigateLastPage)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; 48 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("GoodListResponseDataObject").append(')') }
}
