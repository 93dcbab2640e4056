package com.zenvetia.calligraphy.utils

import android.view.View

/**
 * Makes a view a square of the given size in pixels (width and height of its layout params).
 */
fun View.setViewSize(size: Int) {
    val params = layoutParams
    if (params == null) {
        layoutParams = android.view.ViewGroup.LayoutParams(size, size)
    } else {
        params.width = size
        params.height = size
        layoutParams = params
    }
}
