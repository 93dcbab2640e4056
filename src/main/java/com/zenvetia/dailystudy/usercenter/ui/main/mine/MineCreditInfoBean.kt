/*
 * Holds two ints, a credit amount and a flag; Moshi builds it through its generated adapter, and
 * it is written to and read from a Parcel by hand.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class MineCreditInfoBean(val integralAmount: Int, val enableFlag: Int) : IKeepEntity, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(integralAmount)
        dest.writeInt(enableFlag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MineCreditInfoBean> {
            override fun newArray(size: Int): Array<MineCreditInfoBean?> {
                return arrayOfNulls(size)
            }

            // Fields are read in the order writeToParcel wrote them, integralAmount then
            // enableFlag; changing one order without the other swaps the values.
            override fun createFromParcel(source: Parcel): MineCreditInfoBean {
                val integralAmount = source.readInt()
                val enableFlag = source.readInt()
                return MineCreditInfoBean(integralAmount, enableFlag)
            }
        }
    }
}
