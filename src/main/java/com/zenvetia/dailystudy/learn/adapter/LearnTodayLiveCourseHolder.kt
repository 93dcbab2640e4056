/*
 * Base holder whose root and container views are both the given view; bindCourse does nothing
 * until a subclass overrides it.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import live.ClassInfo

open class LearnTodayLiveCourseHolder(private var view: View) : RecyclerView.ViewHolder(view) {

    open fun getRootView(): View = view

    open fun getContainerView(): View = view

    open fun bindCourse(entity: ClassInfo, position: Int) {
    }

}
