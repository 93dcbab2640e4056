/*
 * Fills a live course item for the course calendar list through the inherited bind, then hides the
 * tag and operation views.
 */
package com.zenvetia.dailystudy.learn.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvetia.appblogic.databinding.LearnLiveCourseItemBinding
import com.zenvetia.dailystudy.learn.entity.LivePlay

class CourseCalendarHolder(parent: ViewGroup, binding: LearnLiveCourseItemBinding = LearnLiveCourseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : LearnLiveCourseHolder(binding) {

    override fun bind(entity: LivePlay, position: Int) {
        // Runs first so the GONE settings below override whatever these views were given by the
        // shared binding.
        super.bind(entity, position)
        // The calendar list hides these two parts of the live course item
        mViewBinding.apply {
            courseTagView.visibility = View.GONE
            courseOperationView.visibility = View.GONE
        }
    }
}
