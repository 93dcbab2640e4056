/*
 * Shows a wrap-content popup with two text options. Tapping either one closes the popup and hands
 * the caller's callback the fixed string "AM" or "PM".
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenvetia.appblogic.databinding.SpinnerTextBinding
import com.zenvetia.dailystudy.usercenter.widget.BasePopup

class AmPmPicker(
    context: Context,
    mViewBinding: SpinnerTextBinding = SpinnerTextBinding.inflate(LayoutInflater.from(context)),
    block: (String) -> Unit,
) : BasePopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mViewBinding) {

    private var onSelected: (String) -> Unit = block

    private fun onPmClick(view: View) {
        // The popup is closed first, then the choice is reported.
        dismiss()
        onSelected("PM")
    }

    private fun onAmClick(view: View) {
        dismiss()
        onSelected("AM")
    }

    /**
     * Casts the base binding back to the layout passed to the constructor. A different binding
     * type there would throw ClassCastException here.
     */
    override fun onBindView(viewBinding: ViewBinding) {
        val binding = viewBinding as SpinnerTextBinding
        binding.tvPm.setOnClickListener { onPmClick(it) }

        binding.tvAm.setOnClickListener { onAmClick(it) }
    }

}
