/*
 * Shows a horizontal row of circular avatar images, one per URL. setAvatarUrls clears any earlier
 * row and then calls addAvatar for each URL in order. Each image is 30dp square with a 7dp gap on
 * its right and shows a default placeholder until it loads.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.ids.DrawableRes
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.utils.DensityUtils

class TeacherAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr){

    /**
     * Sizes are converted from dp once per view and reused for every avatar.
     */
    private val avatarSize = DensityUtils.dpToPx(context, 30f)
    private val avatarSpacing = DensityUtils.dpToPx(context, 7f)

    private fun addAvatar(url: String) {
        SimpleDraweeView(context).apply {
            layoutParams = LayoutParams(avatarSize, avatarSize).apply {
                gravity = Gravity.CENTER_VERTICAL
                setMargins(0, 0, avatarSpacing, 0)
            }
            setImageURI(url)
            hierarchy =
                GenericDraweeHierarchyBuilder(resources)
                    .setPlaceholderImage(DrawableRes.mine_avatar_default)
                    .setRoundingParams(RoundingParams.asCircle())
                    .build()
            this@TeacherAvatarView.addView(this)
        }
    }

    fun setAvatarUrls(urls: List<String>) {
        // An empty list leaves the row empty, and duplicate URLs each get their own image.
        if (childCount > 0) removeAllViews()
        urls.forEach { addAvatar(it) }
    }

}
