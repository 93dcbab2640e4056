package com.zenvetia.dailystudy.usercenter.ui.main.fund

/**
 * The funds by category and when the list was last updated (activeTime, epoch millis).
 */
data class FundData(
    val wideBaseList: MutableList<FundList>? = null,
    val strategyList: MutableList<FundList>? = null,
    val overseasList: MutableList<FundList>? = null,
    val industryList: MutableList<FundList>? = null,
    val activeTime: Long? = null
)
