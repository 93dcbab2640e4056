/*
 * Converts between JSON objects and GoodListDataObject for Moshi. fromJson reads members in any
 * order and matches each name against the options table by index. It stores each value in a local
 * and clears that index's bit in mask0, and it skips unknown names. When the object closes, the
 * mask chooses between the primary constructor and a reflective defaults constructor, whose lookup
 * is cached in constructorRef. toJson writes the same eighteen names back in table order through
 * the three shared value adapters.
 */
package com.zenvetia.mall.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is used only to resolve the value adapters while the fields initialize; it is not kept as
 * a property.
 */
class GoodListDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodListDataObject>() {
    /**
     * A name's position here is both the index selectName returns and its bit number in mask0.
     * Adding or reordering names must be matched in the when branches, the constructor parameter
     * list and the newInstance arguments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productSpuId", "productSkuId",
            "title", "subTitle", "headImg", "descInfoImgs", "productId", "publicStatus",
            "marketPrice", "minSalePrice", "maxSalePrice", "vipPrice", "saleCount", "productSkuNum",
            "thumbnail", "couponAmount", "creditDeductionAmount", "label")

    /**
     * Requests the boxed Integer type, so the adapter yields Int? and a JSON null is stored as a
     * null property. One instance serves all six Int fields; the name argument is only the first
     * of them.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "productSpuId")

    /**
     * Shared by the six String fields; the name argument is only the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Boxed Double adapter shared by the six price and amount fields, so each of them may be null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "marketPrice")

    @Volatile
    private var constructorRef: Constructor<GoodListDataObject>? = null

    override fun fromJson(reader: JsonReader): GoodListDataObject {
        // Starts with all 32 bits set. Bit n is cleared once the name at index n is read, even
        // when its value is null, so a bit still set means the member was absent.
        var mask0 = -1
        var productSpuId: Int? = null
        var productSkuId: Int? = null
        var title: String? = null
        var subTitle: String? = null
        var headImg: String? = null
        var descInfoImgs: String? = null
        var productId: Int? = null
        var publicStatus: Int? = null
        var marketPrice: Double? = null
        var minSalePrice: Double? = null
        var maxSalePrice: Double? = null
        var vipPrice: Double? = null
        var saleCount: Int? = null
        var productSkuNum: Int? = null
        var thumbnail: String? = null
        var couponAmount: Double? = null
        var creditDeductionAmount: Double? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value wins; clearing its bit a second time
            // changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productSpuId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    productSkuId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    headImg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    descInfoImgs = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    productId = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    publicStatus = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    marketPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    minSalePrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    maxSalePrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    vipPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    saleCount = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    productSkuNum = intAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    couponAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    creditDeductionAmount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 has only bits 18 to 31 set, so equality means all eighteen bits 0 to 17 were
        // cleared. For example, JSON holding only title leaves mask0 at 0xfffffffb, which sends
        // parsing to the reflective branch.
        if (mask0 == 0xfffc0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GoodListDataObject(
                productSpuId = productSpuId,
                productSkuId = productSkuId,
                title = title,
                subTitle = subTitle,
                headImg = headImg,
                descInfoImgs = descInfoImgs,
                productId = productId,
                publicStatus = publicStatus,
                marketPrice = marketPrice,
                minSalePrice = minSalePrice,
                maxSalePrice = maxSalePrice,
                vipPrice = vipPrice,
                saleCount = saleCount,
                productSkuNum = productSkuNum,
                thumbnail = thumbnail,
                couponAmount = couponAmount,
                creditDeductionAmount = creditDeductionAmount,
                label = label
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GoodListDataObject> = this.constructorRef ?:
                    GoodListDataObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed after the eighteen values, and its set bits make the constructor
            // use the declared default for those parameters. The trailing null fills the marker
            // parameter. An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(productSpuId, productSkuId, title, subTitle,
                    headImg, descInfoImgs, productId, publicStatus, marketPrice, minSalePrice,
                    maxSalePrice, vipPrice, saleCount, productSkuNum, thumbnail, couponAmount,
                    creditDeductionAmount, label, mask0, null)
        }
    }

    /**
     * Writes every property in options order, null ones included; whether a null is actually
     * emitted depends on the writer's own null setting.
     */
    override fun toJson(writer: JsonWriter, value_: GoodListDataObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productSpuId")
        intAdapter.toJson(writer, value_.productSpuId)
        writer.name("productSkuId")
        intAdapter.toJson(writer, value_.productSkuId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("headImg")
        stringAdapter.toJson(writer, value_.headImg)
        writer.name("descInfoImgs")
        stringAdapter.toJson(writer, value_.descInfoImgs)
        writer.name("productId")
        intAdapter.toJson(writer, value_.productId)
        writer.name("publicStatus")
        intAdapter.toJson(writer, value_.publicStatus)
        writer.name("marketPrice")
        doubleAdapter.toJson(writer, value_.marketPrice)
        writer.name("minSalePrice")
        doubleAdapter.toJson(writer, value_.minSalePrice)
        writer.name("maxSalePrice")
        doubleAdapter.toJson(writer, value_.maxSalePrice)
        writer.name("vipPrice")
        doubleAdapter.toJson(writer, value_.vipPrice)
        writer.name("saleCount")
        intAdapter.toJson(writer, value_.saleCount)
        writer.name("productSkuNum")
        intAdapter.toJson(writer, value_.productSkuNum)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("couponAmount")
        doubleAdapter.toJson(writer, value_.couponAmount)
        writer.name("creditDeductionAmount")
        doubleAdapter.toJson(writer, value_.creditDeductionAmount)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; 40 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("GoodListDataObject").append(')') }
}
