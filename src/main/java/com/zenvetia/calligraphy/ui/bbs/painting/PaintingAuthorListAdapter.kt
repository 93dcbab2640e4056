/*
 * Lists authors grouped under index headers for the author tab. Whenever viewModel.title emits,
 * the adapter flattens viewModel.sortData into one list of header objects and name strings, then
 * redraws every row. The emitted title itself is ignored, so sortData must already hold the new
 * data when title changes. The observer is registered at construction and again whenever the
 * RecyclerView is attached to a window, and it is removed when the RecyclerView leaves the window.
 * Tapping a name opens PaintingSearchActivity for that name.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.bbs.databinding.ItemPaintingAuthorIndexBinding
import com.zenvetia.module.bbs.databinding.ItemPaintingAuthorNameBinding

class PaintingAuthorListAdapter(private val context: Context,
                                private val viewModel: PaintingCategoryViewModel)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds AuthorIndex headers, each followed by the names of its group as Strings.
     */
    private val items = mutableListOf<Any>()
    private val indexViewType = 234234
    private val itemViewType = indexViewType + 1
    private val inflater = LayoutInflaterUtils.from(context)

    class AuthorIndex(val index: String)

    private val titleObserver = Observer<String> { title -> onDataChanged(title) }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // If titleObserver is still registered with this owner, LiveData ignores the call.
            // After a detach it registers again and, once the owner is started, delivers the
            // current title anew, which rebuilds the rows.
            viewModel.title.observe(context as LifecycleOwner, titleObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            viewModel.title.removeObserver(titleObserver)
        }
    }

    /**
     * Throws ClassCastException unless context is a LifecycleOwner. The observer lives as long as
     * that owner or until the RecyclerView leaves the window, and returns when it is attached again.
     */
    init {
        viewModel.title.observe(context as LifecycleOwner, titleObserver)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(attachListener)
    }

    private fun onDataChanged(title: String) {
        buildItems()
        notifyDataSetChanged()
    }

    /**
     * Example: groups ("A", ["An","Ao"]) and (null, null) become [AuthorIndex("A"), "An", "Ao",
     * AuthorIndex("")], which is four rows. A null sortData or null list gives no rows.
     */
    private fun buildItems() {
        items.clear()
        items.addAll(viewModel
            .sortData?.list
            ?.flatMap { authorIndex ->
                val list = mutableListOf<Any>(AuthorIndex(authorIndex.index ?: "")).apply {
                    addAll(authorIndex.list ?: listOf())
                }
                return@flatMap list
            } ?: listOf())
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is AuthorIndex) indexViewType else itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is IndexViewHolder -> holder.bind((items[position] as AuthorIndex).index)
            is ItemViewHolder -> holder.bind(items[position] as String)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == indexViewType) IndexViewHolder(
            ItemPaintingAuthorIndexBinding.inflate(inflater, parent, false))
        else ItemViewHolder(ItemPaintingAuthorNameBinding.inflate(inflater, parent, false))
    }

    inner class ItemViewHolder(private val binding: ItemPaintingAuthorNameBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.name.text = item
            binding.root.setOnClickListener { view -> onItemClick(item, view) }
        }

        private fun onItemClick(item: String, view: View) {
            context.startActivity(PaintingSearchActivity.createSearchIntent(context, item))
        }
    }

    inner class IndexViewHolder(private val binding: ItemPaintingAuthorIndexBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(index: String) {
            // The header layout's root view is itself the text view.
            binding.root.text = index
        }
    }
}
