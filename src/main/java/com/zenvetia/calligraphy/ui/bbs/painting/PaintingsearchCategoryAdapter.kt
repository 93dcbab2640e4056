/*
 * Lists one kind of search filter for a PaintingSearchViewModel as selectable text items, with the
 * kind chosen by FilterType. Each type reads its own view-model list for both the count and the
 * text. Each type keeps its picks in a matching pending value: pendingCategory for the category,
 * and pendingFilterOne, Two and Three for content, time and painter. Clicks change those pending
 * values and call notifyDataSetChanged, so every row rebinds its highlight.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.ListUtils
import com.zenvetia.module.bbs.databinding.AdapterPaintingSearchCategoryBinding
import app.ids.DrawableRes

class PaintingsearchCategoryAdapter(
    private val context: Context,
    private val viewModel: PaintingSearchViewModel,
    private val type: FilterType
) : RecyclerView.Adapter<PaintingsearchCategoryAdapter.ViewHolder>() {

    /**
     * Selects which view-model list and which pending selection the adapter uses.
     */
    enum class FilterType {
        CATEGORY,   // 分类
        CONTENT,    // 题材
        TIME,       // 年代
        PAINTER     // 书画家
    }

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            AdapterPaintingSearchCategoryBinding.inflate(
                inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return when (type) {
            FilterType.CATEGORY -> ListUtils.safeSize(viewModel.categoryList.value)
            FilterType.CONTENT -> ListUtils.safeSize(viewModel.contentValues.value)
            FilterType.TIME -> ListUtils.safeSize(viewModel.timeValues.value)
            FilterType.PAINTER -> ListUtils.safeSize(viewModel.authorValues.value)
        }
    }

    inner class ViewHolder(
        private val binding: AdapterPaintingSearchCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            when (type) {
                FilterType.CATEGORY -> {
                    val item = viewModel.categoryList.value?.get(position)
                    binding.root.text = item?.categoryName
                    // Compared with ==, that is equals, against the one pending category.
                    val choose = item == viewModel.pendingCategory.value
                    choose.setChoose()

                    // choose is captured at bind time; the rebind triggered by
                    // notifyDataSetChanged refreshes it before the next click.
                    binding.root.setOnClickListener {
                        // Clicking the chosen category does nothing; picking another one replaces
                        // all three filter lists with new empty lists, which clears picks made
                        // under the old category.
                        if (!choose) {
                            viewModel.pendingCategory.value = item
                            viewModel.pendingFilterOne.value = ArrayList()
                            viewModel.pendingFilterTwo.value = ArrayList()
                            viewModel.pendingFilterThree.value = ArrayList()
                            notifyDataSetChanged()
                        }
                    }
                }
                FilterType.CONTENT -> {
                    val item = viewModel.contentValues.value?.get(position)
                    binding.root.text = item
                    // A null pending list counts as not chosen.
                    val choose = viewModel.pendingFilterOne.value?.contains(item) == true
                    choose.setChoose()

                    binding.root.setOnClickListener {
                        // Toggles membership by changing the pending list in place: a chosen value
                        // is removed and an unchosen non-null value is added; nothing is added if
                        // pendingFilterOne holds null.
                        if (choose) {
                            viewModel.pendingFilterOne.value?.remove(item)
                        } else if (item != null) {
                            viewModel.pendingFilterOne.value?.add(item)
                            // Adding a value while no category is pending fills pendingCategory
                            // from findCurrentCategory; removing a value never clears the
                            // category.
                            if (viewModel.pendingCategory.value == null) {
                                viewModel.pendingCategory.value = viewModel.findCurrentCategory()
                            }
                        }
                        // Rebinds all rows so the highlights and captured choose flags match the
                        // new selection.
                        notifyDataSetChanged()
                    }
                }
                FilterType.TIME -> {
                    // Same toggle as CONTENT, but against timeValues and pendingFilterTwo.
                    val item = viewModel.timeValues.value?.get(position)
                    binding.root.text = item
                    val choose = viewModel.pendingFilterTwo.value?.contains(item) == true
                    choose.setChoose()

                    binding.root.setOnClickListener {
                        if (choose) {
                            viewModel.pendingFilterTwo.value?.remove(item)
                        } else if (item != null) {
                            viewModel.pendingFilterTwo.value?.add(item)
                            if (viewModel.pendingCategory.value == null) {
                                viewModel.pendingCategory.value = viewModel.findCurrentCategory()
                            }
                        }
                        notifyDataSetChanged()
                    }
                }
                FilterType.PAINTER -> {
                    // Same toggle as CONTENT, but against authorValues and pendingFilterThree.
                    val item = viewModel.authorValues.value?.get(position)
                    binding.root.text = item
                    val choose = viewModel.pendingFilterThree.value?.contains(item) == true
                    choose.setChoose()

                    binding.root.setOnClickListener {
                        if (choose) {
                            viewModel.pendingFilterThree.value?.remove(item)
                        } else if (item != null) {
                            viewModel.pendingFilterThree.value?.add(item)
                            if (viewModel.pendingCategory.value == null) {
                                viewModel.pendingCategory.value = viewModel.findCurrentCategory()
                            }
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }

        /**
         * Sets both background and text color for either state, and every bind calls it, so a
         * recycled row never keeps a stale highlight.
         */
        private fun Boolean.setChoose() {
            if (this) {
                binding.root.setBackgroundResource(DrawableRes.adapter_painting_search_category_bcg_choose)
                binding.root.setTextColor(Color.parseColor("#FF6A0B"))
            } else {
                binding.root.setBackgroundResource(DrawableRes.adapter_painting_search_category_bcg_notchoose)
                binding.root.setTextColor(Color.parseColor("#333333"))
            }
        }
    }
}
