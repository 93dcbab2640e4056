/*
 * A user's course order that can be passed through a Parcel. writeToParcel writes all thirteen
 * fields in constructor order with writeValue, and CREATOR's createFromParcel reads them back by
 * position with matching casts. The service period and freeze dates travel as plain strings,
 * unparsed. Adding a field means adding it at the same position in the constructor, the writer and
 * the reader.
 */
package com.zenvetia.dailystudy.learn.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A valid order (course package) of the user, with its class and service period.
 */
data class ValidOrderEntity(
    var orderNo: String? = null,
    var classId: Int? = null,
    var className: String? = null,
    var skuId: Int? = null,
    var taskId: Int? = null,
    var paused: Boolean? = null,
    var countDown: Int? = null,
    var freezingDate: String? = null,
    var freezingOperationDate: String? = null,
    var servicesStartTime: String? = null,
    var servicesEndTime: String? = null,
    var currentCoursesCount: Int? = null,
    var totalCoursesCount: Int? = null
) : IKeepEntity, Parcelable {

    /**
     * Inserting a field here without the matching read shifts every later value by one, and the
     * next cast then fails with a ClassCastException.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(orderNo)
        dest.writeValue(classId)
        dest.writeValue(className)
        dest.writeValue(skuId)
        dest.writeValue(taskId)
        // paused is a nullable Boolean; writeValue records null as its own tag, so an unknown
        // pause state stays null and does not turn into false.
        dest.writeValue(paused)
        dest.writeValue(countDown)
        dest.writeValue(freezingDate)
        dest.writeValue(freezingOperationDate)
        dest.writeValue(servicesStartTime)
        dest.writeValue(servicesEndTime)
        dest.writeValue(currentCoursesCount)
        dest.writeValue(totalCoursesCount)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ValidOrderEntity> {
        /**
         * Each readValue result is cast to its constructor parameter's type. The casts mirror
         * writeToParcel field by field: String, Int, String, Int, Int, Boolean, Int, four Strings,
         * then two Ints.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): ValidOrderEntity = ValidOrderEntity(
            source.readValue(ValidOrderEntity::class.java.classLoader) as String?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as Int?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as String?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as Int?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as Int?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as Boolean?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as Int?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as String?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as String?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as String?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as String?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as Int?,
            source.readValue(ValidOrderEntity::class.java.classLoader) as Int?
        )

        /**
         * Lets Parcel build typed arrays of this class; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ValidOrderEntity?> = arrayOfNulls(size)
    }
}
