/*
 * Binds one message-center entry to a row of item_message_list. The unread count goes to the badge
 * text view, the update time is shown as a relative date, and the type name and content are copied
 * as they are. The icon is picked from msgType. Missing numbers fall back to zero, so a null
 * unreadNum shows as a count of 0 and a null updateTime is formatted from 0L.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.content.Context
import android.view.View
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.entity.MessageListEntry
import com.zenvetia.dailystudy.usercenter.utils.BadgeUtils
import com.zenvetia.dailystudy.R
import app.util.DateUtils

class MessageAdapter(context: Context) :
    QuickWithPositionAdapter<MessageListEntry>(context, R.layout.item_message_list) {
    override fun convert(
        helper: BaseAdapterHelper,
        item: MessageListEntry,
        i: Int
    ) {
        BadgeUtils.setBadgeCount(
            helper.getTextView(R.id.tv_message_count),
            item.unreadNum ?: 0
        )
        helper.getTextView(R.id.tv_message_time).text = DateUtils.formatRelativeDate(item.updateTime ?: 0L)
        helper.getTextView(R.id.tv_message_type).text = item.msgTypeName
        helper.getTextView(R.id.tv_message_content).text = item.msgContent
        // Only the seven listed msgType values set an icon; any other value leaves the image view
        // with whatever it already held.
        when (item.msgType) {
            "TASK_NEWS" -> {
                helper.getImageView(R.id.iv_message_icon).setImageResource(R.drawable.iv_message_nknowledge)
            }
            "SYSTEM_MESSAGE" -> {
                helper.getImageView(R.id.iv_message_icon)
                    .setImageResource(R.drawable.iv_message_system_msg)
            }
            "TOPIC" -> {
                helper.getImageView(R.id.iv_message_icon)
                    .setImageResource(R.drawable.iv_message_activites_innvity)
            }
            "COMMENT_AND_MARKWORK" -> {
                helper.getImageView(R.id.iv_message_icon)
                    .setImageResource(R.drawable.iv_message_homework)
            }
            "FANS_AND_CONCERN" -> {
                helper.getImageView(R.id.iv_message_icon)
                    .setImageResource(R.drawable.iv_message_fans)
            }
            "THUMBSUP" -> {
                helper.getImageView(R.id.iv_message_icon).setImageResource(R.drawable.iv_message_like)
            }
            "CLASS_REMIND" -> {
                // A null unreadNum counts as 0 here, so it takes the first branch; any count of 1
                // or more picks the other drawable.
                if ((item.unreadNum ?: 0) < 1) {
                    helper.getImageView(R.id.iv_message_icon)
                        .setImageResource(R.drawable.iv_message_tip)
                } else {
                    helper.getImageView(R.id.iv_message_icon)
                        .setImageResource(R.drawable.ic_message_tip)
                }
                // Class reminders never show a badge count, whatever the unread number; this runs
                // after setBadgeCount above, so it overrides what that call set.
                helper.getTextView(R.id.tv_message_count).visibility = View.GONE
            }
        }
    }

}
