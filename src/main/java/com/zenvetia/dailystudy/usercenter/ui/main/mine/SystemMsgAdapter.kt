/*
 * Draws the activity's message list as two kinds of rows: rows whose id is -1 become time headers
 * using item_course_tip_time, and all others become message cards using item_course_tip_content.
 * The anonymous ItemTypeSupport maps id to a view type (1 for header, 0 for content) and the view
 * type to a layout. convert reads the same view type back for the position, then fills in either
 * the formatted push time or the card's title, content, detail affordances and an icon picked from
 * msgType.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.entity.CourseTipEntry
import itemtype.ItemTypeSupport
import app.ids.DrawableRes
import app.ids.LayoutIds
import app.ids.ViewIds
import app.util.DateUtils

class SystemMsgAdapter(context: Context, private var msgType: String?) :
    QuickWithPositionAdapter<CourseTipEntry.ListBean>(context, object : ItemTypeSupport<CourseTipEntry.ListBean> {

        override fun getLayoutId(viewType: Int): Int {
            return if (viewType == 1) {
                LayoutIds.item_course_tip_time
            } else {
                LayoutIds.item_course_tip_content
            }
        }

        override fun getItemViewType(position: Int, bean: CourseTipEntry.ListBean): Int {
            return if (bean.id == -1) {
                1
            } else {
                0
            }
        }
    }) {

    override fun convert(helper: BaseAdapterHelper, item: CourseTipEntry.ListBean, position: Int) {
        val itemViewType = getItemViewType(position)

        if (itemViewType == 1) {
            // A null pushTime is formatted as 0L.
            val timeInfo = DateUtils.formatChineseMonthDayTime(item.pushTime ?: 0L)
            val tvCourseTime: TextView = helper.getTextView(ViewIds.tv_course_time)
            tvCourseTime.text = timeInfo
        } else {
            helper.getTextView(ViewIds.tv_course_name).text = item.title
            helper.getTextView(ViewIds.tv_course_content).text = item.content
            val lineView: View = helper.getTextView(ViewIds.line)
            // The divider, detail text and arrow are shown only when isTurnOut is 1. Any other
            // value, null included, hides all three.
            lineView.visibility = if (item.isTurnOut == 1) View.VISIBLE else View.GONE
            val tvDetailValue: View = helper.getTextView(ViewIds.tv_detail)
            tvDetailValue.visibility = if (item.isTurnOut == 1) View.VISIBLE else View.GONE
            val ivArrow: View = helper.getImageView(ViewIds.iv_arrow)
            ivArrow.visibility = if (item.isTurnOut == 1) View.VISIBLE else View.GONE
            val ivIcon: ImageView = helper.getImageView(ViewIds.iv_icon)
            // The icon depends only on the msgType given at construction, so every card in one
            // list shares it. A null or unlisted type gets the system-message icon.
            val imgRes =
                when (msgType) {
                    "CLASS_REMIND" -> DrawableRes.iv_message_tip
                    "TASK_NEWS" -> DrawableRes.iv_message_nknowledge
                    "TOPIC" -> DrawableRes.iv_message_activites_innvity
                    else -> DrawableRes.iv_message_system_msg
                }
            ivIcon.setImageResource(imgRes)
        }
    }
}
