/*
 * Carries a recommended course between screens: Moshi builds it from JSON through the generated
 * adapter, and the hand-written Parcelable code writes and reads its seven fields in one fixed
 * order.
 */
package com.zenvetia.dailystudy.quality.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class CourseRecommendEntity(
    var adId: Int? = null,
    var courseId: String? = null,
    var coverPic: String? = null,
    var itemName: String? = null,
    var payPrice: Double? = null,
    var skuName: String? = null,
    var type: String? = null,
) : IKeepEntity, Parcelable {

    /**
     * Nullable numbers go through writeValue, which stores a type tag so that null survives the
     * trip. The order here must match the constructor arguments read in createFromParcel, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(adId)
        dest.writeString(courseId)
        dest.writeString(coverPic)
        dest.writeString(itemName)
        dest.writeValue(payPrice)
        dest.writeString(skuName)
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseRecommendEntity> {
        override fun createFromParcel(source: Parcel): CourseRecommendEntity = CourseRecommendEntity(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readString(),
            source.readString(),
        )

        override fun newArray(size: Int): Array<CourseRecommendEntity?> = arrayOfNulls(size)
    }
}
