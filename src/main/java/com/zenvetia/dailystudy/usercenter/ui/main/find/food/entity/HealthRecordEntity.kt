package com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A day that has health records (recordTime yyyy-MM-dd).
 */
data class HealthRecordEntity(
    var recordTime: String? = null,
) : IKeepEntity
