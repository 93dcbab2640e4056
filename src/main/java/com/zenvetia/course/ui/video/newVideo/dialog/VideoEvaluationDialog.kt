package com.zenvetia.course.ui.video.newVideo.dialog

import android.content.Context

/**
 * The teacher evaluation of a teach unit, opened from the video screen's "more" menu.
 */
class VideoEvaluationDialog(context: Context, val teachUnitId: Long) : VideoBaseDialog()
