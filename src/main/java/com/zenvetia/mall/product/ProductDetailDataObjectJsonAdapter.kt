/*
 * Converts ProductDetailDataObject to and from a JSON object with Moshi, one key per constructor
 * property. fromJson matches each key to its index in options and reads it with a child adapter
 * built once in the constructor. It also clears that index's bit in a 32-bit mask. When every key
 * was seen, it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, which is looked up by reflection once and cached in
 * constructorRef, so absent keys take the class defaults. toJson writes all nineteen keys in a
 * fixed order.
 */
package com.zenvetia.mall.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.internal.Util

class ProductDetailDataObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetailDataObject>() {

    /**
     * selectName returns the position of a matched key in this list, so this order fixes the
     * indices 0 to 18 used in fromJson and the bit each index clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId", "productSpuId", "headImg", "productTitle", "productSubTitle",
        "productAttrs", "descInfoImgs", "productStock", "saleCount", "marketPrice",
        "creditDeductionAmount", "minSalePrice", "maxSalePrice", "productSkuNum",
        "otherAttrsList", "otherAttrs", "publicStatus", "couponList", "label"
    )

    /**
     * Non-null Int adapter shared by productId and publicStatus; a JSON null makes it return null,
     * which fromJson turns into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "productId"
    )

    /**
     * Boxed Int adapter, so a JSON null yields a null property instead of an error; it is shared
     * by every Int? property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "productSpuId"
    )

    /**
     * One String? adapter serves all seven text properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "headImg"
    )

    /**
     * Shared by the four price properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "marketPrice"
    )

    /**
     * Each element object is delegated to whatever adapter Moshi resolves for
     * ProductAttrsDataObject.
     */
    private val nullableAttrsListAdapter: JsonAdapter<List<ProductAttrsDataObject>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductAttrsDataObject::class.java),
        emptySet(),
        "otherAttrsList"
    )

    /**
     * Requests an ArrayList of boxed Double to match the couponList parameter type.
     */
    private val nullableCouponListAdapter: JsonAdapter<ArrayList<Double>?> = moshi.adapter(
        Types.newParameterizedType(ArrayList::class.java, Double::class.javaObjectType),
        emptySet(),
        "couponList"
    )

    @Volatile
    private var constructorRef: Constructor<ProductDetailDataObject>? = null

    /**
     * Reads one JSON object whose keys may come in any order, may be missing, or may repeat, in
     * which case the last value wins.
     */
    override fun fromJson(reader: JsonReader): ProductDetailDataObject {
        // Each local is passed to the constructor even when its key is absent, but then its mask
        // bit stays set and the constructor uses the property default instead.
        var productId = 0
        var productSpuId: Int? = null
        var headImg: String? = null
        var productTitle: String? = null
        var productSubTitle: String? = null
        var productAttrs: String? = null
        var descInfoImgs: String? = null
        var productStock: Int? = null
        var saleCount: Int? = null
        var marketPrice: Double? = null
        var creditDeductionAmount: Double? = null
        var minSalePrice: Double? = null
        var maxSalePrice: Double? = null
        var productSkuNum: Int? = null
        var otherAttrsList: List<ProductAttrsDataObject>? = null
        var otherAttrs: String? = null
        var publicStatus = 0
        var couponList: ArrayList<Double>? = null
        var label: String? = null

        // Bit i stands for key index i. Starting from -1 sets all 32 bits, and each parsed key
        // clears its own bit, so a set bit in the low 19 means that key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for productId throws through Util.unexpectedNull rather than
                    // storing 0.
                    productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId", "productId", reader
                    )
                    // Example: if only productId arrives, mask0 becomes -1 and not 1, which is -2
                    // (binary ...11110).
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    productSpuId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    headImg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    productTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    productSubTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    productAttrs = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    descInfoImgs = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    productStock = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    saleCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    marketPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    creditDeductionAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0x400.inv()
                }

                11 -> {
                    minSalePrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0x800.inv()
                }

                12 -> {
                    maxSalePrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0x1000.inv()
                }

                13 -> {
                    productSkuNum = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    otherAttrsList = nullableAttrsListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    otherAttrs = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    // publicStatus follows the same non-null rule as productId.
                    publicStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publicStatus", "publicStatus", reader
                    )
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    couponList = nullableCouponListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 =
                        mask0 and 0x40000.inv()
                }
            }
        }
        // Consumes the closing brace once the loop has run out of names.
        reader.endObject()

        // All 19 low bits cleared: every field was present in the JSON
        if (mask0 == -524288) {
            // All fields were set, use the standard constructor
            return ProductDetailDataObject(
                productId = productId,
                productSpuId = productSpuId,
                headImg = headImg,
                productTitle = productTitle,
                productSubTitle = productSubTitle,
                productAttrs = productAttrs,
                descInfoImgs = descInfoImgs,
                productStock = productStock,
                saleCount = saleCount,
                marketPrice = marketPrice,
                creditDeductionAmount = creditDeductionAmount,
                minSalePrice = minSalePrice,
                maxSalePrice = maxSalePrice,
                productSkuNum = productSkuNum,
                otherAttrsList = otherAttrsList,
                otherAttrs = otherAttrs,
                publicStatus = publicStatus,
                couponList = couponList,
                label = label
            )
        }

        // Use reflection constructor for partial data
        var localConstructor = constructorRef
        // This is reached only when at least one key was absent; the first such call looks up the
        // synthetic constructor.
        if (localConstructor == null) {
            // The parameter types must match the declaration order exactly. They are the nineteen
            // properties, with primitive int for productId and publicStatus, then an int mask,
            // then the marker type that marks the synthetic constructor. A mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            localConstructor = ProductDetailDataObject::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                ArrayList::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }

        // Passes mask0 as the bit mask and null for the marker. Example: JSON holding only
        // productId gives mask -2, so every property except productId takes its default, and the
        // locals passed in those slots are ignored.
        return localConstructor.newInstance(
            productId, productSpuId, headImg, productTitle, productSubTitle,
            productAttrs, descInfoImgs, productStock, saleCount, marketPrice,
            creditDeductionAmount, minSalePrice, maxSalePrice, productSkuNum,
            otherAttrsList, otherAttrs, publicStatus, couponList, label,
            mask0, null
        )
    }

    /**
     * Writes all nineteen keys every time, in the order listed, including null properties. Whether
     * a null then appears as a JSON null or is dropped depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: ProductDetailDataObject?) {
        // A null value throws NullPointerException with this message; wrapping the adapter with
        // nullSafe() handles null before this method is reached.
        @Suppress("NAME_SHADOWING") val value = Objects.requireNonNull(
            value, "value_ was null! Wrap in .nullSafe() to write nullable values."
        )!!
        writer.beginObject()
        writer.name("productId")
        intAdapter.toJson(writer, value.productId)

        writer.name("productSpuId")
        nullableIntAdapter.toJson(writer, value.productSpuId)

        writer.name("headImg")
        nullableStringAdapter.toJson(writer, value.headImg)

        writer.name("productTitle")
        nullableStringAdapter.toJson(writer, value.productTitle)

        writer.name("productSubTitle")
        nullableStringAdapter.toJson(writer, value.productSubTitle)

        writer.name("productAttrs")
        nullableStringAdapter.toJson(writer, value.productAttrs)

        writer.name("descInfoImgs")
        nullableStringAdapter.toJson(writer, value.descInfoImgs)

        writer.name("productStock")
        nullableIntAdapter.toJson(writer, value.productStock)

        writer.name("saleCount")
        nullableIntAdapter.toJson(writer, value.saleCount)

        writer.name("marketPrice")
        nullableDoubleAdapter.toJson(writer, value.marketPrice)

        writer.name("creditDeductionAmount")
        nullableDoubleAdapter.toJson(writer, value.creditDeductionAmount)

        writer.name("minSalePrice")
        nullableDoubleAdapter.toJson(writer, value.minSalePrice)

        writer.name("maxSalePrice")
        nullableDoubleAdapter.toJson(writer, value.maxSalePrice)

        writer.name("productSkuNum")
        nullableIntAdapter.toJson(writer, value.productSkuNum)

        writer.name("otherAttrsList")
        nullableAttrsListAdapter.toJson(writer, value.otherAttrsList)

        writer.name("otherAttrs")
        nullableStringAdapter.toJson(writer, value.otherAttrs)

        writer.name("publicStatus")
        intAdapter.toJson(writer, value.publicStatus)

        writer.name("couponList")
        nullableCouponListAdapter.toJson(writer, value.couponList)

        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ProductDetailDataObject)"
}
