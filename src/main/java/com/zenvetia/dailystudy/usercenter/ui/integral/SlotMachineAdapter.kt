/*
 * Feeds the slot-machine reel one image view per bitmap, with the count and each position taken
 * directly from the images list.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.ids.LayoutIds
import slot.BaseSlotAdapter

class SlotMachineAdapter(private val context: Context, private val images: List<Bitmap>) : BaseSlotAdapter() {

    private val mLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    override fun getCount(): Int {
        return images.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused as is; otherwise the item layout is inflated. Its root must be
        // an ImageView, or the cast below throws.
        val view = convertView ?: View.inflate(context, LayoutIds.layout_slot_machine_item,null)
        (view as ImageView).setImageBitmap(images[position])
        return view
    }
}
