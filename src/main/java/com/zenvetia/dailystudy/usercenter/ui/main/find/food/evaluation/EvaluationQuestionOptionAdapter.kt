/*
 * Renders the options of one question, reading them from the question's optionList on each bind.
 * Changes made to the option flags elsewhere appear after a notify. The adapter never changes a
 * selection itself: a row click only hands that row's option to onClick. Each row shows its
 * selected state and a right-side drawable chosen by the question type.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.EvaluationOptionItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationQuestionEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.OptionEntity

class EvaluationQuestionOptionAdapter(
        private val question: EvaluationQuestionEntity,
        private val onClick: (entity: OptionEntity) -> Unit
) : BaseRecyclerAdapter<EvaluationQuestionOptionAdapter.ViewHolder>() {

    override fun getDataCount(): Int {
        // A null option list gives zero rows.
        return question.optionList?.size ?: 0
    }

    override fun onCreateDataViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(EvaluationOptionItemBinding.inflate(LayoutInflater.from(group!!.context), group, false))
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        // The option read here is the same object handed to onClick, so the caller's edits to it
        // show on the next bind.
        val entity = question.optionList!![position]
        holder?.bind(entity)
        holder?.itemView?.setOnClickListener {
            onClick(entity)
        }
    }

    inner class ViewHolder(private val binding: EvaluationOptionItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(option: OptionEntity) {
            binding.tvOption.isSelected = option.isSelect
            binding.tvOption.text = option.content
            // Only the right slot gets a drawable, and the zeros leave the other slots empty. Type
            // 1 uses the single-choice drawable, and every other type uses the multiple-choice
            // one.
            binding.tvOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (question.type == 1) {
                DrawableRes.single_choice_status_bg
            } else {
                DrawableRes.multiple_choice_status_bg
            }, 0)

        }
    }

}
