/*
 * Holds an index string and its list of strings. It is parsed from JSON through a generated Moshi
 * adapter and passed between Android components as a Parcelable.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class AuthorSortItemDataObject(
    var index: String?,
    var list: List<String>?
) :IKeepEntity,Parcelable {

    /**
     * Writes index first and then list. createFromParcel reads them back in the same order, so the
     * two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(index)
        parcel.writeStringList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Parcelable looks up the creator field by that name to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<AuthorSortItemDataObject> {
        override fun createFromParcel(parcel: Parcel): AuthorSortItemDataObject {
            return AuthorSortItemDataObject(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<AuthorSortItemDataObject?> {
            return arrayOfNulls(size)
        }
    }
}
