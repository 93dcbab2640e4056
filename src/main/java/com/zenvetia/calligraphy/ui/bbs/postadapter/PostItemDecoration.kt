package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.core.ui.SimpleItemDecoration

/**
 * The gap between post rows: spacing pixels (10dp unless given) painted in color, below every row
 * including the last.
 */
fun addPostItemDecoration(
    recyclerView: RecyclerView,
    color: Int = Color.parseColor("#F6F7FA"),
    spacing: Int = DisplayUtils.dpToPx(recyclerView.context, 10f).toInt()
) {
    recyclerView.addItemDecoration(
        SimpleItemDecoration.Builder()
            .setDividerHeight(spacing)
            .setDividerColor(color)
            .setShowLast(true)
            .build()
    )
}
