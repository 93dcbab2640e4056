/*
 * Makes a SKU entry from the specs answer Parcelable, so it can travel in a Bundle or an Intent.
 * writeToParcel and createFromParcel must handle the fields in the same order, one for one.
 */
package com.zenvetia.mall.dialog

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One SKU of a product's specs (SpecsDetailEntity.skuList): name, picture, prices and stock.
 */
data class SpecsDetailListBean(
    val productSkuId: Int? = 0,
    val skuName: String? = null,
    val thumbnail: String? = null,
    val salePrice: Double? = 0.0,
    val marketPrice: Double? = 0.0,
    val skuStock: Int? = 0,
    val creditDeductionAmount: Double? = 0.0
) : IKeepEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type tag before each value, so a null number survives the round
        // trip. writeString also carries a null string.
        parcel.writeValue(productSkuId)
        parcel.writeString(skuName)
        parcel.writeString(thumbnail)
        parcel.writeValue(salePrice)
        parcel.writeValue(marketPrice)
        parcel.writeValue(skuStock)
        parcel.writeValue(creditDeductionAmount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpecsDetailListBean> {
        override fun createFromParcel(parcel: Parcel): SpecsDetailListBean {
            val loader = SpecsDetailListBean::class.java.classLoader
            // Values are read positionally in the order they were written, straight into the
            // constructor. Reordering either side would hand a value to the wrong parameter, and
            // the casts would then fail at runtime.
            return SpecsDetailListBean(
                parcel.readValue(loader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Double?
            )
        }

        override fun newArray(size: Int): Array<SpecsDetailListBean?> = arrayOfNulls(size)
    }
}
