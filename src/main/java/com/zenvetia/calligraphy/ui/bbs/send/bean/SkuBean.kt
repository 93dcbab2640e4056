/*
 * Moves a sku and its category list through a Parcel. writeToParcel writes the two names, then a
 * flag and the list, and createFromParcel reads them back in that order, handing each item to
 * SkuCategoryBean.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A sku (course line) and the categories a post of it may be filed under; read by
 * [SkuBeanJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class SkuBean(
    val skuType: String,
    val skuTypeName: String,
    val list: List<SkuCategoryBean>? = null
) : IKeepEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuType)
        parcel.writeString(skuTypeName)
        val list = list
        // A 0/1 flag comes first so that a null list and an empty one stay distinct: null writes
        // 0, and an empty list writes 1 then a size of 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SkuBean> {
        override fun createFromParcel(parcel: Parcel): SkuBean {
            val skuType = parcel.readString() ?: ""
            val skuTypeName = parcel.readString() ?: ""
            // The flag decides whether a size and items follow. With a size of 2, the loop calls
            // SkuCategoryBean.CREATOR twice, and each call consumes one category's fields.
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<SkuCategoryBean>(size).apply {
                    repeat(size) { add(SkuCategoryBean.CREATOR.createFromParcel(parcel)) }
                }
            }
            return SkuBean(skuType, skuTypeName, list)
        }

        override fun newArray(size: Int): Array<SkuBean?> = arrayOfNulls(size)
    }
}
