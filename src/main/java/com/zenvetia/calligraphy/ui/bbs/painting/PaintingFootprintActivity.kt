/*
 * Shows the browse history from PaintingFootprintViewModel in a RecyclerView inside a refresh
 * layout. onCreate wires the adapter to the model's footprints, passes the model to the base class
 * through bindViewModel and bindRefreshLayout, then requests the first page. The three overrides
 * let the base page activity drive the refresh layout. Each row binds a PaintingSearchDataObject
 * through data binding, loads its thumbnail with Glide and opens NewPaintingDetailActivity on tap.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.page.BBSBasePageActivity
import com.zenvetia.module.bbs.databinding.ActivityPaintingFootprintBinding
import com.zenvetia.module.bbs.databinding.AdapterNewPaintingMainBinding
import android.view.View

/**
 * 浏览足迹: the paintings the signed-in user has viewed, newest first; a tap opens the painting.
 */
class PaintingFootprintActivity : BBSBasePageActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PaintingFootprintActivity::class.java)
    }

    private lateinit var binding: ActivityPaintingFootprintBinding

    private val viewModel by viewModels<PaintingFootprintViewModel> { createViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPaintingFootprintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding is assigned before super.onCreate. This way the overrides that touch
        // binding.refreshLayout find the lateinit set, even if the base class calls them during
        // its own onCreate.
        super.onCreate(savedInstanceState)

        val adapter = FootprintAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Each emission replaces the adapter's whole list, and null shows as empty.
        viewModel.footprints.observe(this) { adapter.submit(it.orEmpty()) }

        bindViewModel(viewModel)
        bindRefreshLayout(binding.refreshLayout, viewModel)
        viewModel.refreshPage()
    }

    override fun setLoading(loading: Boolean) {
        binding.refreshLayout.setNoMoreData(loading)
    }

    override fun finishRefresh(delay: Int) {
        binding.refreshLayout.finishRefresh(delay)
    }

    override fun finishLoadMore(delay: Int) {
        binding.refreshLayout.finishLoadMore(delay)
    }

    private inner class FootprintAdapter : RecyclerView.Adapter<FootprintAdapter.Holder>() {
        /**
         * Starts empty and is only replaced wholesale by submit.
         */
        private var items: List<PaintingSearchDataObject> = emptyList()

        fun submit(list: List<PaintingSearchDataObject>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterNewPaintingMainBinding.inflateIntoGroup(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.setPaintingSearch(item)
            holder.binding.executePendingBindings()
            // The thumbnail is loaded by Glide rather than by the binding. Glide.with(view) ties
            // the request to that view.
            Glide.with(holder.binding.secondImage).load(item.thumbnailImageUrl).into(holder.binding.secondImage)
            // fourthImage shows only when lineDrawingUrl is non-empty, and null counts as empty.
            holder.binding.fourthImage.visibility =
                if (item.lineDrawingUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.binding.root.setOnClickListener {
                // A missing opusId opens the detail for id 0.
                startActivity(NewPaintingDetailActivity.newIntent(this@PaintingFootprintActivity, item.opusId ?: 0))
            }
        }

        inner class Holder(val binding: AdapterNewPaintingMainBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
