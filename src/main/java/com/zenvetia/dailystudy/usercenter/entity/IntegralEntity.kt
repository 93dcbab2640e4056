package com.zenvetia.dailystudy.usercenter.entity

import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * The user's credit balance with the daily and weekly tasks that earn credits.
 */
@JsonClass(generateAdapter = true)
data class IntegralEntity(
    val integralAmount: Int? = null,
    val dailyTaskList: List<IntegralTaskEntity>? = null,
    val weeklyTaskList: List<IntegralTaskEntity>? = null,
) : IKeepEntity

/**
 * A credit task: receiveStatus 0 not done yet, 1 done and its reward not claimed, 2 claimed;
 * taskType 0 daily, 1 weekly (set by the screen).
 */
@JsonClass(generateAdapter = true)
data class IntegralTaskEntity(
    val tplId: Int = 0,
    val tplName: String? = null,
    val tplIcon: String? = null,
    val tplMsg: String? = null,
    val availableIntegralAmount: Int? = null,
    val taskRequire: Int? = null,
    val userComplete: Int? = null,
    val receiveStatus: Int = 0,
    val tplType: String = "",
    var taskType: Int = 0,
) : IKeepEntity

/** The user's latest credit record. */
@JsonClass(generateAdapter = true)
data class IntegralLatestEntity(
    val createTime: String? = null,
    val remark: String? = null,
) : IKeepEntity

/**
 * The user's sign-ins of the current seven-day round (signList), whether today is signed
 * (nowSignStatus 1) and the credits today's sign-in gives.
 */
data class SignInInfoEntity(
    val signList: List<String>? = null,
    val nowSignStatus: Int? = null,
    val availableIntegralAmount: Int? = null,
) : IKeepEntity
