/*
 * Shows the author names from the view model's author list as rows, and redraws every row when
 * either that list or the selected author changes. Tapping a row writes its name into the selected
 * author and records a statistics event. The init block subscribes both observers straight away.
 * While the adapter is attached to a RecyclerView, a window listener removes the observers when
 * the list leaves the window and adds them back when it returns.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.AdapterPaintingAuthorCategoryBinding

class PaintingAuthorSortAdapter(
    private val context: Context,
    private val viewModel: PaintingCategoryViewModel
) : RecyclerView.Adapter<PaintingAuthorSortAdapter.ViewHolder>() {

    /**
     * Each observer is kept in a field so the same instance can be removed and added again.
     */
    private val titleObserver = Observer<String> { onTitleChanged(it) }
    private val listObserver = Observer<List<String>> { onListChanged(it) }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // When LiveData gets a new observer and its owner is active, it sends the current
            // value, so the rows are redrawn after they come back to the window.
            viewModel.selectedAuthor.observe(context as LifecycleOwner, titleObserver)
            viewModel.authorList.observe(context as LifecycleOwner, listObserver)
        }

        override fun onViewDetachedFromWindow(v: View) {
            viewModel.selectedAuthor.removeObserver(titleObserver)
            viewModel.authorList.removeObserver(listObserver)
        }
    }

    /**
     * context must be a LifecycleOwner or these casts throw ClassCastException; the observers stop
     * with that owner or when the RecyclerView leaves the window, and return when it is attached again.
     */
    init {
        viewModel.selectedAuthor.observe(context as LifecycleOwner, titleObserver)
        viewModel.authorList.observe(context as LifecycleOwner, listObserver)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(attachListener)
    }

    /**
     * The title is not used; every row is rebound.
     */
    private fun onTitleChanged(title: String) {
        notifyDataSetChanged()
    }

    private fun onListChanged(list: List<String>) {
        notifyDataSetChanged()
    }

    /**
     * The count is 0 until the author list has a value.
     */
    override fun getItemCount(): Int = viewModel.authorList.value?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is read again at bind time, so a position is valid only if the list has not
        // been replaced since the last notify.
        val title = viewModel.authorList.value?.get(position)
        holder.bind(viewModel, title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterPaintingAuthorCategoryBinding.inflate(
            LayoutInflaterUtils.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        private val binding: AdapterPaintingAuthorCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: PaintingCategoryViewModel, title: String?) {
            binding.setTitleText(title)
            binding.setViewModel(viewModel)
            // The listener keeps the title from this bind, and a rebind replaces it. Writing
            // selectedAuthor fires titleObserver, which rebinds every row.
            binding.root.setOnClickListener { v ->
                viewModel.selectedAuthor.value = title
                StatisticsHelper.trackAction(
                    "click_painting_author",
                    "typepage",
                    title
                )
            }
        }

    }


}
