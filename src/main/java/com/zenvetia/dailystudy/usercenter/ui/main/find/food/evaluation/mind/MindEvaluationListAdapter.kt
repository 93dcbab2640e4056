/*
 * Overrides only the two badge binders of HealthEvaluationListAdapter. The list, VIP flags and tap
 * callback pass straight through, with vipMode false and vipType 0 by default.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.mind

import android.graphics.Color
import android.view.View
import android.widget.TextView

import app.ids.DrawableRes

import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationItemEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation.HealthEvaluationListAdapter

class MindEvaluationListAdapter(
    _list: List<EvaluationItemEntity>,
    vipMode: Boolean = false,
    vipType: Int = 0,
    _onItem: (EvaluationItemEntity) -> Unit
) : HealthEvaluationListAdapter(_list, vipMode, vipType, _onItem) {

    override fun bindStatusLabel(tvFree: TextView, entity: EvaluationItemEntity) {
        // The badge is hidden when the row has no id or exclusiveVip is anything but 1. Only a row
        // with an id and exclusiveVip 1 gets the gold member badge.
        if (entity.id == null || entity.exclusiveVip != 1) {
            tvFree.visibility = View.GONE
        } else {
            tvFree.setBackgroundResource(DrawableRes.health_evaluation_item_gold_status_bg)
            tvFree.setTextColor(Color.parseColor("#6C4600"))
            tvFree.text = "会员特权"
        }
    }

    override fun bindVipStatusLabel(tvFree: TextView, entity: EvaluationItemEntity) {
        var background = DrawableRes.health_evaluation_item_red_status_bg
        var textColor = Color.parseColor("#FFFFFF")
        // Red with white purchased text is the default for any isBuy other than 2. Only isBuy 2
        // switches to the gold background, dark text and member label; for example, isBuy 1 shows
        // purchased.
        val text = if (entity.isBuy != 2) {
            "已购买"
        } else {
            background = DrawableRes.health_evaluation_item_gold_status_bg
            textColor = Color.parseColor("#6C4600")
            "会员特权"
        }
        tvFree.setBackgroundResource(background)
        tvFree.setTextColor(textColor)
        tvFree.text = text
    }
}
