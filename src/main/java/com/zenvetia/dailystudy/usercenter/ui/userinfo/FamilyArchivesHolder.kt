/*
 * Fills one family-member row from a FamilyMemberEntity, where each optional field decides both
 * text and visibility. A null height or weight drops that part of the size text, and a null gender
 * hides the gender icon. BMI views show only when bmi is non-null and the age derived from birth
 * is at least 14.
 */
package com.zenvetia.dailystudy.usercenter.ui.userinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.ItemFamilyArchivesBinding
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.BMIDataHolder
import app.ids.DrawableRes
import app.util.DateUtils

class FamilyArchivesHolder(val binding: ItemFamilyArchivesBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(entity: FamilyMemberEntity) {
        binding.ivAvatar.setImageURI(entity.photo)
        binding.tvName.text = entity.name

        // 设置身高体重
        if(entity.height == null && entity.weight == null)
            binding.tvHeight.text = ""
        else if(entity.height == null)
            binding.tvHeight.text = "${entity.weight}${"kg"}"
        else if(entity.weight == null)
            binding.tvHeight.text = "${entity.height?.toInt()}${"cm"}"
        else
            binding.tvHeight.text = "${entity.height?.toInt()}${"cm"}  ${entity.weight}${"kg"}"

        // A null updateTime is formatted as 0 rather than skipped.
        binding.tvDate.text = "最后更新："+ DateUtils.formatDateTimeDotsSeconds(entity.updateTime?: 0)
        //隐藏控件
        if ("我自己" == entity.name) {
            binding.ivDelete.visibility = View.GONE
        } else {
            binding.ivDelete.visibility = View.VISIBLE
        }
        // 设置性别头像图标
        if(entity.gender != null && entity.gender == 0)
            binding.ivGender.setImageResource(DrawableRes.family_female_icon)
        else
            binding.ivGender.setImageResource(DrawableRes.family_male_icon)
        binding.ivGender.visibility = if(entity.gender == null) View.GONE else View.VISIBLE
        var age = DateUtils.getAgeYears(DateUtils.toDate(entity.birth ?: 0))
        "年龄 ： $age"

        // A null birth is treated as 0 before the age is computed. A null bmi or an age under 14
        // hides all three BMI views, e.g. age 13 with bmi 20.1 shows none of them.
        if (DateUtils.getAgeYears(DateUtils.toDate(entity.birth ?: 0)) < 14||entity.bmi == null) {
            binding.tvBmiValue.visibility = View.GONE
            binding.tvBmiLabel.visibility = View.GONE
            binding.tvBmiTxt.visibility = View.GONE
        } else {
            binding.tvBmiLabel.visibility = View.VISIBLE
            binding.tvBmiValue.visibility = View.VISIBLE
            binding.tvBmiTxt.visibility = View.VISIBLE
            // bmi is non-null in this branch; the label goes to BMIDataHolder.applyStatus with the
            // value, and the number is shown through toString without rounding.
            BMIDataHolder.applyStatus(binding.tvBmiLabel, entity.bmi ?: 0f)
            binding.tvBmiValue.text = entity.bmi.toString()
        }
    }
}
