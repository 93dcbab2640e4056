package com.zenvetia.course.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A quiz paper of a lesson: its id and name, the user's answer record and how far the user got
 * (quizzesPaperStatusCode: empty when not started, "COMPLETE" or "MARKING" when handed in).
 */
@Parcelize
class QuizzesPaperEntity(
    var paperId: String? = null,
    var paperName: String? = null,
    var recordId: String = "",
    var quizzesPaperStatusCode: String? = null,
) : Parcelable
