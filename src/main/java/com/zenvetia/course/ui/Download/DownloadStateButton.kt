package com.zenvetia.course.ui.Download

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A lesson's download control; its state says where the download is.
 */
class DownloadStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** Not downloaded, waiting, downloading, paused, done, failed. */
    enum class ButtonState {
        INITIAL,
        WAIT,
        START,
        STOP,
        DONE,
        ERROR
    }
}
