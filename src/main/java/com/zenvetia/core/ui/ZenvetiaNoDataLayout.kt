package com.zenvetia.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ids.LayoutIds
import app.ids.ViewIds

/**
 * The empty state of a list: a picture, a text (setNoDataText) and, once setClickAction is
 * called, a tap on the whole view runs the action (a retry).
 */
class ZenvetiaNoDataLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val textView: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutIds.no_data, this, true)
        textView = findViewById(ViewIds.no_data_text)
    }

    fun setNoDataText(text: CharSequence?) {
        textView.text = text
    }

    fun getNoDataText(): CharSequence = textView.text

    fun setClickAction(action: () -> Unit) {
        setOnClickListener { action() }
    }
}
