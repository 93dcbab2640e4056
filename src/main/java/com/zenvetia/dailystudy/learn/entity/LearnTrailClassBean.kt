/*
 * An experience-class sign-up that can be passed through a Parcel. writeToParcel writes the seven
 * fields in constructor order, and CREATOR rebuilds the bean by reading them back by position.
 * Both sides must keep the same order and types, or a later read gets the wrong value and fails
 * its cast.
 */
package com.zenvetia.dailystudy.learn.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * An experience class the user signed up for.
 */
data class LearnTrailClassBean(
    var classId: Int? = null,
    var className: String? = null,
    var expired: Int? = null,
    var expiredLabel: String? = null,
    var skuId: Int? = null,
    var skuName: String? = null,
    var taskId: Int? = null
) : IKeepEntity, Parcelable {

    /**
     * writeValue tags each value with its type, so a null field is written as a null tag and comes
     * back as null rather than as 0 or an empty string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(classId)
        dest.writeValue(className)
        dest.writeValue(expired)
        dest.writeValue(expiredLabel)
        dest.writeValue(skuId)
        dest.writeValue(skuName)
        dest.writeValue(taskId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LearnTrailClassBean> {
        /**
         * Each readValue result is cast to the matching constructor parameter, in the order
         * writeToParcel used: classId, className, expired, expiredLabel, skuId, skuName, taskId.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): LearnTrailClassBean = LearnTrailClassBean(
            source.readValue(LearnTrailClassBean::class.java.classLoader) as Int?,
            source.readValue(LearnTrailClassBean::class.java.classLoader) as String?,
            source.readValue(LearnTrailClassBean::class.java.classLoader) as Int?,
            source.readValue(LearnTrailClassBean::class.java.classLoader) as String?,
            source.readValue(LearnTrailClassBean::class.java.classLoader) as Int?,
            source.readValue(LearnTrailClassBean::class.java.classLoader) as String?,
            source.readValue(LearnTrailClassBean::class.java.classLoader) as Int?
        )

        /**
         * Lets Parcel build typed arrays of this class; every slot starts as null.
         */
        override fun newArray(size: Int): Array<LearnTrailClassBean?> = arrayOfNulls(size)
    }
}
