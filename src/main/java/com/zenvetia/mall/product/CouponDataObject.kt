/*
 * A product coupon that Moshi parses and that is passed between screens as a Parcelable. Parcel
 * reads by position, so writeToParcel and createFromParcel handle the fields in the same order
 * with matching calls. Adding or moving a field means changing both methods.
 */
package com.zenvetia.mall.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A coupon a product offers. Fields as CouponDataObjectJsonAdapter reads them; couponStatus 1 is
 * taken by this user, 0 still to take.
 */
@JsonClass(generateAdapter = true)
class CouponDataObject : IKeepEntity, Parcelable {
    var couponAmount: Double? = null
    var couponId: Int? = null
    var couponName: String? = null
    var couponStatus: Int? = null
    var couponUsage: String? = null
    var endTime: Long = 0
    var startTime: Long = 0
    var validEndTime: String? = null
    var validStartTime: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue also records each value's type and keeps nulls, so readValue returns either
        // null or the same Double or Int for the boxed numbers.
        parcel.writeValue(couponAmount)
        parcel.writeValue(couponId)
        parcel.writeString(couponName)
        parcel.writeValue(couponStatus)
        parcel.writeString(couponUsage)
        // endTime and startTime are non-null Longs that stay 0 when unset, so plain writeLong and
        // readLong are enough for them.
        parcel.writeLong(endTime)
        parcel.writeLong(startTime)
        parcel.writeString(validEndTime)
        parcel.writeString(validStartTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CouponDataObject> {
        override fun createFromParcel(parcel: Parcel): CouponDataObject {
            // This class's loader is handed to each readValue call for the boxed values.
            val loader = CouponDataObject::class.java.classLoader
            return CouponDataObject().apply {
                couponAmount = parcel.readValue(loader) as Double?
                couponId = parcel.readValue(loader) as Int?
                couponName = parcel.readString()
                couponStatus = parcel.readValue(loader) as Int?
                couponUsage = parcel.readString()
                endTime = parcel.readLong()
                startTime = parcel.readLong()
                validEndTime = parcel.readString()
                validStartTime = parcel.readString()
            }
        }

        /**
         * Returns an array for the framework to fill; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CouponDataObject?> = arrayOfNulls(size)
    }
}
