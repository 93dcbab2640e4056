package com.zenvetia.course.ui.video.newVideo.dialog

import android.content.res.Configuration
import androidx.fragment.app.DialogFragment

/**
 * Base of the video screen's dialogs: they pick their portrait or landscape layout by the screen's
 * orientation.
 */
open class VideoBaseDialog : DialogFragment() {

    fun isPortrait(): Boolean = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
}
