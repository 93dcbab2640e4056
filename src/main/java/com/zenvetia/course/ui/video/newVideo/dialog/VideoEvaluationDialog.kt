package com.zenvetia.course.ui.video.newVideo.dialog

import android.content.Context
import android.os.Bundle

/**
 * The teacher evaluation of a teach unit, opened from the video screen's "more" menu. The unit id
 * goes in the arguments so the system can build the dialog again.
 */
class VideoEvaluationDialog() : VideoBaseDialog() {
    constructor(context: Context, teachUnitId: Long) : this() {
        arguments = Bundle().apply { putLong("teachUnitId", teachUnitId) }
    }

    val teachUnitId: Long get() = requireArguments().getLong("teachUnitId")
}
