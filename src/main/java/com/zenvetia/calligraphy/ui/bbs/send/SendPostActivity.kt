/*
 * Lets a user write and submit homework for a course, made of text plus a grid of images, and
 * keeps an unsent draft between visits. The activity reads its course data from the launch intent,
 * binds the views, then restores any saved draft for that course kind. Images come from the photo
 * album picker or the preview screen through onActivityResult, and they always replace the
 * adapter's whole list. Submission goes through SendPostViewModel, whose taskId and failure
 * LiveData close the loading dialog, and a positive taskId leads to the post detail screen.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.storage.CacheInfoStore
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItems
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.core.utils.GlideImageLoader as GlideEngine
import com.huantansheng.easyphotos.EasyPhotos
import com.zenvetia.calligraphy.base.GridSpacingItemDecoration
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainActivity
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendPostSkipBean
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import bindingadapter.ViewStateHelper
import com.zenvetia.calligraphy.utils.showDialog
import com.zenvetia.module.bbs.databinding.ActSendPostBinding
import app.binding.ViewBindingProperty

/**
 * Open so subclasses can override validateInput, handleFinish and onContentChanged and reuse
 * initCommonSetting with their own RecyclerView.
 */
open class SendPostActivity : BaseActivity(), SendTypeProvider {
    private val binding: ActSendPostBinding by ViewBindingProperty(ActSendPostBinding::class.java, this)

    /**
     * Drafts for "FREE" courses are stored under freeCacheKey and all others under this key, so
     * each kind keeps its own draft.
     */
    val cacheKey = "send_post_activity_info"
    val freeCacheKey = "bf_send_post_activity_info"

    val sendPostViewModel: SendPostViewModel by lazy { ViewModelProvider(this)[SendPostViewModel::class.java] }
    /**
     * Null when the activity was not started through createIntent; onCreate then skips bindViews
     * and no listeners are set.
     */
    val skipBean by lazy {
        intent.extras?.getParcelable<SendPostSkipBean>("bundleData")
    }
    val imgsAdapter by lazy { SendPostImgsAdapter() }
    /**
     * One instance is reused; submit checks whether its dialog is already showing, so a second
     * confirm tap does not send the work twice.
     */
    val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance()
    }

    /**
     * Request codes that tell onActivityResult whether the result came from the preview screen or
     * the album picker.
     */
    val previewRequestCode = 1
    private val easyPhotosRequestCode = 2

    companion object {
        fun createIntent(context: Context, sendPostSkipBean: SendPostSkipBean) =
            Intent().apply {
                setClass(context, SendPostActivity::class.java)
                val bundle = Bundle().apply {
                    putParcelable("bundleData", sendPostSkipBean)
                }
                putExtras(bundle)
            }
    }

    /**
     * Sets up the whole screen from the course data; everything except the binding itself depends
     * on this running.
     */
    private fun bindViews(innerBean: SendPostSkipBean) {
        // A "FREE" course allows one image, any other course allows six; the adapter limit also
        // drives the album picker count and the warning banner.
        val maxCount = if (innerBean.courseType == "FREE") 1 else 6

        StatisticsHelper.trackEvent(
            "shequ_jiaozuoye_show", "shequ_jiaozuoye", innerBean.courseType
        )

        imgsAdapter.setMaxCount(maxCount)

        binding.backButton.setOnClickListener {
            handleFinish()
        }

        binding.submitButton.setOnClickListener {
            AppVersionUtil.hideSoftInput(it)
            // Validation runs before the confirmation dialog, so the user never confirms invalid
            // input.
            if (!validateInput()) {
                return@setOnClickListener
            }

            StatisticsHelper.trackEvent(
                "shequ_jiaozuoye_tijiao_click", "shequ_jiaozuoye", innerBean.courseType
            )

            val dialog = MaterialDialog(this).apply {
                title(text = "确认要提交？")
                message(text = "提交后，作业图片将不能修改~")
                negativeButton { }
                positiveButton {
                    val content = binding.sendPostInput.text.toString()
                    if (loadingDialog.dialog?.isShowing != true) {
                        loadingDialog.showDialog(supportFragmentManager)
                        sendPostViewModel.submitWork(
                            innerBean,
                            content,
                            imgsAdapter.imageList,
                            isProtected = !binding.forEveryoneCheckBox.isChecked
                        )
                    }
                }
            }
            dialog.show()
        }

        binding.sendCourseImgsWarn.closeButton.setOnClickListener {
            binding.sendCourseImgsWarn.root.visibility = View.GONE
        }

        binding.courseName.text = innerBean.courseName
        binding.courseDateValue.text = innerBean.courseTime
        binding.courseTeacherValue.text = innerBean.teacherName

        binding.forEveryoneCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            StatisticsHelper.trackEvent(
                pageKey = "shequ_jiaozuoye",
                actionKey = "shequ_jiaozuoye_yinsi_click"
            )
        }

        // Reads the character limit from the last LengthFilter set on the input, so the counter
        // matches the limit set in the layout.
        val max = binding.sendPostInput.filters.filterIsInstance<InputFilter.LengthFilter>()
            .lastOrNull()?.max
        binding.postInputCount.text = "0/$max"
        binding.sendPostInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.postInputCount.text = "${s?.length ?: 0}/${max}"
                onContentChanged()
            }
        })

        // The callback receives the positive task id from the view model. On success it clears
        // this course kind's draft so it is not restored later, opens the detail page, and closes
        // this screen.
        initCommonSetting(binding.sendPostImgs, {
            ToastUtils.show(this, "提交作业成功")
            CacheInfoStore.remove(if (skipBean?.courseType == "FREE") freeCacheKey else cacheKey)
            startActivity(
                PostDetailActivity.createIntent(
                    this,
                    it,
                    11
                )
            )
            finish()
        })

        // Runs last so the text watcher is already attached; setText then updates the counter and
        // calls onContentChanged.
        restoreDraft()
    }

    /**
     * If a draft exists it replaces the image list and the text; a missing image list becomes an
     * empty list.
     */
    private fun restoreDraft() {
        CacheInfoStore.getObject(
            if (skipBean?.courseType == "FREE") freeCacheKey else cacheKey,
            SendCacheBean::class.java
        )?.also { item ->
            imgsAdapter.imageList = item.imgList ?: mutableListOf()
            imgsAdapter.notifyDataSetChanged()
            binding.sendPostInput.setText(item.content)
        }
    }

    /**
     * Text must be longer than five characters: "hello" (length 5) fails and "hello!" (length 6)
     * passes. At least one image is also required.
     */
    protected open fun validateInput(): Boolean {
        val content = binding.sendPostInput.text.toString()
        val imgs = imgsAdapter.imageList
        if (content.length <= 5) {
            ToastUtils.show(this, "内容5个字以上")
            return false
        }

        if (imgs.isNullOrEmpty()) {
            ToastUtils.show(this, "图片不能为空")
            return false
        }
        return true
    }

    /**
     * Maps the course type from the launch data to a send type; a null skipBean counts as the
     * normal class type.
     */
    override fun getSendTypes(): SendTypeList {
        return if (skipBean?.courseType == "FREE") {
            SendTypeList.TRIAL_CLASS_TYPE
        } else {
            SendTypeList.NORMAL_CLASS_TYPE
        }
    }

    /**
     * Empty hook called after text or image changes, for subclasses to react.
     */
    override fun onContentChanged() {

    }

    /**
     * Opens the album picker limited to the adapter's maximum count and preselects the Photo
     * objects kept in each ImageBean's tempObj; entries whose tempObj is not a Photo map to null.
     */
    private fun openAlbum() {
        EasyPhotos.createAlbum(this, true, GlideEngine)
            .setFileProviderAuthority("${AppVersionUtil.appId(this)}.fileprovider")
            .setCount(imgsAdapter.getMaxCount())
            .setSelectedPhotos(ArrayList(imgsAdapter.imageList.map {
                it.tempObj as? Photo
            }.toList()))
            .start(easyPhotosRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                easyPhotosRequestCode -> {
                    // The picker returns the full selection, so the list below replaces the
                    // current images rather than adding to them.
                    val list = data?.extras?.getParcelableArrayList<Photo>(
                        "keyOfEasyPhotosResult"
                    ) as ArrayList<Photo>
                    imgsAdapter.imageList = list.map {
                        // The picked Photo is kept in tempObj so that the next openAlbum call can
                        // preselect it.
                        ImageBean(path = it.path, filePath = it.path, tempObj = it)
                    }.toMutableList()
                    imgsAdapter.notifyDataSetChanged()
                    onContentChanged()
                }

                previewRequestCode -> {
                    // The preview screen returns the possibly edited list; a missing list clears
                    // all images.
                    val list = data?.extras?.getParcelableArrayList<ImageBean>(
                        "bundleData"
                    ) ?: arrayListOf()
                    imgsAdapter.imageList = list
                    imgsAdapter.notifyDataSetChanged()
                    onContentChanged()
                }
            }
        }
    }

    override fun onBackPressed() {
        handleFinish()
    }

    /**
     * Leaves at once when there is neither text nor an image. Otherwise it asks whether to keep
     * the draft: declining deletes the stored draft, accepting saves the current text and image
     * list under the key for this course kind.
     */
    protected open fun handleFinish() {
        val content = binding.sendPostInput.text.toString()
        val imageList = imgsAdapter.imageList
        if (content.isEmpty() && imageList.isNullOrEmpty()) {
            finish()
        } else {
            val dialog = MaterialDialog(this).apply {
                title(text = "将此次编辑保留？")
                negativeButton(text = "不保留") {
                    CacheInfoStore.remove(if (skipBean?.courseType == "FREE") freeCacheKey else cacheKey)
                    finish()
                }
                positiveButton(text = "保留") {
                    CacheInfoStore.putObject(
                        if (skipBean?.courseType == "FREE") freeCacheKey else cacheKey,
                        SendCacheBean(content = content, imgList = imageList)
                    )
                    finish()
                }
            }
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initialize the view binding
        binding
        skipBean?.let(this::bindViews)
    }

    /**
     * Wires the image grid, the drag and reorder support, the add and preview actions, and the
     * submit result observers. callback receives the new task id; openPrivacyEnabled decides
     * whether the preview screen may delete images.
     */
    protected fun initCommonSetting(
        recyclerView: RecyclerView,
        callback: ((Int) -> Unit)? = null,
        openPrivacyEnabled: Boolean = true
    ) {
        // The warning banner shows only when more than one image is allowed, so for a "FREE"
        // course (limit 1) it is hidden.
        ViewStateHelper.setVisible(binding.sendCourseImgsWarn.root, imgsAdapter.getMaxCount() > 1)

        //作业图片编辑
        recyclerView.adapter = imgsAdapter
        // The cast requires the RecyclerView to already have a GridLayoutManager, set in the
        // layout.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        // Spacing is 10/2 = 5 dp, converted to pixels for the current screen density.
        val spacing =
            ImageUtils.dpToPx(this@SendPostActivity, 10f / 2).toInt()
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount, spacing, false
            )
        )
        // The same ItemTouchHelper handles the drag gestures and the drags started by the adapter
        // through onStartDrag.
        val callBack = ItemTouchCallBack(imgsAdapter)
        val itemTouchHelper = ItemTouchHelper(callBack)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        imgsAdapter.setListener(object : SendPostImgsListener {
            override fun onStartDrag(vh: RecyclerView.ViewHolder) {
                itemTouchHelper.startDrag(vh)
            }

            @SuppressLint("CheckResult")
            override fun onAddClick() {
                // For these three send types a bottom sheet offers the album or the frame maker;
                // for any other type the album opens directly.
                if (getSendTypes() == SendTypeList.NORMAL_CLASS_TYPE ||
                    getSendTypes() == SendTypeList.TRIAL_CLASS_TYPE ||
                    getSendTypes() == SendTypeList.TOPIC_TYPE
                ) {
                    val dialog = MaterialDialog(this@SendPostActivity, BottomSheet(LayoutMode.WRAP_CONTENT))
                    // Index 2, the last item, matches no branch, so choosing it only closes the
                    // sheet.
                    dialog.listItems(items = listOf("选择图片", "图片加画框（新）", "取消")) { _, index, _ ->
                        when (index) {
                            0 -> {
                                openAlbum()
                            }
                            1 -> {
                                StatisticsHelper.trackEvent(
                                    "click_hw_frame_button",
                                    "community_page"
                                )
                                val intent = Intent()
                                intent.setClass(this@SendPostActivity, MakePicMainActivity::class.java)
                                // Started without a request code, so any result from the frame
                                // maker does not reach onActivityResult.
                                startActivity(intent)
                            }
                        }
                    }
                    dialog.lifecycleOwner(this@SendPostActivity)
                    dialog.show()
                } else {
                    openAlbum()
                }
            }

            override fun onPreviewClick(position: Int) {
                startActivityForResult(
                    PhotoPreviewActivity.newIntent(
                        this@SendPostActivity,
                        imgsAdapter.imageList,
                        position, canDelete = openPrivacyEnabled, canSave = false
                    ), previewRequestCode
                )
            }
        })
        // Only a positive id counts as success. The dialog is dismissed only if it is attached,
        // and dismissAllowingStateLoss avoids a crash when this runs after the state is saved.
        sendPostViewModel.taskId.observe(this) {
            if (it != null && it > 0) {
                if (loadingDialog.isAdded) {
                    loadingDialog.dismissAllowingStateLoss()
                }
                callback?.invoke(it)
            }
        }
        // On failure only the loading dialog is closed; the text and images stay, so the user can
        // submit again.
        sendPostViewModel.failure.observe(this) {
            if (it) {
                if (loadingDialog.isAdded) {
                    loadingDialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
