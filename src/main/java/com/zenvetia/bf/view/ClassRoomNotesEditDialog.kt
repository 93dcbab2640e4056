/*
 * Shows a bottom-anchored dialog where the user writes a note about the current video, optionally
 * with a captured image, and submits it. The bitmap, note type and playback position travel in the
 * arguments bundle built by newInstance and are read lazily on first use. Submitting reads course
 * data from the activity-scoped video view model, saves the image, builds a SendNotesBean and
 * passes it to the dialog-scoped SendPostViewModel. A new taskId hides the host's loading, shows a
 * toast, runs the callback given to setSubmitCallback and dismisses, while a failure only hides
 * the loading. The keyboard opens 200 ms after each resume and is hidden on every dismiss.
 */
package com.zenvetia.bf.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.bf.databinding.NotesEditDialogBinding
import com.zenvetia.bf.utils.BitmapHolder
import com.zenvetia.bf.vm.BFFragmentVideoViewModel
import com.zenvetia.calligraphy.ui.bbs.send.SendPostViewModel
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendNotesBean
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.calligraphy.utils.AppVersionUtil

import app.util.ToastUtils

import app.ids.LayoutIds
import app.ids.StyleIds

import image.ImageSaver

/**
 * 课堂笔记编辑弹窗
 */
class ClassRoomNotesEditDialog : DialogFragment(LayoutIds.notes_edit_dialog) {

    companion object {
        /**
         * The bitmap may be null, in which case the dialog hides its image view.
         */
        fun newInstance(
            bitmap: Bitmap?,
            noteType: Int,
            currentProgress: Long
        ) = ClassRoomNotesEditDialog().apply {
            val params = Bundle().apply {
                // putBinder requires an IBinder, so the bitmap is wrapped in BitmapHolder instead
                // of being written into the bundle directly.
                putBinder("bitmap", BitmapHolder(bitmap))
                putInt("noteType", noteType)
                putLong("currentProgress", currentProgress)
            }
            arguments = params
        }
    }

    private var _binding: NotesEditDialogBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that span throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * Invoked only from the taskId observer, just before the dialog dismisses.
     */
    private var submitCallback: (() -> Unit)? = null

    private val sendPostViewModel by viewModels<SendPostViewModel>()
    /**
     * Scoped to the host activity, so the course data is whatever the activity has already
     * published there.
     */
    private val videoViewModel by activityViewModels<BFFragmentVideoViewModel>()

    private val bitmap: Bitmap? by lazy {
        // Yields null when the arguments are missing or the entry is not a BitmapHolder.
        val holder = arguments?.getBinder("bitmap") as? BitmapHolder
        holder?.bitmap
    }

    private val noteType: Int by lazy {
        // Falls back to 1 when the key or the whole bundle is absent.
        arguments?.getInt("noteType", 1) ?: 1
    }

    private val currentProgress: Long by lazy {
        // Falls back to 0 when the key or the whole bundle is absent.
        arguments?.getLong("currentProgress") ?: 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because the style only applies to a dialog created after this
        // call.
        setStyle(STYLE_NORMAL, StyleIds.videoNoDimDialogTheme)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initWindow()

        _binding = NotesEditDialogBinding.bind(view)

        "currentProgress:${currentProgress}"

        initImgView()

        initObserver()

        initClickListener()

        StatisticsHelper.logEvent("bofang_note_click", "bofang")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen reopens the keyboard.
        focusInputDelayed()
    }

    private fun initWindow() {
        // Returns early when there is no dialog or window.
        val window = dialog?.window ?: return
        val params: WindowManager.LayoutParams = window.attributes
        window.setGravity(Gravity.BOTTOM)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    private fun initImgView() {
        if (bitmap == null) {
            binding.noteImage.visibility = View.GONE
        } else {
            binding.noteImage.setImageBitmap(bitmap)
        }
    }

    private fun initObserver() {
        // Any new taskId value is treated as a successful save.
        sendPostViewModel.taskId.observe(viewLifecycleOwner) {
            val activity = requireActivity() as? BFFragmentVideoLandActivity
            activity?.hideLoading()
            ToastUtils.showText(requireContext(), "已保存，“我的-我的发布”可查看详情")
            submitCallback?.invoke()
            dismiss()
        }
        // A failure only clears the loading state and shows no message here.
        sendPostViewModel.failure.observe(viewLifecycleOwner) {
            val activity = requireActivity() as? BFFragmentVideoLandActivity
            activity?.hideLoading()
        }
    }

    private fun initClickListener() {
        dialog?.window?.decorView?.setOnTouchListener { view, motionEvent ->
            if (isTouchOutside(dialog!!.window!!.decorView, motionEvent)) dismiss()

            // Reports a click so accessibility services see the touch; returning true consumes
            // every touch the decor view receives.
            view.performClick()
            return@setOnTouchListener true
        }

        binding.commentCheckBox.setOnCheckedChangeListener { _, isChecked ->
            "isChecked:${isChecked}"
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.submitButton.setOnClickListener {
            // Without course data the tap does nothing: no loading, no save, no event logged.
            val course = videoViewModel.getCourseFieldData().value ?: return@setOnClickListener
            val activity = requireActivity() as? BFFragmentVideoLandActivity
            activity?.showLoading()
            val content = binding.contentEdit.text.toString() // 笔记内容
            val uri = ImageSaver.saveImage(requireContext(), bitmap) // 笔记图片
            val imgs = arrayListOf(ImageBean(path = uri))
            // A checked box maps to 1, an unchecked one to 0, and the value is sent as
            // isProtected.
            val isCommentOpen = if (binding.commentCheckBox.isChecked)
                1 else 0 // 评论区设置
            val courseName = course.courseName // 视频名称
            val seconds = currentProgress // 视频位置
            // The host's loading indicator stays up until the taskId or failure observer fires.
            sendPostViewModel.submitNoteBean(
                SendNotesBean(
                    content = content,
                    imgList = imgs,
                    isProtected = isCommentOpen,
                    skuType = course.skuId.toString(),
                    mouldName = course.brandId.toString(),
                    courseName = courseName,
                    noteType = noteType,
                    liveTime = seconds,
                    liveId = course.liveId,
                    classId = course.classId,
                    courseId = course.courseId,
                    classType = course.classType
                )
            )

            StatisticsHelper.logEvent("bofang_finish_click", "bofang")
        }
    }

    private fun isTouchOutside(view: View, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(requireContext()).scaledWindowTouchSlop
        // Coordinates are relative to the view, so with a width of 1000 and a slop of 16, x = 1017
        // counts as outside and x = 1010 does not.
        return x < -slop || y < -slop || x > view.width + slop || y > view.height + slop
    }

    private fun focusInputDelayed() {
        // Posting with a delay lets the dialog window attach before focus and the keyboard are
        // requested.
        binding.contentEdit.postDelayed({
            showKeyboard()
        }, 200)
    }

    private fun showKeyboard() {
        // The field is made focusable first, because requestFocus has no effect on a view that
        // cannot take focus.
        binding.contentEdit.isFocusable = true
        binding.contentEdit.isFocusableInTouchMode = true
        binding.contentEdit.requestFocus()
        val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputManager?.showSoftInput(binding.contentEdit, 0)
    }

    override fun dismiss() {
        // Hides the keyboard on every dismissal path: cancel, outside touch and successful save.
        AppVersionUtil.hideSoftInput(binding.contentEdit)
        super.dismiss()
    }

    fun setSubmitCallback(submitDone: () -> Unit) {
        this.submitCallback = submitDone
    }
}
