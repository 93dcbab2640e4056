/*
 * Runs the screen that starts picture-making: it shows a banner carousel of frames and scenes
 * loaded by the view model, and lets the user pick a photo from the album or take one with the
 * camera. Each chosen photo's uri, plus any frame or scene id, goes to ImageCropActivity. Every
 * entry point (album and camera buttons, banner taps, and the picker callback) checks
 * AppCache.loginStatus first; a logged-out user gets a dialog that routes to a login screen
 * instead. An intent built by createIntent that carries a frame or scene id opens the photo picker
 * straight away, both on first creation and when a new intent arrives.
 */
package com.zenvetia.calligraphy.ui.bbs.makepic

import app.storage.AppCache
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zenvetia.calligraphy.base.AlbumImageEngine
import com.zenvetia.core.ui.base.BaseActivity
import app.util.MessageDialog
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.ui.bbs.painting.StudentPaintingListActivity
import com.zenvetia.calligraphy.ui.bbs.painting.frame.ImageCropActivity
import com.zenvetia.calligraphy.utils.AppVersionUtil
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.ActivityMakePicMainBinding
import com.zenvetia.module.bbs.databinding.AdapterMakePicBannerBinding
import com.to.aboomy.pager2banner.ScaleInTransformer
import router.ARouterHolder
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import app.ids.StringResources

class MakePicMainActivity : BaseActivity() {
    companion object {
        /**
         * Null and zero ids are both left out of the intent, so the receiver's hasExtra check sees
         * them as absent; for example createIntent(ctx, 5, 0) puts only "bundleDataExt" = 5.
         */
        fun createIntent(context: Context, frameId: Int? = null, sceneId: Int? = null) : Intent {
            return Intent().apply {
                setClass(context, MakePicMainActivity::class.java)
                frameId?.let { if (it != 0) putExtra("bundleDataExt", it) }
                sceneId?.let { if (it != 0) putExtra("bundleDataExt1", it) }
            }
        }
    }
    private lateinit var binding: ActivityMakePicMainBinding
    /**
     * Supplies the bannerList LiveData that onBannersChanged observes, and the requestBannerList
     * call that fills it.
     */
    private val viewModel: MakePicMainViewModel by viewModels { createViewModelFactory() }
    /**
     * Four dp converted to pixels, used as the corner radius for banner images in
     * BannerViewHolder.
     */
    private val spacingPx = DensityUtils.dpToPx(4).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be assigned before initBanner and bindListeners run, because both read
        // its views.
        binding = ActivityMakePicMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        
        // The banner is configured and the bannerList observer is attached before the banner
        // request is made.
        initBanner()
        bindListeners()
        viewModel.requestBannerList()
        
        // 接收Intent中的Frame/Scene参数
        val frameId = if (intent.hasExtra("bundleDataExt")) intent.getIntExtra("bundleDataExt", 0) else null
        // hasExtra separates an absent id (null) from a stored value; because createIntent never
        // stores 0, a present extra set through it is always non-zero.
        val sceneId = if (intent.hasExtra("bundleDataExt1")) intent.getIntExtra("bundleDataExt1", 0) else null
        // 如果携带了Frame/Scene参数，直接跳转到图片选择
        if (savedInstanceState == null && (frameId != null || sceneId != null)) {
            pickPhotoAndCrop(frameId = frameId, sceneId = sceneId)
        }

        // 统计图片上传首页显示
        StatisticsHelper.trackEvent("pic_hp_show", "frame_hp")
    }

    /**
     * Handles an intent delivered to an existing instance. There is no saved-state guard here, so
     * every delivered intent that carries either id opens the picker.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }

        val frameId = if (intent.hasExtra("bundleDataExt")) intent.getIntExtra("bundleDataExt", 0) else null
        val sceneId = if (intent.hasExtra("bundleDataExt1")) intent.getIntExtra("bundleDataExt1", 0) else null
        // 如果携带了Frame/Scene参数，直接跳转到图片选择
        if (frameId != null || sceneId != null) {
            pickPhotoAndCrop(frameId = frameId, sceneId = sceneId)
        }
    }

    private fun initBanner() {
        binding.indicator.setIndicatorColor(Color.parseColor("#9E9E9E"))
            .setIndicatorStyle(2)
            .setIndicatorSelectorColor(Color.parseColor("#040404"))
        // Pages turn on their own every 3000 ms. The two page margins are 30 dp and 18 dp, scaled
        // by DisplayUtils.dpUnitValue, and the page change callback is empty.
        binding.banner
            .setAutoTurningTime(3000)
            .setIndicator(binding.indicator, false)
            .setPageMargin((DisplayUtils.dpUnitValue * 30).toInt(), (DisplayUtils.dpUnitValue * 18).toInt())
            .addPageTransformer(ScaleInTransformer())
            .setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {})
    }

    /**
     * Opens the album for exactly one photo with nothing preselected. When the selection returns,
     * it starts the crop screen and passes frameId and sceneId through unchanged; both are null
     * when called from the album button.
     */
    private fun pickPhotoAndCrop(frameId: Int? = null, sceneId: Int? = null) {
        val builder = EasyPhotos.createAlbum(this, false, AlbumImageEngine)
        builder.setFileProviderAuthority("${AppVersionUtil.getPackageName(this)}.fileprovider")
            .setCount(1)
            .setSelectedPhotos(ArrayList<Photo>())
            .start(object : SelectCallback() { override fun onResult(resultPhotos: ArrayList<Photo>?, isOriginal: Boolean) {
                // Login is checked again after selection. For picks started from onCreate or
                // onNewIntent, this is the only login check, since those paths call this method
                // directly.
                if (!AppCache.loginStatus.get()) {
                    if (!isFinishing) {
                        MessageDialog.Builder(this@MakePicMainActivity)
                            .setTitleRes(StringResources.core_warm_prompt)
                            .setMessageRes(StringResources.core_no_permission_prompt)
                            .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                            .setPositiveTextRes(StringResources.core_login)
                            .setPositiveListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    AppCache.canLoginFast
                                    // The one-click login route is used when AppCache.canLoginFast
                                    // is set; otherwise the free-login route is used. Either way
                                    // "transmit_action" is 0.
                                    var router = "/app/freeloginactivity"
                                    if (AppCache.canLoginFast.get()) {
                                        router = "/app/OneClickLoginActivity"
                                    }

                                    ARouterHolder.getInstance().build(router)
                                        .withInt("transmit_action", 0)
                                        .navigation(this@MakePicMainActivity)
                                }
                            })
                            .create()
                            .show()
                    }
                    return
                }
                // When the callback returns no photos, Uri.EMPTY is passed in place of a photo
                // uri.
                startActivity(ImageCropActivity.Launcher.buildIntent(
                    this@MakePicMainActivity, resultPhotos?.get(0)?.uri ?: Uri.EMPTY, frameId, sceneId))
            } })
    }

    /**
     * Captures one photo and opens the crop screen without any frame or scene id. This callback
     * has no login check, so onCameraClicked is what gates this path.
     */
    private fun launchCamera() {
        val builder = EasyPhotos.createCamera(this)
        builder.setFileProviderAuthority("${AppVersionUtil.getPackageName(this)}.fileprovider")
            .start(object : SelectCallback() { override fun onResult(resultPhotos: ArrayList<Photo>?, isOriginal: Boolean) {
                startActivity(ImageCropActivity.Launcher.buildIntent(
                    this@MakePicMainActivity, resultPhotos?.get(0)?.uri ?: Uri.EMPTY))
            } })
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener(this::onBackClicked)
        binding.albumButton.setOnClickListener(this::onAlbumClicked)
        binding.cameraButton.setOnClickListener(this::onCameraClicked)
        // Each non-empty emission replaces the banner's adapter; see onBannersChanged.
        viewModel.bannerList.observe(this, this::onBannersChanged)
        binding.mateWorksButton.setOnClickListener(this::onListClicked)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") unused: View) {
        finish()
    }

    /**
     * The logged-out dialog here matches the one in the picker callback. The click is tracked only
     * after the login gate passes, so logged-out taps are not counted.
     */
    private fun onAlbumClicked(@Suppress("UNUSED_PARAMETER") unused: View) {
        if (!AppCache.loginStatus.get()) {
            if (!isFinishing) {
                MessageDialog.Builder(this)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            AppCache.canLoginFast
                            var router = "/app/freeloginactivity"
                            if (AppCache.canLoginFast.get()) {
                                router = "/app/OneClickLoginActivity"
                            }
                            ARouterHolder.getInstance().build(router)
                                .withInt("transmit_action", 0)
                                .navigation(this@MakePicMainActivity)
                        }
                    })
                    .create()
                    .show()
            }
            return
        }
        pickPhotoAndCrop()
        // 统计图片上传首页点击从相册选择
        StatisticsHelper.trackEvent("click_choose_album", "frame_hp")
    }

    /**
     * Gated the same way as onAlbumClicked, but it leads to launchCamera and records the camera
     * event.
     */
    private fun onCameraClicked(@Suppress("UNUSED_PARAMETER") unused: View) {
        if (!AppCache.loginStatus.get()) {
            if (!isFinishing) {
                MessageDialog.Builder(this)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            AppCache.canLoginFast
                            var router = "/app/freeloginactivity"
                            if (AppCache.canLoginFast.get()) {
                                router = "/app/OneClickLoginActivity"
                            }
                            ARouterHolder.getInstance().build(router)
                                .withInt("transmit_action", 0)
                                .navigation(this@MakePicMainActivity)
                        }
                    })
                    .create()
                    .show()
            }
            return
        }
        launchCamera()
        // 统计图片上传首页点击使用像机
        StatisticsHelper.trackEvent("click_usecamera", "frame_hp")
    }

    /**
     * A null or empty list leaves any adapter already set untouched, so the banner keeps showing
     * the previous items.
     */
    private fun onBannersChanged(banners: List<MakePicMainBannerDataObject>?) {
        if (!banners.isNullOrEmpty()) {
            binding.banner.setAdapter(MakePicBannerAdapter(this, banners))
        }
    }

    private fun onListClicked(@Suppress("UNUSED_PARAMETER") unused: View) {
        Intent().apply {
            setClass(this@MakePicMainActivity, StudentPaintingListActivity::class.java)
        }.also(::startActivity)
    }

    /**
     * An inner class, so its view holders can reach the activity's spacingPx, isFinishing and
     * pickPhotoAndCrop.
     */
    private inner class MakePicBannerAdapter(context: Context, private val items: List<MakePicMainBannerDataObject>) : RecyclerView.Adapter<BannerViewHolder>() {
        private val inflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            return BannerViewHolder(AdapterMakePicBannerBinding.inflate(inflater, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    private inner class BannerViewHolder(private val binding: AdapterMakePicBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Loads the banner image with rounded corners. The click listener is set again on every
         * bind, so a recycled holder acts on the banner it currently shows.
         */
        fun bind(banner: MakePicMainBannerDataObject) {
            Glide.with(binding.picImage)
                .load(banner.showImageUrl)
                .transform(RoundedCorners(spacingPx))
                .into(binding.picImage)
            binding.root.setOnClickListener(fun (it: View) { onBannerClicked(banner, it) })
        }

        /**
         * After the login gate, opens the picker with this banner's frameId and sceneId. The
         * tracking label is frameId when it is non-null, otherwise sceneId; if both are null the
         * label is the text "null".
         */
        private fun onBannerClicked(banner: MakePicMainBannerDataObject, @Suppress("UNUSED_PARAMETER") unused: View) {
            if (!AppCache.loginStatus.get()) {
                if (!isFinishing) {
                    MessageDialog.Builder(this@MakePicMainActivity)
                        .setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                AppCache.canLoginFast
                                var router = "/app/freeloginactivity"
                                if (AppCache.canLoginFast.get()) {
                                    router = "/app/OneClickLoginActivity"
                                }
                                ARouterHolder.getInstance().build(router)
                                    .withInt("transmit_action", 0)
                                    .navigation(this@MakePicMainActivity)
                            }
                        })
                        .create()
                        .show()
                }
                return
            }
            pickPhotoAndCrop(banner.frameId, banner.sceneId)

            // 图片上传首页，Banner点击
            StatisticsHelper.trackEvent(
                "click_topchart",
                "frame_hp",
                (banner.frameId ?: banner.sceneId).toString())
        }
    }
}
