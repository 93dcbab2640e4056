/*
 * Shows an unread-count badge on a TextView. Zero or a negative count hides it, one digit gets a
 * round red background, two digits a padded pill, and larger counts show 99+. BadgeUtils offers
 * the same call as a plain function.
 */
package com.zenvetia.dailystudy.usercenter.utils

import android.view.View
import android.widget.TextView
import com.zenvetia.dailystudy.R
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DrawableUtils

fun TextView.setBadgeCount(msgCount: Int) {
    if (msgCount < 1) {
        visibility = View.GONE
        return
    }
    if (msgCount < 10) {
        visibility = View.VISIBLE
        text = msgCount.toString() + ""
        setBackground(
            DrawableUtils.createBackground(
                resources.getColor(R.color.ff4c38),
                DensityUtils.dp(200)
            )
        )
    } else if (msgCount < 100) {
        visibility = View.VISIBLE
        text = "  $msgCount  "
        background = context?.resources?.getDrawable(R.drawable.bg_fff13737_rec_50)
    } else {
        visibility = View.VISIBLE
        text = " 99+ "
        background = context?.resources?.getDrawable(R.drawable.bg_fff13737_rec_50)
    }
}

object BadgeUtils {
    fun setBadgeCount(textView: TextView, msgCount: Int) = textView.setBadgeCount(msgCount)
}
