/*
 * Holds a list of family members and shows them as rows where one position at a time is marked
 * selected. Tapping a row or adding a member moves that position and redraws every row.
 * getSelectedMemberId reads the member at that position, so with an empty list it throws
 * IndexOutOfBoundsException.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.evaluation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.EvaluationGuideMemberItemBinding
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity

class EvaluationGuideMemberAdapter : BaseRecyclerAdapter<EvaluationGuideMemberAdapter.ViewHolder>() {

    private val members = arrayListOf<FamilyMemberEntity>()
    /**
     * Starts at 0 and is never checked against the list size, so setMembers callers must pass an
     * index inside the new list.
     */
    private var selectedPosition: Int = 0

    /**
     * Falls back to 0 when the selected member has no id.
     */
    fun getSelectedMemberId() = members[selectedPosition].id ?: 0

    fun addMember(entity: FamilyMemberEntity) {
        members.add(entity)
        // The new member becomes the selected one, e.g. adding a third member moves the selection
        // to index 2.
        selectedPosition = members.size - 1
        notifyDataSetChanged()
    }

    fun setMembers(list: List<FamilyMemberEntity>, selectedPosition: Int) {
        members.clear()
        members.addAll(list)
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun getDataCount(): Int {
        return members.size
    }

    override fun onCreateDataViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(EvaluationGuideMemberItemBinding.inflate(LayoutInflater.from(group!!.context), group, false))
    }

    override fun onBindDataViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
        // The listener keeps the position it was bound with. A full redraw is needed because only
        // isSelected on the name view marks the choice, so the old row must be cleared too.
        holder?.itemView?.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(private val binding: EvaluationGuideMemberItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val entity = members[position]
            binding.tvName.isSelected = position == selectedPosition
            binding.tvName.text = entity.name
        }
    }
}
