/*
 * Holds a product's price range, thumbnail, stock and SKU list, read from JSON through Moshi and
 * passed on as a Parcelable. writeToParcel and createFromParcel must handle the fields in the same
 * order. Every nullable number is written as a 0/1 presence flag, followed by the value when
 * present.
 */
package com.zenvetia.mall.dialog

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class SpecsDetailEntity(

	val productSpuId: Int? = 0,

	val thumbnail: String? = null,

	val marketPrice: Double? = 0.0,

	val minSalePrice: Double? = 0.0,

	val maxSalePrice: Double? = 0.0,

	val skuList: List<SpecsDetailListBean>? = null,

	val totalStock: Int? = 0,

	val creditDeductionAmount: Double? = 0.0
) : IKeepEntity, Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Example: productSpuId = 42 writes 1 then 42, while null writes only 0. When reading that
		// 0 back, the reader returns null rather than the constructor default of 0.
		if (productSpuId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(productSpuId)
		}
		// writeString and readString handle null themselves, so thumbnail needs no flag.
		parcel.writeString(thumbnail)
		if (marketPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(marketPrice)
		}
		if (minSalePrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(minSalePrice)
		}
		if (maxSalePrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(maxSalePrice)
		}
		if (skuList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The count goes before the items so the reader can size its list and knows how many
			// SpecsDetailListBean records to consume from the parcel.
			parcel.writeInt(skuList.size)
			for (bean in skuList) {
				bean.writeToParcel(parcel, flags)
			}
		}
		if (totalStock == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(totalStock)
		}
		if (creditDeductionAmount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(creditDeductionAmount)
		}
	}

	override fun describeContents(): Int {
		// 0 declares that the parcel holds no file descriptors.
		return 0
	}

	companion object CREATOR : Parcelable.Creator<SpecsDetailEntity> {
		override fun createFromParcel(parcel: Parcel): SpecsDetailEntity {
			return SpecsDetailEntity(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				if (parcel.readInt() == 0) null else {
					// Items are written one after another without per-item null markers
					val size = parcel.readInt()
					val list = ArrayList<SpecsDetailListBean>(size)
					for (index in 0 until size) {
						list.add(SpecsDetailListBean.CREATOR.createFromParcel(parcel))
					}
					list
				},
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readDouble()
			)
		}

		override fun newArray(size: Int): Array<SpecsDetailEntity?> {
			return arrayOfNulls(size)
		}
	}
}
