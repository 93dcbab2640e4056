package com.zenvetia.course.ui.video.newVideo.dialog

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

/**
 * The teacher evaluation of a teach unit as the video screen's "more" menu reads it: the user's
 * evaluation (null while none was given) and whether the unit can be evaluated (-1 the request
 * failed, 0 nothing to evaluate).
 */
class VideoEvaluationViewModel(context: Context, val teachUnitId: Long) : ViewModel() {

    val evaluationResult = ObservableField<Any?>()

    val evaluationStatus = ObservableInt(0)
}
