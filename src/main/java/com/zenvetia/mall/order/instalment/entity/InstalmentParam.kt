/*
 * Carries an order number, item number, optional order name and a list of instalment entries as a
 * Parcelable. The secondary constructor reads the fields in the same order that writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.zenvetia.mall.order.instalment.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.calligraphy.base.IKeepEntity

import java.util.ArrayList

data class InstalmentParam @JvmOverloads constructor(
    val orderNo: String?,
    val itemNo: String?,
    var orderName: String? = null,
    val instalmentList: List<InstalMentEntity> = emptyList()
) : IKeepEntity, Parcelable {
    /**
     * The three strings are read in write order: orderNo, itemNo, orderName. Any reordering here
     * or in writeToParcel would swap values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        ArrayList<InstalMentEntity>().apply {
            // readList fills the fresh ArrayList and resolves each element with the entity class's
            // loader.
            source.readList(this, InstalMentEntity::class.java.classLoader)
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderNo)
        writeString(itemNo)
        writeString(orderName)
        writeList(instalmentList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstalmentParam> = object : Parcelable.Creator<InstalmentParam> {
            override fun createFromParcel(source: Parcel): InstalmentParam = InstalmentParam(source)
            override fun newArray(size: Int): Array<InstalmentParam?> = arrayOfNulls(size)
        }
    }
}
