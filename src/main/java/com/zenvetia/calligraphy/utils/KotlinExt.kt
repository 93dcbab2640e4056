package com.zenvetia.calligraphy.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object KotlinExt {
    /**
     * Adding this to a coroutine context stops uncaught exceptions from crashing the process.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Uncaught coroutine exceptions are swallowed.
        }
    }

    /**
     * Smooth scroller whose target position scrolls to the top edge of the list rather than the
     * minimum distance needed to bring it into view.
     */
    fun createRecyclerViewScrollerToPosition(context: Context): LinearSmoothScroller {
        return object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }
}
