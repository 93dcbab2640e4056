/*
 * Bottom sheet with two save choices. Each button records an analytics event, then runs the
 * callback given to setCallbacks, and close dismisses the sheet. The callbacks are plain fields,
 * so a sheet recreated by the system has none and its buttons only record events.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.DialogImageSaveBinding

class ImageSaveDialog : BottomSheetDialogFragment() {

    lateinit var binding: DialogImageSaveBinding

    private var hdCallback: (() -> Unit)? = null

    private var fhdCallback: (() -> Unit)? = null

    /**
     * Either callback may be null, in which case its button only records the event.
     */
    fun setCallbacks(hd: (() -> Unit)?, fhd: (() -> Unit)?) {
        this.hdCallback = hd
        this.fhdCallback = fhd
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogImageSaveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dismissAllowingStateLoss lets close work even after the host has saved its state.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        binding.hdButton.setOnClickListener {
            StatisticsHelper.trackEvent("click_hd_pic", "savepic_page")
            this.hdCallback?.invoke()
        }

        binding.fhdButton.setOnClickListener {
            StatisticsHelper.trackEvent("click_fhd_pic", "savepic_page")
            this.fhdCallback?.invoke()
        }
    }
}
