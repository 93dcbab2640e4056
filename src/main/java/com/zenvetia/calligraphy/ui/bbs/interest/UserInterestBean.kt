/*
 * The Parcel holds isFirst as an int, then skuList through writeTypedList. It is read back in the
 * same order with SkuInterestBean.CREATOR, so a null list stays null. As in SkuInterestBean,
 * @JvmField keeps the fields as plain Java fields, and getInterestList is the accessor for the
 * list.
 */
package com.zenvetia.calligraphy.ui.bbs.interest

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/** The user's interests: whether it is the first choice (isFirst 1) and the interests offered. */
@JsonClass(generateAdapter = true)
class UserInterestBean(
    @JvmField var isFirst: Int,
    @JvmField var skuList: List<SkuInterestBean>? = null
) : IKeepEntity, Parcelable {
    fun getInterestList(): List<SkuInterestBean>? = skuList

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(isFirst)
        out.writeTypedList(skuList)
    }

    companion object CREATOR : Parcelable.Creator<UserInterestBean> {
        override fun createFromParcel(parcel: Parcel): UserInterestBean =
            UserInterestBean(parcel.readInt(), parcel.createTypedArrayList(SkuInterestBean.CREATOR))

        override fun newArray(size: Int): Array<UserInterestBean?> = arrayOfNulls(size)
    }
}
