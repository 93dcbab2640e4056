package com.zenvetia.dailystudy.learn.adapter

import android.view.ViewGroup

/**
 * The lessons of a calendar day: the learn page's lesson rows (same click tags), drawn by
 * CourseCalendarHolder, which hides the tag and operation parts.
 */
class CourseCalendarRvAdapter : LearnLiveCourseRvAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnLiveCourseHolder {
        return CourseCalendarHolder(parent)
    }
}
