/*
 * Shows the points earned by a sign-in. It inflates its own view and reads the score as an Int
 * stored under "bundleData" in its arguments, using 0 when the value is absent.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.zenvetia.appblogic.databinding.SignInSuccessDialogBinding

import app.ids.StringResources
import app.ids.StyleIds

class SignInSuccessDialog : DialogFragment() {

    private var binding: SignInSuccessDialogBinding? = null

    private fun getBinding() = binding!!

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the dialog framework adds the returned root; the
        // binding is dropped again in onDestroyView.
        binding = SignInSuccessDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val score = arguments?.getInt("bundleData", 0) ?: 0
        // The score fills the format argument of the integral_sign_in_dialog_score string
        // resource.
        getBinding().tvScore.text =
            getString(StringResources.integral_sign_in_dialog_score, score)
        getBinding().ivClose.setOnClickListener(::onCloseClick)
    }

}
