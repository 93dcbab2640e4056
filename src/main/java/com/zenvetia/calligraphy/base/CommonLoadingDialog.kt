/*
 * Builds a loading dialog in code, a spinner above a line of text. It keeps the cancelable choice
 * in the fragment arguments: newInstance stores the flag, onCreate applies it, and onCreateDialog
 * lays out the view.
 */
package com.zenvetia.calligraphy.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * A small "loading" dialog shown while a request runs; cancelable says whether Back closes it.
 */
class CommonLoadingDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments, or a missing key, fall back to cancelable.
        isCancelable = arguments?.getBoolean(ARG_CANCELABLE, true) ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // 24dp in pixels, e.g. 72 px at density 3.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = "Loading…" })
        }
        return Dialog(context).apply { setContentView(content) }
    }

    companion object {
        private const val ARG_CANCELABLE = "cancelable"

        @JvmStatic
        @JvmOverloads
        fun newInstance(cancelable: Boolean = true): CommonLoadingDialog = CommonLoadingDialog().apply {
            // Arguments, unlike fields, are restored when the system recreates the fragment, so
            // the flag outlives recreation.
            arguments = Bundle().apply { putBoolean(ARG_CANCELABLE, cancelable) }
        }

        /** The same as [newInstance]. */
        @JvmStatic
        @JvmOverloads
        fun create(cancelable: Boolean = true): CommonLoadingDialog = newInstance(cancelable)
    }
}
