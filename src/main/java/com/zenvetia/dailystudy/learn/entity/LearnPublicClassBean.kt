/*
 * Holds one course-list record whose twelve properties are all nullable and default to null. It is
 * read from and written to JSON through a Moshi adapter, and passed between Android components as
 * a Parcelable. writeToParcel emits the properties in constructor order, and
 * ParcelCreator.createFromParcel reads them back in that same order, so the two must change
 * together. Nested PublicCourseBean entries are handled by that class's own writeToParcel and
 * CREATOR.
 */
package com.zenvetia.dailystudy.learn.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class LearnPublicClassBean(
    var brandId: Int? = null,
    var courseStatus: Int? = null,
    var createTime: Long? = null,
    var currentFlag: Int? = null,
    var detailVoList: List<PublicCourseBean>? = null,
    var id: Int? = null,
    var courseId: Int? = null,
    var productSkuId: Int? = null,
    var skuId: Int? = null,
    var skuName: String? = null,
    var totalTitle: String? = null,
    var updateTime: Long? = null
) : IKeepEntity, Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    // Each nullable non-string value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each property is copied to a local val so the null check can smart-cast it, which a
        // mutable var property does not allow.
        val brandId = brandId
        if (brandId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(brandId)
        }
        val courseStatus = courseStatus
        if (courseStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(courseStatus)
        }
        val createTime = createTime
        if (createTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(createTime)
        }
        val currentFlag = currentFlag
        if (currentFlag == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(currentFlag)
        }
        // A present list writes its size and then every element in order, so a two-item list emits
        // 1, 2, then the two beans.
        val detailVoList = detailVoList
        if (detailVoList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(detailVoList.size)
            for (bean in detailVoList) {
                bean.writeToParcel(this, flags)
            }
        }
        val id = id
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        val courseId = courseId
        if (courseId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(courseId)
        }
        val productSkuId = productSkuId
        if (productSkuId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(productSkuId)
        }
        val skuId = skuId
        if (skuId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(skuId)
        }
        // Strings carry no presence flag because writeString records null itself and readString
        // returns it.
        writeString(skuName)
        writeString(totalTitle)
        val updateTime = updateTime
        if (updateTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(updateTime)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LearnPublicClassBean> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<LearnPublicClassBean> {
            override fun createFromParcel(parcel: Parcel): LearnPublicClassBean =
                with(parcel) {
                    // Kotlin evaluates these arguments left to right, so each read consumes
                    // exactly what writeToParcel wrote at that position. Reordering either side
                    // shifts every later value.
                    LearnPublicClassBean(
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) {
                            null
                        } else {
                            // The element count follows the presence flag. The list is presized to
                            // that count and filled by that many PublicCourseBean reads.
                            val size = readInt()
                            ArrayList<PublicCourseBean>(size).apply {
                                repeat(size) { add(PublicCourseBean.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readLong()
                    )
                }

            // Returns an array of nulls of the requested size, for unparceling arrays of this
            // type.
            override fun newArray(size: Int): Array<LearnPublicClassBean?> = arrayOfNulls(size)
        }
    }
}
