/*
 * Lets the user place a picture, given by Uri, into a frame or a scene picked from two paged
 * lists, then writes the result to a JPEG and opens ImageSaveShareActivity with its path.
 * Launcher.start puts the Uri and any non-zero ids into the intent, and setupViewPager reads them
 * back to build the pager and its preselection. A click listener shared by both pages applies the
 * picked item to the frame or scene preview and toggles the VIP banner. The page callback keeps
 * isFrameTab in step with the visible page, and the next button reads isFrameTab to decide which
 * preview to export.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.cropper.ImageSaver
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.ActivityAddFrameBinding
import app.storage.UserInfoCache
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AddPictureFrameActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Ids that are null or 0 are left out of the intent, so the activity treats them as
         * absent: a frameId of 0 adds no extra, setupViewPager reads null, and no frame is
         * preselected.
         */
        fun start(context: Context, uri: Uri,
                  frameId: Int?, sceneId: Int?) {
            val intent = Intent(context, AddPictureFrameActivity::class.java)
            intent.putExtra("bundleDataExt", uri)
            if (frameId != null && frameId != 0) {
                intent.putExtra("bundleDataExt1", frameId)
            }
            if (sceneId != null && sceneId != 0) {
                intent.putExtra("bundleDataExt2", sceneId)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAddFrameBinding
    private lateinit var vpAdapter : AddPictureFrameVpAdapter
    /**
     * The adapter returns this list's size as its page count, so the pager has two pages.
     */
    private val tabTitles = arrayListOf("画框", "场景")
    /**
     * Created lazily and scoped to the activity; the fragments reach the same instance through
     * activityViewModels.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(AddPictureFragmeViewModel::class.java)
    }
    /**
     * True while page 0 is shown; the next button uses it to choose between the frame and scene
     * exports.
     */
    private var isFrameTab = true


    private fun setupViewPager() {

        // hasExtra tells an absent id from a stored one; the default of 0 is not reached for
        // intents built by start, which never stores 0.
        val frameId =
            if (intent.hasExtra("bundleDataExt1"))
                intent.getIntExtra("bundleDataExt1", 0)
            else
                null

        val sceneId =
            if (intent.hasExtra("bundleDataExt2"))
                intent.getIntExtra("bundleDataExt2", 0)
            else
                null

        vpAdapter =
            AddPictureFrameVpAdapter(this, viewModel, tabTitles, frameId, sceneId)

        // This must be set before the adapter is attached, because each fragment copies the
        // listener when it is created. Pages the system rebuilt after a recreate are not created
        // by the adapter, so they get it below, before their lists arrive.
        vpAdapter.itemClickListener = object : PicItemClickListener {
            // A positive sceneId takes precedence, so an item with sceneId 3 and frameId 5 goes
            // only to the scene view. If neither id is positive, no preview changes, but the VIP
            // banner is still updated.
            override fun onPicItemClick(entity: PicBeanList) {

                if ((entity.sceneId ?: 0) > 0) {
                    binding.sceneImageView.setScene(entity)
                } else if ((entity.frameId ?: 0) > 0) {
                    binding.frameImageView.setFrame(entity)
                }

                // The banner is shown only when the item needs VIP and the user does not have it.
                if (entity.useVipStatus == 1 && !UserInfoCache.hasActiveVip(15)) {
                    binding.layoutVip.visibility = View.VISIBLE
                } else {
                    binding.layoutVip.visibility = View.GONE
                }
            }
        }
        supportFragmentManager.fragments.forEach {
            (it as? AddPictureFrameFragment)?.itemClickListener = vpAdapter.itemClickListener
            (it as? AddPictureSceneFragment)?.listener = vpAdapter.itemClickListener
        }

        binding.viewPager.adapter = vpAdapter
        // With two pages, a limit of 2 keeps both fragments created, so the scene list loads and
        // can preselect while the frame page is shown.
        binding.viewPager.offscreenPageLimit = 2

        // A scene id opens the scene page, while a frame id alone stays on page 0. This fires
        // onPageSelected, which setupListeners has already registered, and that sets isFrameTab to
        // false.
        if (sceneId != null) {
            binding.viewPager.currentItem = 1
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) {
                tab, position ->
            tab.text = vpAdapter.getTabTitle(position)
        }.attach()

    }


    private fun setupListeners() {

        binding.backButton.setOnClickListener {
            finish()
        }

        // Tapping the banner opens the VIP purchase route.
        binding.layoutVip.setOnClickListener {
            ARouter.getInstance().build("/app/BuyVipActivity")
                .withInt("bundleData", 15).navigation(this)
        }

        binding.nextButton.setOnClickListener {
            showLoading()
            // Each tap gets a new single-thread executor. shutdown below lets the submitted task
            // finish and then ends the thread.
            val saveExecutor: ExecutorService = Executors.newSingleThreadExecutor()
            saveExecutor.execute {
                var bitMap: Bitmap?
                var frameId: Int? = null
                var sceneId: Int? = null

                // Both exports return first the bitmap, second the chosen id and third the VIP
                // flag. Only the current tab's id is set, and the other stays null.
                if (isFrameTab) {
                    val frameBitmap = binding.frameImageView.getCreatedBitmap()

                    // third: whether the chosen item may only be used with VIP
                    if (frameBitmap.third == true && !UserInfoCache.hasActiveVip(15)) {
                        ARouter.getInstance().build("/app/BuyVipActivity")
                            .withInt("bundleData", 15).navigation(this)
                        hideLoading()
                        return@execute
                    }

                    bitMap = frameBitmap.first
                    frameId = frameBitmap.second
                } else {
                    val sceneBitmap = binding.sceneImageView.exportImage()
                    if (sceneBitmap.third == true && !UserInfoCache.hasActiveVip(15)) {
                        ARouter.getInstance().build("/app/BuyVipActivity")
                            .withInt("bundleData", 15).navigation(this)
                        hideLoading()
                        return@execute
                    }
                    bitMap = sceneBitmap.first
                    sceneId = sceneBitmap.second
                }
                // Because only one id is ever filled, this catches the case where nothing is
                // selected on the current tab.
                if (frameId == null && sceneId == null) {
                    hideLoading()
                    ToastUtils.show("请选择画框/场景")
                    return@execute
                }

                if(bitMap == null) {
                    hideLoading()
                    ToastUtils.show("保存失败")
                    return@execute
                }

                val fileName = "${System.currentTimeMillis()}_done.jpg"
                // The file goes in the app-specific external Pictures directory, named by the
                // millisecond timestamp.
                val saveFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
                val uri = Uri.fromFile(saveFile)

                ImageSaver.saveBitmap(
                    this, bitMap, uri,
                    Bitmap.CompressFormat.JPEG, 100
                )
                val path = saveFile.path

                // Passes the saved path and the current tab's id; the other id is null.
                startActivity(
                    ImageSaveShareActivity.newIntent(
                        this, path, frameId,
                        sceneId
                    )
                )
                hideLoading()
            }
            saveExecutor.shutdown()
            // Recorded on every tap, including taps where the background save later stops early.
            StatisticsHelper.trackEvent("click_save_button", "frame_scene_page")
        }

        // Position 1 is the scene page. It shows the scene preview with a dark header; any other
        // position shows the frame preview with a light header.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if(position == 1) {
                    isFrameTab = false
                    binding.frameImageView.visibility = View.GONE
                    binding.sceneImageView.visibility = View.VISIBLE
                    binding.layoutTop.setBackgroundColor(Color.parseColor("#000000"))
                    binding.backButton.setColorFilter(Color.WHITE)
                    binding.titleText.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    isFrameTab = true
                    binding.frameImageView.visibility = View.VISIBLE
                    binding.sceneImageView.visibility = View.GONE
                    binding.layoutTop.setBackgroundColor(Color.parseColor("#F1E3C1"))
                    binding.backButton.setColorFilter(Color.BLACK)
                    binding.titleText.setTextColor(Color.parseColor("#000000"))
                }
            }
        })


        // The same source picture goes into both previews, so switching tabs keeps it.
        val uri = intent.getParcelableExtra<Uri>("bundleDataExt")
        if(uri != null) {
            binding.frameImageView.setPictureUri(uri)
            binding.sceneImageView.setPictureUri(uri)
        }
    }

    /**
     * setupListeners runs before setupViewPager so the page callback is registered before
     * currentItem may jump to page 1 and set isFrameTab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAddFrameBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        super.onCreate(savedInstanceState)
        setupListeners()
        setupViewPager()

    }

}
