/*
 * Backs a RecyclerView list of forum posts, choosing for each row a painting, article, ordinary
 * post or empty-placeholder holder. The constructor flags are read when holders are created, and
 * the holder decides how to show the item. Items come in through setItems and are read by the
 * view-type, count and bind methods. removeItem changes that list and sends matching
 * notifications. A follow-status callback handed to each post holder writes back into the shared
 * item list.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.module.bbs.databinding.AdapterPaintingListBinding

class PostAdapter(
        private val context: Context,
        private val pageKey: String,
        private val showEmptyPlaceholder: Boolean = false,
        private var emptyNotice: String = "",
        private val showAuthorInfo: Boolean = false,
        private val showTeacherBadge: Boolean = true,
        private val showPicFrame: Boolean = true,
        private var highlightEnabled: Boolean = false,
        private val showComment: Boolean = true
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Four view-type ids are built from one base by consecutive offsets, so the four values differ
     * from each other.
     */
    private val postViewType = 11111
    private val articleViewType = postViewType + 1
    private val paintingViewType = postViewType + 2//  画作 item
    private val emptyViewType = postViewType + 3
    private var items: MutableList<PostListViewObject> = ArrayList()
    private var listener: PostItemListener? = null
    /**
     * With the placeholder enabled and no items, one row is reported so the empty view can show.
     * Otherwise there is one row per item.
     */
    override fun getDataCount(): Int {
        return if (showEmptyPlaceholder && items.isEmpty()) {
            1
        } else items.size
    }

    /**
     * The checks run in order, so a showType of 1 wins over postType. A NEWS item with showType 1
     * renders as a painting. In placeholder mode the position is ignored.
     */
    override fun getDataItemViewType(position: Int): Int {
        return if (showEmptyPlaceholder && items.isEmpty()) {
            emptyViewType
        } else if(items[position].showType == 1){
            paintingViewType
        }else if (items[position].postType == PostTypeEnum.NEWS) {
            articleViewType
        } else postViewType
    }

    /**
     * This returns the live list, not a copy. A caller's edits change what gets bound, but no
     * notify call is made.
     */
    fun getCurrentItems(): MutableList<PostListViewObject> {
        return items
    }

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaintingListViewHolder -> {
                holder.bind(items[position])

            }
            is PostListViewHolder -> {
                holder.bind(items[position], position)
            }
            is ArticleListViewHolder -> {
                holder.bind(items[position], position)
            }
            is ListEmptyViewHolder -> {
                holder.bind(emptyNotice)
            }
        }
    }

    /**
     * The listener and highlightEnabled are read only here, at creation time. Later setListener or
     * setHighlightEnabled calls reach only holders created afterwards.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == emptyViewType) {
            viewHolder = ListEmptyViewHolder.create(inflater, parent)
        } else if(viewType == paintingViewType){
            val itemBlogBinding = AdapterPaintingListBinding.inflate(inflater, parent, false)
            viewHolder = PaintingListViewHolder(context, itemBlogBinding)
        }else if (viewType == articleViewType) {
            viewHolder = ArticleListViewHolder.create(context, inflater, parent, listener = listener,
                    highlightEnabled, pageKey = pageKey)
        }else {
            // When one author's follow status changes, every loaded item with that authorId takes
            // the new status. Other rows by the same author then update too.
            val itemBlogBinding = PostListViewHolder.create(context, pageKey, inflater, parent, listener = listener,
                    showAuthorInfo, showTeacherBadge, showPicFrame, showComment){authorId, status ->
                for (item in items) {
                    if (item.authorId == authorId) {
                        item.attentionStatus.value = status
                    }
                }
            }
            viewHolder = itemBlogBinding
        }
        return viewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * The given position is one more than the index in items, and the notified adapter position
     * adds headerCount. Example: position 3 with headerCount 1 removes items[2], notifies removal
     * at 3 and rebinds the remaining rows from 3. A list emptied this way gets a full refresh
     * instead, so the placeholder can appear.
     */
    fun removeItem(position: Int) {
        items.removeAt(position - 1)
        if (items.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position - 1 + headerCount)
            notifyItemRangeChanged(position - 1 + headerCount, items.size - (position - 1))
        }
    }

    fun setListener(listener: PostItemListener?) {
        this.listener = listener
    }

    fun setItems(list: MutableList<PostListViewObject>) {
        // The caller's list itself is kept, so later outside changes to it are shared with the
        // adapter.
        items = list
        notifyDataSetChanged()
    }

    fun setHighlightEnabled(enabled: Boolean) {
        highlightEnabled = enabled
    }
}
