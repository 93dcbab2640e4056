/*
 * Builds its view in code: a vertical column of checkboxes filled from the view model's options
 * LiveData, with a submit text under it. Each checkbox carries its option id in its tag. On
 * submit, the ids of the ticked boxes are sent with the teach unit id and a live flag, and the
 * dialog closes. The options are requested on each view creation, after the observer is attached.
 */
package com.zenvetia.course.ui.video.newVideo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zenvetia.course.ui.video.VideoFeedbackViewModel

/**
 * The video's feedback options (VideoFeedbackViewModel): the user ticks some and sends them for
 * the teach unit.
 */
class VideoFeedbackNewDialog : VideoBaseDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments fall back to unit id 0 and a non-live video.
        val teachUnitId = arguments?.getLong("teachUnitId") ?: 0L
        val isLive = arguments?.getBoolean("isLive") ?: false
        val viewModel = ViewModelProvider(this).get(VideoFeedbackViewModel::class.java)
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val options = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(options)
        val submit = TextView(requireContext()).apply {
            text = "提交"
            gravity = Gravity.CENTER
        }
        layout.addView(submit)
        // Each emission rebuilds every checkbox, so ticks made before a new list arrives are lost.
        viewModel.options.observe(viewLifecycleOwner) { list ->
            options.removeAllViews()
            list?.forEach { option ->
                options.addView(CheckBox(requireContext()).apply {
                    text = option.name
                    tag = option.id
                })
            }
        }
        submit.setOnClickListener {
            // Reads the ticks back from the views; the cast to Int relies on the tags set in the
            // observer above.
            val ids = (0 until options.childCount).map { options.getChildAt(it) as CheckBox }
                .filter { it.isChecked }.map { it.tag as Int }
            // The live flag is sent as 1 for live and 0 otherwise.
            viewModel.submitOptions(teachUnitId, ids, if (isLive) 1 else 0)
            dismissAllowingStateLoss()
        }
        viewModel.loadOptions()
        return layout
    }

    companion object {
        fun newInstance(teachUnitId: Long, isLive: Boolean, isPortrait: Boolean): VideoFeedbackNewDialog {
            return VideoFeedbackNewDialog().apply {
                arguments = Bundle().apply {
                    putLong("teachUnitId", teachUnitId)
                    putBoolean("isLive", isLive)
                    putBoolean("isPortrait", isPortrait)
                }
            }
        }
    }
}
