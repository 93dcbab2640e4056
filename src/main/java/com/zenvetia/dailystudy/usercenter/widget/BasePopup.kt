package com.zenvetia.dailystudy.usercenter.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

/**
 * A popup showing a view binding's root at the given size; a tap outside closes it. Subclasses wire
 * the binding's views in onBindView, called once when the popup is built.
 */
abstract class BasePopup(
    protected val context: Context,
    width: Int,
    height: Int,
    protected val viewBinding: ViewBinding
) : PopupWindow(viewBinding.root, width, height, true) {

    init {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        @Suppress("LeakingThis")
        onBindView(viewBinding)
    }

    abstract fun onBindView(viewBinding: ViewBinding)
}
