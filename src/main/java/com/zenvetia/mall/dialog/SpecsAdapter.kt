/*
 * Renders product specification options as chips and tracks a single selected position. Clicking
 * an item with positive stock notifies the item click listener, moves the selection and redraws
 * every row. Each bind then colours the selected row and dims out-of-stock rows, showing their
 * tip.
 */
package com.zenvetia.mall.dialog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorRes
import app.ids.DrawableRes
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenvetia.appblogic.databinding.ItemSpeificationBinding
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils

class SpecsAdapter: BaseNoHeadRecyclerAdapter<SpecsDetailListBean, SpecsAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position), selectedPosition, position)
        // The listener captures the position from this bind; notifyDataSetChanged after a
        // selection rebinds every row, so the captured positions are set again.
        holder.itemView.setOnClickListener(fun(v: View) { onItemClick(position, holder, v) })
    }

    private fun onItemClick(position: Int, holder: VH, v: View) {
        val bean = getItem(position)
        // A null stock counts as 0, so such items ignore clicks. The listener runs before
        // selectedPosition changes, so during the callback the previous selection is still stored.
        if ((bean.skuStock?:0) > 0) {
            this.getItemClickListener()?.onItemClick(holder.itemView, position)
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemSpeificationBinding.inflateAndAttach(
            LayoutInflaterUtils.getLayoutInflate(parent),
            parent,
            false
        )
        return VH(binding)
    }

    class VH(private val binding: ItemSpeificationBinding): RecyclerView.ViewHolder(binding.root) {

        fun getBinding(): ItemSpeificationBinding {
            return binding;
        }

        fun bind(data: SpecsDetailListBean?, selectedPosition: Int, position: Int) {
            val itemView = this.itemView
            data ?: return
            // The highlight depends only on position, so an out-of-stock item chosen through
            // setSelectedPosition is still highlighted, only dimmed.
            if (position == selectedPosition) {
                getBinding().info.setTextColor(itemView.context.resources.getColor(ColorRes.speification_selected_item))
                getBinding().info.background = itemView.resources.getDrawable(DrawableRes.item_speification_selected_bg)
            } else {
                getBinding().info.setTextColor(itemView.context.resources.getColor(ColorRes.color_value_333333))
                getBinding().info.background = itemView.resources.getDrawable(DrawableRes.item_speification_bg)
            }
            // Example: skuStock null becomes 0, which is not above 0, so the tip shows and the
            // text is drawn at alpha 0.5.
            getBinding().tip.visibility = when {
                (data.skuStock?:0) <= 0 -> {
                    getBinding().info.alpha = 0.5f

                    View.VISIBLE
                }
                else ->  {
                    getBinding().info.alpha = 1f
                    View.GONE
                }
            }
            getBinding().info.text = data.skuName

            val layoutParams = getBinding().info.layoutParams
            if (layoutParams is FlexboxLayoutManager.LayoutParams) {
                // Zero grow keeps each chip at its content width in a flexbox row instead of
                // stretching it into spare space.
                layoutParams.flexGrow = 0f
            }
        }
    }

    /**
     * -1 means no item is selected.
     */
    private var selectedPosition = -1

    /**
     * Does not notify the adapter; rows show the new selection only when they are next bound.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

}
