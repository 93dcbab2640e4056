package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * One picture of a post: a remote [url], a local [path] to show, the [filePath] that is uploaded
 * (the local path when none is given) and the picker's own object in [tempObj].
 */
data class ImageBean(
    var url: String? = null,
    var path: String? = null,
    var filePath: String? = path,
    var file: String? = null,
    var tempObj: Any? = null,
    var addWatermark: Boolean = false,
    var needCompress: Boolean = false
) : IKeepEntity, Parcelable {

    /** What to show: the local picture when there is one, else the remote one. */
    val validPath: String?
        get() = when {
            !path.isNullOrEmpty() -> path
            !url.isNullOrEmpty() -> url
            !filePath.isNullOrEmpty() -> filePath
            else -> file
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(path)
        parcel.writeString(filePath)
        parcel.writeString(file)
        parcel.writeParcelable(tempObj as? Parcelable, flags)
        parcel.writeInt(if (addWatermark) 1 else 0)
        parcel.writeInt(if (needCompress) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageBean> {
        override fun createFromParcel(parcel: Parcel): ImageBean = ImageBean(
            url = parcel.readString(),
            path = parcel.readString(),
            filePath = parcel.readString(),
            file = parcel.readString(),
            tempObj = parcel.readParcelable<Parcelable>(ImageBean::class.java.classLoader),
            addWatermark = parcel.readInt() != 0,
            needCompress = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ImageBean?> = arrayOfNulls(size)
    }
}
