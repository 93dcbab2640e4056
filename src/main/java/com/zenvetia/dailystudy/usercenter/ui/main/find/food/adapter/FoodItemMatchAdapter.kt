/*
 * Shows one food inside a pairing group as a thumbnail and name. FoodMatchAdapter creates one per
 * group and opens the detail screen from its item clicks.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView
import app.ids.LayoutIds
import app.ids.ViewIds
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

class FoodItemMatchAdapter(context: Context) :
    QuickWithPositionAdapter<FoodListEntity>(context, LayoutIds.item_food_match_child) {
    override fun convert(helper: BaseAdapterHelper, item: FoodListEntity, position: Int) {
        helper.run {
            (getView<SimpleDraweeView>(ViewIds.iv_food)).setImageURI(item.thumbImageUrl)
            getTextView(ViewIds.tv_food_name).text = item.name
        }
    }
}
