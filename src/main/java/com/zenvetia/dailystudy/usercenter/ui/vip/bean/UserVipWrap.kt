package com.zenvetia.dailystudy.usercenter.ui.vip.bean

import com.zenvetia.calligraphy.base.IKeepEntity
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.mmkv.bean.VipSetting

/**
 * Answer of memberInfo/vipByUsers: the VIP settings of each sku and, per requested user, the VIPs
 * that user holds.
 */
data class UserVipWrap(
    val memberSettings: List<VipSetting>? = null,
    val systemTime: Long? = null,
    val memberVipVos: List<MemberVip>? = null
) : IKeepEntity {

    /**
     * All VIPs of all users in the answer, in the order given.
     */
    fun convUserVips(): List<UserVip> {
        return memberVipVos?.flatMap { it.vips ?: emptyList() } ?: emptyList()
    }
}

/**
 * The VIPs one user holds.
 */
data class MemberVip(
    val userId: Int? = null,
    val vips: List<UserVip>? = null
) : IKeepEntity
