/*
 * Holds one deposit order's details, which are decoded from JSON through its Moshi adapter and
 * passed between components as a Parcelable. The private Parcel constructor and writeToParcel must
 * keep the same field order, because the parcel carries no names, only values read back in
 * sequence.
 */
package com.zenvetia.dailystudy.usercenter.ui.order

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The three non-null String fields default to the empty string, and the JSON adapter relies on
 * those defaults when the keys are absent.
 */
@JsonClass(generateAdapter = true)
data class DepositDetailEntity(

    var livePicUrl: String?,
    var depositNo: String = "",
    var depositAmount: String = "",
    var remark: String?,
    var mchName: String?,
    var expireTime: Long?,
    var currentTime: Long?,
    var depositState: String = "",
    var itemName: String?,
    var paidTime: String?

) : IKeepEntity, Parcelable {

    /**
     * The non-null strings are asserted with !! because writeToParcel always writes them non-null.
     * Each nullable Long is preceded by a flag int: 0 means null, and 1 means the value follows.
     */
    private constructor(source: Parcel) : this(
        source.readString(),//livePicUrl
        source.readString()!!,//depositNo
        source.readString()!!,//depositAmount
        source.readString(),//remark
        source.readString(),//mchName
        (if (source.readInt() == 0) null else source.readLong()),//expireTime
        (if (source.readInt() == 0) null else source.readLong()),//currentTime
        source.readString()!!,//depositState
        source.readString(),//itemName
        source.readString() //paidTime
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(livePicUrl)
        writeString(depositNo)
        writeString(depositAmount)
        writeString(remark)
        writeString(mchName)
        // Copied into a local so that the smart cast to non-null holds for writeLong, since the
        // property is a mutable var.
        val expireTime = expireTime
        if (expireTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(expireTime)
        }
        val currentTime = currentTime
        if (currentTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(currentTime)
        }
        writeString(depositState)
        writeString(itemName)
        writeString(paidTime)
        // Gives the with block a Unit result, which matches the return type of writeToParcel.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositDetailEntity> =
            object : Parcelable.Creator<DepositDetailEntity> {
                override fun createFromParcel(source: Parcel): DepositDetailEntity =
                    DepositDetailEntity(source)

                override fun newArray(size: Int): Array<DepositDetailEntity?> = arrayOfNulls(size)
            }
    }
}
