/*
 * Shows a bottom dialog where the user picks an amount of a food or exercise on a ruler wheel and
 * sees the calories for that amount. `create` builds the dialog with its layout, `bind` fills the
 * views from one `FoodListEntity` and wires the ruler, close and confirm controls. While the user
 * scrolls, `bind` writes the chosen amount back into the entity's `weight`. Confirm hands that
 * same entity to the `onFoodSelected` callback.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.content.Context
import app.ids.LayoutIds
import com.zenvetia.appblogic.databinding.DialogFoodSettingBinding
import com.zenvetia.core.ui.BottomDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.widget.RulerWheelView
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.TimeUtils
import app.binding.DialogViewBindingProperty
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

class FoodSettingDialog(
    mContext: Context,
    private var type: String?,
    builder: BottomDialog.Builder,
    private var onFoodSelected: (FoodListEntity) -> Unit
): BottomDialog(mContext, builder) {

    companion object Factory {
        /**
         * Sets the dialog layout on a fresh builder, then builds the dialog with the given type
         * and selection callback.
         */
        fun create(
            context: Context,
            type: String?,
            block: (FoodListEntity) -> Unit
        ): FoodSettingDialog {
            val builder = BottomDialog.Builder().apply {
                setLayoutId(LayoutIds.dialog_healthy_setting)
            }

            return FoodSettingDialog(context, type, builder, block)
        }
    }

    val binding: DialogFoodSettingBinding by DialogViewBindingProperty(DialogFoodSettingBinding::class.java)

    fun bind(
        data: FoodListEntity
    ) {
        // The title is today's month and day followed by the type text.
        binding.tvTitle.text = TimeUtils.getNowString(SimpleDateFormat("MM月dd日")) + "/" + type
        // Only the exact type "运动" switches to exercise mode, which measures in minutes per 60;
        // any other value, including null, is treated as food in grams per 100.
        val isMotion = type == "运动"
        binding.ivFood.setImageURI(data.thumbImageUrl)
        binding.tvName.text = data.name
        binding.tvCalory.text = data.valueList?.calory?.toInt()?.toString() ?: ""

        var unit = "%s 千卡/%sg"
        var sRate = 100f
        val heights = mutableListOf<String>()

        if (isMotion) {
            sRate = 60f
            binding.tvUnit.text = "千卡/60分钟"
            binding.rulerView.setAdditionCenterMark("分钟")
            unit = "%s 千卡/%s分钟"
            // Exercise offers 47 steps from 10 to 240 minutes in 5s, starting at index 4, which is
            // 30 minutes.
            for (i in 0..46) {
                heights.add((i * 5 +10).toString())
            }
            binding.rulerView.selectIndex(4)
        } else {
            // Food offers 399 steps from 10 to 2000 grams in 5s, starting at index 18, which is
            // 100 grams.
            for (i in 0..398) {
                heights.add((i * 5 + 10).toString())
            }
            binding.rulerView.selectIndex(18)
        }

        binding.rulerView.setItems(heights)

        // 初始化当前数字
        if (binding.rulerView.selectedPosition < heights.size && binding.rulerView.selectedPosition >= 0) {
            // Calories are scaled linearly from the reference amount: for example, 250 kcal per
            // 100g at 150g gives 250/100*150 = 375; a null calorie value leaves the number blank.
            binding.tvResult.text = java.lang.String.format(
                unit,
                data.valueList?.calory?.div(sRate)?.times(heights[binding.rulerView.selectedPosition].toInt())?.roundToInt() ?: "",
                heights[binding.rulerView.selectedPosition]
            )
            data.weight = heights[binding.rulerView.selectedPosition].toInt()
        } else {
            binding.tvResult.text = java.lang.String.format(
                unit,
                data.valueList?.calory?.div(sRate)?.times(heights[0].toInt())?.roundToInt() ?: "",
                heights[0]
            )
            data.weight = heights[0].toInt()
        }

        // 处理数字量化值的改变
        binding.rulerView.setOnWheelItemSelectedListener(object: RulerWheelView.OnWheelItemSelectedListener {
            // Selecting and scrolling run the same update, so the result and `weight` follow the
            // wheel while it moves.
            override fun onItemSelected(wheel: RulerWheelView?, position: Int) {
                binding.tvResult.text = java.lang.String.format(unit, data.valueList?.calory?.div(sRate)?.times(heights[position].toInt())?.roundToInt() ?: "", heights[position])
                data.weight = heights[position].toInt()
            }

            override fun onItemScrolled(wheel: RulerWheelView?, position: Int) {
                binding.tvResult.text = java.lang.String.format(unit, data.valueList?.calory?.div(sRate)?.times(heights[position].toInt())?.roundToInt() ?: "", heights[position])
                data.weight = heights[position].toInt()
            }

        })

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Dismisses first, then passes the entity with its last chosen `weight` to the caller.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            onFoodSelected.invoke(data)
        }
    }
}
