/*
 * Shows the first-level mall categories as a list. The row whose id matches the view model's
 * selected first-category id gets an expanded layout that lists its second categories. Every other
 * row gets a compact layout. The adapter watches the category list and both observable ids and
 * turns their changes into row refreshes. Row clicks write back into those same view model fields,
 * which closes the loop, and each click logs the same statistics event.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.appblogic.databinding.AdapterHomeMallCategoryCurrentBinding
import com.zenvetia.appblogic.databinding.AdapterHomeMallCategoryNotcurrentBinding
import com.zenvetia.appblogic.databinding.AdapterHomeMallSecondCategoryBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper

class HomeMallCategoryRecyclerAdapter(
    private val context: Context,
    private val viewModel: HomeMallViewModel
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Position of the expanded row as last seen by the first-category callback, or -1 if no row is
     * expanded.
     */
    private var selectedIndex = -1

    init {
        // The context must be an AppCompatActivity or this cast throws. A new list can shift every
        // row's view type, so the whole list is refreshed.
        viewModel.firstCategories.observe(context as AppCompatActivity) {
            notifyDataSetChanged()
        }

        viewModel.firstCategoryId.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null list or an id with no match gives -1. For example, if the selection moves
                // from index 2 to index 5, both rows are refreshed, so getItemViewType swaps their
                // layouts.
                val index = viewModel.firstCategories.value?.indexOfFirst {
                    it.firstCategoryId == (sender as ObservableInt).get()
                } ?: -1
                if (index != selectedIndex) {
                    if (index > -1) notifyItemChanged(index)
                    if (selectedIndex > -1) notifyItemChanged(selectedIndex)
                    selectedIndex = index
                }
            }
        })

        viewModel.secondCategoryId.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A change of second category only matters inside the expanded row, so only that
                // row is rebound and its second-category views rebuilt.
                if (selectedIndex > -1) notifyItemChanged(selectedIndex)
            }
        })
    }

    override fun getItemCount(): Int {
        return viewModel.firstCategories.value?.size ?: 0
    }

    // 1: the selected first category, 2: any other first category
    override fun getItemViewType(position: Int): Int {
        val selectedCategoryId = viewModel.firstCategoryId.get()
        // A null list or a null item id never equals the stored int, so that row gets the compact
        // type 2.
        return if (viewModel.firstCategories.value?.get(position)?.firstCategoryId == selectedCategoryId) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CurrentViewHolder) {
            holder.bind(viewModel.firstCategories.value?.get(position))
        } else if (holder is NotCurrentViewHolder) {
            holder.bind(viewModel.firstCategories.value?.get(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 comes from getItemViewType's match with the selected id.
        return if (viewType == 1) {
            val binding = AdapterHomeMallCategoryCurrentBinding.inflate(inflater, parent, false)
            CurrentViewHolder(context, binding, viewModel, inflater)
        } else {
            val binding = AdapterHomeMallCategoryNotcurrentBinding.inflate(inflater, parent, false)
            NotCurrentViewHolder(binding)
        }
    }

    inner class CurrentViewHolder(
        context: Context,
        private val binding: AdapterHomeMallCategoryCurrentBinding,
        private val viewModel: HomeMallViewModel,
        private val inflater: LayoutInflater
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MallFirstCategoryDataObject?) {
            binding.setItem(item)
            // A recycled holder still has the views from its last bind, so they are cleared to
            // avoid duplicates.
            binding.secondCategoryLayout.removeAllViews()
            if (item != null) {
                item.secondCategory?.forEach { secondCategory ->
                    val secondLayout = AdapterHomeMallSecondCategoryBinding.inflate(
                        inflater,
                        binding.secondCategoryLayout,
                        false
                    )

                    secondLayout.setViewModel(viewModel)
                    secondLayout.setItem(secondCategory)
                    secondLayout.root.setOnClickListener {
                        // Publishes the tapped second category through the view model's LiveData
                        // for other observers to pick up.
                        viewModel.secondCategory.value = secondCategory
                        StatisticsHelper.track("mallhomepage_show", "storehomepage")
                    }

                    binding.secondCategoryLayout.addView(secondLayout.root)

                    binding.root.setOnClickListener {
                        // A null id is sent as 0.
                        viewModel.firstCategoryId.set(item.firstCategoryId ?: 0)
                        StatisticsHelper.track("mallhomepage_show", "storehomepage")
                    }
                }
            }
        }
    }

    inner class NotCurrentViewHolder(
        private val binding: AdapterHomeMallCategoryNotcurrentBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MallFirstCategoryDataObject?) {
            binding.setItem(item)
            binding.root.setOnClickListener {
                // A null item or a null id selects 0. The firstCategoryId callback then moves the
                // expanded layout to this row.
                viewModel.firstCategoryId.set(item?.firstCategoryId ?: 0)
                StatisticsHelper.track("mallhomepage_show", "storehomepage")
            }
        }

    }
}
