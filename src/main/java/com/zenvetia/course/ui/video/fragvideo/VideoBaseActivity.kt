/*
 * Base for video screens. It hands the task id to WindowUtils on creation, passes
 * picture-in-picture changes to WindowUtils.toggle, and resets WindowUtils to 0 and false on
 * destruction.
 */
package com.zenvetia.course.ui.video.fragvideo

import android.content.res.Configuration
import android.os.Bundle
import com.zenvetia.core.ui.base.BaseActivity
import app.util.WindowUtils

open class VideoBaseActivity: BaseActivity() {

    /**
     * finishAndRemoveTask also drops the task from the recents list, so every finish,
     * closeActivity included, closes the whole task.
     */
    override fun finish() {
        finishAndRemoveTask()
    }

    fun closeActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowUtils.setMode(taskId)
        WindowUtils.toggle(false)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        WindowUtils.toggle(isInPictureInPictureMode)
    }

    override fun onDestroy() {
        super.onDestroy()
        WindowUtils.setMode(0)
        WindowUtils.toggle(false)
    }
}
