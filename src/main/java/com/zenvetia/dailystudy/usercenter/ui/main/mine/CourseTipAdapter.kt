/*
 * Binds the mixed list built by CourseTipActivity, where rows with id -1 are time headers and all
 * other rows are messages. The anonymous ItemTypeSupport gives id -1 view type 1 and the time
 * layout, and gives every other row type 0 and the content layout. convert then branches on the
 * row's view type to fill the matching views.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import itemtype.ItemTypeSupport
import android.content.Context
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.entity.CourseTipEntry.ListBean
import com.zenvetia.dailystudy.R
import app.util.DateUtils

class CourseTipAdapter(context: Context, private var msgType: String?) :
    QuickWithPositionAdapter<ListBean>(context, object : ItemTypeSupport<ListBean> {
        override fun getItemViewType(position: Int, t: ListBean): Int {
            val type = t.id
            return if (type == -1) 1 else 0//time layout type 1
        }

        override fun getLayoutId(viewType: Int): Int {
            return if (viewType == 1) {
                R.layout.item_course_tip_time
            } else {
                R.layout.item_course_tip_content
            }
        }
    }) {

    override fun convert(helper: BaseAdapterHelper, item: ListBean, index: Int) {
        val itemType = getItemViewType(index)
        if (itemType == 1) {
            val timeTxv = helper.getTextView(R.id.tv_course_time)
            // A missing push time is formatted as 0.
            timeTxv.text = DateUtils.formatChineseMonthDayTime(item.pushTime ?: 0)
        } else {
            helper.getTextView(R.id.tv_course_name).text = item.courseName
            helper.getTextView(R.id.tv_course_content).text = item.msgContent
            val ivIcon = helper.getImageView(R.id.iv_icon)
            // The icon comes from the adapter-wide message type, not from the item, so every
            // content row in one list shows the same icon; an unknown or null type gets the system
            // message icon.
            when (msgType) {
                "CLASS_REMIND" -> {
                    ivIcon.setImageResource(R.drawable.iv_message_tip)
                }
                "TOPIC" -> {
                    ivIcon.setImageResource(R.drawable.iv_message_activites_innvity)
                }
                "TASK_NEWS" -> {
                    ivIcon.setImageResource(R.drawable.iv_message_nknowledge)
                }
                else -> {
                    ivIcon.setImageResource(R.drawable.iv_message_system_msg)
                }
            }
        }


    }
}
