/*
 * A course with note counts. It is read from JSON by a Moshi-generated adapter and also written to
 * a Parcel so it can travel in an intent.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class NoteCourseDataObject(
    var skuId: Int? = null,
    var skuName: String? = null,
    var courseName: String? = null,
    var liveId: Int? = null,
    var focusNum: Int? = null,
    var questionsNum: Int? = null,
) : IKeepEntity, Parcelable {

    // Parcelable: CourseNoteListActivity receives the course it lists in its intent.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, so a null Int is stored as null. The write
        // order here must match the read order in createFromParcel.
        parcel.writeValue(skuId)
        parcel.writeString(skuName)
        parcel.writeString(courseName)
        parcel.writeValue(liveId)
        parcel.writeValue(focusNum)
        parcel.writeValue(questionsNum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NoteCourseDataObject> {
        /**
         * Reads the fields back in the order they were written, and as? Int turns a stored null
         * back into null.
         */
        override fun createFromParcel(parcel: Parcel): NoteCourseDataObject = NoteCourseDataObject(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int
        )

        override fun newArray(size: Int): Array<NoteCourseDataObject?> = arrayOfNulls(size)
    }
}
