package com.zenvetia.bf.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An unpaid deposit of the room. */
@Parcelize
data class BFUnpayDepositBean(
    var depositId: String? = "",
    var depositNo: String = "",
    var deposit: Double? = 0.0,
    var itemPic: String? = "",
) : Parcelable
