/*
 * Bottom sheet that lets the user pick one homework item from the course list held in the
 * activity-scoped ImageSaveShareViewModel and pass it on to ImageShareWorkSendDialog. The list is
 * filled once, when the view is created. The adapter tracks the pending selection, and the confirm
 * button is enabled only while that position is not negative. Confirming packs the selected item
 * into the send dialog's arguments, closes this sheet and shows the send dialog, which is created
 * lazily and reused.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels

import com.zenvetia.calligraphy.base.PositionClickListener
import com.zenvetia.core.ui.SimpleItemDecoration
import app.util.ClickTracker
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.databinding.DialogImageShareworkBinding

/**
 * 图片保存页面弹窗：分享作业弹窗
 */
class ImageShareWorkDialog : FrameBottomDialog() {

    lateinit var binding: DialogImageShareworkBinding

    private var adapter = ImageShareWorkAdapter()
    private val viewModel: ImageSaveShareViewModel by  activityViewModels()
    /**
     * Created on first use and reused on later confirms, so each confirm overwrites its arguments
     * before it is shown again.
     */
    private val sendDialog by lazy {
        ImageShareWorkSendDialog()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogImageShareworkBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.shareworkClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.shareworkConfirm.setOnClickListener {
            ClickTracker.trackClick(it)
            // A negative pending position means nothing is selected, so the click does nothing.
            if (adapter.getPendingPosition() > -1) {
                sendDialog.arguments = Bundle().apply {
                    putParcelable("bundleData", adapter.getItem(adapter.getPendingPosition()))
                }
                // Dismissing first also runs the override below, which closes the send dialog if
                // it is still showing, before it is shown again with the new item.
                dismissAllowingStateLoss()
                DialogUtils.show(sendDialog, parentFragmentManager)
            }
        }

        binding.shareworkList.let {
            it.adapter = adapter
            it.addItemDecoration(
                SimpleItemDecoration.Builder()
                    .includeEdge(false)
                    .setColor(0)
                    .setSize((DisplayUtils.spUnitValue * 10).toInt())
                    .build()
            )
            it.scrollTo(0, 0)
            // Reads the LiveData value once instead of observing it, so later changes to the list
            // are not shown until this sheet's view is created again.
            adapter.setData(viewModel.getCourseListLiveData().getValue())
            // Sets the starting button state; for example, a pending position of -1 leaves confirm
            // disabled.
            binding.shareworkConfirm.isEnabled = adapter.getPendingPosition() >= 0
            adapter.setItemClickListener(object: PositionClickListener {
                override fun onSelectedChanged(position: Int) {
                    // 选中作业后才能进入下一步
                    binding.shareworkConfirm.isEnabled = adapter.getPendingPosition() >= 0
                }
            })
        }
    }

    /**
     * Also closes the send dialog, so both sheets go away together.
     */
    override fun dismissAllowingStateLoss() {
        DialogUtils.dismiss(sendDialog)
        super.dismissAllowingStateLoss()
    }

}
