/*
 * Shows the chosen pictures in a RecyclerView, followed by one add tile while fewer than maxCount
 * pictures are present. Taps, long presses and add clicks go to the optional SendPostImgsListener,
 * and a long press hands the holder over so dragging can start. During a drag, the
 * ItemTouchCallBack calls onItemMoved, which reorders dataList in place, so imageList always reads
 * back the current order.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.base.BaseNoHeadRecyclerViewAdapter
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.holder.AddImageHolder
import com.zenvetia.calligraphy.ui.bbs.send.holder.ImageHolder
import com.zenvetia.module.bbs.databinding.ItemSendPostImgAddBinding
import com.zenvetia.module.bbs.databinding.ItemSendPostImgBinding
import java.util.Collections

class SendPostImgsAdapter(private var maxCount: Int = DEFAULT_MAX_COUNT):BaseNoHeadRecyclerViewAdapter<ImageBean>(),ItemTouchCallBack.OnItemTouchListener{
    /**
     * Can be null; each handler calls it with ?. so events are simply dropped until a listener is
     * set.
     */
    private var listener: SendPostImgsListener? = null

    companion object{
        private const val DEFAULT_MAX_COUNT = 6
    }


    fun setListener(listener: SendPostImgsListener?) {
        this.listener = listener
    }

    /**
     * This only stores the new limit; getItemCount uses it the next time the list is laid out or
     * notified.
     */
    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun getMaxCount() = maxCount

    /** The pictures chosen, in order; setting it replaces them. */
    var imageList: List<ImageBean>
        get() = dataList
        set(value) = setItems(value)

    /**
     * Position dataList.size, just past the last picture, is the add tile (type 1); every earlier
     * position is a picture (type 0).
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < dataList.size) 0 else 1
    }

    /**
     * Example with maxCount 6: four pictures give 5 items, the last being the add tile. Six
     * pictures give 6 items and no add tile. Eight pictures would still give 6 items, so only the
     * first six are shown.
     */
    override fun getItemCount(): Int {
        return if (dataList.size < maxCount) {
            dataList.size + 1
        } else {
            maxCount
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == 0) {
            (holder as ImageHolder).bind(getItem(position))
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not when the item was bound,
                // because dragging can move the item afterwards. NO_POSITION means a layout is
                // still pending, and the click is ignored.
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) handleItemClick(current, it)
            }
            // Returning true from handleItemLongClick consumes the long press, so no click follows
            // it.
            holder.itemView.setOnLongClickListener { handleItemLongClick(holder, it) }
        } else {
            holder.itemView.setOnClickListener {
                handleAddClick(it)
            }
        }
    }

    private fun handleItemClick(position: Int, view: View) {
        listener?.onPreviewClick(position)
    }

    private fun handleItemLongClick(holder: RecyclerView.ViewHolder, view: View): Boolean {
        listener?.onStartDrag(holder)
        return true
    }

    private fun handleAddClick(view: View) {
        listener?.onAddClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 1) {
            val binding = ItemSendPostImgAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AddImageHolder(binding)
        } else{
            val binding = ItemSendPostImgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageHolder(binding)
        }
    }

    override fun onItemSwiped(position: Int) {
        TODO("Not yet implemented")
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        // A target equal to dataList.size is the add tile's slot, so the move is refused and the
        // add tile stays last.
        if(toPosition == dataList.size) {
            return false
        }

        // Swapping neighbours one step at a time slides each item in between by one place. For
        // example, moving from 0 to 2 in [a,b,c] swaps (0,1) and then (1,2), which gives [b,c,a].
        if(fromPosition < toPosition) {
            for(i in fromPosition until toPosition) {
                Collections.swap(dataList, i, i + 1);
            }
        } else {
            for (i in fromPosition downTo toPosition + 1){
                Collections.swap(dataList, i, i - 1);
            }
        }
        // This tells RecyclerView about the single move so it animates the item, instead of
        // rebinding the whole list.
        notifyItemMoved(fromPosition, toPosition);
        return true
    }
}
