/*
 * Names the two coupon tabs with their display labels and makes the enum Parcelable, so a tab type
 * can be written to and read back from a Parcel.
 */
package com.zenvetia.mall.coupon

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

enum class MyCouponType(val showText: String) : IKeepEntity, Parcelable {
    COUPON("优惠券"),
    CLASSCOUPON("进阶课优惠");

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyCouponType> {
            override fun createFromParcel(parcel: Parcel): MyCouponType {
                // valueOf throws if the stored name matches no constant, and the !! throws on a
                // null string.
                return MyCouponType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MyCouponType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // only the constant's name is written to the parcel
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
