/*
 * A bottom-anchored, full-width dialog that lists ChoiceShare entries through ChoiceShareAdapter.
 * On confirm it passes a copy of the adapter's data to the caller and then closes, while the close
 * icon only dismisses. Instances come from create, which sets the dialog's layout resource on the
 * builder.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.zenvetia.appblogic.databinding.DialogShocieShareBinding
import com.zenvetia.calligraphy.utils.expandTouchArea
import com.zenvetia.core.ui.BottomDialog
import com.zenvetia.dailystudy.usercenter.entity.ChoiceShare
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.adapter.ChoiceShareAdapter
import app.binding.DialogViewBindingProperty
import app.ids.LayoutIds

class ShareChoiceDialog(private var mContext: Context, builder: BottomDialog.Builder, block: (ArrayList<ChoiceShare>) -> Unit) : BottomDialog(mContext, builder) {

    private var onSelected: (ArrayList<ChoiceShare>) -> Unit = block

    val binding: DialogShocieShareBinding by DialogViewBindingProperty(DialogShocieShareBinding::class.java)

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(adapter: ChoiceShareAdapter, view: View) {
        // Copying into a new ArrayList makes the caller's list independent of the adapter's
        // backing list. The ChoiceShare objects themselves are still shared.
        val list = ArrayList(adapter.getData())
        onSelected(list)
        dismiss()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding.ivClose.expandTouchArea(20)
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        val adapter = ChoiceShareAdapter(mContext)
        binding.rvShare.adapter = adapter

        // Layout and gravity are set after super.onCreate, once the dialog's window exists.
        // Match-parent width with wrap-content height, pinned to the bottom, gives a full-width
        // sheet.
        val window = window!!
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
        binding.btnConfirm.setOnClickListener { onConfirmClick(adapter, it) }
    }

    companion object {
        fun create(context: Context, block: (ArrayList<ChoiceShare>) -> Unit): ShareChoiceDialog {
            return ShareChoiceDialog(context, BottomDialog.Builder().apply {
                setLayoutRes(LayoutIds.dialog_shocie_share)
            }, block)
        }
    }
}
