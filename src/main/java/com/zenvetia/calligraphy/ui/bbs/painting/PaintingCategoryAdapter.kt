/*
 * Builds one sectioned list from two view-model sources, content sort and time sort. Each source
 * that has items gets a title row followed by its items, and the content section always comes
 * first. Observers are added in init and re-added or removed as the RecyclerView joins or leaves
 * the window, the same way as in the author adapter. Tapping an item opens the search screen,
 * filtered by the item's name in the first or second filter slot as the source's searchKey
 * decides, and then records a statistics event.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.AdapterPaintingCategoryItemBinding
import com.zenvetia.module.bbs.databinding.AdapterPaintingCategoryTitleBinding

class PaintingCategoryAdapter(context: Context, private val viewModel: PaintingCategoryViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflaterUtils.from(context)
    private val contentObserver = Observer<ContentTimeSortDataObject> { onContentChanged(it) }
    private val timeObserver = Observer<ContentTimeSortDataObject> { onTimeChanged(it) }

    // The observers leave when the RecyclerView leaves the window and return when it is attached
    // again.
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            viewModel.contentSort.observe(context as LifecycleOwner, contentObserver)
            viewModel.timeSort.observe(context as LifecycleOwner, timeObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            viewModel.contentSort.removeObserver(contentObserver)
            viewModel.timeSort.removeObserver(timeObserver)
        }
    }

    init {
        viewModel.contentSort.observe(context as LifecycleOwner, contentObserver)
        viewModel.timeSort.observe(context as LifecycleOwner, timeObserver)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(attachListener)
    }

    companion object {
        /**
         * These values are only compared with each other, so any two distinct numbers would work.
         */
        const val VIEW_TYPE_TITLE = 11111
        const val VIEW_TYPE_ITEM = 11112
    }

    /**
     * Both handlers ignore the value and rebind the whole list, because a change in either source
     * moves the positions of the other source's rows.
     */
    private fun onContentChanged(contentSort: ContentTimeSortDataObject) {
        notifyDataSetChanged()
    }

    private fun onTimeChanged(contentSort: ContentTimeSortDataObject) {
        notifyDataSetChanged()
    }

    /**
     * Example: 3 content items and 2 time items give 3+2+2 = 7 rows. Row 0 is a title, rows 1–3
     * are content, row 4 is a title and rows 5–6 are time items. With no content items and 2 time
     * items there are 3 rows. With neither there are 0.
     */
    override fun getItemCount(): Int {
        val contentList = viewModel.contentSort.value?.list
        val timeList = viewModel.timeSort.value?.list
        if (!contentList.isNullOrEmpty() && !timeList.isNullOrEmpty()) {
            return contentList.size + timeList.size + 2
        }
        if (!contentList.isNullOrEmpty()) {
            return contentList.size + 1
        }
        if (!timeList.isNullOrEmpty()) {
            return timeList.size + 1
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always a title. The only other title is the time heading at
        // contentList.size + 1, and it exists only when both lists have items. With 3 content
        // items that is position 4.
        if (position != 0) {
            val contentList = viewModel.contentSort.value?.list
            if(contentList.isNullOrEmpty()) return VIEW_TYPE_ITEM
            val timeList = viewModel.timeSort.value?.list
            if (timeList.isNullOrEmpty()) return VIEW_TYPE_ITEM
            if (position != contentList.size + 1) return VIEW_TYPE_ITEM
        }
        return VIEW_TYPE_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is TitleViewHolder) {
            // Position 0 gets the first label when content items exist and the second label
            // otherwise. Any later title row is always the time heading.
            if (position == 0) {
                val contentList = viewModel.contentSort.value?.list
                if (!contentList.isNullOrEmpty()) {
                    holder.bindTitle("内容")
                } else {
                    holder.bindTitle("时期")
                }
            } else {
                holder.bindTitle("时期")
            }
        } else if (holder is ItemViewHolder) {
            val contentList = viewModel.contentSort.value?.list
            // With a null content list the count is -1, and with an empty list it is 0, so no item
            // position (1 or more) falls into the content branch.
            val contentCount = contentList?.size ?: -1
            // Example with 3 content items: positions 1–3 map to content indexes 0–2, and position
            // 5 maps to time index 5-3-1-1 = 0. With no content items, position 1 maps to time
            // index 1-0-1-0 = 0.
            if (position <= contentCount) {
                val item = contentList?.get(position - 1)
                // The source's searchKey becomes the holder's itemType, and the click handler uses
                // it to choose which search filter to fill.
                val searchKey = viewModel.contentSort.value?.searchKey
                holder.bind(item, searchKey, "click_painting_type")
            } else {
                // The content title row only exists when there are content items
                val itemPosition = position - (contentList?.size ?: 0) - 1 - (if (contentList.isNullOrEmpty()) 0 else 1)
                val timeList = viewModel.timeSort.value?.list
                val item = timeList?.get(itemPosition)
                val searchKey = viewModel.timeSort.value?.searchKey
                holder.bind(item, searchKey, "click_dynasty_type")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_TITLE) {
            val binding = AdapterPaintingCategoryTitleBinding.inflate(inflater, parent, false)
            TitleViewHolder(binding)
        } else {
            val binding = AdapterPaintingCategoryItemBinding.inflate(inflater, parent, false)
            ItemViewHolder(binding)
        }
    }

    inner class TitleViewHolder(private val binding: AdapterPaintingCategoryTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bindTitle(title: String) {
            binding.tvTitle.text = title
        }
    }

    inner class ItemViewHolder(private val binding: AdapterPaintingCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * The click listener keeps this bind's item and itemType, and a rebind replaces it.
         */
        fun bind(item: ContentTimeSortItemDataObject?, itemType: String?, actionKey: String) {
            binding.tvName.text = item?.name
            // Glide.with(view) ties the image request to the view, so a recycled view loads its
            // new cover.
            Glide.with(binding.ivCover).load(item?.cover).centerCrop().into(binding.ivCover)
            binding.root.setOnClickListener { v ->
                if (itemType == "opusContent") {
                    binding.root.context.startActivity(
                        PaintingSearchActivity.createSearchIntent(
                            binding.root.context,
                            filterOne = item?.name
                        )
                    )
                } else if (itemType == "opusTime") {
                    binding.root.context.startActivity(
                        PaintingSearchActivity.createSearchIntent(
                            binding.root.context,
                            filterTwo = item?.name
                        )
                    )
                } else {
                    // For any other key the lambda ends here, so the tap neither navigates nor
                    // records a statistics event.
                    return@setOnClickListener
                }
                // The event records the source key, not the item's name.
                StatisticsHelper.trackAction(
                    actionKey,
                    "typepage",
                    itemType
                )
            }
        }
    }
}
