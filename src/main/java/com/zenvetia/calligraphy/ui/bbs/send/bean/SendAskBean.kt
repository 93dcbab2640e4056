/*
 * Carries the draft of a question post and flattens it into a Parcel by hand. The draft holds the
 * text, the attached images, and the sku, course, class and live fields. A Parcel is read in
 * sequence with no field names, so writeToParcel and createFromParcel must handle the fields in
 * exactly the same order. Adding or reordering a property means changing both methods.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

data class SendAskBean(
    var content: String? = null,
    var imgList: List<ImageBean>? = null,
    var skuType: String = "0",
    var taskTypeId: Int = 0,
    var mouldName: String = "0",
    var courseName: String = "",
    var liveId: Int = 0,
    var classId: Int = 0,
    var courseId: Int = 0,
    var classType: Int = 1
) : IKeepEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        // Image list: presence flag, then size and items
        val imgList = imgList
        if (imgList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imgList.size)
            for (bean in imgList) {
                // ImageBean writes each image itself, and ImageBean.CREATOR reads it back, so the
                // two must agree on the image's layout.
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(skuType)
        parcel.writeInt(taskTypeId)
        parcel.writeString(mouldName)
        parcel.writeString(courseName)
        parcel.writeInt(liveId)
        parcel.writeInt(classId)
        parcel.writeInt(courseId)
        parcel.writeInt(classType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendAskBean> {
        override fun createFromParcel(parcel: Parcel): SendAskBean {
            val content = parcel.readString()
            // A flag of 0 gives back null. An empty list is written as flag 1 and size 0, so it
            // comes back as an empty list, not as null.
            val imgList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ImageBean>(size)
                for (i in 0 until size) {
                    list.add(ImageBean.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The remaining values are read by position in constructor order, which matches the
            // write order from skuType to classType. The !! on the three strings relies on the
            // writer having stored their non-null property values.
            return SendAskBean(
                content,
                imgList,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SendAskBean?> {
            return arrayOfNulls(size)
        }
    }
}
