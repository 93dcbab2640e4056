/*
 * Shows a centred, wrap-content dialog with a message and two buttons that cannot be dismissed by
 * tapping outside. dealResult picks the top button's label and action: 1 uses
 * find_account_dialog_btn_top and calls onSecondAction; 2 uses find_account_dialog_btn_top2 and
 * calls onFirstAction; any other value shows the btn_top2 label and calls nothing. Either button
 * cancels the dialog first, and the bottom button only cancels.
 */
package com.zenvetia.dailystudy.usercenter.launching.account

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes
import app.binding.DialogViewBindingProperty
import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.DialogFindAccountBinding

class FindAccountDialog(
    context: Context,
    @StyleRes themeResId: Int,
    private val dealResult: Int,
    private val message: String?,
    private val listener: FindAccountListener?
) : Dialog(context, themeResId) {

    /**
     * Created by DialogViewBindingProperty from the dialog; read it only from onCreate onward.
     */
    val mViewBinding: DialogFindAccountBinding
            by DialogViewBindingProperty(DialogFindAccountBinding::class.java)

    interface FindAccountListener {
        fun onFirstAction()
        fun onSecondAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the delegated property once makes its getter run before the window is configured
        // and before any view is touched.
        mViewBinding
        val dialogWindow: Window? = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER)
            val lp = dialogWindow.attributes
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
            // Sits inside the null check, so outside-touch cancelling stays at its default when
            // the dialog has no window.
            setCanceledOnTouchOutside(false)
        }
        val topBtnText: CharSequence? = if (dealResult == 1) {
            context.getText(R.string.find_account_dialog_btn_top)
        } else {
            context.getString(R.string.find_account_dialog_btn_top2)
        }
        mViewBinding.tvMessage.text = message
        mViewBinding.btnTop.text = topBtnText

        // cancel() runs before the listener, so a callback that opens another screen does so with
        // this dialog already closing.
        mViewBinding.btnTop.setOnClickListener {
            cancel()
            when (dealResult) {
                1 -> {
                    listener?.onSecondAction()
                }
                2 -> {
                    listener?.onFirstAction()
                }
                else -> {
                }
            }
        }

        mViewBinding.btnBottom.setOnClickListener { cancel() }
    }
}
