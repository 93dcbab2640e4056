package com.zenvetia.calligraphy.ui.bbs.painting

import android.graphics.Rect
import android.view.View

/** State reported while the soft keyboard is shown. */
const val KEYBOARD_STATE_SHOWN = -3

/** State reported once the soft keyboard is hidden again. */
const val KEYBOARD_STATE_HIDDEN = -2

/**
 * Reports the soft keyboard's state for the window holding this view: KEYBOARD_STATE_SHOWN (-3)
 * when the visible frame shrinks by more than a quarter of the root height, KEYBOARD_STATE_HIDDEN
 * (-2) when it comes back. Each change is reported once.
 */
fun View.setOnkbdStateListener(listener: (Int) -> Unit) {
    var shown: Boolean? = null
    viewTreeObserver.addOnGlobalLayoutListener {
        val frame = Rect()
        getWindowVisibleDisplayFrame(frame)
        val rootHeight = rootView.height
        if (rootHeight <= 0) return@addOnGlobalLayoutListener
        val nowShown = rootHeight - frame.bottom > rootHeight / 4
        if (nowShown != shown) {
            val first = shown == null
            shown = nowShown
            if (!(first && !nowShown)) {
                listener(if (nowShown) KEYBOARD_STATE_SHOWN else KEYBOARD_STATE_HIDDEN)
            }
        }
    }
}
