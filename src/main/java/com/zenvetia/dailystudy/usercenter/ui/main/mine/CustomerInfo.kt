/*
 * Holds two chat identifiers and can be carried in a Bundle or Intent as a Parcelable.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

data class CustomerInfo(var wxChatCode: String, var wxChatId: String) : IKeepEntity, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wxChatCode)
        parcel.writeString(wxChatId)
    }

    companion object CREATOR : Parcelable.Creator<CustomerInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerInfo {
            // Reads the strings in the same order writeToParcel wrote them, and a null read
            // becomes an empty string.
            return CustomerInfo(parcel.readString() ?: "", parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<CustomerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
