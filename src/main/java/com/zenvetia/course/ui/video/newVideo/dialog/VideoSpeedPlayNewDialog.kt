package com.zenvetia.course.ui.video.newVideo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The play speeds of the video screen (1.0X, 1.25X, 1.5X, 2.0X, by index as the "more" menu
 * counts them); the chosen one is set on the screen's player.
 */
class VideoSpeedPlayNewDialog : VideoBaseDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val selected = arguments?.getInt("speedNum") ?: 0
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        SPEEDS.forEachIndexed { index, speed ->
            layout.addView(TextView(requireContext()).apply {
                text = "${speed}X"
                gravity = Gravity.CENTER
                isSelected = index == selected
                setOnClickListener {
                    videoListener?.setSpeed(speed)
                    dismissAllowingStateLoss()
                }
            })
        }
        return layout
    }

    companion object {
        private val SPEEDS = floatArrayOf(1.0f, 1.25f, 1.5f, 2.0f)

        fun newInstance(speedNum: Int): VideoSpeedPlayNewDialog {
            return VideoSpeedPlayNewDialog().apply {
                arguments = Bundle().apply { putInt("speedNum", speedNum) }
            }
        }
    }
}
