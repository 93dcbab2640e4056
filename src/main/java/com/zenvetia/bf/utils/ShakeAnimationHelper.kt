package com.zenvetia.bf.utils

import android.animation.ObjectAnimator
import android.view.View
import java.lang.ref.WeakReference

/**
 * Shakes the room's deposit entrances to draw the eye: the portrait or landscape deposit icon and
 * offset-deposit icon set before startShaking. A shake lasts shakingTime ms and repeats
 * shakingNo times; stopShaking ends it and puts the icons back.
 */
object ShakeAnimationHelper {
    private var depositView: WeakReference<View>? = null
    private var offsetView: WeakReference<View>? = null
    private val running = ArrayList<ObjectAnimator>()

    @JvmStatic
    fun setPortraitDepositView(view: View?) {
        depositView = view?.let { WeakReference(it) }
    }

    @JvmStatic
    fun setPortraitOffsetView(view: View?) {
        offsetView = view?.let { WeakReference(it) }
    }

    @JvmStatic
    fun setLandDepositView(view: View?) = setPortraitDepositView(view)

    @JvmStatic
    fun setLandOffsetView(view: View?) = setPortraitOffsetView(view)

    @JvmStatic
    fun startShaking(delayMillis: Int, shakingTime: Int, shakingNo: Int) {
        stopShaking()
        listOfNotNull(depositView?.get(), offsetView?.get()).forEach { view ->
            val animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -12f, 12f, -8f, 8f, 0f)
            animator.duration = shakingTime.coerceAtLeast(1).toLong()
            animator.startDelay = delayMillis.toLong()
            animator.repeatCount = (shakingNo - 1).coerceAtLeast(0)
            animator.start()
            running.add(animator)
        }
    }

    @JvmStatic
    fun stopShaking() {
        running.forEach { it.cancel() }
        running.clear()
        depositView?.get()?.rotation = 0f
        offsetView?.get()?.rotation = 0f
    }
}
