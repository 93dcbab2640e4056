/*
 * Moves one sku category through a Parcel: its id, its name, then an optional list of student
 * types guarded by a 0/1 flag.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A category of a sku (a task type, or a topic); read by [SkuCategoryBeanJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class SkuCategoryBean(
    val taskTypeId: Int,
    val taskTypeName: String,
    val studentTypeArray: List<Int>? = null
) : IKeepEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(taskTypeId)
        parcel.writeString(taskTypeName)
        val types = studentTypeArray
        if (types == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Int list is written as a primitive array (its size, then its values), which
            // createIntArray reads back; for example, [1, 3] comes back as an IntArray of two.
            parcel.writeIntArray(types.toIntArray())
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SkuCategoryBean> {
        override fun createFromParcel(parcel: Parcel): SkuCategoryBean {
            val taskTypeId = parcel.readInt()
            val taskTypeName = parcel.readString() ?: ""
            // A 0 flag gives a null list, keeping null apart from an empty one.
            val types = if (parcel.readInt() == 0) null else parcel.createIntArray()?.toList()
            return SkuCategoryBean(taskTypeId, taskTypeName, types)
        }

        override fun newArray(size: Int): Array<SkuCategoryBean?> = arrayOfNulls(size)
    }
}
