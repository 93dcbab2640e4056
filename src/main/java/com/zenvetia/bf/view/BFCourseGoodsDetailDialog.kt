/*
 * Shows a course goods detail sheet built from the goods detail held by the hosting
 * BFFreeCourseVideoActivity's view model. onActivityCreated runs loadDetailData, then
 * setClickListeners, then updateWindowLayout. loadDetailData fixes the pixel width that images
 * scale to and fills the views through bindGoodsDetail, where saleType chooses between the deposit
 * button, the full-pay button or both. The buttons write their own saleType onto the entity and
 * pass it to the activity's detailPay, unless the quota check reports none left. Shown buttons and
 * clicks are logged through ActionStatistics, with the item number added to the activity's log
 * parameters.
 */
package com.zenvetia.bf.view

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.core.utils.DensityUtils
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.ScreenUtils
import com.zenvetia.course.databinding.DialogCourseDetailBinding
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsDetailEntity
import app.ids.DrawableRes
import app.ids.StringResources
import app.ids.StyleIds
import app.util.ActionStatistics
import app.util.NumberFormatUtil
import app.util.ToastUtils

/**
 * layoutMode 1 gives a sheet at the bottom start, sized from the screen width; any other value
 * gives a full-width bottom sheet 456dp tall. Because every parameter has a default, the fragment
 * can be recreated with the no-arg constructor, which brings layoutMode back to 0.
 */
class BFCourseGoodsDetailDialog(private val layoutMode: Int = 0): DialogFragment() {
    lateinit var viewBinding: DialogCourseDetailBinding
    private var activity: BFFreeCourseVideoActivity? = null
    /**
     * Pixel width that the header image scales to; body images use this width minus
     * horizontalPadding.
     */
    private var width: Int = 0
    private var horizontalPadding: Int = 0
    /**
     * Stays null if loadDetailData finds no detail, and then the deposit and pay clicks do
     * nothing.
     */
    private var goodsDetail: CourseGoodsDetailEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.videoDialogPortraitTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
            viewBinding = DialogCourseDetailBinding.inflate(LayoutInflater.from(context), container, false)
            return viewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadDetailData()
        setClickListeners()
        // Must run after loadDetailData, because in layoutMode 1 the window width is derived from
        // width.
        updateWindowLayout()
    }

    private fun loadDetailData() {
        if (layoutMode == 1) {
            width = ScreenUtils.getScreenWidth()
            horizontalPadding = 0
        } else {
            // Outside mode 1, the screen height is taken as the image width, and body images lose
            // 50dp of padding.
            width = DensityUtils.getScreenHeight(context)
            horizontalPadding = DensityUtils.dpToPx(context, 50f)
        }
        activity = getActivity() as? BFFreeCourseVideoActivity
        // An early return leaves goodsDetail null and the views unbound, but width is already set,
        // so window sizing still works.
        val goodsDetail = activity?.freeVideoViewModel?.goodsDetail?.value ?: return
        this.goodsDetail = goodsDetail
        bindGoodsDetail(goodsDetail)
    }

    private fun setClickListeners() {
        viewBinding.ivClose.setOnClickListener {
            // The dialog dismisses before logging; the activity field keeps its reference, so the
            // event is still recorded after dismissal.
            dismissAllowingStateLoss()
            val map = activity?.logParams ?: return@setOnClickListener
            // The item number is added only once a detail has loaded; otherwise the close event is
            // logged with the activity's parameters alone.
            goodsDetail?.let { map["itemno"] = it.itemNo }
            ActionStatistics.recordParams("course_detail_close", activity?.commodityListPage ?: "", map)
        }

        viewBinding.tvDeposit.setOnClickListener {
            val goodsDetail = goodsDetail ?: return@setOnClickListener
            // Exhausted means the goods list shows a total quota above 0 while the remaining quota
            // is 0, and an item missing from the remaining list counts as 0. For example, a total
            // of 20 with no remaining entry shows the toast and starts no payment.
            if (isQuotaExhausted()) {
                ToastUtils.showText(context, resources.getString(StringResources.live_quota_0))
                return@setOnClickListener
            }
            // This sets saleType on the object the view model's goodsDetail holds, so every holder
            // of that object sees the chosen type, and detailPay reads it.
            goodsDetail.saleType = 1
            activity?.detailPay(goodsDetail)
            val map = activity?.logParams ?: return@setOnClickListener
            map["itemno"] = goodsDetail!!.itemNo
            ActionStatistics.recordParams("click_course_detail_deposit", activity?.commodityListPage ?: "", map)
        }

        viewBinding.tvPay.setOnClickListener {
            val goodsDetail = goodsDetail ?: return@setOnClickListener
            if (isQuotaExhausted()) {
                ToastUtils.showText(context, resources.getString(StringResources.live_quota_0))
                return@setOnClickListener
            }
            goodsDetail.saleType = 2
            activity?.detailPay(goodsDetail)
            val map = activity?.logParams ?: return@setOnClickListener
            map["itemno"] = goodsDetail!!.itemNo
            ActionStatistics.recordParams("click_course_detail_pay", activity?.commodityListPage ?: "", map)
        }
    }

    private fun updateWindowLayout() {
        val window = dialog?.window ?: return
        val layoutParams = window.attributes
        if (layoutMode == 1) {
            window.setGravity(Gravity.START or Gravity.BOTTOM)
            // For example, a width of 1080 px plus 50dp at density 3 (150 px) gives a window 1230
            // px wide.
            layoutParams.width = width + DensityUtils.dpToPx(context, 50f)
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        } else {
            window.setGravity(Gravity.BOTTOM)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = DensityUtils.dpToPx(context, 456f)
        }
        // The modified attributes take effect only once they are assigned back to the window.
        window.attributes = layoutParams
    }

    private fun createImageView(imgUrl: String): SimpleDraweeView {
        val simpleDraweeView = SimpleDraweeView(requireContext())
        val imageUri = Uri.parse(imgUrl)
        // The layout params must be set before createImageSizeListener runs, because the listener
        // captures this same object and resizes through it.
        simpleDraweeView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // For example, in mode 0 with a screen height of 2340 px and 50dp = 150 px, body images
        // scale to 2190 px wide.
        val listener = createImageSizeListener(simpleDraweeView, width - horizontalPadding)
        val controller = Fresco.newDraweeControllerBuilder()
            .setControllerListener(listener)
            .setUri(imageUri)
            .build()
        simpleDraweeView.controller = controller
        val hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setPlaceholderImage(DrawableRes.free_video_course_detail_placeholder)
            .build()
        simpleDraweeView.hierarchy = hierarchy
        return simpleDraweeView
    }

    /**
     * Builds a listener that, once the final image arrives, sets the view to screenWidth wide and
     * scales the height to the image's aspect ratio.
     */
    private fun createImageSizeListener(imageView: SimpleDraweeView, screenWidth: Int): ControllerListener<ImageInfo> {
        val layoutParams = imageView.layoutParams
        return object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                // Without image info, the view keeps its current layout size.
                if (imageInfo == null) return
                val imageHeight = imageInfo.height
                val imageWidth = imageInfo.width
                layoutParams.width = screenWidth
                // For example, a 750×1500 image at screenWidth 1080 gets a height of 1080 × 1500 /
                // 750 = 2160.
                layoutParams.height = (screenWidth * imageHeight / imageWidth.toFloat()).toInt()
                imageView.layoutParams = layoutParams
            }

            /**
             * Intermediate images and failures leave the size as it is, so body images stay at
             * WRAP_CONTENT height.
             */
            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {

            }

            override fun onFailure(id: String, throwable: Throwable) {

            }
        }
    }

    /**
     * Fills the header, name and prices, appends one image view per body picture, and then shows
     * and logs the buttons that match saleType.
     */
    @SuppressLint("SetTextI18n")
    private fun bindGoodsDetail(goodsDetail: CourseGoodsDetailEntity) {
        // An empty list leads to Uri.parse(""), so the header gets a controller with an empty URI.
        val imgUrl = goodsDetail.mainPicUrlList.firstOrNull()
        val controllerBuilder = Fresco.newDraweeControllerBuilder()
        val listener = createImageSizeListener(viewBinding.ivHeader, width)
        val controller = controllerBuilder.setControllerListener(listener)
            .setUri(Uri.parse(imgUrl ?: ""))
            .build()
        viewBinding.ivHeader.controller = controller
        viewBinding.tvCourseName.text = goodsDetail.itemName
        viewBinding.tvPrice.text = "¥" + NumberFormatUtil.formatNumber(goodsDetail.price)
        // Only an exact 0.0 hides the struck-through old price.
        if (goodsDetail.linePrice == 0.0) {
            viewBinding.tvOldPrice.visibility = View.GONE
        } else {
            viewBinding.tvOldPrice.visibility = View.VISIBLE
            viewBinding.tvOldPrice.text = NumberFormatUtil.formatNumber(goodsDetail.linePrice)
            // Assigning the flags replaces any paint flags already set, leaving only
            // strike-through and anti-aliasing.
            viewBinding.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
        val imagList = goodsDetail.mobilePicUrlList
        if (!imagList.isNullOrEmpty()) {
            imagList.forEach {
                // A null URL entry becomes an empty string, and each entry still gets its own view
                // in llCourse.
                viewBinding.llCourse.addView(createImageView(it ?: ""))
            }
        }
        // A saleType other than 1, 2 or 3 leaves both buttons as the layout inflated them, and
        // nothing is logged.
        when (goodsDetail.saleType) {
            1 -> {
                viewBinding.tvDeposit.visibility = View.VISIBLE
                viewBinding.tvDeposit.text = getString(StringResources.course_detail_deposit, NumberFormatUtil.formatNumber(goodsDetail.deposit))
                viewBinding.tvDeposit.setBackgroundResource(DrawableRes.course_goods_detail_deposit_single_bg)
                viewBinding.tvPay.visibility = View.GONE
                // This return leaves the whole method, which is harmless only because logging is
                // the last step.
                val map = activity?.logParams ?: return
                map["itemno"] = goodsDetail.itemNo
                ActionStatistics.recordParams("course_detail_deposit_show", activity?.commodityListPage ?: "", map)
            }

            2 -> {
                viewBinding.tvDeposit.visibility = View.GONE
                viewBinding.tvPay.visibility = View.VISIBLE
                if (isQuotaExhausted()) {
                    // When the quota is exhausted, the pay button shows the quota text instead of
                    // the pay label; the deposit button text never changes.
                    viewBinding.tvPay.text = resources.getString(StringResources.live_quota_0)
                } else {
                    viewBinding.tvPay.text = getString(StringResources.course_detail_all_pay)
                }
                viewBinding.tvPay.setBackgroundResource(DrawableRes.course_goods_detail_pay_single_bg)
                val map = activity?.logParams ?: return
                map["itemno"] = goodsDetail.itemNo
                ActionStatistics.recordParams("course_detail_pay_show", activity?.commodityListPage ?: "", map)
            }
            3 -> {
                viewBinding.tvDeposit.visibility = View.VISIBLE
                viewBinding.tvDeposit.text = getString(StringResources.course_detail_deposit, NumberFormatUtil.formatNumber(goodsDetail.deposit))
                viewBinding.tvDeposit.setBackgroundResource(DrawableRes.course_goods_detail_deposit_bg)
                viewBinding.tvPay.visibility = View.VISIBLE
                if (isQuotaExhausted()) {
                    viewBinding.tvPay.text = resources.getString(StringResources.live_quota_0)
                } else {
                    viewBinding.tvPay.text = getString(StringResources.course_detail_all_pay)
                }
                viewBinding.tvPay.setBackgroundResource(DrawableRes.course_goods_detail_pay_bg)
                val map = activity?.logParams ?: return
                map["itemno"] = goodsDetail.itemNo
                ActionStatistics.recordParams("course_detail_pay_show", activity?.commodityListPage ?: "", map)
                // If logParams is null, the pay-show log above has already returned, so neither
                // show event is logged for type 3.
                val depositMap = activity?.logParams ?: return
                depositMap["itemno"] = goodsDetail.itemNo
                ActionStatistics.recordParams("course_detail_deposit_show", activity?.commodityListPage ?: "", depositMap)
            }
        }
    }

    // 判断是否 quota 是否耗尽
    fun isQuotaExhausted(): Boolean {
        // 从剩余名额列表中查找当前商品的 quota
        val remainQuota = activity?.freeVideoViewModel?.remainByItemList?.value
            ?.firstOrNull { it.itemNo == goodsDetail?.itemNo }
            ?.quota ?: 0

        // 从 list 列表中查找总数 quota
        val totalQuota = activity?.freeVideoViewModel?.goodsList?.value
            ?.firstOrNull { it.itemNo == goodsDetail?.itemNo }
            ?.quota ?: 0

        // 返回判断结果
        return totalQuota > 0 && remainQuota == 0
    }
}
