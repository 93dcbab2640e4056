/*
 * Lays out a post's text labels as chips that flow left to right and wrap onto new lines.
 * setLabels rebuilds all children from the given list on each call. Each non-empty label gets its
 * own inflated view with a fixed end spacing.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.zenvetia.calligraphy.utils.DisplayUtils
import app.ids.LayoutIds
import app.ids.ViewIds

class PostLabelLayout(context: Context?, attrs: AttributeSet?): FlexboxLayout(context, attrs) {
    init {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
    }

    private fun createLabelView(context: Context, label: String): View {
        // The layout is inflated against this view so its layout params resolve, but not attached.
        // setLabels adds it.
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_post_label, this, false)
        val tvLabel = view.findViewById(ViewIds.tv_label) as TextView
        tvLabel.text = label
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The 10dp end gap is turned into pixels for the current screen density, so spacing looks
        // the same on every device.
        params.marginEnd = DisplayUtils.dpToPx(context, 10f).toInt()
        view.layoutParams = params
        return view
    }

    fun setLabels(labels: List<String>) {
        // Clearing comes before the empty check, so an empty list leaves no stale labels behind.
        removeAllViews()

        if (labels.isEmpty()) {
            return
        }

        for (label in labels) {
            // Null or empty labels are skipped and produce no chip.
            if (!TextUtils.isEmpty(label)) {
                val labelView = createLabelView(context, label)
                addView(labelView)
            }
        }
    }
}
