/*
 * Carries one integer task id. @JsonClass has Moshi generate its JSON adapter, and the Parcelable
 * members write and read that int so the object can travel in an Android Parcel.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
data class SendTaskResp(
    val taskId: Int,
) : IKeepEntity, Parcelable {

    companion object CREATOR : Parcelable.Creator<SendTaskResp> {
        /**
         * Reads the single int that writeToParcel writes; both must keep the same order.
         */
        override fun createFromParcel(parcel: Parcel): SendTaskResp {
            return SendTaskResp(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SendTaskResp?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(taskId)
    }
}
