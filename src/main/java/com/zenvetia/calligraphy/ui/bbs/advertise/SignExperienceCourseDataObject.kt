/*
 * Holds four nullable strings of a sign-up record, each defaulting to an empty string. Moshi
 * generates its JSON adapter, and it can travel between Android components as a Parcelable whose
 * fields are written and read by position.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class SignExperienceCourseDataObject(
    var orderNo: String? = "",
    var userName: String? = "",
    var wxChatCode: String? = "",
    var wxChatId: String? = "",
) : IKeepEntity, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, since the parcel stores
     * no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderNo)
        out.writeString(userName)
        out.writeString(wxChatCode)
        out.writeString(wxChatId)
    }

    companion object CREATOR : Parcelable.Creator<SignExperienceCourseDataObject> {
        override fun createFromParcel(parcel: Parcel): SignExperienceCourseDataObject {
            return SignExperienceCourseDataObject(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SignExperienceCourseDataObject?> {
            return arrayOfNulls(size)
        }
    }

}
