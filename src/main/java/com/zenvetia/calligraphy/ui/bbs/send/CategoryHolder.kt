package com.zenvetia.calligraphy.ui.bbs.send

import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.module.bbs.databinding.ItemFragmentCategoryBinding

/**
 * One category chip of the category picker.
 */
class CategoryHolder(val binding: ItemFragmentCategoryBinding) : RecyclerView.ViewHolder(binding.root)
