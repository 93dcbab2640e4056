/*
 * Reads and writes MallHomeSpuBean as a JSON object with Moshi; this is the element type of a
 * category's product list. Only productSpuId is required, and the five other keys fall back to
 * null when absent or null. fromJson collects values by key into locals and builds the bean with
 * named arguments once the closing brace is consumed. toJson writes all six keys in a fixed order.
 */
package com.zenvetia.mall.home.mall.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MallHomeSpuBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MallHomeSpuBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("productSpuId", "thumbnail", "salePrice",
        "productName", "saleNum", "marketPrice")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "productSpuId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thumbnail")

    /**
     * One boxed Float adapter serves both salePrice and marketPrice, so a price such as 12.5
     * becomes a Float of 12.5 and a JSON null becomes null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "salePrice")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "saleNum")

    override fun fromJson(reader: JsonReader): MallHomeSpuBean {
        reader.beginObject()
        var productSpuId: Int? = null
        var thumbnail: String? = null
        var salePrice: Float? = null
        var productName: String? = null
        var saleNum: Int? = null
        var marketPrice: Float? = null
        while (reader.hasNext()) {
            // Indices follow the Options list: 0 is productSpuId and 5 is marketPrice, so a new
            // key must be appended there and given a matching branch.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // A JSON null for the id is turned into an unexpected-null error instead of a
                // default value.
                0 -> productSpuId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productSpuId", "productSpuId", reader)
                1 -> thumbnail = stringAdapter.fromJson(reader)
                2 -> salePrice = nullableFloatAdapter.fromJson(reader)
                3 -> productName = stringAdapter.fromJson(reader)
                4 -> saleNum = nullableIntAdapter.fromJson(reader)
                5 -> marketPrice = nullableFloatAdapter.fromJson(reader)
            }
        }
        // Consuming the closing brace before returning leaves the reader positioned at the next
        // element when this bean sits inside a list.
        reader.endObject()
        return MallHomeSpuBean(
            productSpuId = productSpuId ?: throw Util.missingProperty("productSpuId", "productSpuId", reader),
            thumbnail = thumbnail,
            salePrice = salePrice,
            productName = productName,
            saleNum = saleNum,
            marketPrice = marketPrice
        )
    }

    override fun toJson(writer: JsonWriter, bean: MallHomeSpuBean?) {
        if (bean == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productSpuId")
        intAdapter.toJson(writer, bean.productSpuId)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, bean.thumbnail)
        writer.name("salePrice")
        nullableFloatAdapter.toJson(writer, bean.salePrice)
        writer.name("productName")
        stringAdapter.toJson(writer, bean.productName)
        writer.name("saleNum")
        nullableIntAdapter.toJson(writer, bean.saleNum)
        writer.name("marketPrice")
        nullableFloatAdapter.toJson(writer, bean.marketPrice)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is 21 prefix characters plus 15 for MallHomeSpuBean plus 1 for the
        // parenthesis.
        return StringBuilder(37)
                .append("GeneratedJsonAdapter(")
                .append("MallHomeSpuBean")
                .append(')')
                .toString()
    }
}
