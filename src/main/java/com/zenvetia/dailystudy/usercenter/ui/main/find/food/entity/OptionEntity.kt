/*
 * One answer option that is parcelled by writing itself as a single Gson JSON string and reading
 * that string back.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.zenvetia.calligraphy.base.IKeepEntity

/** One answer option of a question. */
data class OptionEntity(
    var id: Int? = null,
    var questionId: Int? = null,
    var optionKey: String? = null,
    var content: String? = null,
    var score: Double? = null,
    var isSelect: Boolean = false,
) : IKeepEntity, Parcelable {

    /**
     * Every backed property goes in, isSelect included, so the user's selection survives the
     * parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OptionEntity> {
        /**
         * When isSelect is missing from the string, it keeps its false default because every
         * constructor parameter has a default.
         */
        override fun createFromParcel(source: Parcel): OptionEntity = Gson().fromJson(source.readString(), OptionEntity::class.java)

        override fun newArray(size: Int): Array<OptionEntity?> = arrayOfNulls(size)
    }
}
