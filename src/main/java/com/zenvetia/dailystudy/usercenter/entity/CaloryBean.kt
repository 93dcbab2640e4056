package com.zenvetia.dailystudy.usercenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A daily energy target: RECOMMEND (worked out for the member) or DIY (typed in), in kcal.
 */
data class CaloryBean(
    var caloryType: String? = null,
    var caloryValue: Int? = null,
    var id: Int? = null,
    /** 1 when this target is the one in use, 0 otherwise. */
    var enabled: Int? = null,
) : IKeepEntity, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caloryType)
        dest.writeValue(caloryValue)
        dest.writeValue(id)
        dest.writeValue(enabled)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CaloryBean> {
        override fun createFromParcel(source: Parcel): CaloryBean = CaloryBean(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
        )

        override fun newArray(size: Int): Array<CaloryBean?> = arrayOfNulls(size)
    }
}
