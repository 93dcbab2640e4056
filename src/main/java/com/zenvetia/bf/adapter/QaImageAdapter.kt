/*
 * Shows the photos attached to a question as fixed-size square thumbnails built in code, one
 * ImageView per row. A tap passes the photo to onPhotoClick, and setList swaps in a new list and
 * redraws.
 */
package com.zenvetia.bf.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.huantansheng.easyphotos.models.album.entity.Photo

/** The photos added to a question; a tap on one takes it out again. */
class QaImageAdapter(
    photos: List<Photo>,
    private val onPhotoClick: (Photo) -> Unit
) : RecyclerView.Adapter<QaImageAdapter.Holder>() {
    private val items = ArrayList(photos)

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setList(list: List<Photo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        // 64 dp converted to pixels and truncated: at density 2.0 this is 128 px, and at 1.5 it is
        // 96.
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        image.layoutParams = ViewGroup.LayoutParams(size, size)
        // CENTER_CROP fills the square and cuts off what overflows, so photos of any shape show at
        // the same size.
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val photo = items[position]
        holder.image.setImageURI(photo.uri)
        holder.image.setOnClickListener { onPhotoClick(photo) }
    }

    override fun getItemCount(): Int = items.size
}
