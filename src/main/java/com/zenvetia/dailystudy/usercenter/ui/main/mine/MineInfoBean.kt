/*
 * Holds five profile counters, which Moshi reads from JSON through MineInfoBeanJsonAdapter; being
 * Parcelable, the bean can be passed in a Bundle or Intent.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.IKeepEntity
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MineInfoBean(
    val attentionNum: Int,
    val fansNum: Int,
    val thumbsUpNum: Int,
    val taskNum: Int,
    val commentNum: Int
) : IKeepEntity, Parcelable
