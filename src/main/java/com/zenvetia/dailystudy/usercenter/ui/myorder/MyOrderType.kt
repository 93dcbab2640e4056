/*
 * Two payment states, each with display text, that travel through a Parcel as the constant's name
 * and are restored with valueOf.
 */
package com.zenvetia.dailystudy.usercenter.ui.myorder

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

enum class MyOrderType(val showText: String) : IKeepEntity, Parcelable {

    NEDDPAY("待支付"),

    ALPAY("已支付");

    companion object CREATOR : Parcelable.Creator<MyOrderType> {
        override fun createFromParcel(parcel: Parcel): MyOrderType {
            // Throws if the parcel holds null or a name that matches no constant, so renaming a
            // constant breaks reading of parcels written earlier.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MyOrderType?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
