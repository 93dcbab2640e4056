package com.zenvetia.mall.product

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A FlexboxLayoutManager that lays out at most the given number of lines.
 */
class FlexBoxLayoutManagerMaxLines(context: Context) : FlexboxLayoutManager(context) {
    fun setMaxLines(maxLines: Int) {
        maxLine = maxLines
    }
}
