/*
 * Shows a fixed checklist of five share options, each a title with a check box, and keeps each
 * ChoiceShare's check flag in step with its box so callers can read the chosen options back from
 * the adapter's data.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import android.widget.CheckBox
import app.ids.LayoutIds
import app.ids.ViewIds
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.entity.ChoiceShare

class ChoiceShareAdapter(context: Context) :
    QuickWithPositionAdapter<ChoiceShare>(context, LayoutIds.item_choice_share) {
    init {
        // The options are built here and handed to setData at construction, so every new adapter
        // starts with these five titles in this order.
        var choiceShareList = arrayListOf(
            ChoiceShare("体重"),
            ChoiceShare("BMI"),
            ChoiceShare("热量变化"),
            ChoiceShare("喝水量"),
            ChoiceShare("排便量"),
        )
        setData(choiceShareList)
    }

    override fun convert(helper: BaseAdapterHelper, item: ChoiceShare, position: Int) {
        helper.run {
            getTextView(ViewIds.tv_tittle).text = item.tittle
            getView<CheckBox>(ViewIds.cb_custom).apply {
                isChecked = item.check
                // Tapping anywhere on the row toggles the check box
                itemView.setOnClickListener {
                    item.check = !item.check
                    // Setting the box fires the change listener below, which writes the same value
                    // back, so the flag and the box end up equal.
                    getView<CheckBox>(ViewIds.cb_custom).isChecked = item.check
                }
                setOnCheckedChangeListener { _, isChecked ->
                    item.check = isChecked
                }
            }
        }
    }
}
