package com.zenvetia.calligraphy.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.mmkv.bean.UserVip

/**
 * A row of VIP badges beside a user's name: one badge for each VIP of the list that is active
 * (vipStatus 1). source names the page that shows the row. A row given no list (Mine's header only
 * names its page) shows the signed-in user's active VIPs as the app last cached them (at Home's
 * start, after a purchase).
 */
class UserVipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var source: String = ""
        private set

    var vips: List<UserVip> = emptyList()
        private set

    private var listGiven = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setSource(source: String) {
        this.source = source
        if (!listGiven) {
            show(UserInfoCache.getActiveVips().orEmpty())
        }
    }

    fun setVips(vips: List<UserVip>, source: String) {
        this.source = source
        setVips(vips)
    }

    fun setVips(vips: List<UserVip>) {
        listGiven = true
        show(vips)
    }

    private fun show(vips: List<UserVip>) {
        this.vips = vips
        removeAllViews()
        val padding = (4 * resources.displayMetrics.density).toInt()
        vips.filter { it.vipStatus == 1 }.forEach {
            addView(TextView(context).apply {
                text = "VIP"
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#D4A017"))
                setPadding(padding, 0, padding, 0)
                tag = it.skuId
            })
        }
    }
}
