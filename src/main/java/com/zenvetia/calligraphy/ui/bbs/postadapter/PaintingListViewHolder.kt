/*
 * A list row holding a horizontal strip of paintings from the post's mpList. A "more" button opens
 * the painting main screen, and the whole row is hidden when there are no paintings.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.module.bbs.databinding.AdapterPaintingListBinding

class PaintingListViewHolder(
        private val context: Context,
        private val binding: AdapterPaintingListBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setTag(666)
        // Set once per holder, so rebinding only replaces the adapter.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
    }

    fun bind(painting: PostListViewObject) {

        binding.moreView.setOnClickListener {
            val intent = NewPaintingMainActivity.newIntent(context)
            context.startActivity(intent)
        }

        val paintingList = painting.mpList
        if (paintingList == null || paintingList.isEmpty()) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            // A new adapter is created on every bind. This resets the strip to the new post's
            // list.
            binding.recyclerView.adapter = PaintingInRecyclerAdapter(context, paintingList)
        }
    }
}
