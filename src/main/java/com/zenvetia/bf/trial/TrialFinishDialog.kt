package com.zenvetia.bf.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvetia.bf.databinding.BfTrialFinishDialogBinding

/**
 * Shown when a trial lesson's free time is over: the teacher's QR code (argument "bundleData",
 * its picture address) with a button that saves it, and a close button.
 */
class TrialFinishDialog : DialogFragment() {
    private lateinit var binding: BfTrialFinishDialogBinding
    private var onSave: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    init {
        isCancelable = false
    }

    fun setActionListeners(onSave: (() -> Unit)?, onClose: (() -> Unit)?) {
        this.onSave = onSave
        this.onClose = onClose
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BfTrialFinishDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bfTrialQrcode.setImageURI(arguments?.getString("bundleData").orEmpty())
        binding.bfTrialSave.setOnClickListener { onSave?.invoke() }
        binding.bfTrialFinishClose.setOnClickListener {
            dismissAllowingStateLoss()
            onClose?.invoke()
        }
    }
}
