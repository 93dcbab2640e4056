package com.zenvetia.bf.utils

import android.app.Activity
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import app.util.isLiveCourse
import java.lang.ref.WeakReference

/**
 * The free-course room that is open, held weakly so it can still close. When a deposit is paid
 * (the pay screen's result), the room reloads the user's unpaid orders, so Back no longer offers
 * the paid deposit.
 */
object VideoActivityManager {
    private var activityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun setActivityRef(ref: WeakReference<Activity>) {
        activityRef = ref
    }

    @JvmStatic
    fun onDepositPaySuccess() {
        val room = activityRef?.get() as? BFFreeCourseVideoActivity ?: return
        if (room.isFinishing || room.getCourseEntityIfSet() == null) return
        val course = room.courseEntity
        if (!course.isLiveCourse()) {
            room.freeVideoViewModel.loadUnpayOrder(course.courseOnShowId, course.classId.toInt())
        }
    }

    @JvmStatic
    fun clear() {
        activityRef = null
    }
}
