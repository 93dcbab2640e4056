/*
 * Holds a cached draft of a post and writes it to a Parcel by hand. The draft holds the text,
 * images, title, sku, an extended field with its type, and the isOriginCraete flag. Each nullable
 * value that is not a String is preceded by a 1/0 presence flag. The reader consumes exactly the
 * same sequence of values, so both methods must change together or every later field shifts.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

data class SendCacheBean(
    var content: String? = null,
    var imgList: List<ImageBean>? = null,
    var title: String? = null,
    var skuBean: SkuBean? = null,
    var isOriginCraete: Boolean = true,
    var extendFieldType: Int? = null,
    var extendField: String? = null
) : IKeepEntity, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        // Nullable values are preceded by a presence flag
        val imgList = imgList
        if (imgList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imgList.size)
            for (bean in imgList) {
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        val skuBean = skuBean
        if (skuBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The sku is nested inline after its flag. SkuBean's writeToParcel and SkuBean.CREATOR
            // must use the same number and order of values, or the fields after it are misread.
            skuBean.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as an int. On reading, any nonzero value counts as true.
        parcel.writeInt(if (isOriginCraete) 1 else 0)
        val extendFieldType = extendFieldType
        // For example, extendFieldType = 3 writes the ints 1 then 3, while null writes only 0. The
        // reader therefore checks the flag before it reads a second int.
        if (extendFieldType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extendFieldType)
        }
        parcel.writeString(extendField)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendCacheBean> {
        override fun createFromParcel(parcel: Parcel): SendCacheBean {
            val content = parcel.readString()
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
            val title = parcel.readString()
            val skuBean = if (parcel.readInt() == 0) null else SkuBean.CREATOR.createFromParcel(parcel)
            val isOriginCraete = parcel.readInt() != 0
            val extendFieldType = if (parcel.readInt() == 0) null else parcel.readInt()
            val extendField = parcel.readString()
            // content, title and extendField use readString, which gives back null where null was
            // written. Because of this, those three need no presence flag.
            return SendCacheBean(content, imgList, title, skuBean, isOriginCraete, extendFieldType, extendField)
        }

        override fun newArray(size: Int): Array<SendCacheBean?> {
            return arrayOfNulls(size)
        }
    }

}
