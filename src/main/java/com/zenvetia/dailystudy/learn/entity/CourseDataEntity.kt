/*
 * A lesson material file that can be passed through a Parcel. writeToParcel writes the six fields
 * in constructor order, and CREATOR's createFromParcel reads them back in that same order to
 * rebuild the object. Both lists must stay aligned when a field is added or moved.
 */
package com.zenvetia.dailystudy.learn.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A material file of a lesson (fileType 0 a document, 1 a picture).
 */
data class CourseDataEntity(
    var id: Int? = null,
    var fileName: String? = null,
    var filePath: String = "",
    var fileSize: Int? = null,
    var fileType: Int? = null,
    var groupName: String? = null
) : IKeepEntity, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(fileName)
        // filePath is non-null and defaults to an empty string, so a String is always written
        // here. The reader can therefore cast it to a non-null String without a null check.
        dest.writeValue(filePath)
        dest.writeValue(fileSize)
        dest.writeValue(fileType)
        dest.writeValue(groupName)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseDataEntity> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): CourseDataEntity = CourseDataEntity(
            source.readValue(CourseDataEntity::class.java.classLoader) as Int?,
            source.readValue(CourseDataEntity::class.java.classLoader) as String?,
            source.readValue(CourseDataEntity::class.java.classLoader) as String,
            source.readValue(CourseDataEntity::class.java.classLoader) as Int?,
            source.readValue(CourseDataEntity::class.java.classLoader) as Int?,
            source.readValue(CourseDataEntity::class.java.classLoader) as String?
        )

        /**
         * Lets Parcel build typed arrays of this class; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CourseDataEntity?> = arrayOfNulls(size)
    }
}
