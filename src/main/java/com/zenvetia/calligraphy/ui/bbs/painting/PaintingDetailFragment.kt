/*
 * Shows one painting's detail page, taking its painting LiveData from the activity-scoped
 * NewPaintingDetailViewModel at the position stored in the arguments. Each emission of that
 * LiveData is pushed into the fragment-scoped view model, the comment and praise
 * PostDetailViewModel pair, and the labels, author line and image pager. Counts, praise state and
 * VIP data then flow back from fragmentViewModel's LiveData into the views. Praise, download and
 * photo upload first check AppCache.loginStatus and show a login prompt when it is false;
 * downloads also require vipData.isVip. An upload runs album pick, share dialog, compression and
 * SendPostViewModel in order, and the failure and taskId observers close the loading dialog.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zenvetia.calligraphy.base.AlbumImageEngine
import com.zenvetia.calligraphy.base.BaseNeedLoginFragment
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import app.util.MessageDialog
import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.bindViewModel
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.sharePainting
import com.zenvetia.calligraphy.ui.bbs.painting.frame.ImageShareListener
import com.zenvetia.calligraphy.ui.bbs.painting.frame.ImageShareTopicDialog
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailTabType
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostPraiseListViewObject
import com.zenvetia.calligraphy.ui.bbs.send.SendPostViewModel
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SendCacheBean
import com.zenvetia.calligraphy.ui.bbs.send.bean.SkuBean
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.AdapterPaintingThumbBinding
import com.zenvetia.module.bbs.databinding.FragmentPaintingPageBinding
import app.storage.UserInfoCache
import app.storage.AppCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ids.DrawableRes
import app.ids.StringResources

/**
 * Listens to many LiveData sources, so setupBinding must run before bindObservers; onViewCreated
 * keeps that order.
 */
class PaintingDetailFragment : BaseNeedLoginFragment() {

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: FragmentPaintingPageBinding
    /**
     * Scoped to this fragment, so each page has its own detail, counts and praise state.
     */
    private val fragmentViewModel: NewPaintingDetailFragmentViewModel by viewModels { createViewModelFactory() }
    /**
     * Built directly in the constructor and owned by this fragment instance; the tab type is set
     * before any observer exists, and getInfoDialog passes it on to the info dialog.
     */
    private val commentViewModel = PostDetailViewModel(ServiceLocator.bbsRepository, true)
        .also { it.commentTypeLiveData.value = PostDetailTabType.TYPE_COMMENT }
    /**
     * The praise-tab counterpart; onPraiseClick edits its praiseUsersLiveData in place so the
     * praise list follows a praise or unpraise without a reload.
     */
    private val praiseViewModel = PostDetailViewModel(ServiceLocator.bbsRepository, true)
        .also { it.commentTypeLiveData.value = PostDetailTabType.TYPE_PRAISE }
    /**
     * Its failure and taskId LiveData end an upload started by shareTopic.
     */
    private val sendPostViewModel: SendPostViewModel by viewModels()
    /**
     * Set in setupBinding from the activity view model and observed in bindObservers.
     */
    lateinit var painting: MutableLiveData<PaintingDetailDataObject>
    // The activity's own and the position from the arguments, so a page the system re-creates
    // shows the same painting.
    val activityViewModel: NewPaintingDetailViewModel by activityViewModels { createViewModelFactory() }
    /**
     * Falls back to 0 when the fragment has no arguments.
     */
    private val initialPosition get() = arguments?.getInt("bundleDataExt") ?: 0
    /**
     * Divisor text for the page indicator; it stays 1 until updateImagePager sees at least two
     * images.
     */
    private var pageCount = 1
    /**
     * Together with dataLoaded this makes loadPaintingState run once the page is both resumed and
     * has data, whichever of the two comes last.
     */
    private var resume = false
    /**
     * Set only in onResume, when detail data was already present.
     */
    private var dataLoaded = false
    /**
     * Every thumbnail observes this index to pick its background, and the page listener writes it.
     */
    private val selectedThumbIndex = MutableLiveData(0)
    /**
     * Created on first use by getInfoDialog and reused for every later tab request.
     */
    private var infoDialog: PaintingDetailInfoDialog? = null

    /**
     * One instance reused across uploads; onUploadSuccess clears its content so the next upload
     * starts empty.
     */
    private val shareDialog by lazy {
        ImageShareTopicDialog.newInstance("发发作品，说说看法...")
    }

    /**
     * Shared by shareTopic, which shows it, and by the upload observers, which close it.
     */
    val loadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance()
    }

    /**
     * Routes a download request from the info dialog through the page's own button, so the same
     * login and VIP checks apply.
     */
    inner class DownClickListener : PaintingDetailInfoDialog.DownloadClickListener {
        override fun onClick() {
            binding.btnDownload.performClick()
        }
    }

    /**
     * Opens the one-click login page when available, otherwise the regular login page.
     */
    class LoginClickListener(private val transmitAction: Int, private val context: Context) : View.OnClickListener {
        override fun onClick(view: View) {
            // The route depends on AppCache.canLoginFast; transmitAction goes through as
            // "transmit_action".
            val path = if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
            ARouter.getInstance().build(path).withInt("transmit_action", transmitAction).navigation(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // root.
        binding = FragmentPaintingPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBinding()
        bindObservers()
    }

    /**
     * The refresh runs on every resume. Painting state is loaded here only if the detail already
     * exists; otherwise onPaintingLoaded loads it once data arrives.
     */
    override fun onResume() {
        super.onResume()
        resume = true
        fragmentViewModel.refresh()
        if (fragmentViewModel.paintingDetail.value != null) {
            fragmentViewModel.loadPaintingState()
            dataLoaded = true
        }
    }

    private fun setupBinding() {
        binding.setViewModel(activityViewModel)
        // Without a lifecycle owner, the layout's LiveData bindings would not update.
        binding.setLifecycleOwner(this)
        painting = activityViewModel.getPainting(initialPosition)
        binding.rvLabels.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.btnDownload.setOnClickListener { onDownloadClick() }
        // The number is handed to PaintingDetailInfoDialog.showTabContent to choose its tab; the
        // string is the statistics event name.
        binding.tvComment.setOnClickListener { showTabContent(1, "click_comment") }
        binding.btnStudy.setOnClickListener { showTabContent(0, "click_detail_study") }
        binding.tvCopyCount.setOnClickListener { showTabContent(3, "click_copy") }
        binding.btnShare.setOnClickListener { onShareClick() }
    }

    private fun bindObservers() {
        bindViewModel(fragmentViewModel)
        fragmentViewModel.vipData.observe(viewLifecycleOwner) { onVipChanged(it) }
        fragmentViewModel.commentCountLiveData.observe(viewLifecycleOwner) { updateCommentCount(it) }
        fragmentViewModel.praiseCountLiveData.observe(viewLifecycleOwner) { updatePraiseCount(it) }
        fragmentViewModel.copyCountLiveData.observe(viewLifecycleOwner) { updateShareCount(it) }
        fragmentViewModel.isPraised.observe(viewLifecycleOwner) { updatePraiseIcon(it) }
        binding.tvPraise.setOnClickListener { onPraiseClick() }
        // Every emission rebuilds the page through onPaintingLoaded.
        painting.observe(viewLifecycleOwner) { onPaintingLoaded(it) }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
            // Position is zero-based, so selecting the third of five pages writes index 2 and
            // shows "3/5".
            override fun onPageSelected(position: Int) {
                selectedThumbIndex.value = position
                binding.tvPageIndex.text = "${position + 1}/$pageCount"
            }
        })
        sendPostViewModel.failure.observe(viewLifecycleOwner) { dismissLoading(it) }
        sendPostViewModel.taskId.observe(viewLifecycleOwner) { onUploadSuccess(it) }
    }

    private fun onVipChanged(it: PaintingVipDataObject) {
        // The tip is only ever hidden here, never shown again, so it stays hidden for the life of
        // this view once VIP data says true.
        if (it.isVip == true) {
            binding.vipTip.post { binding.vipTip.visibility = View.GONE }
        }
    }

    private fun updateCommentCount(it: Int) {
        // A count of 0 or below shows the label text instead of a number.
        binding.tvComment.text = if (it > 0) "$it" else "评论"
    }

    private fun updatePraiseCount(it: Int) {
        binding.tvPraise.text = if (it > 0) "$it" else "赞"
    }

    private fun updateShareCount(it: Int?) {
        // A null count is shown as "0".
        binding.tvCopyCount.text = "${it ?: 0}"
    }

    private fun updatePraiseIcon(praised: Boolean) {
        // The drawable goes in the top slot (left, top, right, bottom), so the icon sits above the
        // count.
        binding.tvPraise.setCompoundDrawablesWithIntrinsicBounds(0, if (praised)
            DrawableRes.fragment_painting_page_icon_praise
        else
            DrawableRes.fragment_painting_page_icon_notpraise
                , 0, 0)
    }

    private fun onPraiseClick() {
        if (!AppCache.loginStatus.get()) {
            val context = requireContext()
            // Skips the prompt when the context is an activity that is finishing; any other
            // context always gets the prompt.
            if (context !is Activity || !context.isFinishing) {
                MessageDialog.Builder(context)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener(LoginClickListener(0, context))
                    .create().show()
            }
        } else {
            // The current state is read once before launching, so the request direction is fixed
            // at tap time.
            val praised = fragmentViewModel.isPraised.value == true
            // A missing painting or a null taskId sends id 0.
            val paintingId = painting.value?.taskId ?: 0
            // Runs in the fragment view model's scope, so a request in flight is not tied to the
            // view's lifecycle.
            fragmentViewModel.viewModelScope.launch {
                if (!praised) {
                    val result = fragmentViewModel.repo.praiseOpus(paintingId)
                    // The UI changes only on success with value true; a success with any other
                    // value changes nothing, and a failure posts rsdesp to stringLiveData.
                    if (result.isSuccess && result.value == true) {
                        // For example, a count of 4 becomes 5, and a null count is treated as 0
                        // and becomes 1.
                        fragmentViewModel.praiseCountLiveData.value = (fragmentViewModel.praiseCountLiveData.value ?: 0) + 1
                        fragmentViewModel.isPraised.value = true
                        val list = praiseViewModel.praiseUsersLiveData.value ?: emptyList()
                        praiseViewModel.praiseUsersLiveData.value = list
                            .toMutableList()
                            .apply { add(PostPraiseListViewObject(UserInfoCache.userIdCompat.get(), UserInfoCache.avatar.get(), UserInfoCache.nickName.get())) }
                    } else if (!result.isSuccess) {
                        fragmentViewModel.stringLiveData.postValue(result.rsdesp)
                    }
                } else {
                    val result = fragmentViewModel.repo.unPraisePost(paintingId)
                    if (result.isSuccess && result.value == true) {
                        // For example, a count of 5 becomes 4.
                        fragmentViewModel.praiseCountLiveData.value = (fragmentViewModel.praiseCountLiveData.value ?: 0) - 1
                        fragmentViewModel.isPraised.value = false
                        val list = praiseViewModel.praiseUsersLiveData.value ?: emptyList()
                        praiseViewModel.praiseUsersLiveData.value = list
                            .toMutableList()
                            .apply {
                                // Removes every entry carrying the current user's id, not just the
                                // first.
                                removeAll { it.userId == UserInfoCache.userIdCompat.get() }
                            }
                    } else if (!result.isSuccess) {
                        fragmentViewModel.stringLiveData.postValue(result.rsdesp)
                    }
                }
            }
            // Logged at tap time, whatever the request result; a missing detail sends the text
            // "null".
            StatisticsHelper.onUmenEvent("click_thumbup", "pic_detail_page", fragmentViewModel.paintingDetail.value?.opusId.toString())
        }
    }

    private fun onPaintingLoaded(it: PaintingDetailDataObject) {
        // The fragment view model gets the data first, so the comment and praise models and the
        // views that follow read the new painting.
        fragmentViewModel.setPaintingData(it)
        commentViewModel.changeCurrentPage(it.taskId ?: 0)
        praiseViewModel.changeCurrentPage(it.taskId ?: 0)
        binding.setPainting(it)
        updateLabels()
        updateAuthorInfo()
        updateImagePager()
        // Covers the case where the page was resumed before any detail existed, so onResume
        // skipped the load.
        if (resume && !dataLoaded) {
            fragmentViewModel.loadPaintingState()
        }
    }

    /**
     * Logged-out users get the login prompt; logged-in users get the save sheet.
     */
    private fun onDownloadClick() {
        if (!AppCache.loginStatus.get()) {
            val context = requireContext()
            if (context !is Activity || !context.isFinishing) {
                MessageDialog.Builder(context)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener(LoginClickListener(0, context))
                    .create().show()
            }
        } else {
            showSaveOptions()
        }
    }

    private fun showTabContent(index: Int, event: String) {
        // Creates or reuses the one info dialog, switches its tab, and shows it in the child
        // fragment manager.
        getInfoDialog(index).show(childFragmentManager, "PaintingDetailInfoDialog")
        StatisticsHelper.onUmenEvent(event, "pic_detail_page", fragmentViewModel.paintingDetail.value?.opusId.toString())
    }

    private fun onShareClick() {
        // Nothing happens until the detail has loaded.
        val painting = fragmentViewModel.paintingDetail.value
        if (painting != null) {
            activityViewModel.sharePainting(
                painting,
                requireContext(),
                Glide.with(requireContext())
            )
            StatisticsHelper.onUmenEvent("click_copy_pic_share", "pic_detail_page", painting.opusId.toString())
        }
    }

    /**
     * The dialog is built once, with the three view models and two callbacks. It cannot be
     * cancelled, and its tab is switched before every return.
     */
    private fun getInfoDialog(index: Int): PaintingDetailInfoDialog {
        if (infoDialog == null) {
            infoDialog = PaintingDetailInfoDialog.create(
                fragmentViewModel,
                commentViewModel,
                praiseViewModel,
                DownClickListener(),
                {
                    if (!AppCache.loginStatus.get()) {
                        val context = requireContext()
                        if (context !is Activity || !context.isFinishing) {
                            MessageDialog.Builder(context)
                                .setTitleRes(StringResources.core_warm_prompt)
                                .setMessageRes(StringResources.core_no_permission_prompt)
                                .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                                .setPositiveTextRes(StringResources.core_login)
                                .setPositiveListener(LoginClickListener(0, context))
                                .create().show()
                        }
                    } else {
                        openImagePicker()
                    }
                }
            )
            infoDialog?.isCancelable = false
        }
        infoDialog?.showTabContent(index)
        return infoDialog!!
    }

    private fun showSaveOptions() {
        val userInfo = fragmentViewModel.vipData.value
        // Without VIP data, nothing is shown and no statistic is logged.
        if (userInfo == null) return

        // Two fixed choices, a line-drawing choice only when the detail has a non-empty
        // lineDrawingUrl, and a cancel item; the when below matches these exact strings, so a
        // label changed in one place must change in both.
        val options = ArrayList<String>().apply {
            add("高清图（适用于屏保）")
            add("超清图（适用于临摹）")
            if (!fragmentViewModel.paintingDetail.value?.lineDrawingUrl.isNullOrEmpty()) {
                add("白描图")
            }
            add("取消")
        }

        MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            listItems(items = options) { dialog, _, text ->
                when (text) {
                    "超清图（适用于临摹）" -> {
                        if (userInfo.isVip == true) {
                            // The comma list from vipData.originImageUrl becomes the download
                            // list, so "a,b" yields two images.
                            activityViewModel.downloadImagesLiveData.value = ArrayList(userInfo.originImageUrl?.split(",") ?: emptyList())
                            StatisticsHelper.onUmenEvent("click_download_copy", "pic_detail_page", (painting.value?.taskId ?: 0).toString())
                        } else {
                            showVipRequiredDialog()
                        }
                    }

                    "高清图（适用于屏保）" -> {
                        if (userInfo.isVip == true) {
                            painting.value?.let { detail ->
                                val urls = detail.previewImageUrl?.split(",")
                                // When a line drawing exists, the first preview image is left out
                                val hdUrls = if (!detail.lineDrawingUrl.isNullOrEmpty()) urls?.drop(1) else urls
                                // For example, preview "l,p1,p2" with a line drawing present gives
                                // [p1, p2]; without one it gives all three.
                                activityViewModel.hdImagesLiveData.value = ArrayList(hdUrls ?: emptyList())
                                val taskId = painting.value?.taskId ?: 0
                                StatisticsHelper.onUmenEvent("click_download_wallpaper", "pic_detail_page", taskId.toString())
                            }
                        } else {
                            showVipRequiredDialog()
                        }
                    }

                    "白描图" -> {
                        if (userInfo.isVip == true) {
                            // The URLs come from vipData.lineDrawingUrl, while the choice itself
                            // was offered based on the detail's lineDrawingUrl.
                            activityViewModel.downloadImagesLiveData.value = ArrayList(fragmentViewModel.vipData.value?.lineDrawingUrl?.split(",") ?: emptyList())
                            StatisticsHelper.onUmenEvent("click_download_line", "pic_detail_page", (painting.value?.taskId ?: 0).toString())
                        } else {
                            showVipRequiredDialog()
                        }
                    }

                    "取消" -> dialog.dismiss()
                }
            }
        }
        // Logged when the sheet opens, before any choice.
        StatisticsHelper.onUmenEvent("click_save_pic", "pic_detail_page")
    }

    private fun showVipRequiredDialog() {
        // The balance dialog gets the fragment view model and calls onBuyVipClick from its buy
        // action.
        PaintingVipBalanceDialog.newInstance(fragmentViewModel) { onBuyVipClick() }.
            show(childFragmentManager, "PaintingVipBalanceDialog")
    }

    private fun onBuyVipClick() {
        ARouter.getInstance().build("/app/BuyVipActivity").withInt("bundleData", 15).navigation(requireContext())
        StatisticsHelper.onUmenEvent("click_credit_memeber", "pic_detail_page", (painting.value?.taskId ?: 0).toString())
    }

    /**
     * Picks a single photo from the album and opens the share dialog for it.
     */
    private fun openImagePicker() {
        EasyPhotos.createAlbum(this, false, AlbumImageEngine)
            .setFileProviderAuthority("${AppVersionUtil.getPackageName(requireContext())}.fileprovider")
            .setCount(1)
            .setSelectedPhotos(ArrayList())
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    // A null result gives an empty path.
                    val path = photos?.get(0)?.path ?: ""
                    // The listener is replaced on each pick, so onShare always uses the most
                    // recent path.
                    shareDialog.listener = object : ImageShareListener {
                        override fun onShare(content: String, cate: SkuBean) {
                            shareTopic(content, cate, path)
                        }

                        override fun onCancel() {
                            // Cancelling shows the share dialog again.
                            DialogUtils.safeShow(shareDialog, childFragmentManager)
                        }
                    }
                    DialogUtils.safeShow(shareDialog, childFragmentManager)
                }
            })
    }

    private fun shareTopic(content: String, cate: SkuBean, imagePath: String) {
        // While the loading dialog is up, a second share request is ignored, so only one upload
        // runs at a time.
        if (!DialogUtils.isShowing(loadingDialog)) {
            DialogUtils.show(loadingDialog, childFragmentManager)
            lifecycleScope.launch(KotlinExt.exceptionHandler) {
                // Images are limited to 2000 through compressImage; a null result means
                // compression failed, and the original path is uploaded instead.
                val file = compressImage(imagePath, 2000)
                val validPath = file?.absolutePath ?: imagePath
                val imageBeans = arrayListOf(ImageBean(path = validPath))
                // extendFieldType 1 with the painting id as extendField links the post to this
                // painting; the same id is also passed to sendCopyPainting.
                val sendCache =
                    SendCacheBean(content, imageBeans, skuBean = cate, extendFieldType = 1, extendField =
                        fragmentViewModel.getPaintingId().toString()
                    )
                // The loading dialog is not closed here; the failure and taskId observers close
                // it.
                sendPostViewModel.sendCopyPainting(sendCache, fragmentViewModel.getPaintingId())
            }
        }
    }

    /**
     * Compresses the image when it exceeds [maxPixel]; returns the original file when no
     * compression is needed and null when compression fails.
     */
    suspend fun compressImage(
        imagePath: String,
        maxPixel: Int
    ): File? {
        return withContext(Dispatchers.IO) {
            val srcFile = File(imagePath)
            // An image within the limit is returned as is, without being copied.
            if (!PaintingImageCompress.needCompress(imagePath, maxPixel)) {
                return@withContext srcFile
            }
            // The time-based name in the source's own directory keeps repeated compressions from
            // overwriting each other.
            val targetFile = File(srcFile.parentFile, "img_c${System.currentTimeMillis()}.jpgsl")
            val success = PaintingImageCompress.compress(srcFile, targetFile, maxPixel)
            return@withContext if (success) targetFile else null
        }
    }

    private fun updateAuthorInfo() {
        // For example, author "A" and time "T" give "A T " with a trailing space; when both are
        // empty, the line is hidden.
        val painting = painting.value ?: return
        var authorInfo = ""
        if (!painting.opusAuthor.isNullOrEmpty()) {
            authorInfo = "${painting.opusAuthor} "
        }
        if (!painting.opusTime.isNullOrEmpty()) {
            authorInfo += "${painting.opusTime} "
        }
        if (authorInfo.isEmpty()) {
            binding.tvAuthor.visibility = View.GONE
        } else {
            binding.tvAuthor.visibility = View.VISIBLE
            binding.tvAuthor.text = authorInfo
        }
    }

    private fun updateLabels() {
        // At most two labels: content first, then quality.
        val labels = ArrayList<String>()
        painting.value?.opusContent?.let { labels.add(it) }
        painting.value?.opusQuality?.let { labels.add(it) }
        if (labels.isEmpty()) {
            binding.rvLabels.visibility = View.GONE
        } else {
            binding.rvLabels.visibility = View.VISIBLE
            binding.rvLabels.adapter = PaintingDetailLabelAdapter(requireContext(), labels)
        }
    }

    private fun updateImagePager() {
        // A null previewImageUrl gives the adapter a null list.
        binding.viewPager.adapter = PaintingImagePagerAdapter(childFragmentManager, activityViewModel, painting.value?.previewImageUrl?.split(","))
        val imageUrls = ArrayList(painting.value?.previewImageUrl?.split(",")?.toList() ?: emptyList())
        // With zero or one image, both thumbnails and the index are hidden and pageCount is not
        // updated; three images give "1/3" and three thumbnails.
        if (imageUrls.isEmpty() || imageUrls.size == 1) {
            binding.llThumbs.visibility = View.GONE
            binding.tvPageIndex.visibility = View.GONE
        } else {
            pageCount = imageUrls.size
            binding.tvPageIndex.text = "1/$pageCount"
            binding.llThumbs.visibility = View.VISIBLE
            imageUrls.forEachIndexed { index, url -> addThumbnail(index, url) }
        }
    }

    private fun addThumbnail(index: Int, imageUrl: String) {
        // attachToRoot true appends each thumbnail to llThumbs in index order, so a child's
        // position matches its pager page.
        AdapterPaintingThumbBinding.inflate(layoutInflater, binding.llThumbs, true).apply {
            Glide.with(ivThumb).load(imageUrl).centerCrop().into(ivThumb)
            // Tied to the view lifecycle owner, so these observers go away with the view.
            selectedThumbIndex.observe(viewLifecycleOwner) {
                if (it == index) {
                    root.setBackgroundResource(DrawableRes.adapter_painting_thumb_bcg_select)
                } else {
                    root.setBackgroundResource(DrawableRes.adapter_painting_thumb_bcg_notselect)
                }
            }
            // Changing the pager item fires onPageSelected, which moves the highlight.
            root.setOnClickListener { binding.viewPager.currentItem = index }
        }
    }

    private fun dismissLoading(it: Boolean?) {
        // Runs for every failure value; allowing state loss lets it close even after state was
        // saved.
        loadingDialog.dismissAllowingStateLoss()
    }

    /**
     * The copy count is raised locally by one; the success toast and the dialog cleanup follow.
     */
    private fun onUploadSuccess(it: Int?) {
        ToastUtils.showToast(context, "上传成功")
        fragmentViewModel.copyCountLiveData.value = (fragmentViewModel.copyCountLiveData.value ?: 0) + 1
        shareDialog.clearContent()
        if (DialogUtils.isShowing(loadingDialog)) {
            loadingDialog.dismiss()
            loadingDialog.dismissAllowingStateLoss()
        }
        if (DialogUtils.isShowing(shareDialog)) {
            shareDialog.dismiss()
            shareDialog.dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Use this to create the fragment. The position travels in the arguments; viewModel is
         * the host activity's own.
         */
        fun create(viewModel: NewPaintingDetailViewModel, position: Int): PaintingDetailFragment {
            // The key must match the one initialPosition reads.
            return PaintingDetailFragment().also { fragment ->
                fragment.arguments = Bundle().apply { putInt("bundleDataExt", position) }
            }
        }
    }
}
