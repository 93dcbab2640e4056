/*
 * Holds the course id, course type and psyId attached to an order as an immutable value, and
 * passes it through Android Parcels with hand-written code. writeToParcel and the nested creator
 * must keep the same field order and null-flag scheme, or reading returns shifted values.
 */
package com.zenvetia.dailystudy.usercenter.order.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * 描述：订单extBean
 */
data class OrderExtBean(
    //课程id（线下课程）
    val courseId: String? = null,
    //1.线下课，2.作品点评，3.约课 int
    val courseType: Int? = null,
    val psyId: Int? = null
) : IKeepEntity, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(courseId)
        // Each nullable Int is written as a flag: 0 alone for null, or 1 followed by the value, so
        // courseType 3 writes 1 then 3.
        if (courseType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(courseType)
        }
        if (psyId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(psyId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderExtBean> = OrderExtBeanCreator()
    }

    private class OrderExtBeanCreator : Parcelable.Creator<OrderExtBean> {
        override fun createFromParcel(parcel: Parcel): OrderExtBean {
            // Reads in write order; arguments are evaluated left to right, so each flag is read
            // before its value.
            return OrderExtBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of i nulls for the framework to fill.
         */
        override fun newArray(i: Int): Array<OrderExtBean?> {
            return arrayOfNulls(i)
        }
    }
}
