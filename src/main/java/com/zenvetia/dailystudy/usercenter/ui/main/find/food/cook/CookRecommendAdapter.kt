package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import app.ids.LayoutIds
import app.ids.ViewIds
import kotlin.math.roundToInt

/**
 * The dishes of one meal of a daily menu: picture, name, calories of the suggested amount and the
 * amount in grams.
 */
class CookRecommendAdapter(context: Context) : QuickWithPositionAdapter<FoodListEntity>(
    context,
    LayoutIds.item_cook_recommend
) {
    override fun convert(helper: BaseAdapterHelper, item: FoodListEntity, position: Int) {
        helper.getView<SimpleDraweeView>(ViewIds.iv_food).setImageURI(item.thumbImageUrl)
        helper.getTextView(ViewIds.tv_food_name).text = item.name
        // Calories are per 100 g, scaled by the suggested weight.
        val calory = item.valueList?.calory?.toFloat() ?: item.calory
        helper.getTextView(ViewIds.tv_energy).text = "${(calory * (item.weight / 100f)).roundToInt()}千卡"
        helper.getTextView(ViewIds.tv_weight).text = "${item.weight}克"
    }
}
