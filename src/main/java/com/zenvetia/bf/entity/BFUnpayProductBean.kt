package com.zenvetia.bf.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An unpaid order of the room's goods. */
@Parcelize
data class BFUnpayProductBean(
    var orderNo: String? = "",
    var itemNo: String? = "",
    var itemName: String? = "",
    var itemPic: String? = "",
) : Parcelable
