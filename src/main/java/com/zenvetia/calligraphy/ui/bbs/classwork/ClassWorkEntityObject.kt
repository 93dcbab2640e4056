/*
 * A course homework entry that Moshi decodes and that screens pass to each other as a Parcelable.
 * writeToParcel and createFromParcel must list the 21 constructor fields in the same order,
 * followed by the nested result. Adding, removing or reordering a field means changing both lists
 * alike.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class ClassWorkEntityObject(
    var id: Int? = null,
    var roundId: Int? = null,
    var courseName: String? = null,
    var courseType: Int? = null,
    var courseStartDate: Long? = null,
    var classSecond: Int? = null,
    var subject: Int? = null,
    var moduleClassify: Int? = null,
    var taskType: Int? = null,
    var taskDetail: String? = null,
    var lecturerId: Int? = null,
    var lecturerName: String? = null,
    var lecturerTitle: String? = null,
    var lecturerResume: String? = null,
    var resumeUrl: String? = null,
    var photoUrl: String? = null,
    var prefix263: String? = null,
    var brandId: Int? = null,
    var workCourseType: String? = null,
    var skuId: Int? = null,
    var roundDetailId: Int? = null,
) : IKeepEntity, Parcelable {
    /**
     * Declared in the body, so the data class's equals, hashCode, toString and copy leave it out;
     * only the Parcel code carries it.
     */
    var result: ClassWorkEntityObject? = null

    /**
     * writeValue puts a type tag before each value, so a null Int and a set Int both round-trip;
     * readValue must run in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeValue(roundId)
        dest.writeValue(courseName)
        dest.writeValue(courseType)
        dest.writeValue(courseStartDate)
        dest.writeValue(classSecond)
        dest.writeValue(subject)
        dest.writeValue(moduleClassify)
        dest.writeValue(taskType)
        dest.writeValue(taskDetail)
        dest.writeValue(lecturerId)
        dest.writeValue(lecturerName)
        dest.writeValue(lecturerTitle)
        dest.writeValue(lecturerResume)
        dest.writeValue(resumeUrl)
        dest.writeValue(photoUrl)
        dest.writeValue(prefix263)
        dest.writeValue(brandId)
        dest.writeValue(workCourseType)
        dest.writeValue(skuId)
        dest.writeValue(roundDetailId)
        // The nested object is written recursively through this same method. A null result is
        // written as a null marker and read back as null.
        dest.writeParcelable(result, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ClassWorkEntityObject> {
        /**
         * Positional arguments: the n-th read fills the n-th constructor parameter, which mirrors
         * the write order. result is set afterwards in apply because it is not a constructor
         * parameter.
         */
        override fun createFromParcel(source: Parcel): ClassWorkEntityObject = ClassWorkEntityObject(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
        ).apply { result = source.readParcelable(ClassWorkEntityObject::class.java.classLoader) }

        /**
         * Gives an empty array of the requested size for Parcel array reads to fill.
         */
        override fun newArray(size: Int): Array<ClassWorkEntityObject?> = arrayOfNulls(size)
    }
}
