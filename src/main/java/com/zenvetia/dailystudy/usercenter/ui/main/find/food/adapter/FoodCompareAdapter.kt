/*
 * Renders a two-column comparison with one nutrient per row, showing left and right values, a unit
 * suffix and a visibility flag for each side.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import android.view.View
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.FoodCompareBean
import app.ids.LayoutIds
import app.ids.ViewIds

class FoodCompareAdapter(context: Context) :
    QuickWithPositionAdapter<FoodCompareBean>(context, LayoutIds.item_food_compare) {
    override fun convert(helper: BaseAdapterHelper, item: FoodCompareBean, position: Int) {
        helper.run {
            getTextView(ViewIds.tv_value_name).text = item.valueName
            getTextView(ViewIds.tv_left_value).apply {
                // A missing value shows a dash, and a formatted zero of "0.00" is shortened to
                // "0.0".
                text = item.leftValue?.let { DensityUtils.format(it) } ?: "—"
                if (text == "0.00") text = "0.0"
            }
            getTextView(ViewIds.tv_right_value).apply {
                text = item.rightValue?.let { DensityUtils.format(it) } ?: "—"
                if (text == "0.00") text = "0.0"
            }
            // GI and GL rows get no unit, while every other row shows its unit in brackets.
            if (item.valueName == "GI" || item.valueName == "GL") {
                getTextView(ViewIds.tv_value_unit).text = ""
            } else {
                getTextView(ViewIds.tv_value_unit).text = "(${item.unit})"
            }
            // Only an explicit true shows a side. False or null hides it with INVISIBLE, which
            // keeps its space so the columns stay aligned.
            if (item.leftInitialized == true) {
                getTextView(ViewIds.tv_left_value).visibility = View.VISIBLE
            } else {
                getTextView(ViewIds.tv_left_value).visibility = View.INVISIBLE
            }
            if (item.rightInitialized == true) {
                getTextView(ViewIds.tv_right_value).visibility = View.VISIBLE
            } else {
                getTextView(ViewIds.tv_right_value).visibility = View.INVISIBLE
            }
        }
    }
}
