/*
 * Holds one advertisement record that a Moshi-generated adapter builds from JSON and that passes
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order. Each nullable Int is preceded by a presence flag,
 * strings are written directly, and the pageParam JSONObject goes through JsonHelper on both
 * sides.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import org.json.JSONObject
import parceler.JsonHelper

@JsonClass(generateAdapter = true)
data class AdvertiseDataObject(
    var directType: Int? = 0,
    var experienceCourseId: Int? = 0,
    var h5Url: String? = "",
    var id: Int? = 0,
    var pageParam: JSONObject? = null,
    var pagePath: String? = "",
    var positionPic: String? = "",
    val style: Int = 1
)
    : IKeepEntity, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A flag of 0 means null and 1 means a value follows; directType 3 writes 1 then 3, while
        // null writes only 0.
        parcel.writeInt(if (directType == null) 0 else 1)
        if (directType != null) parcel.writeInt(directType!!)
        parcel.writeInt(if (experienceCourseId == null) 0 else 1)
        if (experienceCourseId != null) parcel.writeInt(experienceCourseId!!)
        // writeString carries null itself, so string fields need no flag.
        parcel.writeString(h5Url)
        parcel.writeInt(if (id == null) 0 else 1)
        if (id != null) parcel.writeInt(id!!)
        // Must stay paired with JsonHelper.read in createFromParcel at the same position in the
        // stream.
        JsonHelper.write(pageParam, parcel, flags)
        parcel.writeString(pagePath)
        parcel.writeString(positionPic)
        // style is non-null, so it is written with no flag.
        parcel.writeInt(style)
    }

    /**
     * Equality rests on id alone, so two objects whose ids are both null are equal; hashCode
     * rests on id alone too, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AdvertiseDataObject) return false
        return this.id == other.id
    }

    override fun hashCode(): Int = id?.hashCode() ?: 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertiseDataObject> =
            object : Parcelable.Creator<AdvertiseDataObject> {
                override fun createFromParcel(parcel: Parcel): AdvertiseDataObject {
                    // Kotlin evaluates these arguments in the order written, so each flag read
                    // comes just before its value read, mirroring writeToParcel; moving one field
                    // shifts every later read.
                    return AdvertiseDataObject(
                        directType = if (parcel.readInt() == 0) null else parcel.readInt(),
                        experienceCourseId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        h5Url = parcel.readString(),
                        id = if (parcel.readInt() == 0) null else parcel.readInt(),
                        pageParam = JsonHelper.read(parcel),
                        pagePath = parcel.readString(),
                        positionPic = parcel.readString(),
                        style = parcel.readInt()
                    )
                }

                // Parcelable requires this factory for typed arrays; its slots start null.
                override fun newArray(size: Int): Array<AdvertiseDataObject?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
