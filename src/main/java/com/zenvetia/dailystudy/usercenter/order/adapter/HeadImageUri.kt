package com.zenvetia.dailystudy.usercenter.order.adapter

import com.zenvetia.calligraphy.utils.DialogUtils

/**
 * The picture of a goods row from its headImg, a comma-separated list of image addresses: the
 * first one, or null when there is none.
 */
fun DialogUtils.toHeadImageUri(headImg: String?): String? =
    headImg?.split(",")?.map { it.trim() }?.firstOrNull { it.isNotEmpty() }
