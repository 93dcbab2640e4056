/*
 * First step of sharing a work to the community: a bottom input dialog where the user types the
 * post text, which then goes to ImageShareTopicCateDialog for category selection. newInstance
 * stores an optional hint in the arguments, and onViewCreated applies it to the text box. Submit
 * stays disabled until the text is longer than five characters. On submit, the text and the
 * listener go to one lazily created category dialog that is reused across submits; this dialog
 * then closes and the category dialog opens. Dismissing through dismissAllowingStateLoss also
 * dismisses the category dialog.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvetia.calligraphy.utils.ClickGuard
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.module.bbs.databinding.DialogImageSharetopicBinding

class ImageShareTopicDialog : FrameInputBottomDialog() {
    lateinit var binding: DialogImageSharetopicBinding

    var listener: ImageShareListener? = null

    /**
     * Created on first use and then reused, so each submit overwrites its listener and arguments.
     */
    private val cateDialog by lazy { ImageShareTopicCateDialog() }

    companion object {
        fun newInstance(data: String?): ImageShareTopicDialog {
            return ImageShareTopicDialog().apply {
                arguments = Bundle().apply {
                    // A null or empty hint is not stored, so in that case the key is absent.
                    if (!data.isNullOrEmpty())
                        putString("bundleDataExt", data)
                }
            }
        }
    }

    private fun updateSubmitEnabled() {
        val content = binding.shareworkContent.text.toString()
        binding.submitButton.let {
            // More than five characters are required: "hello" (5) leaves the button disabled,
            // while "hello!" (6) enables it.
            it.isEnabled = content.length > 5
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Dialog lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogImageSharetopicBinding
                .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 配置提交按钮
        updateSubmitEnabled()
        // The text is cleared before the watcher is attached, so the watcher sees only the user's
        // edits.
        binding.shareworkContent.text = null
        binding.shareworkContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.submitButton.setOnClickListener {
            val content = binding.shareworkContent.text.toString()
            ClickGuard.guard(it)
            cateDialog.listener = listener
            cateDialog.arguments = Bundle().apply {
                putString("bundleData", content)
            }
            // This must run before cateDialog is shown, because the overridden
            // dismissAllowingStateLoss dismisses cateDialog. In the reverse order, the category
            // dialog would close right after opening.
            dismissAllowingStateLoss()
            DialogUtils.showDialog(cateDialog, parentFragmentManager)
        }

        if (arguments != null) {
            val hint = requireArguments().getString("bundleDataExt")
            if (hint != null && hint.isNotEmpty() && hint.length > 0) {
                // The hint is applied only when the argument holds a non-empty string. Otherwise
                // the layout's own hint stays.
                binding.shareworkContent.hint = hint
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        // Closes the category step together with this one, for example from the close button.
        DialogUtils.dismissDialog(cateDialog)
        super.dismissAllowingStateLoss()
    }

    /** Empties the text box (after a share went through). */
    fun clearContent() {
        // The check lets callers invoke this before onCreateView without hitting the uninitialized
        // lateinit binding.
        if (::binding.isInitialized) {
            binding.shareworkContent.text = null
        }
    }

    fun dismissCateDialog() {
        // Dismisses only when the dialog is showing, so calling this with no category dialog open
        // does nothing.
        if (DialogUtils.isShowing(cateDialog)) {
            cateDialog.dismissAllowingStateLoss()
        }
    }
}
