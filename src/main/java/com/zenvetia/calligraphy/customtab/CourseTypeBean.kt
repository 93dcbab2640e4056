package com.zenvetia.calligraphy.customtab

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A course type of a course package (a tab of the learn page): its code and its name.
 */
data class CourseTypeBean(
    var code: Int = 0,
    var name: String? = null
) : IKeepEntity, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseTypeBean> {
        override fun createFromParcel(source: Parcel): CourseTypeBean =
            CourseTypeBean(source.readInt(), source.readString())

        override fun newArray(size: Int): Array<CourseTypeBean?> = arrayOfNulls(size)
    }
}
