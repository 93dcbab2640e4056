/*
 * Runs the screen for composing an info post with a title, body text, a category picked from a
 * dialog, and images, on top of the shared send-post screen. All draft state lives in one
 * SendCacheBean. It comes from the launching intent if present, otherwise from the draft saved in
 * CacheInfoStore under infoKey, otherwise a new bean. updateViews copies the bean into the inputs,
 * and the submit and back flows copy the inputs back into it. onCreate calls setupListeners, which
 * wires every input, registers the success callback and calls updateViews last. Submitting runs
 * validateInput, then a confirmation dialog, then sendPostViewModel.submitArticle.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.module.bbs.R
import com.zenvetia.module.bbs.databinding.ActSendInfoBinding
import app.storage.CacheInfoStore
import app.binding.ViewBindingProperty

/**
 * 发布信息
 */
open class SendInfoActivity : SendPostActivity() {

    /**
     * Key under which the draft is saved, read back by cacheBean, and removed after success or
     * when the user discards it.
     */
    val infoKey = "send_info_activity_info"

    private val mBinding: ActSendInfoBinding by ViewBindingProperty(ActSendInfoBinding::class.java, this)

    companion object {

        // The extra keys written here must match the ones read by cacheBean and infoIndex, or the
        // screen opens on the saved or empty draft instead.
        fun createIntent(context: Context, infoBean: SendCacheBean, infoIndex: Int): Intent {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable("bundleDataExt1", infoBean)
            bundle.putInt("bundleDataExt", infoIndex)
            intent.putExtras(bundle)
            intent.setClass(context, SendInfoActivity::class.java)
            return intent
        }
    }

    /**
     * Built once on first use. Its callback stores the picked sku on the draft, shows
     * "skuTypeName·first taskTypeName" (or empty text when the pick is null), then refreshes the
     * counters.
     */
    open val categoryDialog: SendCategoryDialog by lazy { SendCategoryDialog().apply {
        setCallbacks({
            cacheBean.skuBean = it
            mBinding.cateInclude.cateName.text = if (cacheBean.skuBean == null) {
                ""
            } else {
                "${cacheBean.skuBean!!.skuTypeName}·${cacheBean.skuBean!!.list?.getOrNull(0)?.taskTypeName}"
            }
            refreshCounters()
        },null)
    } }

    /**
     * Resolved lazily on first access, in priority order: intent extra, then saved draft, then a
     * fresh bean. Every later edit mutates this same instance.
     */
    private val cacheBean : SendCacheBean by lazy { intent.extras?.getParcelable<SendCacheBean>("bundleDataExt1") ?: CacheInfoStore.getObject(
        infoKey, SendCacheBean::class.java) ?: SendCacheBean() }

    /**
     * Null only when the intent has no extras at all; when extras exist but lack the key, getInt
     * yields 0.
     */
    protected val infoIndex : Int? by lazy { intent.extras?.getInt("bundleDataExt") }

    /**
     * Pushes every draft field into the views. Setting the texts fires the text watchers, which
     * updates the length counter.
     */
    private fun updateViews() {

        // A null image list is shown as an empty grid.
        imgsAdapter.setItems(cacheBean.imgList ?: arrayListOf())
        imgsAdapter.notifyDataSetChanged()

        mBinding.sendPostInput.setText(cacheBean.content)
        mBinding.sendInfoName.setText(cacheBean.title)
        mBinding.cateInclude.cateName.text = if (cacheBean.skuBean == null) {
            ""
        } else {
            "${cacheBean.skuBean!!.skuTypeName}·${cacheBean.skuBean!!.list?.getOrNull(0)?.taskTypeName}"
        }
        mBinding.originalCheckBox.isChecked = cacheBean.isOriginCraete
        refreshCounters()
    }

    /**
     * Wires the back, submit, category and warning-close buttons, the touch and text listeners,
     * and the image grid, then fills the views from the draft.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected open fun setupListeners() {
        StatisticsHelper.logEvent(
            "shequ_jiaozuoye_show",
            "shequ_jiaozuoye", "NEWS"
        )
        mBinding.backButton.setOnClickListener {

            handleFinish()

        }

        mBinding.titleText.setOnClickListener {

            AppVersionUtil.ClickGuard.onViewClick(it)
            if (!validateInput()) {
                return@setOnClickListener
            }

            StatisticsHelper
                    .logEvent(
                        "shequ_jiaozuoye_tijiao_click", "shequ_jiaozuoye",
                        "NEWS"
                    )

            // Only the positive button copies the inputs into the draft and submits; the negative
            // button just closes the dialog.
            MaterialDialog(this).show {
                message(text = "您确定要发布文章到社区")
                negativeButton { dlg ->

                }
                positiveButton { dlg ->
                    cacheBean.isOriginCraete = mBinding.originalCheckBox.isChecked
                    cacheBean.title = mBinding.sendInfoName.text.toString()
                    cacheBean.imgList = imgsAdapter.getDataList()
                    cacheBean.content = mBinding.sendPostInput.text.toString()
                    // Skips submitting while the loading dialog from an earlier tap is still
                    // showing, so double taps send only once.
                    if (loadingDialog.dialog?.isShowing != true) {
                        DialogUtils.showDialog(loadingDialog, supportFragmentManager)
                        sendPostViewModel.submitArticle(cacheBean, infoIndex)
                    }
                }
            }
        }
        mBinding.cateInclude.cateLayout.setOnClickListener {
            // Ignores taps while the dialog is already up, so the fragment is not shown twice.
            if (DialogUtils.isShowing(categoryDialog)) {
                return@setOnClickListener
            }
            // Hands the current selection, possibly null, to the dialog under "bundleData".
            categoryDialog.arguments = Bundle().apply {
                putParcelable("bundleData", cacheBean.skuBean)
            }
            DialogUtils.showDialog(categoryDialog, supportFragmentManager)
        }

        mBinding.imgsWarnInclude.closeButton.setOnClickListener {
            mBinding.imgsWarnInclude.root.visibility = View.GONE
        }
        // Max length of the first LengthFilter on the body input, used for the "count/max" text
        // below.
        val maxLength = mBinding.sendPostInput.filters
            .filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max
        // Let the inputs scroll their own text instead of the parent
        val touchListener = View.OnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK strips the pointer-index bits so the check matches the up event. On
            // release the parent may intercept again; returning false leaves normal editing to the
            // EditText.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)

            }
            false
        }
        mBinding.sendPostInput.setOnTouchListener(touchListener)
        mBinding.sendInfoName.setOnTouchListener(touchListener)
        mBinding.postInputCount.setText(R.string.send_info_input_count_warn)
        refreshCounters()
        mBinding.sendPostInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var length = s?.length ?: 0
                // An empty body shows the warning string. Twelve characters with a filter max of
                // 500 shows "12/500".
                mBinding.postInputCount.text = if (length == 0) {
                    getString(R.string.send_info_input_count_warn)
                } else {
                    length.toString() + "/"+ maxLength
                }
                refreshCounters()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        mBinding.sendInfoName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshCounters()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Caps the image grid at nine pictures.
        imgsAdapter.setMaxCount(9)
        // Registers the success callback. When infoIndex is above zero it returns RESULT_OK to the
        // caller; otherwise it opens the new post's detail screen. Both paths clear the saved
        // draft and close this screen.
        initCommonSetting(
            mBinding.sendPostImgs, {
                if ((infoIndex ?: 0) > 0) {
                    setResult(Activity.RESULT_OK)
                } else {
                    startActivity(PostDetailActivity.newIntent(this, it, 11))
                }
                ToastUtils.showToast(this, "发布成功")
                CacheInfoStore.remove(infoKey)
                finish()
            })

        // Runs last so the watchers above are already attached when the texts are set.
        updateViews()

    }

    /**
     * Tells the shared send-post screen that this screen posts the info type.
     */
    override fun getSendTypes(): SendTypeList {
        return SendTypeList.INFO_TYPE
    }

    /**
     * Input values are captured before the dialog opens, so "保留" saves exactly what was on screen
     * at that moment.
     */
    override fun handleFinish() {
        val content = mBinding.sendPostInput.text.toString()
        val name = mBinding.sendInfoName.text.toString()
        val imgsList = imgsAdapter.getDataList()
        val isOriginal = mBinding.originalCheckBox.isChecked
        // Prompts only when the body, title, images or category holds something; an untouched form
        // closes at once without changing the saved draft.
        if (content.isNotEmpty() || !imgsList.isNullOrEmpty() || name.isNotEmpty() || cacheBean.skuBean != null) {

            MaterialDialog(this).show {
                title(text = "将此次编辑保留？")
                negativeButton(text = "不保留") { dlg ->
                    CacheInfoStore.remove(infoKey)
                    finish()
                }
                positiveButton(text = "保留") { dlg ->
                    cacheBean.title = name
                    cacheBean.content = content
                    cacheBean.imgList = imgsList
                    cacheBean.isOriginCraete = isOriginal
                    CacheInfoStore.putObject(infoKey, cacheBean)
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Checks run in order and only the first failing rule shows its toast: title, then body, then
     * category, then images.
     */
    override fun validateInput(): Boolean {
        val name = mBinding.sendInfoName.text.toString()
        val content = mBinding.sendPostInput.text.toString()
        val dataList = imgsAdapter.getDataList()
        //标题5个字以上
        if (name.length <= 5) {
            ToastUtils.showToast(this, "标题5个字以上")
            return false
        } else if (content.isEmpty()) {
            ToastUtils.showToast(this, "内容不能为空")
            return false
        } else if (cacheBean.skuBean == null) {
            ToastUtils.showToast(this, "请选择分类")
            return false
        } else if (dataList.isNullOrEmpty()) {
            ToastUtils.showToast(this, "图片不能为空")
            return false
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All listener wiring happens here, once per activity creation.
        setupListeners()

    }

    /**
     * Empty hook called after each text or category change; subclasses override it to update
     * counters.
     */
    open fun refreshCounters() {
    }
}
