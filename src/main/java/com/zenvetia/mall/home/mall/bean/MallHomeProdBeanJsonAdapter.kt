/*
 * Maps a JSON object to MallHomeProdBean and back with Moshi, covering nine keys of which only
 * productSkuId and productSpuId are required. Four adapters are built once per instance and shared
 * by type. The String adapter serves all four text fields, and the Int and nullable Int adapters
 * each serve two numeric fields. fromJson gathers values into locals and passes them to the
 * constructor by position, so that argument order must track the constructor's parameter order.
 */
package com.zenvetia.mall.home.mall.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MallHomeProdBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MallHomeProdBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("productName", "productSkuId",
        "productSpuId", "thumbnail", "saleNum", "salePrice", "skuTitle", "productId",
        "productType")

    private val productNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productName")

    /**
     * Primitive Int adapter shared by the two required ids, productSkuId and productSpuId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "productSkuId")

    /**
     * Boxed Int adapter, so saleNum and productId accept a JSON null and end up null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "saleNum")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "salePrice")

    override fun fromJson(reader: JsonReader): MallHomeProdBean {
        reader.beginObject()
        var productName: String? = null
        var productSkuId: Int? = null
        var productSpuId: Int? = null
        var thumbnail: String? = null
        var saleNum: Int? = null
        var salePrice: Float? = null
        var skuTitle: String? = null
        var productId: Int? = null
        var productType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // The text fields take whatever the String adapter returns, including null for a
                // JSON null, with no further check.
                0 -> productName = productNameAdapter.fromJson(reader)
                // For the required ids the elvis turns a null result into an unexpected-null error
                // naming the field, so an explicit null never reaches the bean.
                1 -> productSkuId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productSkuId", "productSkuId", reader)
                2 -> productSpuId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productSpuId", "productSpuId", reader)
                3 -> thumbnail = productNameAdapter.fromJson(reader)
                4 -> saleNum = nullableIntAdapter.fromJson(reader)
                5 -> salePrice = nullableFloatAdapter.fromJson(reader)
                6 -> skuTitle = productNameAdapter.fromJson(reader)
                7 -> productId = nullableIntAdapter.fromJson(reader)
                8 -> productType = productNameAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional: an id absent from the input throws a missing-property error
        // here, while any other absent field simply passes null.
        return MallHomeProdBean(
            productName,
            productSkuId ?: throw Util.missingProperty("productSkuId", "productSkuId", reader),
            productSpuId ?: throw Util.missingProperty("productSpuId", "productSpuId", reader),
            thumbnail,
            saleNum,
            salePrice,
            skuTitle,
            productId,
            productType
        )
    }

    override fun toJson(writer: JsonWriter, bean: MallHomeProdBean?) {
        if (bean == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named on every write; whether a name with a null value, such as a missing
        // thumbnail, appears in the output is left to the writer's serializeNulls setting.
        writer.name("productName")
        productNameAdapter.toJson(writer, bean.productName)
        writer.name("productSkuId")
        intAdapter.toJson(writer, bean.productSkuId)
        writer.name("productSpuId")
        intAdapter.toJson(writer, bean.productSpuId)
        writer.name("thumbnail")
        productNameAdapter.toJson(writer, bean.thumbnail)
        writer.name("saleNum")
        nullableIntAdapter.toJson(writer, bean.saleNum)
        writer.name("salePrice")
        nullableFloatAdapter.toJson(writer, bean.salePrice)
        writer.name("skuTitle")
        productNameAdapter.toJson(writer, bean.skuTitle)
        writer.name("productId")
        nullableIntAdapter.toJson(writer, bean.productId)
        writer.name("productType")
        productNameAdapter.toJson(writer, bean.productType)
        writer.endObject()
    }

    override fun toString(): String {
        // The initial capacity 38 equals 21 prefix characters, 16 for MallHomeProdBean and 1 for
        // the closing parenthesis.
        return StringBuilder(38)
                .append("GeneratedJsonAdapter(")
                .append("MallHomeProdBean")
                .append(')')
                .toString()
    }
}
