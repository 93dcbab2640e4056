package com.zenvetia.calligraphy.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Plain shape drawables made in code: a colour with rounded corners.
 */
object DrawableUtils {

    fun createRoundDrawable(color: Int, radius: Number): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        cornerRadius = radius.toFloat()
    }

    fun createRoundedDrawable(color: Int, radius: Number): Drawable = createRoundDrawable(color, radius)

    fun roundRect(color: Int, radius: Number): Drawable = createRoundDrawable(color, radius)

    fun createShape(color: Int, radius: Number): Drawable = createRoundDrawable(color, radius)

    fun createBackground(color: Int, radius: Number): Drawable = createRoundDrawable(color, radius)
}

/** A rounded rectangle of the colour (see DrawableUtils). */
fun createRoundDrawable(color: Int, radius: Number): Drawable = DrawableUtils.createRoundDrawable(color, radius)
