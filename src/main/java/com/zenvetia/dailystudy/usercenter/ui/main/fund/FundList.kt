package com.zenvetia.dailystudy.usercenter.ui.main.fund

/**
 * One row of the fund list: either a category label row (fundLabel only) or a fund with its
 * on-exchange and off-exchange codes and its strategy return (tactics).
 */
data class FundList(
    var fundLabel: String? = null,
    var fundName: String? = null,
    var inCode: String? = null,
    var outCode: String? = null,
    var tactics: Double? = null
)
