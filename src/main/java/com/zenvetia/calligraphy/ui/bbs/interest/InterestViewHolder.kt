/*
 * Holds an inflated interest-selection item binding for a RecyclerView, with create building one
 * for a given parent.
 */
package com.zenvetia.calligraphy.ui.bbs.interest

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.inflater
import com.zenvetia.module.bbs.databinding.ItemUserInterestSelectBinding

class InterestViewHolder(val binding: ItemUserInterestSelectBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun create(viewGroup: ViewGroup): InterestViewHolder {
            // Passing false leaves the attaching to the RecyclerView; the parent only supplies
            // layout params.
            return InterestViewHolder(binding = ItemUserInterestSelectBinding.inflate(viewGroup.inflater,viewGroup,false))
        }
    }
}
