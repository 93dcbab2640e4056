/*
 * A RecyclerView adapter that inflates one BMI row per item and leaves all field filling to
 * BMIDataHolder.bind.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.ItemHealthyCalBmiDataBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.utils.getLayoutInflater
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal.bean.BMIData

class BMIDataAdapter : BaseNoHeadRecyclerAdapter<BMIData, BMIDataHolder>() {

    override fun onBindViewHolder(holder: BMIDataHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BMIDataHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params resolve against it.
        val binding = ItemHealthyCalBmiDataBinding.inflate(parent.getLayoutInflater(), parent, false)
        return BMIDataHolder(binding)
    }

}
