/*
 * A first-level tab for one sku that Moshi decodes and that is parceled with its second-level
 * tabs. The string uses writeString and the three Ints use writeValue so nulls survive. skuTabs
 * goes through writeTypedList, which keeps a null list null, and createTypedArrayList with
 * SecondTabEntityObject.CREATOR rebuilds it. Both orders must follow the constructor.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class SortTabDataObject(
    var skuName: String? = null,
    var skuId: Int? = null,
    var sort: Int? = null,
    var checked: Int? = null,
    var skuTabs: List<SecondTabEntityObject>? = null,
) : IKeepEntity, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(skuName)
        dest.writeValue(skuId)
        dest.writeValue(sort)
        dest.writeValue(checked)
        dest.writeTypedList(skuTabs)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SortTabDataObject> {
        override fun createFromParcel(source: Parcel): SortTabDataObject = SortTabDataObject(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.createTypedArrayList(SecondTabEntityObject.CREATOR),
        )

        override fun newArray(size: Int): Array<SortTabDataObject?> = arrayOfNulls(size)
    }
}
