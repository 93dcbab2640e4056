/*
 * Extension checks on InstalMentEntity: finance-channel membership through ChannelChecker, and
 * whether the current time lies inside the loan validity window.
 */
package app.instalment

import com.zenvetia.mall.order.instalment.entity.InstalMentEntity
import app.util.DateUtils

/**
 * 是否是金融渠道
 */
fun InstalMentEntity.isFinanceChannel(): Boolean {
    return ChannelChecker.isFinanceChannelCode(channelCode)
}

/**
 * 当前时间是否在借款有效期内
 */
fun InstalMentEntity.isWithinLoanValidity(): Boolean {
    val now = System.currentTimeMillis()
    // Both bounds are exclusive, so a time equal to the start or end gives false.
    return now > DateUtils.parseDateTime(loanValidityStartTime) && now < DateUtils.parseDateTime(loanValidityEndTime)
}
