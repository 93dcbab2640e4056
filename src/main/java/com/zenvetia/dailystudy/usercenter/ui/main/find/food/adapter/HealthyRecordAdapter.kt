/*
 * Lists six fixed meal slots as text-only chips: the three main meals, plus a snack slot tied to
 * each. The slots are built once in init and passed to setData.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import android.graphics.Color
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.HealthyChoiceBean
import app.ids.DrawableRes
import app.ids.ViewIds
import app.ids.LayoutIds

class HealthyRecordAdapter(context: Context) : QuickWithPositionAdapter<HealthyChoiceBean>(
    context,
    LayoutIds.item_healthy_record
) {
    /**
     * The three snack entries share one icon and differ only in title and code.
     */
    init {
        var list = ArrayList<HealthyChoiceBean>()
        list.add(HealthyChoiceBean(DrawableRes.iv_breakfast, "早餐", "BREAKFAST"))
        list.add(HealthyChoiceBean(DrawableRes.iv_lunch, "午餐", "LUNCH"))
        list.add(HealthyChoiceBean(DrawableRes.iv_dinner, "晚餐", "DINNER"))
        list.add(HealthyChoiceBean(DrawableRes.iv_extra_food, "早加餐", "BREAKFAST_ADD_MEAL"))
        list.add(HealthyChoiceBean(DrawableRes.iv_extra_food, "午加餐", "LUNCH_ADD_MEAL"))
        list.add(HealthyChoiceBean(DrawableRes.iv_extra_food, "晚加餐", "DINNER_ADD_MEAL"))
        setData(list)
    }

    override fun convert(helper: BaseAdapterHelper, item: HealthyChoiceBean, position: Int) {
        // Only the title is bound here; the icon and code carried by each bean are never drawn.
        helper.getTextView(ViewIds.tv_name).text = item.tittle
        // Each chip gets a light-grey rounded background with a 16 dp corner radius, rebuilt on
        // every bind.
        helper.getTextView(ViewIds.tv_name).background =
            DrawableUtils.roundRect(Color.parseColor("#F8F8F8"), DensityUtils.dp(16))
    }
}
