package com.zenvetia.calligraphy.ui.bbs.mine

import android.os.Parcel
import android.os.Parcelable

/**
 * Which list MyAttentionActivity shows: the users I follow, or my fans. Its name is sent as the
 * list's "type".
 */
enum class AttentionType : Parcelable {
    ATTENTION,
    FANS;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AttentionType> {
        override fun createFromParcel(parcel: Parcel): AttentionType = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AttentionType?> = arrayOfNulls(size)
    }
}
