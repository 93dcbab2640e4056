/*
 * Builds one compose screen for topics, questions and notes, chosen by the send-type extra; each
 * setup step branches on that type to set the title, category picker, text limit, image limit and
 * validation. All editable state lives in one SendCacheBean, resolved lazily from the intent's
 * bean, then from a draft in CacheInfoStore, then a fresh bean. updateViews copies that bean into
 * the views, and both submitting and leaving copy the views back into it. Submitting runs
 * validateInput, a confirmation dialog, then a view-model call chosen by type; success, through
 * initCommonSetting's callback, drops the stored draft and closes. Leaving with unsaved topic or
 * question input offers to keep the draft under a key built from the prefix and the type name.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.afollestad.materialdialogs.MaterialDialog
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendExtBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.ActSendTopicBinding
import app.ids.StringResources
import app.storage.CacheInfoStore
import app.binding.ViewBindingProperty

/**
 * Uses imgsAdapter, loadingDialog, sendPostViewModel, infoIndex and initCommonSetting from
 * SendInfoActivity; everything else it reads comes from the intent extras through the lazy fields
 * at the bottom.
 */
class SendTopicActivity : SendInfoActivity() {

    /**
     * Joined with sendType.name to form the draft key, so each type keeps its own draft, e.g.
     * send_topic_activity_infoASK_TYPE for questions.
     */
    private val prefix = "send_topic_activity_info"

    fun cacheKeyPrefix(): String {
        return prefix
    }

    /**
     * Only topic and question screens can report changes, and only when the launching bean has no
     * first category entry; then any typed text, any image or a chosen category counts. Notes, and
     * screens opened with such a preset category, return false and close without the keep-draft
     * prompt.
     */
    private fun hasUnsavedChanges(): Boolean {
        when(sendType){
            SendTypeList.TOPIC_TYPE -> {
                val nowText = mTBinding.sendPostInput.text.toString()
                val nowImgList = imgsAdapter.getDataList()
                if(argCacheBean?.skuBean?.list?.getOrNull(0) == null) {
                    if (nowText.isNotEmpty() || !nowImgList.isNullOrEmpty() || cacheBeanLazy.skuBean != null) {
                        return true
                    }
                }
            }
            SendTypeList.ASK_TYPE -> {
                val nowText = mTBinding.sendPostInput.text.toString()
                val nowImgList = imgsAdapter.getDataList()
                if(argCacheBean?.skuBean?.list?.getOrNull(0) == null) {
                    if (nowText.isNotEmpty() || !nowImgList.isNullOrEmpty() || cacheBeanLazy.skuBean != null) {
                        return true
                    }
                }
            }
            else -> {}
        }
        return false
    }

    override fun getSendTypes(): SendTypeList {
        return sendType
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupListeners() {
        // Maps the type to the label sent with the show event; a type outside these three gets an
        // empty label.
        val s = when(sendType){
            SendTypeList.TOPIC_TYPE -> "TOPIC"
            SendTypeList.NOTE_TYPE -> "NOTE"
            SendTypeList.ASK_TYPE -> "QAA"
            else -> ""
        }
        StatisticsHelper.trackEvent("shequ_jiaozuoye_show", "shequ_jiaozuoye", s)
        setupButtons()
        setupCategoryPicker()
        setupForEveryone()
        setupPostInput()
        refreshCounters()
        setupImageList()
        // Order matters: setupPostInput installs the length filter and text watcher before
        // updateViews calls setText, so restored content is cut to the limit and the counter shows
        // its length at once.
        updateViews()
    }

    /**
     * Left empty, so the refreshCounters calls made in this class have no effect.
     */
    override fun refreshCounters() {
    }

    val mTBinding: ActSendTopicBinding by ViewBindingProperty(ActSendTopicBinding::class.java, this)

    /**
     * Returns the lazily built dialog, so its selection callback is wired once, on first access.
     */
    override val categoryDialog: SendCategoryDialog
        get() = categoryDialogLazy

    private fun setupImageList() {
        mTBinding.imgsWarnInclude.closeButton.setOnClickListener {
            mTBinding.imgsWarnInclude.root.visibility = View.GONE
        }

        // Image caps per type: six for topics, nine for questions.
        when(sendType){
            SendTypeList.TOPIC_TYPE -> {
                imgsAdapter.setMaxCount(6)
            }
            SendTypeList.ASK_TYPE -> {
                imgsAdapter.setMaxCount(9)
            }
            // A note shows images only when the launching bean brought some; then the cap is one
            // and the warning is removed. INVISIBLE, unlike GONE, keeps the space of the hidden
            // list and warning in the layout.
            SendTypeList.NOTE_TYPE -> {
                if(argCacheBean?.imgList.isNullOrEmpty()){
                    mTBinding.sendPostImgs.visibility = View.INVISIBLE
                    mTBinding.imgsWarnInclude.root.visibility = View.INVISIBLE
                }else{
                    imgsAdapter.setMaxCount(1)
                    mTBinding.imgsWarnInclude.root.visibility = View.GONE
                }
            }
            else -> {}
        }
        // Called with the new post id after a successful send; a positive infoIndex (null counts
        // as 0) returns a result to the caller instead of opening the detail page. Either way the
        // stored draft for this type is dropped, so it is not restored on the next launch.
        initCommonSetting(mTBinding.sendPostImgs, { postId ->
            if ((infoIndex ?: 0) > 0) {
                //大于0说明是编辑，无需跳转详情页
                setResult(Activity.RESULT_OK)
            } else {
                startActivity(PostDetailActivity.newIntent(this, postId, 11))
            }
            ToastUtils.showToast(this, "发布成功")
            //清除缓存数据
            CacheInfoStore.remove(cacheKeyPrefix() + sendType.name)
            finish()
        }, extBean.canDelImage)
    }

    private fun setupButtons() {
        // Filled by type below and read when submit is clicked; topics keep the title from the
        // layout.
        var sendWarnText = ""
        mTBinding.backButton.setOnClickListener {
            handleFinish()
        }
        when(sendType){
            SendTypeList.TOPIC_TYPE -> {
                sendWarnText = "您确定要发布帖子到话题"
            }
            SendTypeList.ASK_TYPE -> {
                mTBinding.titleText.text = "提问"
                sendWarnText = "您确定要发布问答到社区"
            }
            SendTypeList.NOTE_TYPE -> {
                mTBinding.titleText.text = "发布笔记"
                sendWarnText = "您确定要发布笔记到社区"
            }
            else -> {}
        }

        mTBinding.submitText.setOnClickListener {
            AppVersionUtil.ClickGuard.onViewClick(it)
            // Nothing is tracked or sent unless validateInput passes; it shows its own toast on
            // failure.
            if(validateInput()){
                val s = when(sendType){
                    SendTypeList.TOPIC_TYPE -> "TOPIC"
                    SendTypeList.NOTE_TYPE -> "NOTE"
                    SendTypeList.ASK_TYPE -> "QAA"
                    else -> ""
                }
                StatisticsHelper.trackEvent("shequ_jiaozuoye_tijiao_click", "shequ_jiaozuoye", s)
                val dialog = MaterialDialog(this)
                    .message(text = sendWarnText)
                    .negativeButton {

                    }
                    .positiveButton {
                        // Copies the current screen into the shared bean just before sending, so
                        // the view model gets the latest text, images and checkbox state.
                        cacheBeanLazy.imgList = imgsAdapter.getDataList()
                        cacheBeanLazy.content = mTBinding.sendPostInput.text.toString()
                        cacheBeanLazy.isOriginCraete = mTBinding.forEveryoneCheckBox.isChecked
                        val loading = loadingDialog.dialog
                        // Sends only when no loading dialog exists or it is hidden, so confirming
                        // again while a request's loading dialog is showing does nothing.
                        if (loading == null || !loading.isShowing) {
                            DialogUtils.safeShow(loadingDialog, supportFragmentManager)
                            // Questions and notes also pass the task id from the launch extras;
                            // topics send the bean alone.
                            when(sendType){
                                SendTypeList.TOPIC_TYPE -> {
                                    sendPostViewModel.sendTopic(cacheBeanLazy)
                                }
                                SendTypeList.ASK_TYPE -> {
                                    sendPostViewModel.submitAnswer(cacheBeanLazy, extBean.taskId)
                                }
                                SendTypeList.NOTE_TYPE -> {
                                    sendPostViewModel.submitNote(cacheBeanLazy, extBean.taskId)
                                }
                                else -> {}
                            }

                        }
                    }
                dialog.show()
            }
        }
    }

    override fun handleFinish() {
        if (hasUnsavedChanges()) {
            // Values are captured now, before the dialog, so a kept draft reflects the screen at
            // the moment back was pressed.
            val content = mTBinding.sendPostInput.text.toString()
            val imageList = imgsAdapter.getDataList()
            val onlyMeSee = mTBinding.forEveryoneCheckBox.isChecked
            MaterialDialog(this)
                .title(text = "将此次编辑保留？")
                .negativeButton(text = "不保留") {
                    //不保存必须手动清除一下缓存
                    CacheInfoStore.remove(cacheKeyPrefix() + sendType.name)
                    finish()
                }
                .positiveButton(text = "保留") {
                    cacheBeanLazy.content = content
                    cacheBeanLazy.imgList = imageList
                    cacheBeanLazy.isOriginCraete = onlyMeSee
                    // Stored under the per-type key that cacheBeanLazy reads on the next launch,
                    // unless that launch passes its own bean, which takes precedence.
                    CacheInfoStore.putObject(cacheKeyPrefix() + sendType.name, cacheBeanLazy)
                    finish()
                }
                .show()

        } else {
            finish()
        }
    }

    private fun setupCategoryPicker() {
        when(sendType){
            SendTypeList.TOPIC_TYPE -> {
                mTBinding.cateInclude.cateLayout.setOnClickListener {
                    // Opens only when the launch extras allow it and the dialog is not already
                    // showing; the current choice goes in as bundleData and the code 3 as
                    // bundleDataExt.
                    if (extBean.canClickCate && !DialogUtils.isShowing(categoryDialog)) {
                        categoryDialog.arguments = Bundle().apply {
                            putParcelable("bundleData", cacheBeanLazy.skuBean)
                            putInt("bundleDataExt", 3)
                        }
                        DialogUtils.safeShow(categoryDialog, supportFragmentManager)
                    }
                }
            }
            // Same flow as topics, but with code 4 and a different label.
            SendTypeList.ASK_TYPE -> {
                mTBinding.cateInclude.cateLabel.text = "分类"
                mTBinding.cateInclude.cateLayout.setOnClickListener {
                    if (extBean.canClickCate && !DialogUtils.isShowing(categoryDialog)) {
                        categoryDialog.arguments = Bundle().apply {
                            putParcelable("bundleData", cacheBeanLazy.skuBean)
                            putInt("bundleDataExt", 4)
                        }
                        DialogUtils.safeShow(categoryDialog, supportFragmentManager)
                    }
                }
            }
            // Notes have a fixed category: no click listener is set and the arrow is hidden.
            SendTypeList.NOTE_TYPE -> {
                mTBinding.cateInclude.cateLabel.text = "作品分类"
                mTBinding.cateInclude.cateArrow.visibility = View.INVISIBLE
                mTBinding.cateInclude.cateName.text = "笔记"
            }
            else -> {}
        }
    }

    private fun setupForEveryone() {
        when(sendType){
            SendTypeList.NOTE_TYPE -> {
                mTBinding.forEveryoneCheckBox.visibility = View.VISIBLE

                // Initial state comes only from the launching bean, not from a stored draft, and
                // defaults to unchecked; the submit and keep-draft paths read it back into
                // isOriginCraete.
                mTBinding.forEveryoneCheckBox.isChecked =
                    argCacheBean?.isOriginCraete ?: false
            }
            else -> {}
        }
    }

    private fun setupPostInput() {
        // Stops the parent scroll container from taking the gesture while a finger is on the
        // input, and releases it on ACTION_UP; returning false lets the EditText still handle the
        // touch itself.
        mTBinding.sendPostInput.setOnTouchListener { v, ev ->
            // Setting on Touch Listener for handling the touch inside ScrollView
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Return false if you want to scroll the touch and if you want to scroll the EditText then return true
            if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP){
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        when(sendType){
            SendTypeList.TOPIC_TYPE -> {
                // Limits are 2000 characters for topics and 300 for questions and notes; each type
                // gets its own hint.
                mTBinding.sendPostInput.filters = arrayOf(InputFilter.LengthFilter(2000))
                mTBinding.sendPostInput.hint = getString(StringResources.send_info_input_count_warn)
            }
            SendTypeList.ASK_TYPE -> {
                mTBinding.sendPostInput.filters = arrayOf(InputFilter.LengthFilter(300))
                mTBinding.sendPostInput.hint = getString(StringResources.send_ask_info_input_count_warn)
            }
            SendTypeList.NOTE_TYPE -> {
                mTBinding.sendPostInput.filters = arrayOf(InputFilter.LengthFilter(300))
                mTBinding.sendPostInput.hint = getString(StringResources.send_note_info_input_count_warn)
            }
            else -> {}
        }

        // Read back from the filter just installed, e.g. 2000 for topics; the first LengthFilter
        // found is used.
        val maxLength = mTBinding.sendPostInput
                .filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max
        mTBinding.sendPostInput.doAfterTextChanged { editable ->
            val count = editable?.length ?: 0
            when(sendType){
                SendTypeList.TOPIC_TYPE -> {
                    // An empty topic shows the hint text instead of a count; otherwise the label
                    // reads like 12/2000.
                    mTBinding.postInputCount.text =
                            if(count == 0){
                                getString(StringResources.send_info_input_count_warn)
                            }else{
                                "$count/$maxLength"
                            }
                }
                SendTypeList.ASK_TYPE -> {
                    mTBinding.postInputCount.text = "$count/$maxLength"
                }
                SendTypeList.NOTE_TYPE -> {
                    mTBinding.postInputCount.text = "$count/$maxLength"
                }
                else -> {}
            }
            refreshCounters()
        }
    }

    override fun validateInput(): Boolean {
        when(sendType){
            SendTypeList.TOPIC_TYPE -> {
                // Needs at least six characters: a five-character text gives length 5, which meets
                // <= 5 and is rejected.
                if (mTBinding.sendPostInput.text.toString().length <= 5) {
                    ToastUtils.showToast(this, "内容5个字以上")
                    return false
                }
                // Topics and questions also need a category, picked through the dialog or passed
                // in at launch; notes skip this check.
                if (cacheBeanLazy.skuBean == null) {
                    ToastUtils.showToast(this, "请选择分类")
                    return false
                }
            }
            SendTypeList.ASK_TYPE -> {
                if (mTBinding.sendPostInput.text.toString().length <= 5) {
                    ToastUtils.showToast(this, "内容5个字以上")
                    return false
                }
                if (cacheBeanLazy.skuBean == null) {
                    ToastUtils.showToast(this, "请选择分类")
                    return false
                }
            }
            SendTypeList.NOTE_TYPE -> {
                if (mTBinding.sendPostInput.text.toString().length <= 5) {
                    ToastUtils.showToast(this, "内容5个字以上")
                    return false
                }
            }
            else -> {}
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun updateViews() {
        //如果有图片缓存就丢入adapter中
        imgsAdapter.setItems(cacheBeanLazy.imgList ?: arrayListOf())
        imgsAdapter.notifyDataSetChanged()

        mTBinding.sendPostInput.setText(cacheBeanLazy.content)

        when(sendType){
            SendTypeList.TOPIC_TYPE -> {
                // The label joins the type name and the first sub-entry's name with a middle dot,
                // e.g. A·B; with no chosen category it is empty.
                mTBinding.cateInclude.cateName.text = cacheBeanLazy.skuBean?.run {
                    "$skuTypeName·${list?.getOrNull(0)?.taskTypeName}"
                } ?: ""
            }
            SendTypeList.ASK_TYPE -> {
                mTBinding.cateInclude.cateName.text = cacheBeanLazy.skuBean?.run {
                    "$skuTypeName·${list?.getOrNull(0)?.taskTypeName}"
                } ?: ""
            }
            else -> {}
        }

        refreshCounters()
    }

    /**
     * Built on first use. The selection callback stores the chosen SkuBean in the shared bean,
     * where validateInput and hasUnsavedChanges see it, and refreshes the label the same way
     * updateViews does.
     */
    private val categoryDialogLazy by lazy {
        SendCategoryDialog().apply {
            setCallbacks({
                cacheBeanLazy.skuBean = it
                mTBinding.cateInclude.cateName.text = cacheBeanLazy.skuBean?.run {
                    "$skuTypeName·${list?.getOrNull(0)?.taskTypeName}"
                } ?: ""
                refreshCounters()
            }, null)
        }
    }

    /**
     * Source order is a bean passed at launch, then a draft saved under this type's key, then an
     * empty bean. Reading it forces sendType to resolve first.
     */
    private val cacheBeanLazy: SendCacheBean by lazy {
        argCacheBean ?: CacheInfoStore.getObject(cacheKeyPrefix() + sendType.name, SendCacheBean::class.java)
                ?: SendCacheBean()
    }

    /**
     * Null when launched without the extra, e.g. through createIntent with a null bean.
     */
    private val argCacheBean: SendCacheBean? by lazy {
        intent.extras?.getParcelable("bundleDataExt1")
    }

    /**
     * A missing extra falls back to TOPIC_TYPE; a name that matches no enum constant makes valueOf
     * throw IllegalArgumentException.
     */
    private val sendType: SendTypeList by lazy {
        SendTypeList.valueOf(intent.extras?.getString("bundleDataExt3", SendTypeList.TOPIC_TYPE.name)
                ?: SendTypeList.TOPIC_TYPE.name)
    }

    /**
     * With no extra, a default SendExtBean supplies the taskId, canClickCate and canDelImage
     * values read above.
     */
    private val extBean: SendExtBean by lazy {
        intent.extras?.getParcelable("bundleDataExt2") ?: SendExtBean()
    }

    companion object {
        /**
         * to send topic page only category data
         * */
        fun createSkuIntent(context: Context, bean: SkuBean): Intent {
            // No type extra is set, so the screen opens as a topic with image deletion turned off.
            // Because the bean carries a preset category, hasUnsavedChanges stays false whenever
            // that category has a first entry.
            return Intent().apply {
                val bundle = Bundle().apply {
                    putParcelable("bundleDataExt1", SendCacheBean(skuBean = bean))
                    putParcelable("bundleDataExt2", SendExtBean(canDelImage = false))
                }
                putExtras(bundle)
                setClass(context, SendTopicActivity::class.java)
            }
        }

        /**
         * Either parcelable may be null; the activity's lazy fields then fall back as described
         * there.
         */
        fun createIntent(context: Context, bean: SendCacheBean?, extBean: SendExtBean?, sendType: SendTypeList): Intent {
            val intent = Intent().apply {
                val bundle = Bundle().apply {
                    putParcelable("bundleDataExt1", bean)
                    putParcelable("bundleDataExt2", extBean)
                    putString("bundleDataExt3", sendType.name)
                }
                putExtras(bundle)
                setClass(context, SendTopicActivity::class.java)
            }
            return intent
        }

        fun createAskIntent(context: Context, bean: SendCacheBean?, taskId: Int, imageCount: Int?): Intent {
            // Images may be deleted only when the caller reports none, with null counting as zero;
            // e.g. imageCount 3 gives canDelImage false.
            return createIntent(context, bean, SendExtBean(taskId = taskId, canDelImage = (imageCount ?: 0) == 0), SendTypeList.ASK_TYPE)
        }

        fun createNoteIntent(context: Context, bean: SendCacheBean?, taskId: Int): Intent {
            // Notes turn the category flag off; their picker also has no click listener.
            return createIntent(context, bean, SendExtBean(taskId = taskId, canClickCate = false), SendTypeList.NOTE_TYPE)
        }
    }
}
