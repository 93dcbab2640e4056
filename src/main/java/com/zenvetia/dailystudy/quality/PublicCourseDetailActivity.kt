/*
 * Shows one course's detail page and drives its purchase, VIP unlock, unpaid-order and "go learn"
 * actions. onCreate registers adapters, click listeners and LiveData observers, then asks
 * PublicCourseViewModel to load the course. Each value published by that model,
 * QualityCourseViewModel and PaySuccessViewModel then redraws its part of the page as it arrives.
 * The course value held by courseViewModel is state that every button handler reads at click time,
 * so most actions do nothing until it has loaded. courseType 2 and 5 pick the button texts,
 * tracking ids and learn actions; other values get none of these.
 */
package com.zenvetia.dailystudy.quality

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenvetia.appblogic.databinding.ActivityPublicCourseDetailBinding
import com.zenvetia.calligraphy.base.CommonLoadingDialog
import com.zenvetia.calligraphy.base.adapter.ComBannerAdapter
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.calligraphy.utils.ClickGuard
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.isDialogShowing
import com.zenvetia.calligraphy.utils.showDialog
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.learn.ui.FreeAddTeacherDialog
import com.zenvetia.dailystudy.learn.vm.PaySuccessViewModel
import com.zenvetia.dailystudy.quality.entity.CommentItemEntity
import com.zenvetia.dailystudy.quality.entity.CourseDetailRecommendEntity
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.dailystudy.usercenter.order.OrderStatusActivity
import com.zenvetia.dailystudy.usercenter.order.entity.OrderExtBean
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import com.zenvetia.mall.product.MallProductLabelAdapter
import home.HomeTab
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.ui.PriceFormatter
import app.ui.NumberFormats
import router.ARouterHolder
import app.util.NumberFormatUtil
import app.util.ToastUtils
import app.binding.ViewBindingProperty
import java.util.ArrayList
import java.util.HashMap

/**
 * Recommended items of courseType 0 and 1 navigate to this same route with courseType 2 or 5, so
 * the page can open another copy of itself.
 */
@Route(path = "/mall/PublicCourseDetailActivity", group = "mall")
class PublicCourseDetailActivity : BaseActivity() {

    /**
     * Scroll distance in pixels over which the tab bar fades in, set from 120dp in onCreate before
     * any scroll can happen; the scroll listener divides by it, e.g. at 360px a scrollY of 180
     * gives alpha 0.5.
     */
    private var alphaThreshold = 0f
    /**
     * One non-cancelable loading dialog, built on first use and shared by the VIP unlock and
     * zero-price order paths; the unlock and order-number observers dismiss it through
     * getLoadingDialog.
     */
    private val commonLoadingDialog: DialogFragment by lazy {
        CommonLoadingDialog.newInstance(cancelable = false)
    }
    /**
     * A single instance is reused so isDialogShowing can ignore repeated taps while it is open;
     * its arguments are replaced each time showTeacherQrDialog runs.
     */
    private val teacherDialog = FreeAddTeacherDialog()

    /**
     * Empty by default; while it stays empty refreshCourseData loads nothing. It is also compared
     * with recommended course ids and passed into OrderExtBean and the pay-success page.
     */
    @Autowired(name = "courseId")
    @JvmField
    var courseId = ""

    /**
     * 0 by default, which also blocks loading; 2 and 5 are the only values the page branches on,
     * and only 2 requests comments.
     */
    @Autowired(name = "courseType")
    @JvmField
    var courseType = 0

    private val binding by ViewBindingProperty(ActivityPublicCourseDetailBinding::class.java, this)
    private val courseViewModel by viewModels<PublicCourseViewModel>()
    private val paySuccessViewModel by viewModels<PaySuccessViewModel>()
    private val qualityViewModel by viewModels<QualityCourseViewModel>()
    /**
     * Holds at most the first 10 non-null comments of the latest delivery; visibleComments is the
     * prefix of it currently shown, grown by the "more" button.
     */
    private val commentList = ArrayList<CommentItemEntity>()
    private val visibleComments = ArrayList<CommentItemEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // 先创建视图绑定
        binding
        super.onCreate(savedInstanceState)
        // Computed before initViews so the scroll listener never divides by the initial 0.
        alphaThreshold = DensityUtils.dpToPxFloat(this, 120f)
        initViews()
        refreshCourseData()

        // Sends the page-view event with the advanced-course ids when courseType is 2 and the
        // public-course ids when it is 5; any other type sends nothing.
        trackPageEvent(
            "BFcourse_detail_page_view",
            "opencourse_detail_page_view",
            "BFcourse_detail_page",
            "opencourse_detail_page",
            "-1"
        )
    }

    /**
     * Reloads the course every time the activity comes back from being stopped, so order status
     * and unlock state changed on other screens redraw the bottom bar.
     */
    override fun onRestart() {
        super.onRestart()
        // 重新启动时刷新数据和UI状态
        refreshCourseData()
    }

    /**
     * Sets up all views and observers; the course observer captures the local labelAdapter and
     * bannerAdapter, so both adapters are reachable only from inside this method.
     */
    private fun initViews() {
        setActionBarTitle("课程详情")
        //标签
        val labelAdapter = MallProductLabelAdapter(this)
        binding.rvLabelList.adapter = labelAdapter
        // Wrap mode lets the label chips flow onto new rows instead of staying on one line.
        binding.rvLabelList.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
        }
        // Registers the comment and recommendation observers too, and may already request
        // comments, so it runs before the course observer below.
        setupRecyclerViews()
        //轮播图列表
        val bannerAdapter = ComBannerAdapter()
        binding.banner.setBannerAdapter(bannerAdapter)
        binding.banner.addOnPageChangeListener(object : BannerV.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // position is zero-based, so the first page shows "1" followed by "/" and the
            // adapter's item count.
            override fun onPageSelected(position: Int) {
                binding.tvBannerCur.text = "${position + 1}"
                binding.tvBannerTotal.text = "/${bannerAdapter.dataCount()}"
            }

        })
        //我要购买
        binding.tvBuyNow.setOnClickListener {
            // Ignores taps until a course with both courseId and skuId has been delivered, which
            // is what makes the later !! calls hold.
            val courseBean = courseViewModel.getNewCourse().value ?: return@setOnClickListener
            if (courseBean.courseId == null || courseBean.skuId == null) return@setOnClickListener
            ClickGuard.check(it)
            // A vipStatus of 1 unlocks the course directly, showing the loading dialog until the
            // getUnlock observer answers; any other status opens the VIP purchase page for this
            // skuId.
            if (courseBean.vipStatus != null && courseBean.vipStatus == 1) {
                commonLoadingDialog.showDialog(this.supportFragmentManager)
                courseViewModel.unlockVipCourse(courseBean.courseId!!, courseBean.skuId!!)
            } else {
                startActivity(
                    BuyVipActivity.createIntent(
                        this, courseBean.skuId!!
                    )
                )
            }
        }
        // 去学习/添加老师微信
        binding.tvToLearn.setOnClickListener {
            ClickGuard.check(it)

            // Only courseType 2 and 5 react; other types make this button do nothing.
            when (courseType) {
                2 -> {
                    if (teacherDialog.isDialogShowing()) return@setOnClickListener

                    // Shows the cached teacher QR code right away; otherwise it requests one by
                    // order number, and the teacherQrCode observer opens the dialog when it
                    // arrives. With no order number nothing happens.
                    paySuccessViewModel.teacherQrCode.value?.let {
                        showTeacherQrDialog()
                    } ?: run {
                        courseViewModel.getNewCourse().value?.orderNumber?.let {
                            paySuccessViewModel.loadTeacherQrCode(it)
                        }
                    }
                }

                5 -> {
                    // Returns to HomeActivity with extras asking it to switch to the LEARN tab
                    // with learnType 2.
                    val linkIntent = Intent(this, HomeActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                Pair("isSwitchTab", true),
                                Pair("targetIndex", HomeTab.LEARN.ordinal),
                                Pair("learnType", 2)
                            )
                        )
                    }
                    startActivity(linkIntent)
                }

            }
        }

        // The "go to class" button and the status bar both run the same unpaid-order check before
        // ordering.
        binding.tvGoToClass.setOnClickListener {
            //查询是否存自有订单
            ClickGuard.check(it)
            showUnpaidOrderDialog()
        }
        binding.llStatus.setOnClickListener {
            //查询是否存自有订单
            ClickGuard.check(it)
            showUnpaidOrderDialog()
        }

        // 监听支付成功
        courseViewModel.getOrderNo().observe(this) { success ->
            getLoadingDialog().dismissAllowingStateLoss()
            PublicCoursePaySuccessActivity.start(
                this, PublicCoursePaySuccessActivity.getTypeGoCourse(), success
            )
        }
        //初始化数据
        courseViewModel.getNewCourse().observe(this) { courseBean ->
            courseBean ?: return@observe
            // Every course delivery also reloads the recommended list for the course's skuId.
            qualityViewModel.loadAllQualityCourse(courseBean.skuId)
            //基本信息
            binding.llCourseInfo.visibility = View.VISIBLE
            courseBean.label?.let { labels ->
                labelAdapter.setData(labels)
            }
            //轮播图
            courseBean.coverPic?.let { coverPic ->
                val coverUrls = coverPic.split(",")
                bannerAdapter.setData(coverUrls)
                bannerAdapter.notifyDataSetChanged()
                binding.banner.refresh()
                binding.banner.start()
                binding.tvBannerCur.text = "1"
                binding.tvBannerTotal.text = "/${coverUrls.size}"
            }
            //介绍图
            val intros = courseBean.itemPic?.split(",")
            if (!courseBean.itemPic.isNullOrEmpty() && !intros.isNullOrEmpty()) {
                binding.llPics.visibility = View.VISIBLE
                binding.introPlaceholder.visibility = View.GONE

                // Old images are removed first so a repeated delivery does not stack a second set
                // of pictures.
                if (binding.llPics.childCount > 0) binding.llPics.removeAllViews()
                intros.forEach { intro ->
                    binding.llPics.addView(createPicImageView(intro))
                }
            } else {
                binding.llPics.visibility = View.GONE
                binding.introPlaceholder.visibility = View.VISIBLE

            }
            //课程名
            binding.tvCourseName.text = courseBean.itemName
            //价格
            if ((courseBean.payPrice ?: 0.0) == 0.0) {
                binding.layoutFree.visibility = View.VISIBLE
                binding.layoutPrice.visibility = View.GONE
                binding.tvFreeApplyCount.text =
                    "${NumberFormatUtil.formatCount(courseBean.signUpCount)}人已报名"
            } else {
                binding.layoutPrice.visibility = View.VISIBLE
                binding.layoutFree.visibility = View.GONE
                binding.tvOriginalPrice.text =
                    NumberFormats.formatOptionalHtml(courseBean.payPrice)

                // 优惠金额：有值且大于0才显示
                if (courseBean.creditDeductionSwitch != null && courseBean.creditDeductionSwitch == 1 && (courseBean.creditPrice
                        ?: 0.0) > 0.001
                ) {
                    binding.tvPreferential.visibility = View.VISIBLE
                    binding.tvPreferential.text = PriceFormatter.formatPlain(courseBean.creditPrice)
                } else {
                    binding.tvPreferential.visibility = View.GONE
                }
                binding.tvApplyCount.text =
                    "${NumberFormatUtil.formatCount(courseBean.signUpCount)}人已报名"
            }
            binding.llCourseInfo.visibility = View.VISIBLE

            // 1. 已支付用户
            if (courseBean.orderStatus == "PAID") {
                showPaidState()
            } else if (courseBean.memberFreeFlag != null && courseBean.memberFreeFlag == 1) {
                // 以下为未支付用户状态
                when (courseBean.vipStatus) {
                    0 -> {//开通会员免费看
                        showVipPurchaseState(
                            "开通${courseBean.skuName}会员免费看"
                        )
                    }

                    1 -> {//会员免费看
                        // A member with unlockStatus 1 has already unlocked the course, so it
                        // shows the same bar as a paid order.
                        if (courseBean.unlockStatus == 1) {
                            showPaidState()
                        } else {
                            showVipPurchaseState(
                                "${courseBean.skuName}会员免费看",
                                false
                            )
                        }
                    }

                    2 -> {//续费会员免费看
                        showVipPurchaseState(
                            "续费${courseBean.skuName}会员免费看"
                        )
                    }
                }
            } else {
                showUnpaidState()
            }
        }

        // Shows the pay-success page in go-learn mode for this courseId only when the result is
        // exactly true.
        courseViewModel.getUnlock().observe(this) { result ->
            getLoadingDialog().dismissAllowingStateLoss()
            // A false or missing result counts as a failed purchase.
            if (result == true) {
                PublicCoursePaySuccessActivity.start(
                    this, PublicCoursePaySuccessActivity.getTypeGoLearn(), courseId
                )
            } else {
                ToastUtils.showText(this, "购买失败")
            }
        }

        // Opens the QR dialog whenever a non-null code arrives, which completes the load started
        // from the learn button.
        paySuccessViewModel.teacherQrCode.observe(this) {
            it ?: return@observe
            showTeacherQrDialog()
        }
    }

    /**
     * Hides both buy buttons and shows the learn button; its text is set only for courseType 2 or
     * 5 and stays unchanged otherwise.
     */
    private fun showPaidState() {
        binding.tvBuyNow.visibility = View.GONE
        binding.tvGoToClass.visibility = View.GONE

        when (courseType) {
            2 -> {
                binding.tvToLearn.text = "已购买 添加老师微信"
            }

            5 -> {
                binding.tvToLearn.text = "已购买 去看课"
            }
        }
        binding.tvToLearn.visibility = View.VISIBLE
        binding.llStatus.visibility = View.GONE
    }

    /**
     * Leaves only the status bar, whose tap runs the unpaid-order check.
     */
    private fun showUnpaidState() {
        binding.tvBuyNow.visibility = View.GONE
        binding.tvGoToClass.visibility = View.GONE
        binding.tvToLearn.visibility = View.GONE
        binding.llStatus.visibility = View.VISIBLE
    }

    /**
     * Shows the buy and go-to-class buttons with the given text; every call in this file leaves
     * showVipBg false, so buyVipDesc stays hidden.
     */
    private fun showVipPurchaseState(buttonText: String, showVipBg: Boolean = false) {
        binding.tvWatchFree.text = buttonText
        binding.buyVipDesc.visibility = if (showVipBg) View.VISIBLE else View.GONE
        binding.tvBuyNow.visibility = View.VISIBLE
        binding.tvGoToClass.visibility = View.VISIBLE
        binding.tvToLearn.visibility = View.GONE
        binding.llStatus.visibility = View.GONE
    }

    /**
     * Requests the course only when both route values are set; the result reaches the getNewCourse
     * observer, not this method.
     */
    fun refreshCourseData() {
        if (!courseId.isNullOrEmpty() && courseType != 0) {
            courseViewModel.calorieList(courseId, courseType)
        }
    }

    /**
     * Copies the current QR code's wxChatId and wxChatCode into the dialog arguments under
     * "bundleData" and "bundleDataExt"; either may be null.
     */
    private fun showTeacherQrDialog() {
        teacherDialog.apply {
            arguments = bundleOf(
                "bundleData" to paySuccessViewModel.teacherQrCode.value?.wxChatId,
                "bundleDataExt" to paySuccessViewModel.teacherQrCode.value?.wxChatCode
            )
            this.showDialog(supportFragmentManager)
        }
    }

    //存在未支付订单去支付
    fun showUnpaidOrderDialog() {
        if (courseViewModel.getNewCourse().value?.itemNo == null
            || courseViewModel.getNewCourse().value?.payPrice == null
        ) return

        if (courseViewModel.getNewCourse().value?.orderStatus == "UNPAID") {
            MaterialDialog(this).apply {
                message(
                    text = "此商品存在待支付订单！"
                )
                positiveButton(
                    text = "查看"
                ) {
                    // The order number falls back to an empty string if the course has none.
                    OrderStatusActivity.launch(
                        this@PublicCourseDetailActivity,
                        courseViewModel.getNewCourse().value?.orderNumber ?: "",
                        1,
                        OrderExtBean(courseId, courseType),
                    )
                }
                negativeButton(text = "取消待支付订单并购买") {
                    // cancelOrder is awaited inside the activity's lifecycleScope, so the work is
                    // dropped if the activity is destroyed first.
                    this@PublicCourseDetailActivity.lifecycleScope.launch {
                        val courseBean = (courseViewModel.getNewCourse().value)
                        val res =
                            courseViewModel.cancelOrder(courseBean?.orderNumber.toString())
                        if (!res.isSuccessDataNotNull()) {
                            ToastUtils.showText(this@PublicCourseDetailActivity, "取消订单失败")
                        }
                        // Runs whether or not the cancel succeeded; a failure only adds a toast.
                        goToOrderDetail()
                    }
                }
                show()
            }
        } else {//如果不存在待支付订单
            // 跳转
            goToOrderDetail()
        }
    }

    /**
     * Reached only from showUnpaidOrderDialog, after itemNo and payPrice were checked non-null.
     */
    private fun goToOrderDetail() {
        // A type-2 course priced below 0.001 creates a zero-price order through the model instead
        // of opening the order page, and the loading dialog stays up until the order-number
        // observer dismisses it.
        if (courseType == 2 && courseViewModel.getNewCourse().value!!.payPrice!! < 0.001) {
            courseViewModel.trailZeroOrder(courseId, courseViewModel.getNewCourse().value!!.itemNo!!)
            getLoadingDialog().showDialog(supportFragmentManager)
            return
        }
        // itemNo must be numeric text, because toInt throws NumberFormatException otherwise;
        // orderType is always sent as 1 and secChannelCode as "COURSE_DETAIL_PAGE".
        courseViewModel.getNewCourse().value?.itemNo?.let { orderType ->
            OrderDetailActivity.navigate(
                this,
                orderType.toInt(),
                secChannelCode = "COURSE_DETAIL_PAGE",
                orderType = 1,
                extBean = OrderExtBean(courseId, courseType)
            )
        }
    }

    /**
     * Sets up the tab bar, comment and recommendation lists, and their observers; the adapters
     * start empty and are filled by the observers.
     */
    private fun setupRecyclerViews() {
        // Styles the intro tab as selected before any check event has fired.
        changeTabColors(binding.radioGroup, binding.rbCourseIntro.id)

        binding.rvCommentTag.layoutManager = FlexboxLayoutManager(this)
        val commentTagAdapter = CommentTagAdapter(emptyList())
        binding.rvCommentTag.adapter = commentTagAdapter

        binding.rvComment.layoutManager = LinearLayoutManager(this)
        val commentAdapter = CommentItemAdapter(emptyList())
        binding.rvComment.adapter = commentAdapter

        binding.rvRecommendCourse.layoutManager = LinearLayoutManager(this)
        // The click's courseType is the tag set when merging lists below: 0 (experience) reopens
        // this page as type 2, 1 (public) as type 5, and 2 (advanced) opens
        // NewCourseDetailActivity with "3".
        val recommendCourseAdapter = RecommendCourseItemAdapter(emptyList()) {
            when (it.courseType) {
                0 -> {
                    ARouterHolder.getInstance()
                        .build("/mall/PublicCourseDetailActivity")
                        .withString("courseId", it.courseId)
                        .withInt(
                            "courseType",
                            2
                        )
                        .navigation(this)
                }

                1 -> {
                    ARouterHolder.getInstance()
                        .build("/mall/PublicCourseDetailActivity")
                        .withString("courseId", it.courseId)
                        .withInt(
                            "courseType",
                            5
                        )
                        .navigation(this)
                }

                else -> {
                    NewCourseDetailActivity.launch(this, it.courseId, "3")
                }
            }
        }
        binding.rvRecommendCourse.adapter = recommendCourseAdapter


        // Setting isChecked from the scroll listener also fires this listener, so tab styling
        // follows scrolling as well as taps.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            changeTabColors(group, checkedId)
        }

        binding.rbCourseIntro.setOnClickListener {
            // 打点事件
            trackPageEvent(
                "BFcourse_detail_page_Tab_click",
                "opencourse_detail_page_Tab_click",
                sourceType = "1"
            )
            scrollToView(binding.layoutIntroduce)
        }

        binding.rbComment.setOnClickListener {
            // 打点事件
            trackPageEvent(
                "BFcourse_detail_page_Tab_click",
                "opencourse_detail_page_Tab_click",
                sourceType = "2"
            )
            scrollToView(binding.layoutComment)
        }

        binding.rbRecommend.setOnClickListener {
            // 打点事件
            trackPageEvent(
                "BFcourse_detail_page_Tab_click",
                "opencourse_detail_page_Tab_click",
                sourceType = "3"
            )
            scrollToView(binding.layoutRecommend)
        }

        // The active tab follows the first section whose bottom is still below scrollY, e.g. a
        // scrollY past layoutIntroduce.bottom but before layoutComment.bottom checks the comment
        // tab.
        binding.nsContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 设置标签栏透明度
            if (scrollY < alphaThreshold) {
                binding.radioGroup.alpha = scrollY / alphaThreshold
            } else {
                binding.radioGroup.alpha = 1f
            }
            if (scrollY < binding.layoutIntroduce.bottom - 0) {
                binding.rbCourseIntro.isChecked = true
            } else if (scrollY < binding.layoutComment.bottom - 0) {
                binding.rbComment.isChecked = true
            } else {
                binding.rbRecommend.isChecked = true
            }

        })
        // Grows the shown comments in two steps, 3 to at most 8, then 8 to all. With 10 comments
        // it goes 3, 8, 10 and hides the button; with 6 it goes 3, 6 and hides it.
        binding.tvCommentMore.setOnClickListener {
            if (visibleComments.size == 3) {
                val additional = if (commentList.size > 8) {
                    commentList.subList(3, 8)
                } else {
                    commentList.subList(3, commentList.size)
                }
                visibleComments.addAll(additional)
            } else if (visibleComments.size == 8) {
                visibleComments.addAll(commentList.subList(8, commentList.size))
            }

            commentAdapter.setItems(visibleComments)
            binding.tvCommentMore.visibility =
                if (commentList.size == visibleComments.size) View.GONE else View.VISIBLE
        }

        courseViewModel.getComments().observe(this) {
            // The comment tab and section are hidden when there is no summary and no list, and
            // shown again on a later delivery that has either.
            if (it == null || (it.evaluateTitle == null && it.evaluateInfos == null)) {
                binding.rbComment.visibility = View.GONE
                binding.layoutComment.visibility = View.GONE
                return@observe
            } else {
                binding.rbComment.visibility = View.VISIBLE
                binding.layoutComment.visibility = View.VISIBLE
            }
            // getStarScore's result is used three times: as the score text, for 5 stars when it is
            // at least 4.8, and otherwise for 4 stars whose flag is set at 4.5 or more, e.g. 4.6
            // gives 4 stars with the flag true.
            binding.tvScore.text =
                (it.evaluateTitle?.getStarScore(
                    it.evaluateTitle.starRateAvg ?: 0
                ) ?: 0.0).toString()
            binding.tvScoreNum.text =
                "${it.evaluateTitle?.evaluateCount ?: 0}人评价"
            binding.ratingBar.setStarSize(18, 16)
            val hasPraise =
                ((it.evaluateTitle?.getStarScore(
                    it.evaluateTitle.starRateAvg ?: 0
                ) ?: 0.0) >= 4.5)
            if ((it.evaluateTitle?.getStarScore(
                    it.evaluateTitle.starRateAvg ?: 0
                ) ?: 0.0) >= 4.8
            ) {
                binding.ratingBar.setStarRate(5, false)
            } else {
                binding.ratingBar.setStarRate(4, hasPraise)
            }
            // Each tag is rendered as "key (count)" in HashMap iteration order, not JSON order;
            // when the map is null or empty the previous tags stay.
            val tagMap =
                parseTabContentMap(it.evaluateTitle?.tabContentMap)
            if (!tagMap.isNullOrEmpty()) {
                val commentTagItemEntityList = ArrayList<String>()
                tagMap.entries.forEach { tag ->
                    val itemString =
                        "${tag.key} (${tag.value})"
                    commentTagItemEntityList.add(itemString)
                }
                commentTagAdapter.setItems(commentTagItemEntityList)
            }
            // When the list is null or empty, commentList and the adapter keep whatever they held
            // before.
            if (!it.evaluateInfos.isNullOrEmpty()) {//有几条评论
                // Only the first 10 comments are kept, and 3 are shown at first. Both lists are
                // cleared first so that a repeated delivery does not stack duplicates.
                commentList.clear()
                visibleComments.clear()
                // The limit of 10 applies before nulls are filtered out, so fewer than 10 can
                // remain.
                commentList.addAll(
                    (if (it.evaluateInfos.size > 10) {
                        it.evaluateInfos.subList(0, 10)
                    } else {
                        it.evaluateInfos
                    }).filterNotNull()
                )
                //more可见性
                binding.tvCommentMore.visibility =
                    if (commentList.size <= 3) View.GONE else View.VISIBLE

                visibleComments.addAll(
                    if (commentList.size > 3) {
                        commentList.subList(0, 3)
                    } else {
                        commentList
                    }
                )
                commentAdapter.setItems(visibleComments)
            }
        }

        // Merges the three course lists into one, tagging each with courseType 0, 1 or 2 for the
        // click handler; a missing id becomes "0" and a missing price 0.0.
        qualityViewModel.allCourses.observe(this) {
            val recommendCourseList = ArrayList<CourseDetailRecommendEntity>()
            it.baseExperienceCourseInfoList?.forEach { i ->
                recommendCourseList.add(
                    CourseDetailRecommendEntity(
                        courseId = i.id ?: "0",
                        courseName = i.itemName ?: "",
                        number = i.signUpCount ?: 0,
                        coverPic = i.coverPic ?: "",
                        price = i.payPrice ?: 0.0,
                        courseType = 0
                    )
                )
            }
            it.basePublicCourseInfoList?.forEach { i ->
                recommendCourseList.add(
                    CourseDetailRecommendEntity(
                        courseId = i.id?.toString() ?: "0",
                        courseName = i.itemName ?: "",
                        number = i.saleCount ?: 0,
                        coverPic = i.headImg ?: "",
                        price = i.payPrice ?: 0.0,
                        courseType = 1
                    )
                )
            }
            it.baseAdvancedCourseInfoList?.forEach { i ->
                recommendCourseList.add(
                    CourseDetailRecommendEntity(
                        courseId = i.id ?: "0",
                        courseName = i.itemName ?: "",
                        number = i.signUpCount ?: 0,
                        coverPic = i.realPic ?: "",
                        price = i.price ?: 0.0,
                        courseType = 2
                    )
                )
            }

            // Drops the course being shown by comparing ids as strings, then keeps at most the
            // first 4.
            val filteredRecommendCourseList = ArrayList<CourseDetailRecommendEntity>()
            recommendCourseList.forEach { it ->
                if (it.courseId != courseId) filteredRecommendCourseList.add(it)
            }

            if (filteredRecommendCourseList.isNotEmpty()) {
                binding.rbRecommend.visibility = View.VISIBLE
                binding.layoutRecommend.visibility = View.VISIBLE
                recommendCourseAdapter.updateCourses(
                    if (filteredRecommendCourseList.size > 4) filteredRecommendCourseList.subList(
                        0, 4
                    ) else filteredRecommendCourseList
                )
            } else {
                binding.rbRecommend.visibility = View.GONE
                binding.layoutRecommend.visibility = View.GONE
            }
        }

        // Comments are requested only for courseType 2; other types get no comment load from this
        // page.
        if (courseType == 2) {
            courseViewModel.loadComments(courseId)
        }
    }

    /**
     * Skips children that are not RadioButtons; the checked one gets dark 18sp text and the rest
     * grey 16sp.
     */
    private fun changeTabColors(group: RadioGroup, checkedId: Int) {
        for (i in 0 until group.childCount) {
            val rb = (group.getChildAt(i) as? RadioButton) ?: continue
            rb.setTextColor(
                Color.parseColor(
                    if (checkedId == group.getChildAt(i).id)
                        "#222222" else "#666666"
                )
            )
            rb.textSize = if (checkedId == group.getChildAt(i).id)
                18f else 16f
        }
    }

    /**
     * view.top is measured in its parent's coordinates, and that offset is the scroll target for
     * nsContent.
     */
    private fun scrollToView(view: View) {
        binding.nsContent.smoothScrollTo(0, view.top)
    }

    // 视图创建
    private fun createPicImageView(imageUrl: String): ImageView {
        val imageView = ImageView(this)
        imageView.apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adjustViewBounds = true // 保持图片比例
        }
        Glide.with(this).load(imageUrl).into(imageView)
        return imageView
    }

    // 解析 JSON 数据为 Map 的方法
    private fun parseTabContentMap(jsonObject: JSONObject?): HashMap<String, Int>? {
        if (jsonObject == null) {
            return null
        }
        val map = HashMap<String, Int>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.optInt(key)
            map[key] = value
        }
        return map
    }

    /**
     * Exposes the same lazily created instance as commonLoadingDialog, so each show and dismiss in
     * this class acts on one dialog.
     */
    fun getLoadingDialog(): DialogFragment = commonLoadingDialog

    /**
     * Sends with the advance ids for courseType 2 and the public ids for 5, and does nothing for
     * other types; tab clicks pass sourceType "1", "2" or "3".
     */
    private fun trackPageEvent(
        advanceViewId: String = "",
        publicViewId: String = "",
        advanceSourcePath: String = "BFcourse_detail_page",
        publicSourcePath: String = "opencourse_detail_page",
        sourceType: String = "-1"
    ) {
        when (courseType) {
            2 -> {
                StatisticsHelper.trackEvent(
                    advanceViewId,
                    advanceSourcePath,
                    sourceType
                )
            }

            5 -> {
                StatisticsHelper.trackEvent(
                    publicViewId,
                    publicSourcePath,
                    sourceType
                )
            }
        }
    }

    companion object
}
