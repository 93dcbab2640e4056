/*
 * Shows a course detail page whose pictures come from a comma-separated URL list in the launch
 * intent and whose current price comes from the course-detail view model. Tapping buy, once logged
 * in, asks the view model for paid status. A paid answer opens a dialog with the two chat values;
 * an unpaid answer creates an order. The order result then either re-queries paid status for a
 * zero-price course, routes to the payment page with the order number, or shows a toast. The
 * requeriedAfterOrder flag carries state between the order observer and the paid-status observer
 * and is reset on every buy tap.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.content.Context
import android.content.Intent
import android.graphics.Paint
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
import com.zenvetia.appblogic.databinding.ActivityBfCourseDetailBinding
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.ui.video.fragvideo.entity.CreateOrderEntity
import com.zenvetia.dailystudy.learn.ui.FreeAddTeacherDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel.CourseDetailViewModel
import app.util.AccountUtils
import app.storage.UserInfoCache
import com.zenvetia.calligraphy.utils.DisplayUtils
import app.util.ClickTracker
import app.util.NumberFormatUtil
import app.util.ToastUtils
import app.util.addDialogFragment
import app.router.LoginNavigator

class BFCourseDetailActivity : BaseActivity() {

    private lateinit var binding:ActivityBfCourseDetailBinding

    /**
     * Created lazily on first use in observeViewModel; ViewModelProvider hands back the same
     * instance while this activity survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CourseDetailViewModel::class.java) }
    /**
     * These fields are filled from intent extras in readIntentExtras and keep these defaults when
     * an extra is missing.
     */
    private var itemNo: String = "0"
    private var imageUrl: String = ""
    private var screenWidth = 0
    private var groupId = 0
    private var crossedPrice:Double = 0.0

    private var dialog:FreeAddTeacherDialog? = null
    /**
     * True only while a paid-status query triggered by an order result is pending.
     */
    private var requeriedAfterOrder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityBfCourseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The content view is already set when the base class's onCreate runs.
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(com.zenvetia.appblogic.R.string.course_detail_title))
        // Must be read before readIntentExtras, because the pictures built there capture this
        // width as their target.
        screenWidth = DisplayUtils.getScreenWidth(this)
        readIntentExtras()
        observeViewModel()
        setupBuyButton()
        StatisticsHelper.trackEvent("course_detailpage", "course_detailpage", itemNo)
    }

    private fun readIntentExtras() {
        groupId = intent?.getIntExtra("groupId", 0) ?: 0
        itemNo = intent?.getStringExtra("itemNo") ?: "0"
        imageUrl = intent?.getStringExtra("imageUrl") ?: ""
        crossedPrice = intent?.getDoubleExtra("crossedPrice", 0.0)?:0.0

        // split always returns at least one element, so an empty imageUrl still yields one entry,
        // an empty string, and one picture view with an empty URI.
        val picUrlList = imageUrl.split(",")
        if (!picUrlList.isNullOrEmpty()) {
            for (pic in picUrlList) {
                val image = buildImageView(pic)
                binding.imageContainer.addView(image)
            }
        }
        // Exact comparison: a missing extra reads as 0.0 and hides the crossed price; 99.0 is
        // formatted and drawn struck through.
        if(crossedPrice == 0.0){
            binding.e.visibility = View.GONE
            binding.tvCrossPrice.visibility = View.GONE
        }else{
            binding.tvCrossPrice.text = NumberFormatUtil.formatNumber(crossedPrice)
            // Assigning replaces any paint flags the view already had with these two.
            binding.tvCrossPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
    }

    /**
     * The view starts full width with wrap-content height; once Fresco delivers the final image,
     * ImageSizeAdjuster resizes it to the screen width at the image's aspect ratio.
     */
    private fun buildImageView(picUrl: String?): SimpleDraweeView {
        val image = SimpleDraweeView(this)
        val uri = Uri.parse(picUrl)
        image.setLayoutParams(
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // The listener captures the layout params set just above, so this call must stay after
        // setLayoutParams.
        val listener = buildImageListener(image, screenWidth)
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
        viewModel.courseDetail.observe(this,{
            // A missing entity or price is shown as 0.
            binding.tvPrice.text = NumberFormatUtil.formatNumber(it?.price?:0.0)
        })

        viewModel.paidStatusLive.observe(this, Observer { isPaid ->
            if (isPaid == true) {
                // Repeated buy taps while a dialog is still showing do not stack a second dialog.
                if (dialog != null && DialogUtils.isShowing(dialog!!)) {
                    return@Observer
                }
                dialog = FreeAddTeacherDialog()
                val bundle = Bundle()
                // These read whatever the chat LiveData hold at this moment, which may still be
                // null.
                bundle.putString("bundleData", viewModel.wxChatIdLive.value)
                bundle.putString("bundleDataExt", viewModel.teacherWechatLive.value)
                dialog!!.setArguments(bundle)
                dialog!!.addDialogFragment(supportFragmentManager)
            } else {
                // Unpaid: an order is created with the daily-study type and source, and its result
                // arrives through orderResult. A query that follows an order does not create another.
                if (requeriedAfterOrder) {
                    requeriedAfterOrder = false
                    ToastUtils.showText(this, "报名失败，请稍后重试~")
                    return@Observer
                }
                viewModel.createOrder(groupId, itemNo, UserInfoCache.phone.value,"APP_DAILY_STUDY_ORDER","APP_DAILY_STUDY_ORDER")
            }
        })

        viewModel.orderResultLive.observe(this) { orderResult: CreateOrderEntity? ->
            // Free courses skip the payment page
            if ((viewModel.courseDetail.value?.price ?: 0.0) <= 0.0) {
                // Set before the query so the paid-status observer can tell this answer apart from
                // one that follows a buy tap.
                requeriedAfterOrder = true
                viewModel.queryPaidInfo(itemNo)
            } else if (orderResult != null && !orderResult.orderNumber.isNullOrEmpty()) {
                ARouter.getInstance()
                    .build("/mall/AppPayActivity")
                    .withString("orderId", orderResult.orderNumber)
                    .withString("itemNo", itemNo)
                    .navigation(this)
            } else {
                // Uses the server's error text when present, otherwise a fixed fallback.
                ToastUtils.showText(this, orderResult?.errorMsg ?: "报名失败，请稍后重试~")
            }
        }

        viewModel.toastMessageLive.observe(this) { message: String? ->
            ToastUtils.showText(
                this, message.takeUnless { it.isNullOrEmpty() } ?: "报名失败，请稍后重试~"
            )
        }

        // Issued only after every observer above is registered.
        viewModel.getCourseDetail(itemNo)
    }

    private fun setupBuyButton() {
        binding.btnBuy.setOnClickListener { view: View? ->
            ClickTracker.trackClick(view)
            // Logged-out users go to login; no tracking event or status query is sent.
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
                return@setOnClickListener
            }
            StatisticsHelper.trackEvent("click_buy_btn", "course_detailpage", itemNo)

            // Cleared so an unpaid answer to this tap may create an order.
            requeriedAfterOrder = false
            viewModel.queryPaidInfo(itemNo)
        }
    }

    companion object {
        fun newIntent(context: Context, groupId:Int?,itemNo: String?, imageUrl: String?,crossPrice:Double?): Intent {
            val intent = Intent(context, BFCourseDetailActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("itemNo", itemNo)
            intent.putExtra("imageUrl", imageUrl)
            intent.putExtra("crossedPrice", crossPrice)
            return intent
        }
    }

    /**
     * Scales a loaded image to a fixed width while keeping its aspect ratio. Example: target 1080
     * and a 750×1500 image give 1080×1500/750 = 2160 px high.
     */
    private class ImageSizeAdjuster(
        private val params: ViewGroup.LayoutParams,
        private val targetWidth: Int,
        private val view: SimpleDraweeView
    ) : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            // Without image info the view keeps its current size.
            if (imageInfo == null) return
            val height = imageInfo.height
            val width = imageInfo.width
            params.width = targetWidth
            // The float divisor keeps the fraction until the final truncation to Int.
            params.height = (targetWidth * height / width.toFloat()).toInt()
            view.layoutParams = params
        }

        /**
         * Failures and intermediate images leave the placeholder and its size unchanged.
         */
        override fun onFailure(id: String, throwable: Throwable) {}
        override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {}
    }

    /**
     * Reads the view's current layout params, so they must be set on the view before this is
     * called.
     */
    private fun buildImageListener(view: SimpleDraweeView, width: Int): ControllerListener<ImageInfo> {
        return ImageSizeAdjuster(view.layoutParams, width, view)
    }
}
