package com.zenvetia.calligraphy.utils

import android.graphics.Color
import android.graphics.Typeface
import android.widget.RadioButton

/**
 * Colours a tab button of a RadioGroup: the selected tab bold in the theme colour, the others
 * plain grey.
 */
fun RadioButton.applyTabThemeColor(selected: Boolean) {
    setTextColor(if (selected) Color.parseColor("#FD8B28") else Color.parseColor("#666666"))
    typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}
