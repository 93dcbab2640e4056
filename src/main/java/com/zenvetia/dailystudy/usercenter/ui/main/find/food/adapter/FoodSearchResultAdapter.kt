/*
 * Binds food search results to a single row layout showing a picture, name and energy. The
 * constructor flag showAddButton is fixed for the adapter's lifetime. It decides whether rows show
 * add controls or a health-light badge. setShowUnit can switch the unit label on later, and it
 * affects only rows bound afterwards.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import app.ids.ViewIds
import app.ids.LayoutIds

class FoodSearchResultAdapter(context: Context, private val showAddButton: Boolean) :
    QuickWithPositionAdapter<FoodListEntity>(
        context,
        LayoutIds.item_food_rearch_result
    ) {

    private var showUnit = false
    override fun convert(helper: BaseAdapterHelper, item: FoodListEntity, position: Int) {
        helper.getView<SimpleDraweeView>(ViewIds.iv_food)
            .setImageURI(item?.thumbImageUrl)
        helper.getTextView(ViewIds.tv_food_name).text = item?.name
        helper.getTextView(ViewIds.tv_energy).text =
            (item.valueList?.calory?.toInt())?.toString() ?: ""
        // The unit text is only written while showUnit is true; nothing here resets it when
        // showUnit is false.
        if (showUnit) {
            helper.getTextView(ViewIds.tv_unit).text = "千卡/60分钟"
        }
        if (showAddButton) {
            helper.getView<View>(ViewIds.iv_healthLight).visibility = View.GONE
            helper.getView<View>(ViewIds.tv_add).visibility = View.VISIBLE
            helper.getView<View>(ViewIds.iv_plus).visibility = View.VISIBLE
        } else {
            helper.getView<View>(ViewIds.iv_healthLight).visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the space of the add controls in the layout.
            helper.getView<View>(ViewIds.tv_add).visibility = View.INVISIBLE
            helper.getView<View>(ViewIds.iv_plus).visibility = View.INVISIBLE

            // healthLight 1, 2 and 3 each pick a fixed colour for a fully rounded badge. Any other
            // value leaves whatever background the view already had.
            if (item.healthLight == 1) {
                helper.getView<View>(ViewIds.iv_healthLight).background =
                    DrawableUtils.roundRect(Color.parseColor("#00CDA2"), DensityUtils.dp(100))
            } else if (item.healthLight == 2) {
                helper.getView<View>(ViewIds.iv_healthLight).background =
                    DrawableUtils.roundRect(Color.parseColor("#FDBF41"), DensityUtils.dp(100))
            } else if (item.healthLight == 3) {
                helper.getView<View>(ViewIds.iv_healthLight).background =
                    DrawableUtils.roundRect(Color.parseColor("#FF4C38"), DensityUtils.dp(100))
            }

        }
    }

    fun setShowUnit(show : Boolean){
        showUnit = show
    }
}
