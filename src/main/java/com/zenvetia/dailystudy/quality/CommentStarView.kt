/*
 * Draws up to five star images in a horizontal LinearLayout that is built from an inflated layout.
 * setStarSize resizes every star in dp. setStarRate chooses, by index, which stars are shown full,
 * shown half or hidden. The stars array fixes the left-to-right order both methods walk.
 */
package com.zenvetia.dailystudy.quality

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ids.DrawableRes
import com.zenvetia.appblogic.databinding.CommentStarViewBinding
import com.zenvetia.core.utils.DensityUtils

class CommentStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
): LinearLayout(context, attrs, def) {

    /**
     * Inflating with attachToRoot true puts the star layout inside this LinearLayout itself.
     */
    private val binding = CommentStarViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val stars = arrayOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)

    /**
     * Width and height are given in dp and converted to pixels; each star's layout params are cast
     * to LinearLayout params and reassigned so the new size takes effect.
     */
    fun setStarSize(width: Int, height: Int) {
        stars.forEach {
            val param = it.layoutParams as LayoutParams
            param.width = DensityUtils.dipToPx(context, width.toFloat())
            param.height = DensityUtils.dipToPx(context, height.toFloat())
            it.layoutParams = param
        }
    }

    // shows i full stars, plus a half star after them when half is set
    fun setStarRate(i: Int, half: Boolean){
        // Example: i=4, half=true gives show=5, so indices 0–3 are full, index 4 is the half star
        // and none are hidden. With i=5 and half=true, no index equals 5, so all five are full.
        val show = if (half) i + 1 else i
        stars.forEachIndexed {index, it ->
            when{
                half && index == i -> {
                    it.isVisible = true
                    it.setImageResource(DrawableRes.comment_half_star)
                }

                // Checked after the half-star case, so the half star at index i is not overwritten
                // with a full one.
                index < show -> {
                    it.isVisible = true
                    it.setImageResource(DrawableRes.comment_star)
                }

                else -> {
                    // Stars past the shown count are hidden and reset to the full-star image.
                    it.isVisible = false
                    it.setImageResource(DrawableRes.comment_star)
                }
            }
        }
    }
}
