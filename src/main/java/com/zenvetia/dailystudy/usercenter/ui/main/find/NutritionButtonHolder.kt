/*
 * Draws one nutrition button: its icon, its label, padding chosen by type, and a badge whose
 * visibility comes from flags in UserInfoCache. The badge is first reset to invisible, so a
 * recycled view never keeps another type's badge. The second when then shows it only for the three
 * health types. NutritionHeaderView changes those flags when the matching button is tapped, and
 * the owner must rebind for the change to appear.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storage.UserInfoCache
import com.zenvetia.appblogic.databinding.NutritionFoodKcalLayoutBgBinding
import com.zenvetia.core.utils.DensityUtils

class NutritionButtonHolder(private val binding: NutritionFoodKcalLayoutBgBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(type: NutritionType) {
        binding.iconView.setImageResource(type.resId)
        binding.titleView.text = type.showText
        binding.badgeView.visibility = View.INVISIBLE
        when (type) {
            // The three psychology types get 26dp top and 40dp bottom padding. Every other type
            // gets 20dp top and none below.
            NutritionType.PSYCHOLOGY_VOICE, NutritionType.PSYCHOLOGY_MUSE, NutritionType.PSYCHOLOGY_TEST -> {
                binding.root.setPadding(
                    0,
                    DensityUtils.dpToPx(itemView.context, 26f),
                    0,
                    DensityUtils.dpToPx(itemView.context, 40f)
                )
            }

            else -> {
                binding.root.setPadding(
                    0,
                    DensityUtils.dpToPx(itemView.context, 20f),
                    0,
                    0,
                )
            }
        }
        when (type) {
            NutritionType.HEALTH_RECORD -> {
                // The badge shows unless the flag is exactly true, so both null and false show it.
                if (UserInfoCache.isHideHealthyRecordNew.get() == true) {
                    binding.badgeView.visibility = View.INVISIBLE
                } else {
                    binding.badgeView.visibility = View.VISIBLE
                }
            }


            NutritionType.HEALTH_CAL -> {
                if (UserInfoCache.isHideHealthyCalculateNew.get() == true) {
                    binding.badgeView.visibility = View.INVISIBLE
                } else {
                    binding.badgeView.visibility = View.VISIBLE
                }
            }

            NutritionType.HEALTH_TEST -> {
                // This flag reads the other way round: true, or unset (defaulting to true), shows
                // the badge, and only false hides it.
                if (UserInfoCache.isHideHealthyEvaluationNew.getValueOrDefault(true)) {
                    binding.badgeView.visibility = View.VISIBLE
                } else {
                    binding.badgeView.visibility = View.INVISIBLE
                }
            }

            else -> {
            }
        }
    }
}
