/*
 * Passes a class's homework-post details between screens as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel move the nine fields in one fixed order, so the two must change
 * together.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The class a homework post is sent for: what SendPostActivity shows and
 * [SendPostReq.fromPostSkip] puts into the request.
 */
data class SendPostSkipBean(
    var courseId: Int = 0,
    var roundId: String = "",
    var courseTime: String = "",
    var courseType: String = "",
    var teacherName: String? = null,
    var courseName: String? = null,
    var mouldName: String = "",
    var skuType: String = "",
    var roundDetailId: Int? = null
) : IKeepEntity, Parcelable {

    /**
     * Each write here pairs with the read at the same position in createFromParcel. A field added
     * or moved on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseId)
        parcel.writeString(roundId)
        parcel.writeString(courseTime)
        parcel.writeString(courseType)
        parcel.writeString(teacherName)
        parcel.writeString(courseName)
        parcel.writeString(mouldName)
        parcel.writeString(skuType)
        // writeValue stores a type marker with the value, so a null roundDetailId is read back as
        // null rather than 0.
        parcel.writeValue(roundDetailId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SendPostSkipBean> {
        /**
         * Strings typed non-null fall back to "" if the parcel yields null, which matches the
         * constructor defaults.
         */
        override fun createFromParcel(parcel: Parcel): SendPostSkipBean = SendPostSkipBean(
            courseId = parcel.readInt(),
            roundId = parcel.readString() ?: "",
            courseTime = parcel.readString() ?: "",
            courseType = parcel.readString() ?: "",
            teacherName = parcel.readString(),
            courseName = parcel.readString(),
            mouldName = parcel.readString() ?: "",
            skuType = parcel.readString() ?: "",
            roundDetailId = parcel.readValue(Int::class.java.classLoader) as? Int
        )

        override fun newArray(size: Int): Array<SendPostSkipBean?> = arrayOfNulls(size)
    }
}
