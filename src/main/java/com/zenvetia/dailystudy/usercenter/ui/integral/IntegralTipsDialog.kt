/*
 * Shows a dialog whose title embeds an integer read from the arguments under "bundleData". Both
 * the close and confirm buttons only dismiss it. The binding is inflated in onCreateView and
 * cleared in onDestroyView.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ids.StringResources
import app.ids.StyleIds
import com.zenvetia.appblogic.databinding.IntegralTipsDialogBinding

class IntegralTipsDialog : DialogFragment() {

    private var _binding: IntegralTipsDialogBinding? = null
    private val binding: IntegralTipsDialogBinding
        get() = _binding!!

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The style is set in onCreate, before the dialog and its view are created.
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        _binding = IntegralTipsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt returns 0 when the key is missing, and the elvis operator also gives 0 when there
        // are no arguments.
        binding.tvTitle.text = getString(StringResources.integral_receive_dialog_title, arguments?.getInt("bundleData", 0) ?: 0)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener { dismiss() }
    }
}
