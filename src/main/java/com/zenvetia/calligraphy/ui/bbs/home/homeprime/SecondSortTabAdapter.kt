/*
 * Binds a list of SecondTabEntityObject entries into RecyclerView rows through data binding. Each
 * row gets its own tab and the currently selected tab, so the layout can compare them. A tap
 * stores that row's tab in the view model's secondTab and scrolls the list to the row. The
 * highlighted selection changes only when setSelectedTab is called, which rebinds every row.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.module.bbs.databinding.AdapterSecondSortTabBinding

class SecondSortTabAdapter(context: Context, private val viewModel: HomePrimePostViewModel):RecyclerView.Adapter<SecondSortTabAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Null is allowed here; getItemCount then reports zero rows.
     */
    private var tabs:List<SecondTabEntityObject>? = emptyList()
    private var selectedTab:SecondTabEntityObject? = null
    inner class ViewHolder(private val binding: AdapterSecondSortTabBinding, private val viewModel: HomePrimePostViewModel): RecyclerView.ViewHolder(binding.root) {
        fun bind(tab: SecondTabEntityObject?,
                 selectedTab:SecondTabEntityObject?,
                 position:Int) {
            binding.setTab(tab)
            binding.setSelectedTab(selectedTab)
            // Applies the bound values immediately rather than on the next frame, so a recycled
            // row does not briefly show its previous tab.
            binding.executePendingBindings()
            binding.root.setOnClickListener {
                // The click does not change selectedTab in this adapter; it only writes the tapped
                // tab into the view model.
                viewModel.secondTab.value = tab
                (binding.root.parent as? RecyclerView)?.smoothScrollToPosition(position)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tabs?.get(position), selectedTab, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterSecondSortTabBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, viewModel)
    }

    fun setSelectedTab(selectedTab:SecondTabEntityObject?) {
        this.selectedTab = selectedTab
        // A full refresh is used because both the old and the new selected rows must redraw, and
        // their positions are not tracked.
        notifyDataSetChanged()
    }

    fun setTabs(tabs:List<SecondTabEntityObject>?) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list is treated the same as an empty one.
        return tabs?.size ?: 0
    }
}
