/*
 * A second-level course tab that Moshi decodes and that is parceled inside SortTabDataObject's tab
 * list. The two strings use writeString and readString, which keep null, and sort uses writeValue
 * so a null Int survives. createFromParcel reads in the write order, which matches the
 * constructor's parameter order.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class SecondTabEntityObject(
    var courseType: String? = null,
    var courseName: String? = null,
    var sort: Int? = null,
) : IKeepEntity, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(courseType)
        dest.writeString(courseName)
        dest.writeValue(sort)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SecondTabEntityObject> {
        override fun createFromParcel(source: Parcel): SecondTabEntityObject = SecondTabEntityObject(
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
        )

        override fun newArray(size: Int): Array<SecondTabEntityObject?> = arrayOfNulls(size)
    }
}
