/*
 * Converts between a JSON object and MallCategroyBean through Moshi, reading the keys
 * categoryName, categoryId and productList and writing the same three back. fromJson walks the
 * object's keys once and keeps each known value in a local. It builds the bean only after the
 * closing brace, so key order in the input does not matter. Nested products go through the adapter
 * the Moshi instance supplies for a List of MallHomeSpuBean.
 */
package com.zenvetia.mall.home.mall.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MallCategroyBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MallCategroyBean>() {

    /**
     * Position in this list is the index selectName returns, so the when branches 0, 1 and 2
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryName", "categoryId", "productList")

    private val categoryNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "categoryName")

    private val categoryIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "categoryId")

    private val productListAdapter: JsonAdapter<List<MallHomeSpuBean>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MallHomeSpuBean::class.java), emptySet(), "productList")

    override fun fromJson(reader: JsonReader): MallCategroyBean {
        reader.beginObject()
        var categoryName: String? = null
        var categoryId: Int? = null
        var productList: List<MallHomeSpuBean>? = null
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, since each branch simply overwrites
            // its local.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value are skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 ->
                    categoryName = categoryNameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categoryName", "categoryName", reader)
                1 ->
                    categoryId = categoryIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categoryId", "categoryId", reader)
                2 ->
                    productList = productListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent key leaves its local null and fails here with a missing-property error, while
        // a key present with JSON null has already failed above with an unexpected-null error;
        // productList may be absent or null and then stays null.
        return MallCategroyBean(
            categoryName = categoryName ?: throw Util.missingProperty("categoryName", "categoryName", reader),
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
            productList = productList
        )
    }

    override fun toJson(writer: JsonWriter, bean: MallCategroyBean?) {
        if (bean == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryName")
        categoryNameAdapter.toJson(writer, bean.categoryName)
        writer.name("categoryId")
        categoryIdAdapter.toJson(writer, bean.categoryId)
        writer.name("productList")
        productListAdapter.toJson(writer, bean.productList)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(38)
                .append("GeneratedJsonAdapter(")
                .append("MallCategroyBean")
                .append(')')
                .toString()
    }
}
