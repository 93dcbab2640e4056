/*
 * Feeds a list of short-video entities to a RecyclerView. The selected position gets a card type
 * with playback controls, and every other position gets a plain card. setSelectedPosition and
 * setItems both redraw the whole list, so each row's view type is worked out again and rows that
 * changed type get new holders. Card actions from either holder kind go to one shared
 * CardActionListener.
 */
package com.zenvetia.course.ui.video.fragvideo.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.course.ui.video.fragvideo.entity.FragShortVideoEntity

class FragVideoCardAdapter(
    context: Context
) : RecyclerView.Adapter<FVBaseVideoCardHolder<FragShortVideoEntity>>() {

    /**
     * Stays null until the first non-empty list is set; getItemCount reports 0 until then.
     */
    private var items: List<FragShortVideoEntity>? = null
    private var listener: CardActionListener? = null
    private var selectedPosition = 0


    fun setListener(listener: CardActionListener) {
        this.listener = listener
    }

    fun setItems(items: List<FragShortVideoEntity>?) {
        // A null or empty list is ignored, so the previous items stay shown.
        if (items.isNullOrEmpty()) return
        this.items = items
        notifyDataSetChanged()
    }


    /**
     * Throws when no items were set; onBindViewHolder only calls it for positions below
     * getItemCount.
     */
    fun getItem(i: Int) = items!![i]
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                         ///
    ///                                         Override + static                                              ///
    ///                                                                                                         ///
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With selectedPosition 2, row 2 gets type 0 and every other row gets type 1.
        return if (position == selectedPosition) 0 else 1
    }

    override fun onBindViewHolder(holder: FVBaseVideoCardHolder<FragShortVideoEntity>, position: Int) {
        holder.bind(getItem(position), listener, position)
        holder.itemView.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FVBaseVideoCardHolder<FragShortVideoEntity> {
        return if (viewType == 0) {
            FVPlayVideoCardHolder(parent)
        } else {
            FVOtherVideoCardHolder(parent)
        }
    }


    fun onItemPositionChanged(position: Int) {

    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                                         ///
    ///                                             interface                                                  ///
    ///                                                                                                         ///
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    interface CardActionListener {
        /**
         * Called by the play card when it is tapped outside its button.
         */
        fun onCardClick()
        fun onPlay()
        fun onPause()
        /**
         * Called by the plain cards with their bound position.
         */
        fun onItemClick(position: Int)
    }

    companion object {

    }
}
