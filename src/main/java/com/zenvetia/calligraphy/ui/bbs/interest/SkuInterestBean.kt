/*
 * One pickable interest that is parceled between screens. @JvmField removes the generated getters,
 * which lets the explicit getSkuId, getSkuName and get/setSelectStatus exist without a JVM
 * signature clash. The Parcel holds skuId, skuName and status in that order, and a null name is
 * read back as an empty string.
 */
package com.zenvetia.calligraphy.ui.bbs.interest

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/** One interest (a course kind) the user can pick; status 1 is picked. */
@JsonClass(generateAdapter = true)
class SkuInterestBean(
    @JvmField var skuId: Int,
    @JvmField var skuName: String,
    @JvmField var status: Int
) : IKeepEntity, Parcelable {
    fun getSkuId(): Int = skuId

    fun getSkuName(): String = skuName

    fun getSelectStatus(): Int = status

    fun setSelectStatus(value: Int) {
        status = value
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(skuId)
        out.writeString(skuName)
        out.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<SkuInterestBean> {
        override fun createFromParcel(parcel: Parcel): SkuInterestBean =
            SkuInterestBean(parcel.readInt(), parcel.readString() ?: "", parcel.readInt())

        override fun newArray(size: Int): Array<SkuInterestBean?> = arrayOfNulls(size)
    }
}
