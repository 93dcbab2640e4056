package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A week of defecation counts: each day and the total.
 */
data class WeeklyBibean(
    var totalDays: Int? = null,
    var totalDefecation: Int? = null,
    var defecation: Int? = null,
    var defecationList: List<DefecationListBean>? = null,
) : IKeepEntity {
    data class DefecationListBean(
        var recordTime: String? = null,
        var defecation: Int? = null,
    ) : IKeepEntity
}
