package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * How SendTopicActivity edits: the post it rewrites ([taskId], null for a new one), whether its
 * pictures may be removed and whether its category may be changed.
 */
data class SendExtBean(
    var taskId: Int? = null,
    var canDelImage: Boolean = true,
    var canClickCate: Boolean = true
) : IKeepEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(taskId)
        parcel.writeInt(if (canDelImage) 1 else 0)
        parcel.writeInt(if (canClickCate) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SendExtBean> {
        override fun createFromParcel(parcel: Parcel): SendExtBean = SendExtBean(
            taskId = parcel.readValue(Int::class.java.classLoader) as? Int,
            canDelImage = parcel.readInt() != 0,
            canClickCate = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SendExtBean?> = arrayOfNulls(size)
    }
}
