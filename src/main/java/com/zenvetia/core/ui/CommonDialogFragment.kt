/*
 * Shows a prompt with a title, a message and two buttons, from texts stored in the arguments
 * Bundle so they survive re-creation of the fragment. newInstance stores the texts, and
 * onViewCreated copies them into the layout and wires the buttons to callbacks kept in fields. The
 * callbacks are not in the Bundle, so a fragment re-created by the system has none, and its
 * buttons do nothing until setButtonCallbacks is called again.
 */
package com.zenvetia.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ids.LayoutIds
import app.ids.ViewIds

/**
 * A prompt with a title, a message, a confirm button and a cancel button. The buttons only call
 * the callbacks set with setButtonCallbacks; closing is the callbacks' job.
 */
class CommonDialogFragment : DialogFragment() {

    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CONTENT = "content"
        private const val KEY_CONFIRM = "confirmText"

        @JvmStatic
        fun newInstance(title: String?, content: String?, confirmText: String?): CommonDialogFragment {
            return CommonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_CONTENT, content)
                    putString(KEY_CONFIRM, confirmText)
                }
            }
        }
    }

    fun setButtonCallbacks(onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?) {
        confirmCallback = onConfirm
        cancelCallback = onCancel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.dialog_common_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.dialog_title).text = arguments?.getString(KEY_TITLE)
        view.findViewById<TextView>(ViewIds.dialog_content).text = arguments?.getString(KEY_CONTENT)
        val confirm = view.findViewById<TextView>(ViewIds.dialog_confirm)
        // A null confirm text keeps the button text from the layout, while the title and message
        // are set even when null.
        arguments?.getString(KEY_CONFIRM)?.let { confirm.text = it }
        // The listener reads the field at tap time, so setButtonCallbacks works whether it is
        // called before or after the view exists.
        confirm.setOnClickListener { confirmCallback?.invoke() }
        view.findViewById<TextView>(ViewIds.dialog_cancel).setOnClickListener { cancelCallback?.invoke() }
    }
}
