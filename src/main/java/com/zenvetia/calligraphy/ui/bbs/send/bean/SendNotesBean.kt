/*
 * Holds the fields of a note being posted and carries them between Android components as a
 * Parcelable. writeToParcel writes every field in one fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two must change together. The image list is preceded
 * by a presence flag and a count before its ImageBean entries. SendPostReq.fromNotes later copies
 * the non-image fields into a request.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

data class SendNotesBean(
    var content: String? = null,
    var imgList: MutableList<ImageBean>? = null,
    
    var isProtected: Int = 0,
    
    var skuType: String = "0",
    var mouldName: String = "0",
    var courseName: String = "",
    
    var noteType: Int = 0,
    var liveId: Int = 0, // 直播ID
    var liveTime: Long = 0, // 直播时间戳
    var classId: Int = 0,
    var courseId: Int = 0,
    var classType: Int = 1,
    
) : IKeepEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        // 图片列表:先写是否为空的标记,再写长度和各元素
        val list = imgList
        // Flag 0 marks a null list; an empty list is written as 1 then 0 and reads back as an
        // empty list, not null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(isProtected)
        parcel.writeString(skuType)
        parcel.writeString(mouldName)
        parcel.writeString(courseName)
        parcel.writeInt(noteType)
        parcel.writeInt(liveId)
        parcel.writeLong(liveTime)
        parcel.writeInt(classId)
        parcel.writeInt(courseId)
        parcel.writeInt(classType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendNotesBean> {
        override fun createFromParcel(parcel: Parcel): SendNotesBean {
            val content = parcel.readString()
            // Mirrors the layout in writeToParcel: a zero flag gives null, otherwise a count
            // followed by that many ImageBean records.
            val imgList: MutableList<ImageBean>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ImageBean>(size)
                for (i in 0 until size) {
                    list.add(ImageBean.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Arguments are positional and must match the write order; the three readString
            // results use !! because skuType, mouldName and courseName are non-null and always
            // written.
            return SendNotesBean(
                content,
                imgList,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SendNotesBean?> {
            return arrayOfNulls(size)
        }
    }
}
