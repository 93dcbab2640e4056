/*
 * Shows a fixed set of eight record choices, each made of an icon, a display title and an
 * uppercase code. The set is built once in init and handed to setData.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.HealthyChoiceBean
import app.ids.DrawableRes
import app.ids.ViewIds
import app.ids.LayoutIds

class HealthyChoiceAdapter(context: Context) : QuickWithPositionAdapter<HealthyChoiceBean>(
    context,
    LayoutIds.item_healthy_choice
) {
    init {
        // The order of the adds is the display order.
        var list = ArrayList<HealthyChoiceBean>()
        list.add(HealthyChoiceBean(DrawableRes.iv_breakfast, "早餐", "BREAKFAST"))
        list.add(HealthyChoiceBean(DrawableRes.iv_lunch, "午餐", "LUNCH"))
        list.add(HealthyChoiceBean(DrawableRes.iv_dinner, "晚餐", "DINNER"))
        list.add(HealthyChoiceBean(DrawableRes.iv_extra_food, "加餐", "ADD_MEAL"))
        list.add(HealthyChoiceBean(DrawableRes.healthy_record_weight_ic, "体重", "WEIGHT"))
        list.add(HealthyChoiceBean(DrawableRes.iv_sport, "运动", "SPORT"))
        list.add(HealthyChoiceBean(DrawableRes.iv_water, "喝水", "DRINK_WATER"))
        list.add(HealthyChoiceBean(DrawableRes.iv_bibi, "便便", "DEFECATION"))
        // The codes are never bound by convert; only the icon and title reach the row.
        setData(list)
    }

    override fun convert(helper: BaseAdapterHelper, item: HealthyChoiceBean, position: Int) {
        helper.getView<SimpleDraweeView>(ViewIds.iv_icon)
            .setImageURI("res://drawable/" + item?.iconRes)
        helper.getTextView(ViewIds.tv_name).text = "+ " + item?.tittle
    }
}
