/*
 * Carries the pre-class page's arguments as a Parcelable with thirteen nullable fields, and
 * writeToParcel and CREATOR must agree on order and type field for field. Each value is written
 * with writeValue, which tags its type and records null as such, so every field keeps its null
 * when read back.
 */
package com.zenvetia.dailystudy.learn.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * What the pre-class page is opened with.
 */
data class BeforeClassEntity(
    var id: Int? = null,
    var skuId: Int? = null,
    var classId: String? = null,
    var taskId: Int? = null,
    var taskDetailId: Int? = null,
    var liveId: Int? = null,
    var brandId: Int? = null,
    var titleName: String? = null,
    var startTime: String? = null,
    var videoType: Int? = null,
    var courseClassify: Int? = null,
    var teacherWxId: String? = null,
    var locked: Boolean? = null
) : IKeepEntity, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the constructor's order, and reading uses the same order.
        // Adding, removing or moving a field therefore needs the same change in createFromParcel.
        dest.writeValue(id)
        dest.writeValue(skuId)
        dest.writeValue(classId)
        dest.writeValue(taskId)
        dest.writeValue(taskDetailId)
        dest.writeValue(liveId)
        dest.writeValue(brandId)
        dest.writeValue(titleName)
        dest.writeValue(startTime)
        dest.writeValue(videoType)
        dest.writeValue(courseClassify)
        dest.writeValue(teacherWxId)
        dest.writeValue(locked)
    }

    /**
     * 0: no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BeforeClassEntity> {
        /**
         * Each readValue result is cast to the type of the constructor slot it fills, so a
         * mismatch in order fails with a ClassCastException at read time.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): BeforeClassEntity = BeforeClassEntity(
            source.readValue(BeforeClassEntity::class.java.classLoader) as Int?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as Int?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as String?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as Int?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as Int?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as Int?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as Int?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as String?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as String?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as Int?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as Int?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as String?,
            source.readValue(BeforeClassEntity::class.java.classLoader) as Boolean?
        )

        /**
         * The array factory the Parcelable contract requires; its entries start as null.
         */
        override fun newArray(size: Int): Array<BeforeClassEntity?> = arrayOfNulls(size)
    }
}
