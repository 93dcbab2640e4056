/*
 * Holds a paid birth-date reading with its Gregorian and lunar birth fields. Moshi reads it from
 * JSON through the generated adapter, while the Parcelable code sends the whole object as a single
 * Gson JSON string.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class BirthDayDivinationResultEntity(
    var id: Int = 0,
    var bz: String? = null,
    var scbzmp: MpEntity? = null,
    var wxtj: Number? = null,
    var rzml: String? = null,
    var nmsx: String? = null,
    var bzcs: String? = null,
    var smth: String? = null,
    var payStatus: Int = 0,
    var bizRemarkType: String? = null,
    var callBackUrl: String? = null,
    var year: Int? = null,
    var month: Int? = null,
    var day: Int? = null,
    var hour: Int? = null,
    var lunarYear: Int? = null,
    var lunarMonth: Int? = null,
    var lunarDay: Int? = null,
    var lunarHour: Int? = null,
) : IKeepEntity, Parcelable {

    /**
     * Both sides use Gson on the same class, so no field order has to be kept in step, unlike
     * parcels written field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BirthDayDivinationResultEntity> {
        /**
         * Reads back the one string written in writeToParcel.
         */
        override fun createFromParcel(source: Parcel): BirthDayDivinationResultEntity = Gson().fromJson(source.readString(), BirthDayDivinationResultEntity::class.java)

        override fun newArray(size: Int): Array<BirthDayDivinationResultEntity?> = arrayOfNulls(size)
    }
}
