/*
 * One food with nutrient values, units, picture URLs and ingredients. Moshi has a generated
 * adapter for it, but parcels go through Gson: the whole object, nested ValueEntity, UnitEntity
 * and FoodMaterialBean included, is written as one JSON string.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class FoodListEntity(
    var id: Int? = null,
    var code: String? = null,
    var name: String? = null,
    var categoryId: Int? = null,
    var healthLight: Int? = null,
    var healthLabel: String? = null,
    var contrastPhotoUrl: String? = null,
    var thumbImageUrl: String? = null,
    var largeImageUrl: String? = null,
    var valueList: ValueEntity? = null,
    var unitList: UnitEntity? = null,
    var kcalValue: Double? = null,
    var kcalUnit: String? = null,
    var tags: String? = null,
    var weight: Int = 0,
    var dietType: String = "",
    var deleteId: Int = 0,
    var calory: Float = 0f,
    var materialExt: String? = null,
    var material: List<FoodMaterialBean>? = null,
    var foodId: Int? = null,
) : IKeepEntity, Parcelable {

    /**
     * Gson serializes every backed property reflectively, so flags are ignored and the parcel
     * holds only this single string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FoodListEntity> {
        /**
         * Reads the string written above. Keys missing from the JSON keep their defaults, for
         * example weight 0 and dietType "", because Kotlin gives this class a no-argument
         * constructor.
         */
        override fun createFromParcel(source: Parcel): FoodListEntity = Gson().fromJson(source.readString(), FoodListEntity::class.java)

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<FoodListEntity?> = arrayOfNulls(size)
    }
}
