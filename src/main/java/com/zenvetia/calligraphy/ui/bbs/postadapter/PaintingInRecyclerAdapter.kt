/*
 * A horizontal list adapter for painting items. Each row shows the first picture with rounded
 * corners and opens the painting detail screen when tapped. The adapter holds the given list by
 * reference and never calls notify itself. ViewHolder is an inner class so it can use the
 * adapter's context to start activities.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.databinding.ItemPaintingBinding

class PaintingInRecyclerAdapter(private val context: Context, private val paintingList: List<PaintingListViewObject>) : RecyclerView.Adapter<PaintingInRecyclerAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val paintingItem = paintingList[position]
        holder.bind(paintingItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaintingBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return paintingList.size
    }

    inner class ViewHolder(private val binding: ItemPaintingBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(paintingItem: PaintingListViewObject) {

            binding.item = paintingItem
            // The image loads only when the URL list is non-null, non-empty, and its first URL is
            // non-empty. Otherwise the pending Glide request is cleared and the drawable is
            // nulled, so a recycled row shows neither the old picture nor a late result.
            if (paintingItem.picUrls != null && !paintingItem.picUrls!!.isEmpty() && paintingItem.picUrls?.get(0)?.isNotEmpty() == true) {
                Glide.with(binding.image)
                        .load(paintingItem.picUrls!![0])
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners((DisplayUtils.density() * 4).toInt())))
                        .into(binding.image)
            } else {
                Glide.with(binding.image).clear(binding.image)
                binding.image.setImageDrawable(null)
            }

            binding.root.setOnClickListener {
                // A null mpId is passed on as 0.
                context.startActivity(NewPaintingDetailActivity.newIntent(context, paintingItem.mpId ?: 0))
            }
        }
    }
}
