/*
 * Moshi adapter that reads and writes PageResponseDataObject for one element type T, given as the
 * single entry of types. fromJson matches each name against a fixed option table and records which
 * of the six fields appeared in a bit mask. It then calls the primary constructor when all six
 * were present, or else a reflected Kotlin default-argument constructor that fills in defaults for
 * the missing ones. toJson always writes all six fields in a fixed order.
 */
package com.zenvetia.calligraphy.ui.bbs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PageResponseDataObjectJsonAdapter<T>(
        moshi: Moshi,
        types: Array<Type>
) : JsonAdapter<PageResponseDataObject<T>>() {
    /**
     * Exactly one type argument is required, because it is used to build the list adapter below.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("pageNum", "pageSize",
            "size", "total", "isLastPage", "list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageNum")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isLastPage")
    private val listAdapter: JsonAdapter<List<T>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, types[0]),
                    emptySet(), "list")

    /**
     * Looked up once by reflection and then cached; threads that race past the null check each
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PageResponseDataObject<T>>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PageResponseDataObject)"

    override fun fromJson(reader: JsonReader): PageResponseDataObject<T> {
        var pageNum = 0
        var pageSize = 0
        var size = 0
        var total = 0
        var isLastPage: Boolean = false
        // Nullable because list has no fallback value here; when the key is absent, its default
        // comes from the data class constructor.
        var list: List<T>? = null
        reader.beginObject()
        // Starts with all bits set, and each field that is read clears its own bit by option
        // position: pageNum clears bit 0 and list clears bit 5.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    pageNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pageNum",
                            "pageNum", reader)
                    mask0 = mask0 and -2
                }

                1 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pageSize",
                            "pageSize", reader)
                    mask0 = mask0 and -3
                }

                2 -> {
                    size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size",
                            "size", reader)
                    mask0 = mask0 and -5
                }

                3 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total", reader)
                    mask0 = mask0 and -9
                }

                4 -> {
                    isLastPage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isLastPage",
                            "isLastPage", reader)
                    mask0 = mask0 and -17
                }

                5 -> {
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                            "list", reader)
                    mask0 = mask0 and -33
                }
            }
        }
        reader.endObject()

        // -64 is -1 with the low six bits cleared, so every field was present and list is
        // non-null. For example, if only pageNum and list are present, the mask is -1 & -2 & -33 =
        // -34, which takes the reflective path.
        return if (mask0 == -64) {
            PageResponseDataObject(pageNum, pageSize, size, total, isLastPage, list as List<T>)
        } else {
            val localConstructor = this.constructorRef ?: (PageResponseDataObject::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<PageResponseDataObject<T>>).also {
                this.constructorRef = it
            }
            // Set bits in the mask tell the default-argument constructor which parameters to
            // replace with their declared defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(pageNum, pageSize, size, total, isLastPage, list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PageResponseDataObject<T>?) {
        // Null values are rejected here; writing a null needs the nullSafe() wrapper.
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
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
