/*
 * Binds one food entry to its row: the name, a thumbnail, an energy value with its unit, and a
 * colored health marker. If no binding is given, the holder inflates its own from the parent's
 * context without attaching it. The class and bind are open, so subclasses can change how a row is
 * filled.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import app.util.NumberFormatUtil
import com.zenvetia.appblogic.databinding.ItemFoodBinding
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity

open class FoodItemHolder(
    parent: ViewGroup,
    private val mViewBinding: ItemFoodBinding = ItemFoodBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(mViewBinding.root) {
    open fun bind(entity: FoodListEntity) {
        with(mViewBinding) {
            tvFoodName.text = entity.name
            ivFood.setImageURI(entity.thumbImageUrl)
            // Energy is shown only when a value is present. With a null kcalUnit, the unit text
            // falls back to the fixed default; otherwise the per-100-gram suffix is added to the
            // given unit. Without a value, the unit is blank and the value shows a dash.
            if (entity.kcalValue != null) {
                tvKcalUnit.text = entity.kcalUnit?.let { it + "/100克" } ?: "千卡/100克"
                tvKcalValue.text = NumberFormatUtil.formatAmount(entity.kcalValue ?: 0.0)
            } else {
                tvKcalUnit.text = ""
                tvKcalValue.text = "-"
            }
            foodHealthLight.setBackgroundResource(
                when (entity.healthLight) {
                    1 -> {
                        DrawableRes.food_item_health_light_green
                    }
                    2 -> {
                        DrawableRes.food_item_health_light_yellow
                    }
                    else -> {
                        DrawableRes.food_item_health_light_red
                    }
                }
            )

        }
    }
}
