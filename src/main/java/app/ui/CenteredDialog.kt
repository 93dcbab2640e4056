/*
 * A Dialog that shows the given view centred in its window. Both show and dismiss become no-ops
 * when the host Activity is finishing or destroyed, so the dialog is never attached to or removed
 * from a dead window.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

/**
 * 居中弹窗
 */
class CenteredDialog(
    private val hostContext: Context,
    layout: View,
    themeResId: Int,
) : Dialog(hostContext, themeResId) {
    private val contentLayout = layout

    /**
     * The content is set first. Then the window's attributes get CENTER gravity and are assigned
     * back, because reassigning attributes is what applies the change to the window.
     */
    init {
        setContentView(contentLayout)
        window?.let {
            val layoutParams = it.attributes?.apply {
                gravity = Gravity.CENTER
            }
            it.attributes = layoutParams
        }
    }

    /**
     * Hosts that are not an Activity are always shown.
     */
    override fun show() {
        if (hostContext != null && hostContext is Activity) {
            // 当前页面已经被 finish 或者已经被销毁的情况下，不进行任何的操作
            if (hostContext.isFinishing || hostContext.isDestroyed) {
                return
            }
        }
        super.show()
    }

    override fun dismiss() {
        // Dismissal only runs while the dialog is showing; if the host is finishing, the dialog is
        // left as is.
        if (hostContext != null && isShowing) {
            if (hostContext is Activity) {
                if (hostContext.isFinishing || hostContext.isDestroyed) {
                    // 当前页面已经被 finish 或者已经被销毁的情况下，不进行任何的操作
                    return
                }
            }
            super.dismiss()
        }
    }
}
