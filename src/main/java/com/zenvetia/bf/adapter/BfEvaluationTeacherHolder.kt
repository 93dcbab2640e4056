/*
 * View holder for one evaluation option; its root view shows the string, tinted for the selected
 * or unselected state.
 */
package com.zenvetia.bf.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.bf.databinding.BfEvaluationTeacherHolderBinding

class BfEvaluationTeacherHolder(
    parent: ViewGroup,
    val mViewBinding: BfEvaluationTeacherHolderBinding = BfEvaluationTeacherHolderBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(mViewBinding.root) {
    fun bind(entity: String) {
        mViewBinding.root.text = entity
        // Reads the root's current isSelected, so the caller must set that flag before bind; the
        // adapter does so.
        mViewBinding.root.backgroundTintList = if (mViewBinding.root.isSelected) {
            ColorStateList.valueOf(Color.parseColor("#FFE400"))
        } else ColorStateList.valueOf(Color.parseColor("#EFEFEF"))
    }
}
