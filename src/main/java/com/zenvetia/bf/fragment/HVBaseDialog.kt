/*
 * Base dialog for live and recorded playback that picks a portrait or landscape theme from the
 * screen orientation and stretches its window to full screen over a transparent background. The
 * theme is chosen in onCreate and again on each configuration change. Window sizing waits for
 * onActivityCreated, when the dialog window exists. Subclasses read the orientation through
 * isPortrait.
 */
package com.zenvetia.bf.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ids.StyleIds

/**
 * 直播，录播 弹框
 */
open class HVBaseDialog : DialogFragment() {
    private var portrait: Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyFullScreenWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        applyDialogTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        applyDialogTheme()
    }

    private fun applyFullScreenWindow() {
        // Returns without changes when there is no dialog or window.
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        // The edited params are assigned back so the window applies the new size.
        window.attributes = params
    }

    private fun applyDialogTheme() {
        // setStyle affects the dialog built afterwards, so the call from onCreate sets this
        // dialog's theme.
        if (portrait) {
            setStyle(DialogFragment.STYLE_NORMAL, StyleIds.bfCommonDialogTheme)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, StyleIds.bfCommonLandDialogTheme)
        }
    }

    protected fun isPortrait() = portrait
}
