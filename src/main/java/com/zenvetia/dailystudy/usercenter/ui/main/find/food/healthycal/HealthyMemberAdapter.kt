/*
 * Lists family members and always ends with one add cell. Selection comes from selectedPair after
 * a tap; when that is null it is found from selectedMemberId, and if no member has that id, index
 * 0 is used. getItemViewType marks the selected position. Binding that cell plays a scale-up
 * animation and calls the listener's onItemClick, so every rebind of the selected cell reports it
 * again. A tap stores the new position and calls notifyDataSetChanged, so all cells are rebound
 * with the new selection.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthycal

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storage.CacheInfoStore
import com.zenvetia.appblogic.databinding.ItemHealthyMemberAddBinding
import com.zenvetia.appblogic.databinding.ItemHealthyMemberAddMinBinding
import com.zenvetia.appblogic.databinding.ItemHealthyMemberInfoBinding
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerViewAdapter
import com.zenvetia.core.ui.ItemClickListener
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.getLayoutInflateFromParent
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity

class HealthyMemberAdapter: BaseNoHeadRecyclerViewAdapter<FamilyMemberEntity>() {

    /**
     * View types: 0 is a plain member, 1 the full add cell, 2 the selected member and 3 the
     * compact add cell.
     */
    private var memberViewType = 0
    private var selectedPair: Pair<Int, View?>? = null
    private var clickListener: ItemActionListener? = null
    /**
     * Read once, when the adapter is created; setSelectedMemberId changes only this field, not the
     * stored value.
     */
    private var selectedMemberId = CacheInfoStore.getInt("LAST_SELECT_MEMBER_ID",0)

    private val addViewType = 1

    private val addMinViewType = 3

    private val selectedViewType = 2

    /**
     * The extra item is the add cell, so with no members the count is 1 and the add cell sits at
     * position 0.
     */
    override fun getItemCount(): Int {
        //新增成员，data + 1（加号）
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        //根据获取的data个数判断加号类型
        if (position == itemCount -  1) {
            // A count of 2 means exactly one member, as in [member, add], which gets the compact
            // add cell; an empty list, with a count of 1, gets the full add cell.
            if (itemCount == 2) {
                //data只有1个
                return addMinViewType
            } else {
                return addViewType
            }
        }
        return if (getSelectedPosition() == position) {
            selectedViewType
        } else {
            memberViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HealthyMemberHolder) {
            holder.getBinding().comentContent.setImageURI(getItem(position).photo)
            // onItemClick runs during binding, not only on a tap, e.g. on every
            // notifyDataSetChanged while this cell is selected.
            if (holder.itemViewType == selectedViewType) {
                playPressAnimation(holder.itemView)
                clickListener?.onItemClick(holder.itemView, position)
            }
            // The position is captured when the cell is bound; it stays correct because the
            // changes made in this class are followed by a full rebind.
            holder.itemView.setOnClickListener { view -> handleItemClick(position, view) }
        } else if (holder is HealthyMemberAddHolder || holder is HealthyMemberAddMinHolder) {
            holder.itemView.setOnClickListener(this::handleAddClick)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == addViewType) {
            HealthyMemberAddHolder(ItemHealthyMemberAddBinding.inflate(getLayoutInflateFromParent(parent), parent, false))
        } else if (viewType == addMinViewType) {
            HealthyMemberAddMinHolder(ItemHealthyMemberAddMinBinding.inflate(getLayoutInflateFromParent(parent), parent, false))
        } else {
            // Plain and selected members share this holder; they differ only by the animation
            // played when bound.
            HealthyMemberHolder(ItemHealthyMemberInfoBinding.inflate(getLayoutInflateFromParent(parent), parent, false))
        }
    }

    /**
     * 选中动画
     */
    private fun playPressAnimation(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f)
        // The pivot is moved to the bottom edge after layout, when the height is known, so the
        // item grows upward; pivotX keeps its default.
        view.post { adjustPivot(view) }
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.duration = 300
        animatorSet.start()
        view.tag = animatorSet
    }

    private fun adjustPivot(itemView: View) {
        itemView.pivotY = itemView.height.toFloat()
    }

    /**
     * 获取选中的下标
     */
    fun getSelectedPosition(): Int {
        // With no tap stored, the selection is found from the member id.
        if (null == selectedPair) {
            //默认选中
            return findPositionOfMember(selectedMemberId)
        }
        return selectedPair?.first!!
    }

    /**
     * 获取选中的selectedMemberId所在下标
     */
    private fun findPositionOfMember(selectedMemberId: Int): Int {
        // Members with a null id are skipped, and the first match wins.
        for ((index, item)   in getDataList().withIndex()) {
            if (item.id != null && item.id == selectedMemberId) {
                return index
            }
        }
        return 0
    }

    fun setSelectedMemberId(memberId: Int) {
        selectedMemberId = memberId
        // Clearing the tapped position makes the id decide again; this does not rebind, so callers
        // such as selectMember call notifyDataSetChanged.
        selectedPair = null
    }

    private fun handleItemClick(position: Int, view: View) {
        AppVersionUtil.ClickGuard.handleClick(view)
        // Tapping the member that is already selected returns without a rebind, so onItemClick is
        // not fired again.
        if (position == getSelectedPosition()) {
            //再次点击
            return
        }

        selectedPair = Pair(position, view)
        // A full rebind turns the old cell back into a plain member and binds the new one as
        // selected, which plays the animation and calls onItemClick.
        notifyDataSetChanged()
    }

    private fun handleAddClick(view: View) {
        clickListener?.onAddClicked()
    }

    fun setClickListener(clickListener: ItemActionListener) {
        this.clickListener = clickListener
    }

    interface ItemActionListener : ItemClickListener {
        fun onAddClicked()
    }

    /** The members shown (without the add button). */
    val memberList: MutableList<FamilyMemberEntity>
        get() = dataList

    /**
     * Without this name the getter would clash on the JVM with getSelectedPosition().
     */
    @get:JvmName("selectedPositionValue")
    val selectedPosition: Int
        get() = getSelectedPosition()

    fun setOnItemActionListener(listener: ItemActionListener) = setClickListener(listener)

    /**
     * setData, setMembers and refreshMembers all just call setItems.
     */
    fun setData(members: List<FamilyMemberEntity>?) = setItems(members)

    fun setMembers(members: List<FamilyMemberEntity>?) = setItems(members)

    fun refreshMembers(members: List<FamilyMemberEntity>?) = setItems(members)

    fun addMember(member: FamilyMemberEntity) {
        // The add cell is not in dataList, so a new member shows up just before it.
        dataList.add(member)
        notifyDataSetChanged()
    }

    /** Selects the member (by its id) and shows it selected. */
    fun selectMember(member: FamilyMemberEntity) {
        // A null id becomes 0.
        setSelectedMemberId(member.id ?: 0)
        notifyDataSetChanged()
    }

}
