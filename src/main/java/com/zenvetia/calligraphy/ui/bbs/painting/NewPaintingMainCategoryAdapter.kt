/*
 * Shows the view model's recommended categories as selectable entries, highlighting the one held
 * in the selected-category LiveData. The adapter observes both the category list and the
 * selection, and any change to either redraws all rows. Tapping an entry only writes the selection
 * LiveData. That write triggers the redraw that moves the highlight, so rows never restyle one
 * another directly.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.AdapterNewPaintingMainCategoryBinding

class NewPaintingMainCategoryAdapter(
    private val context: Context,
    private val viewModel: NewPaintingMainViewModel
): RecyclerView.Adapter<NewPaintingMainCategoryAdapter.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    init {
        // A change of selection must restyle both the old and the new highlighted row, so both
        // observers refresh everything.
        viewModel.getSelectedCategory().observe(
            context as LifecycleOwner,
            this::onSelectedCategoryChanged
        )
        viewModel.getRecommendCategories().observe(
            context as LifecycleOwner,
            this::onCategoriesChanged
        )
    }

    private fun onSelectedCategoryChanged(category: PaintingMainRecommendCategoryDataObject?) {
        notifyDataSetChanged()
    }

    private fun onCategoriesChanged(list: ArrayList<PaintingMainRecommendCategoryDataObject>?) {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return viewModel.getRecommendCategories().value?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(viewModel.getRecommendCategories().value?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterNewPaintingMainCategoryBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: AdapterNewPaintingMainCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: PaintingMainRecommendCategoryDataObject?) {
            binding.category = category

            // Rows are matched by displayValue. With no selection the left side is null, so only a
            // category whose displayValue is null would then be highlighted.
            if (viewModel.getSelectedCategory().value?.displayValue == category?.displayValue) {
                binding.categoryText.setTextColor(Color.parseColor("#F5D5A8"))
                binding.categoryText.typeface = Typeface.DEFAULT_BOLD
            } else {
                binding.categoryText.setTextColor(Color.WHITE)
                binding.categoryText.typeface = Typeface.DEFAULT
            }

            // Tapping the selected category again clears the selection
            binding.root.setOnClickListener {
                // This compares whole objects with equals, unlike the displayValue check above.
                // Assigning value notifies observers, including this adapter, which then redraws.
                if (viewModel.getSelectedCategory().value == category)
                    viewModel.getSelectedCategory().value = null
                else
                    viewModel.getSelectedCategory().value = category
                // This is logged on every tap, whether it selects or clears.
                StatisticsHelper.logEvent("click_pic_tab", "pic_hp")
            }
        }

    }

}
