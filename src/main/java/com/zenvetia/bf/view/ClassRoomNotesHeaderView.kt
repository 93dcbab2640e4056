/*
 * Shows the note count in one padded text line; the host calls updateCount whenever the count
 * changes.
 */
package com.zenvetia.bf.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The head of the notes list: how many notes this video has. */
class ClassRoomNotesHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val countText = TextView(context)

    init {
        orientation = VERTICAL
        countText.setTextColor(Color.parseColor("#333333"))
        countText.setPadding(24, 16, 24, 16)
        addView(countText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Shows 共0条笔记 until a real count arrives.
        updateCount(0)
    }

    fun updateCount(count: Int?) {
        // A null count reads as zero; for example, updateCount(12) shows 共12条笔记.
        countText.text = "共${count ?: 0}条笔记"
    }
}
