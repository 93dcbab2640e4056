/*
 * Renders a fixed list of strings as small chip-like TextViews built in code, each with a dark
 * background, light text and a gap after it. The list is taken once in the constructor and nothing
 * here replaces it, so a new label set needs a new adapter.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The labels of a painting (its content and quality), one small text each, in a row.
 */
class PaintingDetailLabelAdapter(
    private val context: Context,
    private val labels: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Converts dp to pixels. At density 3.0 the 6 dp gap becomes 18 px and the 4 dp padding
        // becomes 12 px.
        val density = context.resources.displayMetrics.density
        val label = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = (6 * density).toInt() }
            val pad = (4 * density).toInt()
            // The horizontal padding is twice the vertical padding, 8 dp against 4 dp.
            setPadding(pad * 2, pad, pad * 2, pad)
            setBackgroundColor(0xFF3A3A3A.toInt())
            setTextColor(0xFFF5D5A8.toInt())
            // The size is in sp, so it follows the user's font scale.
            textSize = 12f
        }
        return object : RecyclerView.ViewHolder(label) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = labels[position]
    }
}
