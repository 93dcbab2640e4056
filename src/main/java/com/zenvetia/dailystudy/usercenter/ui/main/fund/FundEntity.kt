package com.zenvetia.dailystudy.usercenter.ui.main.fund

/**
 * The fund page: whether the user paid (userType "NO_PAY_USER" when not) and the fund data.
 */
data class FundEntity(
    val userType: String? = null,
    val fundData: FundData? = null
)
