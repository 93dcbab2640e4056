/*
 * Shows a looping ad banner that takes optional aspect ratios, a loop time and indicator margins
 * from XML attributes, and gets its ads through AdvertiseViewModel. requestAd loads a list on the
 * main dispatcher and passes it to showAdvertises. showAdvertises hides the view when the list is
 * empty, skips a list equal to the current one, and otherwise picks the ratio and indicator from
 * the first ad's style. A click goes to viewModel.handleAdClick, whose callbacks first offer the
 * ad to the matching public hook and fall back to built-in navigation. The view must be built with
 * a FragmentActivity context.
 */
package com.zenvetia.calligraphy.ui.bbs.advertise

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainActivity
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.module.bbs.databinding.AdViewLayoutBinding
import home.HomeTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zenvetia.module.bbs.R.styleable as StyleableRes
import web.launcher.ZenvetiaWebLauncher as WebLauncher

class ADView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Dimension ratio used when the first ad's style is not 2; when null or empty, the banner
     * keeps its layout height.
     */
    var ratioStr: String? = null
    /**
     * Ratio used when the first ad's style is 2; it falls back to ratioStr when the attribute is
     * missing or empty.
     */
    var ratioStrTwo: String? = null
    lateinit var binding: AdViewLayoutBinding

    /**
     * This one view model both loads the ad list and decides which click callback runs.
     */
    private val viewModel = AdvertiseViewModel.getOrCreate()

    val bannerAdapter= CommonBannerAdapter()

    /**
     * Override hooks: returning true consumes the click, while null or false lets the view's
     * default handling run.
     */
    var actionNative: ((AdvertiseDataObject) -> Boolean)? = null
    var actionH5: ((AdvertiseDataObject) -> Boolean)? = null
    var actionSign: ((AdvertiseDataObject, SignExperienceCourseDataObject) -> Boolean)? = null


    init {
        initView(context, attrs, defStyleAttr)
    }


    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Eight times DisplayUtils.dpUnitValue, truncated to Int; it is the fallback for both
        // indicator margins.
        val defaultMargin = (DisplayUtils.dpUnitValue * 8).toInt()

        var loopTime = 3000
        var twoPicMarginTop = defaultMargin
        var onePicMarginBottom = defaultMargin

        if (attrs != null) {
            // The typed array must be recycled once read, which the recycle call at the end of
            // this block does.
            context.obtainStyledAttributes(attrs, StyleableRes.ADView, defStyleAttr, 0).apply {
                ratioStr = getString(StyleableRes.ADView_ad_ratio)
                ratioStrTwo = getString(StyleableRes.ADView_ad_ratio_twopic)
                loopTime = getInteger(StyleableRes.ADView_ad_loop_time, 3000)
                twoPicMarginTop = getDimensionPixelSize(
                    StyleableRes.ADView_ad_twopic_margintop,
                    defaultMargin
                )
                onePicMarginBottom = getDimensionPixelSize(
                    StyleableRes.ADView_ad_onepic_marginbottom,
                    defaultMargin
                )

                // A layout that sets only ad_ratio gets the same ratio for both styles.
                if (ratioStrTwo.isNullOrEmpty()) {
                    ratioStrTwo = ratioStr
                }
                recycle()
            }
        }

        val layoutInflator = LayoutInflater.from(context)

        binding = AdViewLayoutBinding.inflate(layoutInflator, this, true)

        // Zero height plus a cleared bottom constraint lets a dimension ratio set the banner's
        // height from its width. The ratio itself is only applied later, in
        // changeBannerAspectRatio.
        if (!ratioStr.isNullOrEmpty() || !ratioStrTwo.isNullOrEmpty()) {
            (binding.banner.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = 0
            }.also {
                binding.banner.layoutParams = it
            }

            ConstraintSet().apply {
                clone(binding.banner.parent as ConstraintLayout)
                clear(binding.banner.id, ConstraintSet.BOTTOM)
            }.also {
                it.applyTo(binding.banner.parent as ConstraintLayout)
            }
        }

        // Each margin is set both as a normal margin and as a gone margin, so the indicator keeps
        // its spacing even when the view it is constrained to is gone.
        ConstraintSet().apply {
            clone(binding.indicatorOne.parent as ConstraintLayout)
            setMargin(
                binding.indicatorOne.id,
                ConstraintSet.BOTTOM,
                onePicMarginBottom
            )
            setGoneMargin(
                binding.indicatorOne.id,
                ConstraintSet.BOTTOM,
                onePicMarginBottom
            )
            setMargin(
                binding.indicatorTwo.id,
                ConstraintSet.TOP,
                twoPicMarginTop
            )
            setGoneMargin(
                binding.indicatorTwo.id,
                ConstraintSet.TOP,
                twoPicMarginTop
            )
        }.also {
            it.applyTo(binding.banner.parent as ConstraintLayout)
        }

        // The loop time defaults to 3000 when the attribute is absent.
        binding.banner.setLoopTime(loopTime.toLong())
        // The context has to be a FragmentActivity here (a view's context is never a Fragment), or
        // the cast throws during construction. The same applies to the dialog's fragment manager on
        // click.
        binding.banner.addBannerLifecycleObserver(context as FragmentActivity)
            .setAdapter(bannerAdapter)
        // handleAdClick chooses one of the three callbacks below for each clicked ad.
        bannerAdapter.setOnItemClickListener { ad ->
            viewModel.handleAdClick(
                ad,
                onClickTypeThree = {
                    if (actionH5?.invoke(it) != true) {
                        // A null h5Url becomes an empty URL rather than skipping navigation.
                        WebLauncher()
                            .withUrl(ad.h5Url ?: "")
                            .navigate()
                    }
                },
                onClickSignAd = { clickedAd, signList ->
                    if (actionSign?.invoke(clickedAd, signList) != true) {
                        // context is already smart-cast to FragmentActivity by the earlier cast,
                        // so supportFragmentManager is reachable here.
                        AdvertiseAddTeacherWXDialog.show(context.supportFragmentManager, signList)
                    }
                },
                onClickOtherAd = {
                    if (actionNative?.invoke(it) != true) {
                        // Opens the native page named by the ad's pagePath
                        when (ad.pagePath) {
                            "memberPage" -> {
                                // Both a null pageParam and a missing key give 0, so the page
                                // still opens with skuId 0.
                                val skuId = ad.pageParam?.optInt("skuId") ?: 0
                                ARouter.getInstance().build("/app/BuyVipActivity")
                                    .withInt("bundleData", skuId)
                                    .navigation(context)
                            }
                            "bfCourseDetail" -> {
                                val courseId = ad.pageParam?.optString("courseId") ?: ""
                                val courseType = ad.pageParam?.optString("type") ?: ""
                                // The "type" string is parsed to Int, so "2" gives 2, while a
                                // missing or non-numeric value gives 0. bigCourseDetail passes the
                                // same value on unchanged as a string.
                                ARouter.getInstance().build("/mall/PublicCourseDetailActivity")
                                    .withString("courseId", courseId)
                                    .withInt("courseType", courseType.toIntOrNull() ?: 0)
                                    .navigation(context)
                            }
                            "creditPage" -> {
                                ARouter.getInstance().build("/integral/home").navigation(context)
                            }
                            "appreciationOfFamousPaintings" -> {
                                context.startActivity(NewPaintingMainActivity.newIntent(context))
                            }
                            "experiencePageOfStudy" -> {
                                val skuId = ad.pageParam?.optInt("skuId") ?: 0
                                // targetIndex is the HomeTab ordinal, so reordering that enum
                                // changes which tab opens.
                                ARouter.getInstance().build("/app/HomeActivity")
                                    .withBoolean("isSwitchTab", true)
                                    .withInt("targetIndex", HomeTab.LEARN.ordinal)
                                    .withInt("learnType", 1)
                                    .withInt("skuId", skuId)
                                    .navigation(context)
                            }
                            "actualProductDetail" -> {
                                val productSpuId = ad.pageParam?.optInt("productSpuId") ?: 0
                                ARouter.getInstance().build("/mall/MallProductDetailActivity")
                                    .withInt("bundleDataExt", productSpuId)
                                    .navigation(context)
                            }
                            "bigCourseDetail" -> {
                                val courseId = ad.pageParam?.optString("courseId") ?: ""
                                val courseType = ad.pageParam?.optString("type") ?: ""
                                ARouter.getInstance().build("/mall/NewCourseDetailActivity")
                                    .withString("courseId", courseId)
                                    .withString("type", courseType)
                                    .navigation(context)
                            }
                            "postDetail" -> {
                                val productionId = ad.pageParam?.optInt("productionId") ?: 0
                                context.startActivity(PostDetailActivity.newIntent(context, productionId))
                            }
                            "indexOfMall" -> {
                                // This case switches to the mall tab and passes no skuId or other
                                // page parameter.
                                ARouter.getInstance().build("/app/HomeActivity")
                                    .withBoolean("isSwitchTab", true)
                                    .withInt("targetIndex", HomeTab.MALL.ordinal)
                                    .navigation(context)
                            }
                            "psychologyStartEvaluationIndex" -> {
                                val skuId = ad.pageParam?.optInt("skuId") ?: 0
                                // This case and psychologyHealthyIndex differ only in route and
                                // questionType (1 here, 2 there). Any pagePath not listed in this
                                // when does nothing.
                                ARouter.getInstance().build("/home/MindEvaluationListActivity")
                                    .withInt("skuId", skuId)
                                    .withInt("questionType", 1)
                                    .navigation(context)
                            }
                            "psychologyHealthyIndex" -> {
                                val skuId = ad.pageParam?.optInt("skuId") ?: 0
                                ARouter.getInstance().build("/home/HealthEvaluationListActivity")
                                    .withInt("skuId", skuId)
                                    .withInt("questionType", 2)
                                    .navigation(context)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The coroutine lives in the caller's scope, so cancelling that scope drops a pending load.
     */
    fun requestAd(
        type: AdAppPlacement,
        skuId: String,
        scope: CoroutineScope,
        extMap: Map<String, Int>? = null
    ) {
        scope.launch(KotlinExt.getMainDispatcher()) {
            // A null response is treated as an empty list, which hides the whole view.
            showAdvertises(viewModel.getAdvertiseListReq(type, skuId, extMap) ?: emptyList())
        }
    }

    fun showAdvertises(datas: List<AdvertiseDataObject>) {

        if (datas.isEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // Visibility is set before this check, so an equal list still re-shows a hidden view,
            // but the adapter, ratio and indicators are left as they were.
            if (DialogUtils.isSameList(bannerAdapter.getSourceList(), datas)) return

            bannerAdapter.setData(datas)
            // setData alone does not refresh the banner, so the full change notification follows.
            bannerAdapter.notifyDataSetChanged()
            // Only the first ad's style is checked; one list with mixed styles gets the layout of
            // item 0. For example, styles [2, 1] use ratioStrTwo and indicatorTwo.
            if (datas[0].style == 2) {
                changeBannerAspectRatio(ratioStrTwo)
                binding.banner.setIndicator(binding.indicatorTwo, false)
                // With a single ad the indicator is hidden, since there is nothing to page
                // between.
                binding.indicatorTwo.setVisibility(if (bannerAdapter.itemCount > 1) VISIBLE else GONE)
                binding.indicatorOne.visibility = GONE
            } else {
                changeBannerAspectRatio(ratioStr)
                binding.banner.setIndicator(binding.indicatorOne, false)
                binding.indicatorOne.setVisibility(if (bannerAdapter.itemCount > 1) VISIBLE else GONE)
                binding.indicatorTwo.visibility = GONE
            }

            // Each newly applied list resets the banner to position 1.
            binding.banner.setCurrentItem(1)

        }
    }

    private fun changeBannerAspectRatio(ratio: String?) {
        // A blank ratio returns early, so the ratio applied for the previous list stays on the
        // banner.
        if (ratio.isNullOrBlank()) return

        ConstraintSet().apply {
            // The constraints are cloned from the root layout, so the ratio is applied to the
            // banner's constraint in that layout.
            clone(binding.root)
            setDimensionRatio(binding.banner.id, ratio)
        }.also {
            it.applyTo(binding.root)
        }
    }

    val adPagerSize: Int
        get() {
            // Reads the adapter attached to the banner and gives 0 while no adapter is set.
            return binding.banner.adapter?.itemCount ?: 0
        }

}
