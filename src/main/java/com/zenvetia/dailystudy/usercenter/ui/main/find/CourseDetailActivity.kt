/*
 * Shows a course detail page built entirely from the view model's response for one item number: a
 * main picture, name, price, introduction and a vertical list of mobile pictures. The latest
 * entity is cached in courseDetail, and the buy button reads that cache. Once logged in, a PAID
 * course opens its order detail; any other status creates a NORMAL order. The order result then
 * either routes to the payment page or shows a toast.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.zenvetia.appblogic.databinding.ActivityCourseDetailBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.ui.video.fragvideo.entity.CreateOrderEntity
import com.zenvetia.dailystudy.usercenter.entity.CourseDetailEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.CourseDetailViewModel
import com.zenvetia.dailystudy.usercenter.ui.order.OrderDetailActivity
import app.util.AccountUtils
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.utils.DisplayUtils
import app.util.ClickTracker
import app.util.NumberFormatUtil
import app.util.ToastUtils
import app.router.LoginNavigator

class CourseDetailActivity : BaseActivity() {

    private lateinit var binding:ActivityCourseDetailBinding

    /**
     * Created lazily on first use in observeViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CourseDetailViewModel::class.java) }
    private var itemNo: String = "0"
    private var screenWidth = 0
    /**
     * Holds 15 dp in pixels and is subtracted on both sides of the list pictures. Example: width
     * 1080 at density 3 gives 1080 − 2×45 = 990.
     */
    private var imageMargin = 0
    /**
     * Stays null until the first detail arrives; until then buy taps only record the tracking
     * event.
     */
    private var courseDetail: CourseDetailEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCourseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(com.zenvetia.appblogic.R.string.course_detail_title))
        // A missing extra falls back to "0".
        itemNo = intent?.getStringExtra("itemNo")?:"0"
        screenWidth = DisplayUtils.getScreenWidth(this)
        imageMargin =  DensityUtils.dpToPx(this, 15f)

        observeViewModel()
        setupBuyButton()
        StatisticsHelper.trackEvent("course_detailpage", "course_detailpage", itemNo)
    }

    /**
     * Each list picture starts full width with wrap-content height and is resized on load to the
     * screen width minus both margins.
     */
    private fun buildImageView(picUrl: String): SimpleDraweeView {
        val image = SimpleDraweeView(this)
        val uri = Uri.parse(picUrl)
        image.setLayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        val listener = buildImageListener(image, screenWidth - imageMargin * 2)
        val build = Fresco.newDraweeControllerBuilder()
            .setControllerListener(listener)
            .setUri(uri)
            .build()
        image.setController(build)
        val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(getResources())
            .setPlaceholderImage(com.zenvetia.appblogic.R.drawable.free_video_course_detail_placeholder)
            .build()
        image.hierarchy = hierarchy
        return image
    }

    private fun observeViewModel() {
        viewModel.courseDetail.observe(this, Observer { courseDetailEntity ->
            courseDetail = courseDetailEntity
            if (courseDetailEntity != null) {
                // A null or empty main picture list hides the view. Otherwise only the first URL
                // is loaded, scaled to the full screen width.
                if (courseDetailEntity.mainPicUrlList.isNullOrEmpty()) {
                    binding.c.visibility = View.GONE
                } else {
                    val listener = buildImageListener(binding.c, screenWidth )
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(listener)
                        .setUri(Uri.parse(courseDetailEntity.mainPicUrlList!![0]))
                        .build()
                    binding.c.setController(controller)
                }
                binding.f.setText(courseDetailEntity.itemName)
                // A null price is formatted as 0, with the currency sign prefixed only here.
                val txtPrice = "¥" + NumberFormatUtil.formatNumber(courseDetailEntity.price ?: 0.0)
                binding.h.setText(txtPrice)
                binding.e.text = NumberFormatUtil.formatNumber(courseDetailEntity.price ?: 0.0)
                // Visibility follows whether the introduction text is null or empty.
                binding.g.visibility = if (courseDetailEntity.introduce.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.g.text = courseDetailEntity.introduce
                if (!courseDetailEntity.mobilePicUrlList.isNullOrEmpty()) {
                    // Each URL adds one view to the container, in list order.
                    for (pic in courseDetailEntity.mobilePicUrlList) {
                        val image = buildImageView(pic)
                        binding.d.addView(image)
                    }
                }
            }
        })

        viewModel.orderResultLive.observe(this) { orderResult: CreateOrderEntity? ->
            if (orderResult != null && !orderResult.orderNumber.isNullOrEmpty()) {
                ARouter.getInstance()
                    .build("/mall/AppPayActivity")
                    .withString("orderId", orderResult.orderNumber)
                    .withString("itemNo", itemNo)
                    .navigation(this)
            } else {
                // Uses the server's error text when present, otherwise a fixed fallback.
                ToastUtils.showText(this, orderResult?.errorMsg ?: "购买失败，请稍后重试~")
            }
        }

        viewModel.toastMessageLive.observe(this) { message: String? ->
            ToastUtils.showText(
                this, message.takeUnless { it.isNullOrEmpty() } ?: "购买失败，请稍后重试~"
            )
        }

        // Requested only after every observer is registered.
        viewModel.getCourseDetail(itemNo)
    }

    private fun setupBuyButton() {
        binding.b.setOnClickListener { view: View? ->
            ClickTracker.trackClick(view)
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
                return@setOnClickListener
            }
            StatisticsHelper.trackEvent("click_buy_btn", "course_detailpage", itemNo)

            // Taps before the detail loads are ignored after login and tracking.
            if (courseDetail != null) {
                // Putting the constant first keeps the comparison false, not failing, when
                // orderStatus is null.
                if ("PAID" == courseDetail!!.orderStatus) {
                    // A missing order number is passed on as an empty string.
                    startActivity(OrderDetailActivity.createIntent(this, courseDetail?.orderNumber ?: ""))
                } else {
                    // Named arguments leave any parameters not listed here at their declared
                    // defaults.
                    viewModel.createOrder(itemNo = itemNo, phone = UserInfoCache.phone.value, orderTypeString = "NORMAL", orderType = "NORMAL")
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context, itemNo: String?): Intent {
            val intent = Intent(context, CourseDetailActivity::class.java)
            intent.putExtra("itemNo", itemNo)
            return intent
        }
    }

    /**
     * Resizes a loaded image to targetWidth and scales its height by the image's height/width
     * ratio. Example: target 990 and a 600×900 image give 990×900/600 = 1485 px. A null ImageInfo
     * leaves the size unchanged, and failures and intermediate images are ignored.
     */
    private class ImageSizeAdjuster(
        private val params: ViewGroup.LayoutParams,
        private val targetWidth: Int,
        private val view: SimpleDraweeView
    ) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            if (imageInfo == null) return
            val height = imageInfo.height
            val width = imageInfo.width
            params.width = targetWidth
            params.height = (targetWidth * height / width.toFloat()).toInt()
            view.layoutParams = params
        }

        override fun onFailure(id: String, throwable: Throwable) {}
        override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {}
    }

    /**
     * Captures the view's current layout params, so they must already be set when this is called.
     */
    private fun buildImageListener(view: SimpleDraweeView, width: Int): ControllerListener<ImageInfo> {
        return ImageSizeAdjuster(view.layoutParams, width, view)
    }
}
