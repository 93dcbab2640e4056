/*
 * Lists chosen foods with name, picture and energy, where energy is scaled either by minutes or by
 * grams depending on a mode flag. Each row can be deleted, and a callback then tells the owner
 * that the list changed.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import app.ids.LayoutIds
import app.ids.ViewIds
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import kotlin.math.roundToInt

class FoodChoiceAdapter(context: Context, private var onItemRemoved: () -> Unit) :
    QuickWithPositionAdapter<FoodListEntity>(context, LayoutIds.item_food_choice) {
    /**
     * Read on each bind. setTimeBased only changes the flag, so rows already on screen switch
     * units only when they are rebound.
     */
    private var timeBased: Boolean = false

    override fun convert(helper: BaseAdapterHelper, item: FoodListEntity, position: Int) {
        helper.run {
            // Calories are given per 60 minutes when time based, per 100 g otherwise
            if (timeBased) {
                getTextView(ViewIds.tv_unit).text = "千卡/${item.weight}分钟"
                val energy =
                    item.valueList?.calory?.div(60)?.times(item.weight)
                getTextView(ViewIds.tv_energy).text = energy?.roundToInt()?.toString()
            } else {
                getTextView(ViewIds.tv_unit).text = "千卡/${item.weight}克"
                val energy =
                    item.valueList?.calory?.div(100)?.times(item.weight)
                getTextView(ViewIds.tv_energy).text = energy?.roundToInt()?.toString()
            }
            (getView<SimpleDraweeView>(ViewIds.iv_food)).setImageURI(item.thumbImageUrl)
            getTextView(ViewIds.tv_food_name).text = item.name
            getView<View>(ViewIds.iv_delete).setOnClickListener {
                this@FoodChoiceAdapter.getData().remove(item)
                notifyItemRemoved(position)
                // Rows after the removed one are rebound so their delete handlers capture their
                // new positions. The callback then runs with the item already gone from the data.
                notifyItemRangeChanged(position, this@FoodChoiceAdapter.getData().size - position)
                onItemRemoved.invoke()
            }
        }
    }

    fun setTimeBased(timeBased: Boolean) {
        this.timeBased = timeBased
    }

}
