/*
 * Converts SpecsDetailEntity to and from JSON with Moshi, handing each field to a shared adapter
 * for its type. fromJson records in a bitmask which of the eight keys appeared. When any key is
 * missing, it calls the Kotlin default-argument constructor through reflection so the class
 * defaults fill the gaps, looking that constructor up once and caching it. toJson writes all eight
 * names in declaration order.
 */
package com.zenvetia.mall.dialog

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SpecsDetailEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SpecsDetailEntity>() {

    /**
     * This order gives each key its selectName index, its branch below and its mask bit, 1 shl
     * index, so the three must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.
    of("productSpuId", "thumbnail", "marketPrice", "minSalePrice", "maxSalePrice", "skuList",
            "totalStock",
        "creditDeductionAmount")

    override fun fromJson(reader: JsonReader): SpecsDetailEntity? {
        var productSpuId: Int? = null
        var thumbnail: String? = null
        var marketPrice: Double? = null
        var minSalePrice: Double? = null
        var maxSalePrice: Double? = null
        var skuList: List<SpecsDetailListBean>? = null
        var totalStock: Int? = null
        var creditDeductionAmount: Double? = null
        reader.beginObject()
        // All bits start set and each key that appears clears its bit. A bit still set tells the
        // default constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            // Only -1 or 0..7 can come back with eight options. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {

                    // Unknown name, skip it.

                    reader.skipName()

                    reader.skipValue()

                }

                0 -> {
                    // An explicit JSON null still clears the bit, so "productSpuId": null yields
                    // null, while an absent key yields the default 0.
                    productSpuId = this.intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    thumbnail = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    marketPrice = this.doubleAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    minSalePrice = this.doubleAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    maxSalePrice = this.doubleAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    skuList = this.skuListAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    totalStock = this.intAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    creditDeductionAmount = this.doubleAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Clearing bits 0..7 of -1 leaves 0xFFFFFF00, which is -256, so this holds only when every
        // key was present.
        return if (mask == -256) {
            // All parameters present, we can take the fast path for construction
            SpecsDetailEntity(
                productSpuId,
                thumbnail,
                marketPrice,
                minSalePrice,
                maxSalePrice,
                skuList,
                totalStock,
                creditDeductionAmount
            )
        } else {
            // At least one parameter is absent, we have to go through the reflective
            // constructor
            val localConstructor: Constructor<SpecsDetailEntity> = this.constructorRef
                ?: SpecsDetailEntity::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: with only productSpuId and thumbnail present, the mask is -1 & ~1 & ~2 =
            // -4. Bits 2..7 stay set, so the other six fields take their declared defaults, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                productSpuId, thumbnail, marketPrice, minSalePrice, maxSalePrice, skuList, totalStock,
                creditDeductionAmount, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, entity: SpecsDetailEntity?) {
        // A null entity is refused here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null values; Moshi's JsonWriter drops a name with a null
        // value unless serializeNulls is on.
        writer.name("productSpuId")
        intAdapter.toJson(writer, entity.productSpuId)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, entity.thumbnail)
        writer.name("marketPrice")
        doubleAdapter.toJson(writer, entity.marketPrice)
        writer.name("minSalePrice")
        doubleAdapter.toJson(writer, entity.minSalePrice)
        writer.name("maxSalePrice")
        doubleAdapter.toJson(writer, entity.maxSalePrice)
        writer.name("skuList")
        skuListAdapter.toJson(writer, entity.skuList)
        writer.name("totalStock")
        intAdapter.toJson(writer, entity.totalStock)
        writer.name("creditDeductionAmount")
        doubleAdapter.toJson(writer, entity.creditDeductionAmount)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of "GeneratedJsonAdapter(SpecsDetailEntity)": 21 + 17 + 1.
        return StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("SpecsDetailEntity")
            .append(')')
                    .toString()
    }

    /**
     * Set on the first fromJson call that needs defaults; volatile so other threads see the cached
     * constructor once it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<SpecsDetailEntity>? = null

    /**
     * Shared by both Int fields, productSpuId and totalStock.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "productSpuId"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "thumbnail"
    )

    /**
     * Shared by all four Double fields.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "marketPrice"
    )

    /**
     * Parameterized as List<SpecsDetailListBean> so Moshi resolves an adapter for the element
     * type.
     */
    private val skuListAdapter: JsonAdapter<List<SpecsDetailListBean>?> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    SpecsDetailListBean::class.java
            ),
            emptySet(),
            "skuList"
    )

}
