/*
 * Renders a LinearLayout of hashtag-style labels. setTags discards any existing children and
 * builds one TextView per string, wrapping each in '#' characters. Each tag's position decides its
 * look, so neighbouring tags alternate between two text colors and two backgrounds.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ids.ColorRes
import app.ids.DrawableRes
import com.zenvetia.core.utils.DensityUtils

class CourseTagsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel sizes are converted from dp once at construction, so every tag shares the same 16dp
     * height, 9dp side padding and 7dp trailing gap.
     */
    private val tagHeight = DensityUtils.dpToPx(context, 16F)
    private val horizontalPadding = DensityUtils.dpToPx(context, 9F)
    private val tagMargin = DensityUtils.dpToPx(context, 7F)

    /**
     * Replaces the current tags rather than adding to them; an empty list leaves the view with no
     * children.
     */
    fun setTags(tags: List<String>) {
        if (childCount > 0) {
            removeAllViews()
        }
        var index = 0
        tags.forEach {
            // The running index picks the style, so tags 0 and 2 get the first color and
            // background and tag 1 gets the second.
            addTag(index++, it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addTag(index: Int, tag: String) {
        val tagView = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            tagHeight
        )
        // The margin is only on the right, so the last tag also keeps a 7dp trailing gap.
        layoutParams.setMargins(0, 0, tagMargin, 0)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        tagView.layoutParams = layoutParams
        tagView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        tagView.gravity = Gravity.CENTER
        tagView.text = "#$tag#"
        tagView.textSize = 11F
        // Tags alternate between two color styles
        val isEven = index % 2 == 0
        tagView.setTextColor(
            ContextCompat.getColor(
                tagView.context,
                if (isEven) ColorRes.color_value_ff4c38 else ColorRes.color_value_af8552
            )
        )
        tagView.setBackgroundResource(if (isEven) DrawableRes.course_tag_bg_1 else DrawableRes.course_tag_bg_2)
        addView(tagView)
    }
}
