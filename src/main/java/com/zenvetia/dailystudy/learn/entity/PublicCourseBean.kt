/*
 * Carries one public course record with nine nullable fields, which Moshi can parse from JSON and
 * which can be passed between Android components as a Parcelable. equals, hashCode and toString
 * are written out over all nine fields in constructor order. writeToParcel and
 * ParcelCreator.createFromParcel must handle the same fields in the same order, because a parcel
 * holds values only by position.
 */
package com.zenvetia.dailystudy.learn.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * generateAdapter = true makes Moshi use PublicCourseBeanJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class PublicCourseBean(
    var createTime: Long? = null,
    var id: Int? = null,
    var liveId: Int? = null,
    var publicCourseScheduleId: Int? = null,
    var title: String? = null,
    var updateTime: Long? = null,
    var videoSecond: Int? = null,
    var videoTimeStr: String? = null,
    var videoType: Int? = null
) : IKeepEntity, Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PublicCourseBean) return false

        if (createTime != other.createTime) return false
        if (id != other.id) return false
        if (liveId != other.liveId) return false
        if (publicCourseScheduleId != other.publicCourseScheduleId) return false
        if (title != other.title) return false
        if (updateTime != other.updateTime) return false
        if (videoSecond != other.videoSecond) return false
        if (videoTimeStr != other.videoTimeStr) return false
        if (videoType != other.videoType) return false

        return true
    }

    /**
     * A null field hashes as 0, so a bean with every field null gives 0. Equal beans always give
     * equal results, because the same nine fields are compared in equals.
     */
    override fun hashCode(): Int {
        var result = createTime.hashCode()
        result = (31 * result) + id.hashCode()
        result = (31 * result) + liveId.hashCode()
        result = (31 * result) + publicCourseScheduleId.hashCode()
        result = (31 * result) + title.hashCode()
        result = (31 * result) + updateTime.hashCode()
        result = (31 * result) + videoSecond.hashCode()
        result = (31 * result) + videoTimeStr.hashCode()
        result = (31 * result) + videoType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PublicCourseBean(createTime=$createTime, id=$id, liveId=$liveId, " +
            "publicCourseScheduleId=$publicCourseScheduleId, title=$title, updateTime=$updateTime, " +
            "videoSecond=$videoSecond, videoTimeStr=$videoTimeStr, videoType=$videoType)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable number is written as a flag Int, followed by the value when there is one.
        // For example, id = 5 writes 1 then 5, while a null id writes only 0.
        createTime?.also {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        id?.also {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        liveId?.also {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        publicCourseScheduleId?.also {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        // writeString accepts null, so string fields need no flag.
        out.writeString(title)
        updateTime?.also {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        videoSecond?.also {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeString(videoTimeStr)
        videoType?.also {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    private class ParcelCreator : Parcelable.Creator<PublicCourseBean> {
        override fun createFromParcel(parcel: Parcel): PublicCourseBean {
            // Fields are read back in writeToParcel's order. A 0 flag means no value follows, so
            // nothing more is read for that field.
            val createTime_ = if (parcel.readInt() == 0) null else parcel.readLong()
            val id_ = if (parcel.readInt() == 0) null else parcel.readInt()
            val liveId_ = if (parcel.readInt() == 0) null else parcel.readInt()
            val publicCourseScheduleId_ = if (parcel.readInt() == 0) {
                null
            } else parcel.readInt()
            val title_ = parcel.readString()
            val updateTime_ = if (parcel.readInt() == 0) null else parcel.readLong()
            val videoSecond_ = if (parcel.readInt() == 0) null else parcel.readInt()
            val videoTimeStr_ = parcel.readString()
            val videoType_ = if (parcel.readInt() == 0) null else parcel.readInt()
            return PublicCourseBean(
                createTime_,
                id_,
                liveId_,
                publicCourseScheduleId_,
                title_,
                updateTime_,
                videoSecond_,
                videoTimeStr_,
                videoType_
            )
        }

        /**
         * Android uses this to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<PublicCourseBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicCourseBean> = ParcelCreator()
    }
}
