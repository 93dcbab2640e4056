package com.zenvetia.course.ui.video.newVideo.dialog

import android.content.res.Configuration
import androidx.fragment.app.DialogFragment
import com.zenvetia.course.ui.video.fragvideo.control.VideoControl

/**
 * Base of the video screen's dialogs: they pick their portrait or landscape layout by the screen's
 * orientation; videoListener is the player of the screen that opened them.
 */
open class VideoBaseDialog : DialogFragment() {

    var videoListener: VideoControl? = null

    fun isPortrait(): Boolean = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
}
