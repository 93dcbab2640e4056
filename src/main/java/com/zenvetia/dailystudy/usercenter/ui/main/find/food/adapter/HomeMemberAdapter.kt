/*
 * Shows family members followed by a trailing "add member" entry, and keeps one member highlighted
 * at a time. Entries without an id use the add layout; all others use the member layout. The
 * selection lives in each entity's isCheck flag. selectedView and selectedNameView remember the
 * views last highlighted, so a tap can clear them directly instead of rebinding the list.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.calligraphy.base.adapter.BaseAdapterHelper
import com.zenvetia.calligraphy.base.adapter.QuickWithPositionAdapter
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.dailystudy.usercenter.entity.FamilyMemberEntity
import app.ids.DrawableRes
import app.ids.ViewIds
import app.ids.LayoutIds
import itemtype.ItemTypeSupport

class HomeMemberAdapter(context: Context) : QuickWithPositionAdapter<FamilyMemberEntity>(
    context,
    object : ItemTypeSupport<FamilyMemberEntity> {
        override fun getLayoutId(viewType: Int): Int {
            return if (viewType == 1) {
                LayoutIds.item_home_add_member
            } else {
                LayoutIds.item_home_member
            }
        }

        override fun getItemViewType(position: Int, t: FamilyMemberEntity): Int {
            return if (t.id == null) {
                1
            } else {
                2
            }
        }

    }
) {

    // Set whenever a checked member is bound or any member is tapped. The avatar's tag holds the
    // matching entity so its isCheck can be cleared later.
    private var selectedView: View? = null
    private var selectedNameView: TextView? = null
    // The passed list is mutated in place; a null list adds nothing and is passed on as null.
    override fun setData(list: MutableList<FamilyMemberEntity>?) {
        // An entry without id is shown as the trailing "add member" item
        list?.add(FamilyMemberEntity())
        super.setData(list)
    }

    override fun convert(helper: BaseAdapterHelper, item: FamilyMemberEntity, position: Int) {
        if (getItemViewType(position) == 1) {
            helper.getView<View>(ViewIds.mine_avatar).background =
                DrawableUtils.roundRect(Color.parseColor("#F6F7FA"), DensityUtils.dp(100))

            helper.itemView.setOnClickListener {
                // The add entry only forwards the tap with its position; adding a member is left
                // to the listener.
                listener?.onItemClick(helper.itemView, position)
            }

        } else {
            val avatar = helper.getView<SimpleDraweeView>(ViewIds.mine_avatar)
            val nameView = helper.getTextView(ViewIds.tv_name)
            if (item.isCheck) {
                avatar.setBackgroundResource(DrawableRes.circle_fd8b28)
                nameView.paint.isFakeBoldText = true
                nameView.setTextColor(Color.parseColor("#FD8B28"))
                selectedView = avatar
                selectedNameView = nameView
                // Binding a checked member makes it the tracked selection, so the next tap knows
                // what to clear.
                avatar.tag = item
            } else {
                avatar.setBackgroundResource(0)
                nameView.paint.isFakeBoldText = false
                nameView.setTextColor(Color.parseColor("#666666"))
            }
            avatar.setOnClickListener {
                // The listener is called before the highlight moves to this member.
                listener?.onItemClick(helper.itemView, position)
                if (selectedView != null) {
                    selectedView!!.setBackgroundResource(0)
                    selectedNameView?.paint?.isFakeBoldText = false
                    selectedNameView?.setTextColor(Color.parseColor("#666666"))
                    (selectedView!!.tag as FamilyMemberEntity).isCheck = false
                } else {
                    // With no tracked view, the entry at index 0 is assumed to hold the check; it
                    // is cleared and rebound.
                    all[0].isCheck = false
                    notifyItemChanged(0)
                }
                avatar.setBackgroundResource(DrawableRes.circle_fd8b28)
                nameView.paint.isFakeBoldText = true
                nameView.setTextColor(Color.parseColor("#FD8B28"))
                selectedView = avatar
                selectedNameView = nameView
                avatar.tag = item
                // The tapped member becomes the checked entry, both in its views and in its data.
                item.isCheck = true
            }
            nameView.text = item?.name
            avatar.setImageURI(item?.photo)
        }

    }
}
