/*
 * Shows a reminder-subscription dialog with a looping image banner and hands its outcomes to
 * callbacks set by the caller. Confirm only runs the confirm callback and leaves dismissal to the
 * caller; the close icon, a back press or a touch outside run the cancel callback, and the close
 * icon then dismisses, which does not call onCancel, so the callback runs once.
 */
package com.zenvetia.dailystudy.learn.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvetia.appblogic.databinding.LearnSubscribeDialogBinding
import app.ids.StyleIds

class LearnSubscribeDialog: DialogFragment(){

    private lateinit var bind: LearnSubscribeDialogBinding

    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    private fun bindViews(){
        // Closing calls cancelCallback and dismisses.
        bind.ivClose.setOnClickListener { view ->
            onCloseClicked(view)
        }
        bind.btnSubscribe.setOnClickListener { view ->
            onConfirmClicked(view)
        }
        bind.subscribeBanner.bindIndicator(bind.subscribeIndicator)
        bind.subscribeBanner.setAdapter(LearnSubscribeAdapter())
        bind.subscribeBanner.startLoop()

    }

    private fun onCloseClicked(view: View){
        cancelCallback?.invoke()
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.invoke()
    }

    private fun onConfirmClicked(view: View){
        confirmCallback?.invoke()
    }

    /**
     * Held in plain fields, so they must be set on each instance before it is shown and are null
     * again if the system recreates the dialog; both accept null.
     */
    fun setCallbacks(onConfirm: (() -> Unit)?, onCancel: (() -> Unit)? = null) {
        this.confirmCallback = onConfirm
        this.cancelCallback = onCancel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleIds.DialogActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = LearnSubscribeDialogBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // A touch outside cancels the dialog, which runs cancelCallback through onCancel.
        dialog?.setCanceledOnTouchOutside(true)
    }
}
