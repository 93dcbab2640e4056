/*
 * A money-class video that can be put into a Bundle or Intent as a Parcelable; the hand-written
 * parcel code keeps its six fields in one order.
 */
package com.zenvetia.dailystudy.usercenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A money-class video: title, length, play count and address.
 */
data class MallLiCaiVideoBean(
    var id: Int? = null,
    var title: String? = null,
    var playDuration: String? = null,
    var playCount: Int? = null,
    var playAddress: String? = null,
    var coverUrl: String? = null,
) : IKeepEntity, Parcelable {

    /**
     * The order here is id, title, playDuration, playCount, playAddress, coverUrl, and it must
     * match createFromParcel. The nullable Ints use writeValue so that null comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(title)
        dest.writeString(playDuration)
        dest.writeValue(playCount)
        dest.writeString(playAddress)
        dest.writeString(coverUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MallLiCaiVideoBean> {
        override fun createFromParcel(source: Parcel): MallLiCaiVideoBean = MallLiCaiVideoBean(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
        )

        /**
         * Lets the framework build typed arrays of this class.
         */
        override fun newArray(size: Int): Array<MallLiCaiVideoBean?> = arrayOfNulls(size)
    }
}
