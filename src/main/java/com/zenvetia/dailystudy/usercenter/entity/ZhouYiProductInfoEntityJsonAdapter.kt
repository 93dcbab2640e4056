/*
 * Converts ZhouYiProductInfoEntity to and from a JSON object using Moshi. fromJson matches each
 * incoming name against the options table, sends the value to one of three shared nullable
 * delegate adapters by index, skips unknown names, and builds the entity from whatever was
 * collected. toJson writes all ten fields in a fixed order through the same delegates. The
 * delegates are created once in the constructor from the given Moshi instance and used by both
 * directions.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class ZhouYiProductInfoEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ZhouYiProductInfoEntity>() {
    /**
     * The position of each name here is the index that selectName returns and that fromJson's when
     * branches test, so reordering this list without changing those branches would put values into
     * the wrong fields; names not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productSpuId",
        "productSkuId",
        "productTitle",
        "productSubTitle",
        "headImg",
        "marketPrice",
        "salePrice",
        "thumbnail",
        "spuPublicStatus",
        "publicStatus"
    )
    /**
     * One boxed Int adapter serves productSpuId, productSkuId, spuPublicStatus and publicStatus;
     * javaObjectType asks for Integer rather than primitive int so a JSON null can be read as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "productSpuId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productTitle")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "marketPrice")

    /**
     * A field missing from the JSON stays null, and a repeated key keeps its last value because
     * each branch simply reassigns. For example, {"productSpuId":5,"extra":1} yields productSpuId
     * 5, skips extra and leaves the other nine fields null.
     */
    override fun fromJson(reader: JsonReader): ZhouYiProductInfoEntity {
        reader.beginObject()
        var productSpuId: Int? = null
        var productSkuId: Int? = null
        var productTitle: String? = null
        var productSubTitle: String? = null
        var headImg: String? = null
        var marketPrice: Double? = null
        var salePrice: Double? = null
        var thumbnail: String? = null
        var spuPublicStatus: Int? = null
        var publicStatus: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value must be consumed so the reader is
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productSpuId = nullableIntAdapter.fromJson(reader)
                1 -> productSkuId = nullableIntAdapter.fromJson(reader)
                2 -> productTitle = nullableStringAdapter.fromJson(reader)
                3 -> productSubTitle = nullableStringAdapter.fromJson(reader)
                4 -> headImg = nullableStringAdapter.fromJson(reader)
                5 -> marketPrice = nullableDoubleAdapter.fromJson(reader)
                6 -> salePrice = nullableDoubleAdapter.fromJson(reader)
                7 -> thumbnail = nullableStringAdapter.fromJson(reader)
                8 -> spuPublicStatus = nullableIntAdapter.fromJson(reader)
                9 -> publicStatus = nullableIntAdapter.fromJson(reader)
            }
        }
        // Requires the object to be fully consumed and closed, consistent with the beginObject
        // call above.
        reader.endObject()
        return ZhouYiProductInfoEntity(
            productSpuId,
            productSkuId,
            productTitle,
            productSubTitle,
            headImg,
            marketPrice,
            salePrice,
            thumbnail,
            spuPublicStatus,
            publicStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: ZhouYiProductInfoEntity?) {
        // A null entity throws here with this message; wrapping the adapter with nullSafe()
        // handles null values before this method is reached.
        val entity = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        // Names are written in the same order as the options table, each paired with the delegate
        // adapter for its type.
        writer.name("productSpuId")
        nullableIntAdapter.toJson(writer, entity.productSpuId)
        writer.name("productSkuId")
        nullableIntAdapter.toJson(writer, entity.productSkuId)
        writer.name("productTitle")
        nullableStringAdapter.toJson(writer, entity.productTitle)
        writer.name("productSubTitle")
        nullableStringAdapter.toJson(writer, entity.productSubTitle)
        writer.name("headImg")
        nullableStringAdapter.toJson(writer, entity.headImg)
        writer.name("marketPrice")
        nullableDoubleAdapter.toJson(writer, entity.marketPrice)
        writer.name("salePrice")
        nullableDoubleAdapter.toJson(writer, entity.salePrice)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, entity.thumbnail)
        writer.name("spuPublicStatus")
        nullableIntAdapter.toJson(writer, entity.spuPublicStatus)
        writer.name("publicStatus")
        nullableIntAdapter.toJson(writer, entity.publicStatus)
        writer.endObject()
    }

    /**
     * Label only; it plays no part in reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ZhouYiProductInfoEntity)"
    }
}
