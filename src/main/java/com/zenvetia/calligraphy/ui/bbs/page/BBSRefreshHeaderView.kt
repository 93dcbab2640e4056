/*
 * Refresh header that inflates header_smart_refresh into itself. When the layout XML sets the
 * color attribute, it paints that inflated content with that color.
 */
package com.zenvetia.calligraphy.ui.bbs.page

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvetia.calligraphy.R

class BBSRefreshHeaderView(
        context: Context?,
        attrs: AttributeSet?) : FrameLayout(context!!, attrs) {
    var attrs: AttributeSet? = null

    init {
        this.attrs = attrs
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BBSRefreshHeaderView)
        // Inflated without attaching, so the addView below adds it exactly once.
        val headerContent = LayoutInflater.from(getContext()).inflate(R.layout.header_smart_refresh, this, false)
        addView(headerContent)
        if (typedArray != null) {
            if (typedArray.hasValue(R.styleable.BBSRefreshHeaderView_color)) {
                var color = typedArray.getColor(R.styleable.BBSRefreshHeaderView_color, resources.getColor(R.color.header_smart_refresh_bcgcolor))
                headerContent.setBackgroundColor(color)
            }
            // The styled attributes are recycled only after the color has been read.
            typedArray.recycle()
        }

    }
}
