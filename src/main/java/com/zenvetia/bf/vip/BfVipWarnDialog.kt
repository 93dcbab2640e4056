/*
 * Shows a dialog with a close control and a submit button. Close dismisses it, allowing state
 * loss, while submit only runs the callback given to setOnSubmitCallback, so that callback decides
 * what happens next. The binding is inflated in onCreateView and the listeners are attached in
 * onViewCreated, so mViewBinding must not be read before the view exists.
 */
package com.zenvetia.bf.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ids.StyleIds
import com.zenvetia.bf.databinding.BfVipWarnDialogBinding

class BfVipWarnDialog : DialogFragment() {

    lateinit var mViewBinding: BfVipWarnDialogBinding
    /**
     * This is a plain field and is not kept in the fragment state. A recreated instance therefore
     * does nothing on submit until the callback is set again.
     */
    private var submitCallback: (() -> Unit)? = null

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSubmitClick(view: View) {
        submitCallback?.invoke()
    }

    fun setOnSubmitCallback(submitCallback: () -> Unit) {
        this.submitCallback = submitCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, StyleIds.advisorDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = BfVipWarnDialogBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.bfVipWarnClose.setOnClickListener(this::onCancelClick)
        mViewBinding.bfVipWarnButton.setOnClickListener(this::onSubmitClick)
    }
}
