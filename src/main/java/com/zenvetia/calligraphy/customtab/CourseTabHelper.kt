package com.zenvetia.calligraphy.customtab

import android.content.Context
import androidx.viewpager.widget.ViewPager

/**
 * The course-type tabs of a course package, joined to their pager (see CustomTabHelper).
 */
object CourseTabHelper {

    @JvmStatic
    fun setupTabs(context: Context, indicator: MagicIndicator, viewPager: ViewPager, types: List<CourseTypeBean>) {
        CustomTabHelper.bind(indicator, viewPager, types.map { it.name ?: "" }) {}
    }
}
