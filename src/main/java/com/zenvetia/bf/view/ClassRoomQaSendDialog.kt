/*
 * A bottom-anchored dialog where the user writes a question, picks a category tag and attaches
 * photos, then submits it through SendPostViewModel. A draft passed in the arguments is restored
 * into the text field, tag selection and photo list. The category list loads from
 * ClassRoomRecordViewModel using the course data shared by the activity's
 * BFFragmentVideoViewModel. On dismiss or cancel, the draft goes back through the cache callback,
 * or null once a submit has succeeded. The host supplies both callbacks through setCallbacks.
 */
package com.zenvetia.bf.view

import com.huantansheng.easyphotos.EasyPhotos
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zenvetia.bf.R
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.bf.adapter.QaImageAdapter
import com.zenvetia.bf.adapter.QaTagAdapter
import com.zenvetia.bf.databinding.QaSendDialogBinding
import com.zenvetia.bf.entity.SendQuestionCacheEntity
import com.zenvetia.bf.vm.BFFragmentVideoViewModel
import com.zenvetia.bf.vm.ClassRoomRecordViewModel
import com.zenvetia.calligraphy.base.AlbumImageEngine
import com.zenvetia.calligraphy.ui.bbs.send.SendPostViewModel
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendAskBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuCategoryBean
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.utils.DensityUtils
import app.util.ToastUtils

class ClassRoomQaSendDialog : DialogFragment(R.layout.qa_send_dialog) {

    private var _binding: QaSendDialogBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws.
     */
    private val binding: QaSendDialogBinding get() = _binding!!

    private val recordViewModel: ClassRoomRecordViewModel by viewModels()
    private val postViewModel: SendPostViewModel by viewModels()
    private val videoViewModel: BFFragmentVideoViewModel by activityViewModels()

    private lateinit var tagAdapter: QaTagAdapter
    private lateinit var imageAdapter: QaImageAdapter
    /**
     * Read lazily from the arguments set by newInstance; it is null when no draft was passed, and
     * then nothing is restored.
     */
    private val cacheEntity: SendQuestionCacheEntity? by lazy {
        arguments?.getParcelable<SendQuestionCacheEntity>("video_qa_input_cache")
    }

    /**
     * Starts empty and is handed to the tag adapter as it is; the real categories arrive later
     * through tagAdapter.setList.
     */
    private var skuCategories: ArrayList<SkuCategoryBean> = arrayListOf()
    private var photoList: ArrayList<Photo> = arrayListOf()
    /**
     * -1 means no category chosen, and the submit handler refuses to send in that state.
     */
    private var selectedSkuId = -1
    /**
     * Set only after a successful submit, so notifyCacheResult reports null instead of a draft.
     */
    private var submitted = false

    /**
     * Kept only in fields, not in the arguments bundle.
     */
    private var cacheCallback: ((SendQuestionCacheEntity?) -> Unit)? = null
    private var submitDoneCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.videoNoDimDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()
        _binding = QaSendDialogBinding.bind(view)
        // Listeners are attached before the draft is restored, so the text watcher sees the
        // restored text and enables submit if it is long enough.
        setupListeners()
        restoreCacheAndSetupLists()
        observeViewModels()
    }

    private fun restoreCacheAndSetupLists() {
        cacheEntity?.let {
            selectedSkuId = it.skuId
            binding.editText.setText(it.inputContent)
            binding.editText.setSelection(it.inputContent?.length ?: 0)
            photoList = it.photoList ?: arrayListOf()
            if (photoList.isNotEmpty()) {
                binding.imageList.visibility = View.VISIBLE
            }
        }

        binding.tagList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Selecting a tag stores its taskTypeId, which submitAsk later sends as the category.
        tagAdapter = QaTagAdapter(skuCategories, selectedSkuId) { sku ->
            selectedSkuId = sku.taskTypeId
            tagAdapter.setSelectedId(sku.taskTypeId)
        }
        binding.tagList.adapter = tagAdapter

        binding.imageList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The adapter holds the list it was built with; after a removal it is handed photoList
        // again so it redraws.
        imageAdapter = QaImageAdapter(photoList) { photo ->
            if (photoList.contains(photo)) {
                photoList.remove(photo)
                imageAdapter.setList(photoList)
            }
        }
        binding.imageList.adapter = imageAdapter
    }

    /**
     * Observers are registered before loadSkuCategories is called, so its result cannot be missed.
     */
    private fun observeViewModels() {
        recordViewModel.skuCategoryLiveData.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                ToastUtils.showText(requireContext(), "获取sku分类失败")
            } else {
                tagAdapter.setList(list)
            }
        }

        // Success path: hides the activity's loading, runs the submit callback, then marks the
        // draft as sent before dismiss reads that flag.
        postViewModel.taskId.observe(viewLifecycleOwner) { liveId ->
            (requireActivity() as? BFFragmentVideoLandActivity)?.hideLoading()
            ToastUtils.showText(requireContext(), "发布问题成功")
            submitDoneCallback?.invoke()
            submitted = true
            dismiss()
        }

        // A failure only hides the loading, and the dialog stays open with the text intact for
        // another try.
        postViewModel.failure.observe(viewLifecycleOwner) { loading ->
            (requireActivity() as? BFFragmentVideoLandActivity)?.hideLoading()
        }

        // Falls back to 0 when the shared course data has no value yet.
        recordViewModel.loadSkuCategories(
            videoViewModel.getCourseFieldData().value?.skuId ?: 0
        )
    }

    private fun setupListeners() {
        // Coordinates are relative to the decor view, so a touch beyond its bounds plus slop
        // closes the dialog; every touch is consumed.
        dialog?.window?.decorView?.setOnTouchListener { v, event ->
            if (isOutsideTouch(dialog!!.window!!.decorView, event)) {
                dismiss()
            }
            v.performClick()
            true
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled only at five or more characters: "abcd" leaves it disabled and
                // "abcde" enables it.
                binding.submitButton.isEnabled = (s?.length ?: 0) >= 5
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The view bound as cancelButton opens the photo picker.
        binding.cancelButton.setOnClickListener {
            openPhotoPicker()
        }

        binding.submitButton.setOnClickListener {
            if (selectedSkuId == -1) {
                ToastUtils.showText(requireContext(), "请选择文本框上方的分类")
                return@setOnClickListener
            }

            // Without course data it returns silently, before the loading indicator is shown.
            val fields = videoViewModel.getCourseFieldData().value ?: return@setOnClickListener
            (requireActivity() as? BFFragmentVideoLandActivity)?.showLoading()

            // Each picked photo is sent with both its file path and its content URI as text.
            val imageList = photoList.map {
                ImageBean(
                    path = it.path,
                    url = it.uri.toString()
                )
            }

            postViewModel.submitAsk(
                SendAskBean(
                    binding.editText.text.toString(),
                    imageList,
                    fields.skuId.toString(),
                    selectedSkuId,
                    fields.brandId.toString(),
                    fields.courseName,
                    fields.liveId,
                    fields.classId,
                    fields.courseId,
                    fields.classType
                )
            )

            StatisticsHelper.trackEvent("bofang_tijaowen_click", "bofang")
        }
    }

    /**
     * Opens the picker with up to 9 photos, preselecting the current ones, under request code
     * 99999, which onActivityResult matches.
     */
    private fun openPhotoPicker() {
        EasyPhotos.createAlbum(this, true, AlbumImageEngine)
            .setFileProviderAuthority(AppVersionUtil.getAppPackageName(requireContext()) + ".fileprovider")
            .setCount(9)
            .setSelectedPhotos(photoList)
            .start(99999)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code is handled; any other result leaves the
        // list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 99999) {
            // The picker result replaces the whole list, and a missing extra gives an empty list.
            photoList = data?.extras?.getParcelableArrayList<Photo>("keyOfEasyPhotosResult") ?: arrayListOf()
            // Visibility is only switched on here, never back off.
            if (photoList.isNotEmpty()) {
                binding.imageList.visibility = View.VISIBLE
            }
            imageAdapter.setList(photoList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focusing and showing the keyboard waits 200 ms after resume, and the null-safe binding
        // covers a view destroyed in the meantime.
        binding.editText.postDelayed({
            _binding?.editText?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(this, 0)
            }
        }, 200)
    }

    /**
     * Called from onViewCreated, when the dialog window exists, to anchor the dialog full-width at
     * the bottom, sized to its content.
     */
    private fun configureWindow() {
        dialog?.window?.apply {
            val params = attributes
            setGravity(Gravity.BOTTOM)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
    }

    private fun isOutsideTouch(view: View, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(requireContext()).scaledWindowTouchSlop
        // With width 1080 and slop 16, x = 1100 counts as outside (past 1096), while x = -10
        // counts as inside.
        return x < -slop || y < -slop || x > view.width + slop || y > view.height + slop
    }

    override fun dismiss() {
        AppVersionUtil.hideSoftInput(binding.editText)
        // Runs before super.dismiss() because it reads the text field through the binding. Outside
        // touches and successful submits pass through here; cancelling is reported in onCancel.
        notifyCacheResult()
        super.dismiss()
    }

    /**
     * Cancelling does not go through the dismiss override, so the draft is reported here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyCacheResult()
    }

    /**
     * Hands the host the current tag, text and photos so the next newInstance call can restore
     * them.
     */
    private fun notifyCacheResult() {
        // After a successful submit there is no draft left to cache
        val result = if (submitted) {
            null
        } else {
            SendQuestionCacheEntity(
                selectedSkuId,
                binding.editText.text.toString(),
                photoList
            )
        }
        cacheCallback?.invoke(result)
    }

    /**
     * Clears the binding so the destroyed view is not retained; later binding access fails until a
     * new view is created.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Must be called by the host after creating the dialog; without it, results and submit notices
     * are dropped.
     */
    fun setCallbacks(
        cache: (SendQuestionCacheEntity?) -> Unit,
        submitDone: () -> Unit
    ) {
        cacheCallback = cache
        submitDoneCallback = submitDone
    }

    companion object Factory {
        /**
         * A null draft is stored as well, which leaves cacheEntity null and skips restoration.
         */
        fun newInstance(arg: SendQuestionCacheEntity?): ClassRoomQaSendDialog {
            val dialog = ClassRoomQaSendDialog()
            val bundle = Bundle()
            bundle.putParcelable("video_qa_input_cache", arg)
            dialog.arguments = bundle
            return dialog
        }
    }
}
