package com.zenvetia.calligraphy.base

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * A FrameLayout whose children are clipped to rounded corners (8dp unless setRadius says
 * otherwise). The painting home's rows use it around the picture.
 */
class RoundCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var radius: Float = 8f * context.resources.displayMetrics.density

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }

    /** The corner radius in pixels. */
    fun setRadius(radiusPx: Float) {
        radius = radiusPx
        invalidateOutline()
    }

    fun getRadius(): Float = radius
}
