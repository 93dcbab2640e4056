/*
 * Supplies coroutine contexts for main and IO work that carry a shared do-nothing exception
 * handler, plus a RecyclerView smooth scroller that aligns its target with the top; the many extra
 * functions are plain aliases.
 */
package com.zenvetia.calligraphy.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object KotlinExt {
    /**
     * Installing it in a launch context routes uncaught failures of root coroutines here instead
     * of to the thread's default handler, which would crash the app.
     */
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Uncaught coroutine exceptions are swallowed.
        }
    }

    /**
     * Each call returns a new scroller; the caller sets its target position before starting it on
     * a layout manager.
     */
    fun createRecyclerViewScrollerToPosition(context: Context): LinearSmoothScroller {
        return object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }

    /** The main thread with [exceptionHandler]: for launches that set LiveData or views. */
    fun launchContext(): CoroutineContext = Dispatchers.Main + exceptionHandler

    /**
     * Same context as launchContext().
     */
    fun getLaunchContext(): CoroutineContext = launchContext()

    fun dispatcher(): CoroutineContext = launchContext()

    fun getDispatcher(): CoroutineContext = launchContext()

    fun getMainDispatcher(): CoroutineContext = launchContext()

    /** The IO pool with [exceptionHandler]: for launches that only do requests. */
    fun io(): CoroutineContext = Dispatchers.IO + exceptionHandler

    /**
     * Same context as io().
     */
    fun ioContext(): CoroutineContext = io()

    fun ioDispatcher(): CoroutineContext = io()

    /**
     * Each alias returns a new scroller from createRecyclerViewScrollerToPosition.
     */
    fun createSmoothScroller(context: Context): LinearSmoothScroller = createRecyclerViewScrollerToPosition(context)

    fun createScroller(context: Context): LinearSmoothScroller = createRecyclerViewScrollerToPosition(context)

    fun smoothScroll(context: Context): LinearSmoothScroller = createRecyclerViewScrollerToPosition(context)

    fun smoothScroller(context: Context): LinearSmoothScroller = createRecyclerViewScrollerToPosition(context)
}
