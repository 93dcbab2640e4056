/*
 * Bottom sheet where the user writes text for one selected homework item and submits it as a post.
 * The item arrives as a parcelable under "bundleData" and is drawn with ShareCourseViewHolder. The
 * submit button stays disabled until the text is longer than five characters. Submitting goes
 * through ImageSaveShareActivity.sendWorkPost, and the result comes back through the
 * activity-scoped SendPostViewModel, which marks the item in the shared course list, closes the
 * sheet and shows a toast. The change button closes this sheet and asks the activity to reopen the
 * selection sheet.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.zenvetia.calligraphy.ui.bbs.painting.frame.bean.ShareCourseInfoBean
import com.zenvetia.calligraphy.ui.bbs.send.SendPostViewModel
import app.util.ClickTracker
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.DialogImageShareworkSendBinding

/**
 * 图片保存页面弹窗：分享作业弹窗
 */
class ImageShareWorkSendDialog : FrameInputBottomDialog() {

    lateinit var binding: DialogImageShareworkSendBinding
    val sendPostViewModel by activityViewModels<SendPostViewModel>()
    private val viewModel: ImageSaveShareViewModel by  activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogImageShareworkSendBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        // Without an item, the view stays as inflated with no listeners attached, so none of the
        // buttons respond.
        val itemData = arguments?.getParcelable<ShareCourseInfoBean>("bundleData") ?: return

        ShareCourseViewHolder.bind(binding.shareworkItem, itemData)

        // Clears text left from an earlier showing, since the selection sheet reuses one instance
        // of this dialog.
        binding.shareworkContent.text = null

        binding.shareworkClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The item layout is shared with the selection list; the checkbox and status are hidden
        // here because it only shows the chosen item.
        binding.shareworkItem.cbItem.visibility = View.GONE
        binding.shareworkItem.tvStatus.visibility = View.GONE
        binding.shareworkChange.setOnClickListener {
            dismissAllowingStateLoss()
            val activity = requireActivity()
            // The change and submit actions only reach the activity inside ImageSaveShareActivity;
            // in any other host the click only closes the sheet or reports the event.
            if (activity is ImageSaveShareActivity) {
                activity.showShareWorkDialog()
            }
        }

        binding.shareworkContent.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateSubmitEnabled()
            }
        })
        // Sets the initial state after the text is cleared, so submit starts disabled.
        updateSubmitEnabled()
        binding.shareworkSubmit.setOnClickListener {
            ClickTracker.trackClick(it)
            StatisticsHelper.report("click_share_homework_button", "share_homework_page")
            val activity = requireActivity()
            if (activity is ImageSaveShareActivity) {
                 activity.sendWorkPost(binding.shareworkContent.text.toString(), itemData)
            }
        }

        // Any emission counts as success here; the emitted value itself is not checked.
        sendPostViewModel.postSendingResult.observe(this, Observer {
            // Updates, in place, the first course whose taskDetailId matches, so the selection
            // sheet built from the same list sees submitStatus 1 the next time it opens.
            viewModel.getCourseListLiveData().value?.filter { data -> data.taskDetailId == itemData.taskDetailId }?.getOrNull(0)?.let { it.submitStatus = 1 }
            DialogUtils.dismiss(this)
            ToastUtils.showToast(requireContext(), "分享作业成功")
        })
    }

    private fun updateSubmitEnabled() {
        val text = binding.shareworkContent.text.toString()
        // For example, "hello" (5 characters) keeps submit disabled, while "hello!" (6 characters)
        // enables it.
        binding.shareworkSubmit.isEnabled = text.length > 5
    }

}
