/*
 * Shows a swipeable full-screen viewer over the ImageBean list passed in the launching Intent,
 * with optional delete, save, like, comment and share actions. newIntent packs every option into a
 * Bundle under positional keys, and the lazy properties read them back by the same keys, so both
 * sides must change together. Deletions edit the pager adapter's own copy of the list, and on exit
 * returnResultData sends the remaining images back as the result. In like mode, returnWithExtras
 * reports the like count, liked flag and comment count instead. Liking, saving and sharing each
 * run in lifecycleScope coroutines, and the like state changes only after the server confirms it.
 */
package com.zenvetia.calligraphy.ui.bbs.photopreview

import app.storage.AppCache
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.core.ui.base.BaseActivity
import app.util.MessageDialog
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.shareContent
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.ActPhotoPreviewBinding
import app.ids.DrawableRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.PermissionRequest
import app.ids.StringResources
import app.binding.ViewBindingProperty

//imageviewer
class PhotoPreviewActivity : BaseActivity() {

    /**
     * Referenced bare in onCreate so the delegate's getter runs before initView touches any view.
     */
    val binding: ActPhotoPreviewBinding by ViewBindingProperty(ActPhotoPreviewBinding::class.java, this)

    companion object {

        // The keys "bundleData" and "bundleDataExt" to "bundleDataExt13" written here are read
        // back by the lazy properties below under the same names, so a key renamed on one side
        // silently yields the default on the other.
        fun newIntent(
            context: Context,
            dataList: List<ImageBean>,
            position: Int = 0,
            canDelete: Boolean = false,
            canSave: Boolean = true,
            isLikeMode: Boolean = false,
            likeCount: Int = 0,
            liked: Boolean = false,
            showCommentEntry: Boolean = false,
            commentCount: Int = 0,
            postId: Int = 0,
            content: String = "",
            skuId: String = "",
            roundId: Int = 0,
            skuType: String = "",
            courseType: PostTypeEnum = PostTypeEnum.FREE
        ): Intent {
            val bundle = Bundle()
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            bundle.putParcelableArrayList("bundleData", ArrayList(dataList))
            // an out-of-range start position falls back to the first image
            bundle.putInt("bundleDataExt", if (position > dataList.size - 1) 0 else position)
            bundle.putBoolean("bundleDataExt1", canDelete)
            bundle.putBoolean("bundleDataExt2", canSave)
            bundle.putBoolean("bundleDataExt3", isLikeMode)
            bundle.putInt("bundleDataExt4", likeCount)
            bundle.putBoolean("bundleDataExt5", liked)
            bundle.putBoolean("bundleDataExt6", showCommentEntry)
            bundle.putInt("bundleDataExt7", commentCount)
            bundle.putInt("bundleDataExt8", postId)
            bundle.putString("bundleDataExt9", content)
            bundle.putString("bundleDataExt10", skuId)
            bundle.putInt("bundleDataExt11", roundId)
            bundle.putString("bundleDataExt12", skuType)
            // Stored by enum name so postType can rebuild it with PostTypeEnum.valueOf.
            bundle.putString("bundleDataExt13", courseType.name)
            val intent = Intent()
            intent.setClass(context, PhotoPreviewActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }

    /**
     * 图片列表
     */
    private val imageList: List<ImageBean>? by lazy {
        // Falls back to an empty list when the extras or the key are missing, so initView's
        // emptiness check covers both cases.
        intent.extras?.getParcelableArrayList("bundleData") ?: mutableListOf()
    }
    private val initialPosition: Int by lazy {
        intent.extras?.getInt("bundleDataExt") ?: 0
    }
    private val canDelete: Boolean by lazy {
        intent.extras?.getBoolean("bundleDataExt1") ?: false
    }
    private val canSave: Boolean by lazy {
        intent.extras?.getBoolean("bundleDataExt2") ?: false
    }
    private val isLikeMode: Boolean by lazy {
        intent.extras?.getBoolean("bundleDataExt3") ?: false
    }

    /**
     * Kept as vars rather than lazy values because the like button changes them; onCreate seeds
     * them from keys 4 and 5.
     */
    private var likeCount: Int = 0
    private var liked: Boolean = false

    private val showCommentEntry: Boolean by lazy {
        intent.extras?.getBoolean("bundleDataExt6") ?: false
    }

    private val commentCount: Int by lazy {
        intent.extras?.getInt("bundleDataExt7") ?: 0
    }

    private val postId: Int by lazy {
        intent.extras?.getInt("bundleDataExt8") ?: 0
    }

    /**
     * One instance is reused across saves, and requestPermission checks whether its dialog is
     * showing before showing it again.
     */
    private val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance()
    }

    /*********打点参数*********/
    private val pageName = "shequ_datu"

    private val content: String by lazy {
        intent.extras?.getString("bundleDataExt9") ?: ""
    }

    private val skuId: String by lazy {
        intent.extras?.getString("bundleDataExt10") ?: ""
    }

    private val roundId: Int by lazy {
        intent.extras?.getInt("bundleDataExt11") ?: 0
    }

    private val skuType: String by lazy {
        intent.extras?.getString("bundleDataExt12") ?: ""
    }

    /**
     * Being lazy, this is parsed only when initView reaches the comment-count branch.
     */
    private val postType: PostTypeEnum by lazy {
        PostTypeEnum.valueOf(intent.extras?.getString("bundleDataExt13") ?: "")
    }

    /**
     * Outside like mode, this returns the adapter's current list, after any deletions, under
     * "bundleData" with RESULT_OK. When initView found no images, pagerAdapter stays null and an
     * empty list is returned.
     */
    private fun returnResultData() {
        if (isLikeMode) {
            returnWithExtras(Intent())
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "bundleData",
            if (pagerAdapter?.dataList.isNullOrEmpty()) {
                ArrayList<ImageBean>()
            } else {
                ArrayList<ImageBean>(pagerAdapter!!.dataList)
            }
        )
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The result keys reuse the "bundleDataExt" names with new meanings: Ext holds the like count,
     * Ext1 the liked flag and Ext2 the comment count. The comment button adds Ext3 before calling
     * this, and both result paths finish the activity.
     */
    private fun returnWithExtras(intent: Intent) {
        intent.putExtra("bundleDataExt", likeCount)
        intent.putExtra("bundleDataExt1", liked)
        intent.putExtra("bundleDataExt2", commentCount)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Both branches give the same result as the back icon does, since returnResultData checks
     * isLikeMode first.
     */
    override fun onBackPressed() {
        if (isLikeMode) {
            returnWithExtras(Intent())
        } else {
            returnResultData()
        }
    }

    /**
     * Stays null until initView finds images. It owns the mutable copy that deletion edits and
     * that the result returns.
     */
    var pagerAdapter: PhotoPreviewPagerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding
        // Read here rather than lazily because the like toggle changes these values later.
        likeCount = intent.extras?.getInt("bundleDataExt4") ?: 0
        liked = intent.extras?.getBoolean("bundleDataExt5") ?: false
        initView()
        StatisticsHelper.trackEvent("shequ_datu_show", pageName)
    }

    private fun initView() {
        // The back icon is wired before the emptiness check, so it still works when everything
        // else is skipped.
        binding.ivBack.setOnClickListener { returnResultData() }
        if (imageList.isNullOrEmpty()) return

        // The index is one-based: initialPosition 0 with 4 images shows "1/4".
        binding.tvIndex.text = "${initialPosition + 1}/${imageList?.size ?: 0}"
        if (canDelete) {
            binding.ivDelete.visibility = View.VISIBLE
        } else {
            binding.ivDelete.visibility = View.GONE
        }

        if (canSave) {
            binding.ivSave.visibility = View.VISIBLE
        } else {
            binding.ivSave.visibility = View.GONE
        }
        // toMutableList gives the adapter its own copy, so removals leave imageList untouched.
        // Sharing still reads its cover from imageList.
        pagerAdapter = PhotoPreviewPagerAdapter(supportFragmentManager, imageList!!.toMutableList())
        binding.viewPager.adapter = pagerAdapter
        // The false argument jumps straight to the start page without a scroll animation.
        binding.viewPager.setCurrentItem(initialPosition, false)
        binding.ivDelete.setOnClickListener {
            val dialog: MaterialDialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
            dialog.listItems(
                items = listOf("", ""),
            ) { dialog, index, text ->
                if (index == 0) {
                    pagerAdapter?.removeItem(binding.viewPager.currentItem)
                    // Deleting the last remaining image leaves a count of 0, so the activity
                    // closes and returns an empty list.
                    if ((pagerAdapter?.count ?: 0) == 0) {
                        returnResultData()
                    } else {
                        // The pager is refreshed so it drops the removed page, and the index is
                        // then rebuilt from the pager's current item and the new count.
                        pagerAdapter?.notifyDataSetChanged()
                        binding.tvIndex.text = "${binding.viewPager.currentItem + 1}/${pagerAdapter?.count ?: 0}"
                    }
                    ToastUtils.showToast(this, "")
                }
            }
            dialog.message(text = "要删除这张照片吗？")
            dialog.show()
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Uses the adapter's count rather than imageList, so the total reflects deletions.
                binding.tvIndex.text = "${position + 1}/${pagerAdapter?.count ?: 0}"
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        binding.ivSave.setOnClickListener {
            // Reads from the adapter's list at the visible page. A null or empty url skips both
            // the save and its event.
            val currentImage = pagerAdapter!!.dataList[binding.viewPager.currentItem]
            currentImage.url?.takeIf { it.isNotEmpty() }?.let {
                savePicture(it)
                StatisticsHelper.trackEvent("shequ_datu_baocun_click", pageName)
            }
        }
        // The bottom bar appears only when a comment entry or like mode is requested. The share
        // button sits inside it, so it is hidden otherwise too.
        if (showCommentEntry || isLikeMode) {
            binding.layoutBottom.visibility = View.VISIBLE
            if (showCommentEntry) {
                binding.layoutComment.visibility = View.VISIBLE
                binding.tvCommentCount.text = if (commentCount > 0) {
                    if (postType == PostTypeEnum.QAA) {
                        "$commentCount"
                    } else {
                        "$commentCount"
                    }
                } else {
                    if (postType == PostTypeEnum.QAA) {
                        ""
                    } else {
                        ""
                    }
                }
                binding.layoutComment.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("bundleDataExt3", true)
                    // The caller gets Ext3 set to true alongside the like data, which lets it tell
                    // a comment request apart from a plain close.
                    returnWithExtras(intent)
                    StatisticsHelper.trackEvent("shequ_datu_pinglun_click", pageName)
                }
            } else {
                binding.layoutComment.visibility = View.GONE
            }
            if (isLikeMode) {
                updateLikeView()
                binding.layoutLike.setOnClickListener {
                    // A logged-out tap shows a login prompt, unless the activity is finishing, and
                    // returns early, so no like call is made and the like event is not tracked.
                    if (!AppCache.loginStatus.get()) {
                        if (this is Activity) {
                            if (!this.isFinishing) {
                                val builder = MessageDialog.Builder(this)
                                builder.setTitleRes(StringResources.core_warm_prompt)
                                    .setMessageRes(StringResources.core_no_permission_prompt)
                                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                                    .setPositiveTextRes(StringResources.core_login)
                                    .setPositiveListener(object : View.OnClickListener {
                                        override fun onClick(view: View?) {
                                            AppCache.canLoginFast
                                            // canLoginFast picks which login route ARouter opens,
                                            // and both routes get transmit_action 0.
                                            val loginPath = if (AppCache.canLoginFast.get()) { "/app/OneClickLoginActivity" } else { "/app/freeloginactivity" }
                                            ARouter
                                                .getInstance()
                                                .build(loginPath)
                                                .withInt("transmit_action", 0)
                                                .navigation(this@PhotoPreviewActivity)
                                        }
                                    })
                                val dialog = builder.create()
                                dialog.show()
                            }
                        }
                        return@setOnClickListener
                    }
                    // Calls praiseOpus when not yet liked and unPraisePost when liked. The count
                    // and flag change only when the call succeeds with value true, for example 4
                    // and not liked become 5 and liked. A success with any other value changes
                    // nothing and shows nothing, while a failure shows rsdesp.
                    lifecycleScope.launch {
                        val repo = BBSRepository()
                        if (!liked) {
                            val result = repo.praiseOpus(postId)
                            if (result.isSuccess() && result.value == true) {
                                likeCount = likeCount + 1
                                liked = true
                                updateLikeView()
                            } else if (!result.isSuccess()) {
                                ToastUtils.showToast(this@PhotoPreviewActivity, result.rsdesp)
                            }
                        } else {
                            val result = repo.unPraisePost(postId)
                            if (result.isSuccess() && result.value == true) {
                                likeCount = likeCount - 1
                                liked = false
                                updateLikeView()
                            } else if (!result.isSuccess()) {
                                ToastUtils.showToast(this@PhotoPreviewActivity, result.rsdesp)
                            }
                        }
                    }
                    // Tracked as soon as the coroutine is launched, before its result is known.
                    StatisticsHelper.trackEvent("shequ_datu_dianzan_click", pageName)
                }
            } else {
                binding.layoutLike.visibility = View.GONE
            }
            binding.layoutShare.apply {
                // The share button shows only when AppConfig.isShareEnabled() returns true.
                visibility = when {
                    !AppConfig.isShareEnabled() -> View.GONE
                    else -> View.VISIBLE
                }
            }

            binding.layoutShare.setOnClickListener {
                // The cover is always the first image of the original list, whichever page is
                // shown and whatever was deleted.
                val shareImageUrl = imageList?.get(0)?.url ?: ""
                // The source code passed to getPagePath is chosen from skuType, with "15", "16"
                // and any other value each taking a separate branch.
                val sourceCode = when (skuType) {
                    "15" -> ""
                    "16" -> ""
                    else -> ""
                }
                sharePost(this, postId, shareImageUrl, content, roundId, skuId, sourceCode)
                StatisticsHelper.trackEvent("shequlist_fenxiang_click", "homepage")
            }

        } else {
            binding.layoutBottom.visibility = View.GONE
        }
    }

    /**
     * Makes the like area visible and leaves the count blank at 0 or below, so 0 shows nothing and
     * 3 shows "3". The start-side icon follows liked.
     */
    private fun updateLikeView() {
        binding.layoutLike.visibility = View.VISIBLE
        binding.tvLikeCount.text = if (likeCount > 0) "$likeCount" else ""
        if (liked) {
            binding.tvLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                resources.getDrawable(DrawableRes.fragment_painting_page_icon_praise, null), null, null, null
            )
        } else {
            binding.tvLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                resources.getDrawable(DrawableRes.fragment_painting_page_icon_notpraise, null), null, null, null
            )
        }
    }

    /**
     * Request code for the app-details settings screen opened by showStoragePermissionDialog.
     */
    private val REQUEST_CODE_SETTING = 1001

    /**
     * Fetches a page path and QR code for the post first. With an empty cover it shares at once
     * without a bitmap; otherwise Glide loads the cover into ShareImageTarget, which shares once
     * the load ends. A failed or empty response shows a toast instead.
     */
    private fun sharePost(
        context: Context,
        postId: Int,
        cover: String,
        title: String,
        roundId: Int,
        skuId: String,
        sourceCode: String
    ) {
        lifecycleScope.launch {
            val pagePathResp = BBSRepository().getPagePath(
                productionId = postId,
                roundId = roundId,
                sourceCode = sourceCode,
                path = "/pages/gallery/detail/index",
                pageCode = "community:product:detail",
            )
            if (pagePathResp.isSuccess() && pagePathResp.value != null) {
                pagePathResp.value?.let {
                    if (TextUtils.isEmpty(cover)) {
                        shareContent(context, it.qrCode, it.pagePath, title, null)
                    } else {
                        Glide.with(this@PhotoPreviewActivity).asBitmap().load(cover).into(
                            ShareImageTarget(context, it, title)
                        )
                    }

                }
            } else {
                ToastUtils.showToast(this@PhotoPreviewActivity, "")
            }
        }
    }

    /**
     * Shows the loading dialog unless its dialog is already showing, then saves the url to the
     * album on the IO dispatcher. It dismisses the dialog before toasting the outcome.
     */
    fun requestPermission(url: String) {
        lifecycleScope.launch {
            val isLoading = loadingDialog.getDialog()?.isShowing ?: false
            if (!isLoading) {
                DialogUtils.showDialog(loadingDialog, supportFragmentManager)
            }
            val success = withContext( Dispatchers.IO) {
                com.zenvetia.calligraphy.ui.bbs.painting.PaintingAlbumSaver.saveToAlbum(this@PhotoPreviewActivity, url)
            }
            if (loadingDialog.isAdded) {
                // dismissAllowingStateLoss avoids the state-loss exception if the activity's state
                // was saved while the save ran.
                loadingDialog.dismissAllowingStateLoss()
            }
            if (success) {
                // 保存成功，显示成功消息
                ToastUtils.showSuccessToast(
                    this@PhotoPreviewActivity,
                    ""
                )
            } else {
                // 保存失败，显示失败消息
                ToastUtils.showFailureToast(
                    this@PhotoPreviewActivity,
                    ""
                )
            }
        }
    }

    /**
     * The positive button opens this package's app-details settings page through
     * startActivityForResult with REQUEST_CODE_SETTING.
     */
    public fun showStoragePermissionDialog() {
        val builder = MessageDialog.Builder(this)
            .setTitle("")
            .setMessage(
                "" + AppVersionUtil.getAppName(
                    this
                ) + "无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。"
            )
            .setMessageGravity(Gravity.START)
            .setPositiveText("")
            .setPositiveListener {
                //前往设置打开权限
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivityForResult(intent, REQUEST_CODE_SETTING)
            }
            .setNegativeText("")

        builder.create().show()
    }

    /**
     * The positive button calls request.proceed() so the pending permission request continues; the
     * negative button leaves the request untouched here.
     */
    fun showStorageRationale(request: PermissionRequest) {
        val builder = MessageDialog.Builder(this)
            .setTitle("")
            .setMessage(
                "我们需要获取存储空间，为您存储图片信息"
            )
            .setMessageGravity(Gravity.START)
            .setPositiveText("")
            .setPositiveListener {
                request.proceed()
            }
            .setNegativeText("")

        builder.create().show()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant results are passed on to onPermissionResult after the super call.
        onPermissionResult(requestCode, grantResults)
    }

    /**
     * The save button reaches the album save only through this call.
     */
    fun savePicture(url: String) {
        showImageWithPermission(url)
    }

}
