package com.zenvetia.mall.order.instalment.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import java.io.Serializable

/**
 * An instalment loan offer for an order: the lending channel, the amount it lends, its loan code
 * and the time it is valid ("yyyy-MM-dd HH:mm:ss").
 */
data class InstalMentEntity(
    var channelCode: String? = null,
    var channelName: String? = null,
    var loanAmount: Float? = null,
    var loanCode: String? = null,
    var loanValidityEndTime: String? = null,
    var loanValidityStartTime: String? = null
) : IKeepEntity, Serializable
