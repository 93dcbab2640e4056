/*
 * Holds one feature item's binding and fills its image and label from an ImageFeatureType's resId
 * and typeName.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.module.bbs.databinding.ItemImageFeatureBinding

class FeatureViewHolder (val binding: ItemImageFeatureBinding)
    : RecyclerView.ViewHolder(binding.root){

    fun bind(item:ImageFeatureType){
        binding.ivFeature.setImageResource(item.resId)
        binding.tvFeature.setText(item.typeName)
    }
}
