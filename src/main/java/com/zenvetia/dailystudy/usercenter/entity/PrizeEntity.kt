package com.zenvetia.dailystudy.usercenter.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

/** A prize of the lottery wheel. */
@JsonClass(generateAdapter = true)
data class PrizeEntity(
    val brandId: Int? = null,
    val createTime: Long? = null,
    val deleteFlag: Int? = null,
    val id: Int? = null,
    val name: String? = null,
    val pics: String? = null,
    val type: String? = null,
    val weight: Double? = null,
) : IKeepEntity

/** The user's lottery draws: free ones, VIP ones, the credit balance and the credits a draw costs. */
@Parcelize
@JsonClass(generateAdapter = true)
data class PrizeCountEntity(
    val freeTimes: Int? = null,
    val vipTimes: Int? = null,
    val userIntegral: Int? = null,
    val totalTimes: Int? = null,
    val integralRule: Int? = null,
) : IKeepEntity, Parcelable

/** One draw: isWin 1 for a prize (a coupon: its name, amount, validity and where it can be used). */
@Parcelize
data class PrizeResultEntity(
    val isWin: Int? = null,
    val giftId: Int? = null,
    val name: String? = null,
    val amount: Double? = null,
    val validStartTime: String? = null,
    val validEndTime: String? = null,
    val couponUsage: String? = null,
) : IKeepEntity, Parcelable
