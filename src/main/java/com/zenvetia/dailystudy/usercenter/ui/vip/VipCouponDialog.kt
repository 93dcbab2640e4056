/*
 * Coupon pop-up dialog that shows a string passed in through its arguments and reports show and
 * confirm events through StatisticsHelper. setBundleData must run before the view is created,
 * because initViews reads the arguments only once. Close dismisses the dialog and then calls the
 * close callback. Confirm does not dismiss; it hands this dialog to the listener given to
 * newInstance, which decides what happens next.
 */
package com.zenvetia.dailystudy.usercenter.ui.vip

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvetia.appblogic.databinding.DialogVipCouponBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import app.ids.StyleIds
import androidx.fragment.app.DialogFragment

class VipCouponDialog : DialogFragment() {
    private lateinit var binding: DialogVipCouponBinding
    private var onConfirmListener: ((VipCouponDialog) -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null

    companion object{
        /**
         * newInstance is the only place the confirm listener is set.
         */
        fun newInstance(listener: (VipCouponDialog) -> Unit): VipCouponDialog {
            val dialog = VipCouponDialog()
            dialog.onConfirmListener = listener
            return dialog
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title style is applied in onCreate so that it takes effect before the dialog
        // window is built.
        setStyle(STYLE_NO_TITLE, StyleIds.DialogActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVipCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsHelper.report("show","memberpage_popup")
        initViews()
    }

    private fun initViews() {
        binding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.btnConfirm.setOnClickListener {
            onConfirmClick(it)
        }
        val textContent = arguments?.getString("bundleData")
        binding.tvContent.text = textContent
        // Text longer than 4 characters gets 30dp, and anything else gets 36dp. For example,
        // "12345" (length 5) gets 30dp. Missing text becomes an empty string of length 0 and gets
        // 36dp.
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (textContent.orEmpty().length> 4) 30f else 36f)
    }

    private fun onCloseClick(view: View?) {
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would throw after
        // the host has saved its state.
        dismissAllowingStateLoss()
        onCloseListener?.invoke()
    }

    private fun onConfirmClick(view: View?) {
        StatisticsHelper.report("getmember_btn_click","memberpage_popup")
        onConfirmListener?.invoke(this)
    }

    /**
     * Replaces any existing arguments, so only the last value set is shown.
     */
    fun setBundleData(value: String) {
        val args = Bundle()
        args.putString("bundleData", value)
        arguments = args
    }
}
