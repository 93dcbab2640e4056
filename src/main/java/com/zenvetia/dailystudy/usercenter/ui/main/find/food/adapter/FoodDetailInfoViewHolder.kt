/*
 * Fills one nutrient row with its name, its formatted amount plus unit, and its share of the
 * recommended intake as a percentage.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.FoodDetailInfoItemBinding
import com.zenvetia.dailystudy.usercenter.entity.FoodDetailElement
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt

class FoodDetailInfoViewHolder(private val binding: FoodDetailInfoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun formatValue(value: Double): String {
        // Shows at least one and at most two decimals, rounded half up: 3.456 gives "3.46" and 5.0
        // gives "5.0". Separators follow the default locale.
        val df = DecimalFormat("0.0#")
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value)
    }

    @SuppressLint("SetTextI18n")
    fun bind(element: FoodDetailElement) {
        binding.tvContent.text = element.name
        val value = element.value
        binding.tvNrv.text = if (value != null) formatValue(value) + element.unit else "—"
        val elementAname: String
        // Share of the recommended intake, shown only when one is known
        if (value != null && element.rni != 0.0) {
            // For example, value 12.5 and rni 50 give 12.5 * 100 / 50 = 25, shown as "25%". A null
            // value or an rni of zero gives "-".
            elementAname = (
                value * 100 / element.rni
            ).roundToInt().toString() + "%"
        } else {
            elementAname = "-"
        }
        binding.tvElementAname.text = elementAname
    }

}
