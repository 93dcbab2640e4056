/*
 * Carries five nullable strings about a student. They can be read from JSON through the Moshi
 * adapter below and passed between Android components as a Parcelable. A Parcel holds values by
 * position only, so createFromParcel and writeToParcel must keep the same field order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class StudentWxInfo(
    val openId: String?,
    val unionId: String?,
    val wxHeadImg: String?,
    val wxNikeName: String?,
    val wxNumStatus: String?
) : IKeepEntity, Parcelable {
    companion object CREATOR : Parcelable.Creator<StudentWxInfo> {
        /**
         * Reads in the order writeToParcel writes: openId, unionId, wxHeadImg, wxNikeName,
         * wxNumStatus.
         */
        override fun createFromParcel(parcel: Parcel): StudentWxInfo {
            return StudentWxInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StudentWxInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(openId)
        out.writeString(unionId)
        out.writeString(wxHeadImg)
        out.writeString(wxNikeName)
        out.writeString(wxNumStatus)
    }
}
