/*
 * Holds one sku of the course centre and carries it between components as a Parcelable. Fields are
 * written and read in the same order: id, skuId, name.
 */
package com.zenvetia.calligraphy.customtab

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A sku (subject) of the course centre, as the sku list of the config request gives it.
 */
data class QualitySkuConfigEntity(
    var id: Int? = null,
    var skuId: Int? = null,
    var name: String? = null
) : IKeepEntity, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue records a type tag, so a null Int comes back as null rather than 0.
        dest.writeValue(id)
        dest.writeValue(skuId)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QualitySkuConfigEntity> {
        /**
         * Reads must follow writeToParcel's order, or the values land in the wrong fields.
         */
        override fun createFromParcel(source: Parcel): QualitySkuConfigEntity = QualitySkuConfigEntity(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()
        )

        override fun newArray(size: Int): Array<QualitySkuConfigEntity?> = arrayOfNulls(size)
    }
}
