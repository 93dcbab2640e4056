/*
 * Shows one numbered cell per evaluation question in a RecyclerView, marking answered questions
 * with the selected state and reporting taps through the callback as a zero-based position. The
 * three overrides give the cell count, create holders from the inflated item binding, and bind
 * each holder with its number, state and click listener.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.AnswerProgressItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.EvaluationQuestionEntity

class AnswerProgressAdapter(
    private val questions: List<EvaluationQuestionEntity>?,
    private val onItem: (Int) -> Unit
) : BaseRecyclerAdapter<AnswerProgressAdapter.ViewHolder>() {

    override fun onCreateDataViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AnswerProgressItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getDataCount(): Int {
        // A null question list yields zero cells instead of failing.
        return questions?.size ?: 0
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
        // The listener is set again on every bind, so a recycled view reports the position it was
        // last bound to.
        holder?.itemView?.setOnClickListener { view ->
            dispatchItemClick(position, view)
        }
    }

    inner class ViewHolder(
        private val binding: AnswerProgressItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            // A null question or a false isAnswer both leave the cell unselected.
            binding.number.isSelected = questions?.get(position)?.isAnswer == true
            // Labels are one-based: position 0 shows "1", position 5 shows "6".
            binding.number.text = (position + 1).toString()
        }
    }

    private fun dispatchItemClick(position: Int, view: View) {
        onItem(position)
    }

}
