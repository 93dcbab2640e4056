/*
 * Shows a recommended food as a thumbnail, its name and its tag list.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView
import app.ids.LayoutIds
import app.ids.ViewIds
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

class FoodRecommendAdapter(context: Context) :
    QuickWithPositionAdapter<FoodListEntity>(context, LayoutIds.item_food_recommend) {
    override fun convert(helper: BaseAdapterHelper, item: FoodListEntity, position: Int) {
        helper.run {
            getView<SimpleDraweeView>(ViewIds.iv_food).setImageURI(item.thumbImageUrl)
            getTextView(ViewIds.tv_food_name).text = item.name
            // Tags arrive comma-separated and are shown space-separated, so "a,b" becomes "a b".
            // Null tags leave the text empty.
            getTextView(ViewIds.tv_tags).text = item.tags?.replace(",", " ")
        }
    }
}
