/*
 * Dialog that reads its text from the arguments Bundle built by newInstance: the message is shown
 * as given, and the teacher WeChat id decides whether the id row and its copy button appear.
 * Because the values travel in the arguments, the system can recreate the fragment with the same
 * content. The copy button puts the id on the clipboard under the label "wechat" and shows a
 * toast, and the close button dismisses without checking saved state.
 */
package com.zenvetia.course.ui.video.newVideo.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.ToastUtils
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.course.databinding.DialogAdvancePaymentSuccessBinding

/**
 * Shown in the video room after a deposit or course is paid: the success text and, when the
 * course has one, the teacher's WeChat id with a button that copies it.
 */
class AdvancePaymentSucessDialogFragment : DialogFragment() {
    private lateinit var binding: DialogAdvancePaymentSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAdvancePaymentSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // A missing Bundle or a missing message shows as an empty string.
        binding.tvMessage.text = args?.getString("message").orEmpty()
        val wechat = args?.getString("teacherWeChat")
        // Null and empty ids both hide the row and the button, so no click listener is ever set on
        // the hidden button.
        if (wechat.isNullOrEmpty()) {
            binding.tvTeacherWechat.visibility = View.GONE
            binding.btnCopyWechat.visibility = View.GONE
        } else {
            binding.tvTeacherWechat.text = wechat
            binding.btnCopyWechat.setOnClickListener {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wechat))
                ToastUtils.showText(requireContext(), "已复制老师微信号")
            }
        }
        // dismissAllowingStateLoss lets the close tap work even after the host activity's state
        // was saved.
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String?, teacherWeChat: String?, orderNumber: String?, course: CourseEntity?): AdvancePaymentSucessDialogFragment {
            return AdvancePaymentSucessDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("message", message)
                    putString("teacherWeChat", teacherWeChat)
                    putString("orderNumber", orderNumber)
                    putParcelable("courseEntity", course)
                }
            }
        }
    }
}
