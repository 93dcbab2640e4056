/*
 * Shows a customer-service contact dialog. The factory sets its layout, and onViewCreated wires
 * the close button, obtains an OrderViewModel and passes a callback to customerInfo. That callback
 * fills the picture, the ID label and a copy button from the returned CustomerInfo, and the copy
 * handler puts the ID on the clipboard and confirms with a toast.
 */
package com.zenvetia.mall.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ids.LayoutIds
import app.ids.ViewIds
import app.util.ToastUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ui.CommonDialog
import com.zenvetia.dailystudy.usercenter.order.OrderViewModel
import com.zenvetia.dailystudy.usercenter.ui.main.mine.CustomerInfo
import com.zenvetia.dailystudy.usercenter.utils.ClipboardUtils

class CustomerInfoDialog(private val builder: CommonDialog.Builder): CommonDialog(builder) {

    companion object Factory{
        /**
         * Only the layout id is set on the builder here; the dialog gets everything else from
         * CommonDialog defaults.
         */
        fun create(): CustomerInfoDialog {
            val builder = CommonDialog.Builder()
            builder.setLayoutId(LayoutIds.dialog_order_service)
            return CustomerInfoDialog(builder)
        }
    }

    override fun getBuilder(): CommonDialog.Builder {
        return builder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(ViewIds.iv_close).setOnClickListener(::dismissOnClick)
        // Scoped to this dialog through ViewModelProvider(this); this assigns the lateinit field,
        // which throws if read before onViewCreated runs.
        viewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
        // The views are looked up inside the callback from the captured root view, so the copy
        // button, picture and label are bound only once a CustomerInfo arrives.
        viewModel.customerInfo { info ->
            val tvCopy = view.findViewById<View>(ViewIds.tv_copy)
            tvCopy.setOnClickListener {
                copyWxChatId(info, it)
            }
            val ivPic = view.findViewById<SimpleDraweeView>(ViewIds.iv_pic)
            ivPic.setImageURI(info.wxChatCode)
            val tvWx = view.findViewById<TextView>(ViewIds.tv_wx)
            tvWx.setText("微信号：" + info.wxChatId)
        }
    }

    private fun dismissOnClick(view: View) {
        this@CustomerInfoDialog.dismiss()
    }

    private fun copyWxChatId(info: CustomerInfo, view: View) {
        ClipboardUtils.copyText(info.wxChatId)
        ToastUtils.showText(requireContext(), "复制成功")
    }

    lateinit var viewModel: OrderViewModel

}
