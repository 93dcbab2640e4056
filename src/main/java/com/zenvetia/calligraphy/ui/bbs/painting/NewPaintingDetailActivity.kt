/*
 * Shows painting details in a pager and saves their images to the photo album. The view model
 * drives the pager. onCreate sets the pager and the first load to the same middle position, and
 * each page selection is reported back to the view model. Its two download events lead either
 * straight to a save or first to a mobile-data check. Saving runs through the storage
 * runtime-permission flow: the granted path saves every URL at once behind a loading dialog, while
 * the rationale and denied handlers explain the need or open the app settings screen.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.utils.AppVersionUtil
import app.util.MessageDialog
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import app.ids.LayoutIds
import com.zenvetia.module.bbs.databinding.ActivityPaintingDetailNewBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class NewPaintingDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityPaintingDetailNewBinding

    private val viewModel by viewModels<NewPaintingDetailViewModel> { createViewModelFactory() }

    /**
     * Created only on first use and not cancelable, so the user can't dismiss it while saves are
     * still running.
     */
    private val loadingDialog by lazy {
        CommonLoadingDialog.newInstance(cancelable = false)
    }

    private lateinit var pagerAdapter: NewPaintingDetailPagerAdapter

    /**
     * Request code used when opening the app settings screen from the permission-denied dialog.
     */
    private val requestCode = 1001

    //下载
    private fun downloadImages(list: ArrayList<String>) {
        // Every download path goes through here, including the one confirmed from the mobile-data
        // dialog, so storage permission is handled in one place.
        downloadWithPermission(list)
    }

    /**
     * 下载前判断网络状态
     */
    private fun checkNetworkAndDownload(list: ArrayList<String>) {
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // Counts as Wi-Fi only when there is an active network that is connected and of Wi-Fi
        // type; with no network at all, the user still gets the data-usage dialog.
        val isWifi =
            netInfo?.isConnected == true && netInfo.type == ConnectivityManager.TYPE_WIFI

        if (!isWifi) {
            //计算需要消耗流量数
            val listSize: MutableList<Float> = ArrayList(list.size)
            list.forEachIndexed { _, s ->
                listSize.add(try {
                    // Reads each URL's "size" query parameter. A missing or non-numeric value
                    // gives 0, so one bad URL doesn't stop the total from being computed.
                    Uri.parse(s)?.getQueryParameter("size")?.toFloat() ?: 0F
                } catch (e: java.lang.Exception) {
                    0F
                })
            }
            val sumSize = listSize.sum()
            // For example, URLs with size=1.5 and size=2 add up to 3.5 and the message shows that
            // number; if every size is 0, the message is left empty.
            val message = if (sumSize > 0) {
                "下载超清图将消耗$sumSize"
            } else {
                ""
            }
            val dialog =
                MessageDialog.Builder(this)
                    .setMessage(message)
                    .setNegativeText("")
                    .setPositiveText("")
                    .setPositiveListener {
                        // The download runs only when the user confirms; the negative button has
                        // no listener and just closes the dialog.
                        downloadImages(list)
                    }
                    .create()
            dialog.show()
        } else {
            downloadImages(list)
        }
    }

    companion object {

        internal const val bundleDataExt = "bundleDataExt"

        /**
         * The caller passes an integer that loadInitialPage reads back from the same extra key.
         */
        fun newIntent(context: Context, bundleData: Int): Intent {
            val intent = Intent()
            intent.setClass(context, NewPaintingDetailActivity::class.java)
            intent.putExtra(bundleDataExt, bundleData)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_painting_detail_new)
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The adapter gets the view model so its pages can read the loaded data.
        pagerAdapter = NewPaintingDetailPagerAdapter(supportFragmentManager, viewModel)

        binding.viewPager.adapter = pagerAdapter
        // 从中间位置开始，可向两侧翻页
        binding.viewPager.setCurrentItem(Int.MAX_VALUE / 2)

        bindListeners()

        loadInitialPage()

        StatisticsHelper.logEvent("pic_detail_page_show", "pic_detail_page")
    }

    /**
     * 加载初始页
     */
    private fun loadInitialPage() {
        // If the extra is missing, 0 is used. The position passed is the same middle item the
        // pager starts on, Int.MAX_VALUE / 2 = 1073741823.
        viewModel.loadPage(
            intent.getIntExtra(bundleDataExt, 0),
            Int.MAX_VALUE / 2
        )
    }

    /**
     * 绑定监听事件
     */
    private fun bindListeners() {
        binding.closeButton.setOnClickListener { this.finish() }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Tells the view model which pager position is now showing, then raises the
                // page-changed flag for observers.
                viewModel.setCurrentPage(position)
                viewModel.pageChanged().value = true
            }

        })

        binding.firstImage.setOnClickListener {
            // Steps one page back with a smooth scroll; starting in the middle leaves room on both
            // sides.
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }

        binding.secondImage.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }

        // Null or empty lists are ignored. This event saves without a network check, unlike
        // networkCheckEvents below.
        viewModel.downloadEvents.observe(this) {
            if (!it.isNullOrEmpty()) {
                downloadImages(it)
            }
        }

        viewModel.networkCheckEvents.observe(this) {
            if (!it.isNullOrEmpty()) {
                checkNetworkAndDownload(it)
            }
        }
    }

    // 将授权结果交给权限分发器处理
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on so the permission callbacks below can run.
        handlePermissionResult(requestCode, grantResults)
    }

    /**
     * 下载保存
     */
    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    fun saveAllImages(urlList: ArrayList<String>) {
        lifecycleScope.launch {
            // Shows the dialog only if it isn't already on screen, so a second save while one is
            // running doesn't show it twice.
            if (loadingDialog.dialog?.isShowing != true) {
                DialogUtils.showDialog(loadingDialog, supportFragmentManager)
            }
            var isSucess = true
            // Starts one save per URL at the same time; any single failed save clears the success
            // flag, and awaitAll waits until all of them finish.
            urlList.map { imgUrl ->
                async {
                    if (!PaintingAlbumSaver.saveToAlbum(this@NewPaintingDetailActivity, imgUrl)) {
                        isSucess = false
                    }
                }
            }.awaitAll()

            // Dismisses only if the dialog was added, and allows state loss so this still works
            // after the activity has saved its state.
            if (loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
            // One toast sums up all the images: success only if every save succeeded, otherwise a
            // warning.
            if (isSucess) ToastUtils.showToast(this@NewPaintingDetailActivity, "已保存到相册")
            else ToastUtils.showWarning(this@NewPaintingDetailActivity, "")
        }
    }

    @OnShowRationale(
        value = [Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE]
    )
    fun showStorageRationale(request: PermissionRequest) {
        // Shown before the system prompt; the positive button lets the permission request
        // continue.
        MessageDialog.Builder(this)
            .setTitle("")
            .setMessage("我们需要获取存储空间，为您存储图片信息")
            .setMessageGravity(Gravity.START)
            .setPositiveText("")
            .setPositiveListener {
                request.proceed()
            }
            .setNegativeText("")
            .create()
            .show()
    }

    @OnPermissionDenied(
        value = [Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE]
    )
    fun showStoragePermissionDialog() {
        MessageDialog.Builder(this)
            .setTitle("")
            .setMessage(
                AppVersionUtil.getVersionName(this)
                        + "无法获取手机存储权限，不能正常保存图片，请开启权限后再次进行保存。"
            )
            .setMessageGravity(Gravity.START)
            .setPositiveText("")
            .setPositiveListener {
                // Opens this app's system settings page so the user can grant storage access by
                // hand.
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
                startActivityForResult(intent, requestCode)
            }
            .setNegativeText("")
            .create()
            .show()
    }
}
