/*
 * Builds a header view for a fragment list that offers birthday divination, a naming product and a
 * today's luck card. It shares a ZhouYiViewModel scoped to the fragment. Click handlers start
 * activities or trigger loads, and LiveData observers registered during construction turn the
 * results into the luck card, an empty prompt or a product detail screen. getTodayLuckInfo stores
 * the date that both display methods print, then requests the data. The constructor reads
 * requireContext and viewLifecycleOwner, so it must run while the fragment has a view.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ids.ColorRes
import app.ids.DrawableRes
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.AppNameProvider
import app.util.ClickTracker
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ZhouYiHeaderViewBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.entity.TodayLuckInfoEntity
import com.zenvetia.dailystudy.usercenter.entity.ZhouYiProductInfoEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.BirthdayDivinationActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.DailyLuckActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.DailyLuckResultActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.ZhouYiViewModel
import com.zenvetia.mall.product.MallProductDetailActivity
import java.util.Calendar

class ZhouYiHeaderView constructor(
    val fragment: Fragment,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(fragment.requireContext(), attrs, defStyleAttr) {


    /**
     * Set by the owner after construction. It defaults to 0 and is read at click time and in
     * getTodayLuckInfo, so later changes take effect.
     */
    var skuId = 0
    /**
     * These stay 0 until getTodayLuckInfo runs, so an earlier empty state would print zeros. month
     * is stored 1-based.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    /**
     * Assigned in initView, which init runs before bindClickListeners touches it.
     */
    private lateinit var binding: ZhouYiHeaderViewBinding

    /**
     * Scoped to the fragment, so repeated lookups return the same instance that other users of
     * that fragment's provider see.
     */
    private val viewModel by lazy {
        ViewModelProvider(fragment)[ZhouYiViewModel::class.java]
    }

    init {
        initView()
        bindClickListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Inflated without attaching, then added explicitly, so this LinearLayout is the parent
        // used for layout params.
        binding = ZhouYiHeaderViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        // Appends a 10dp strip in a fixed background colour below the inflated content as a
        // separator.
        context.run {
            View(this).run {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(context, 10f)
                )
                setBackgroundColor(ContextCompat.getColor(context, ColorRes.color_value_f6f7fa))
                addView(this)
            }
        }

        // Driven by the name button. A null result means the load failed. productSpuId falls back
        // to 0 when absent.
        viewModel.productInfoLive.observe(fragment.viewLifecycleOwner) { it: ZhouYiProductInfoEntity? ->
            if (it != null) {
                context.startActivity(
                    MallProductDetailActivity.createIntent(
                        context,
                        it.productSpuId ?: 0
                    )
                )
            } else {
                ToastUtils.showText(context, "获取信息失败~")
            }
        }

        viewModel.todayLuckData.observe(fragment.viewLifecycleOwner) { it: TodayLuckInfoEntity? ->
            if (it != null) {
                // isEffective 2 shows the details, 3 shows the empty prompt with the effective
                // tips image, and any other value, for example 1, shows the default empty prompt.
                if (it.isEffective == 2) {
                    showTodayLuck(it)
                } else if (it.isEffective == 3) {
                    showEmptyState(it.isEffective)
                } else {
                    showEmptyState(0)
                }
            } else {
                // A null result only redraws an empty prompt that is already visible, so a luck
                // card already on screen stays as it is.
                if (binding.layoutEmpty.visibility == VISIBLE) {
                    showEmptyState(0)
                }

            }

        }
    }

    private fun trackClick(event: String, page: String) {
        StatisticsHelper.trackEvent(event, page)
    }

    private fun bindClickListeners() {
        binding.btnBazi.setOnClickListener {
            trackClick("homepage_bazi_click", "homepage")
            context.startActivity(BirthdayDivinationActivity.createIntent(context, skuId))
        }

        binding.btnName.setOnClickListener {
            trackClick("homepage_qiming_click", "homepage")
            ClickTracker.track(it)
            // A logged-in user starts the product load, and the productInfoLive observer then
            // opens the detail screen. Others go to login, and nothing else happens.
            if (AccountUtils.isLoggedIn(context)) {
                viewModel.loadNameProductInfo()
            } else {
                LoginNavigator.openLogin(context)
            }
        }

        // The detail link and the filled card both open the result screen. The empty prompt
        // instead opens DailyLuckActivity to get a result first.
        binding.tvDetail.setOnClickListener {
            context.startActivity(DailyLuckResultActivity.newIntent(context, skuId))
        }

        binding.layoutTodayInfo.setOnClickListener {
            trackClick("homepage_kaiyun_click", "homepage")
            context.startActivity(DailyLuckResultActivity.newIntent(context, skuId))
        }

        binding.layoutEmpty.setOnClickListener {
            trackClick("homepage_kaiyun_click", "homepage")
            context.startActivity(DailyLuckActivity.buildIntent(context, skuId))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showEmptyState(state: Int) {
        binding.apply {
            layoutEmpty.visibility = VISIBLE
            layoutTodayInfo.visibility = GONE
            tvDetail.visibility = GONE
            tvDate.text = "${year}年${month}月${day}日"
            // Only 3 selects the effective tips image. Callers pass 0 for every other case.
            if (state == 3) {
                ivLuckTips.setImageResource(DrawableRes.today_luck_tips_effective)
            } else {
                ivLuckTips.setImageResource(DrawableRes.today_luck_tips)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showTodayLuck(data: TodayLuckInfoEntity) {
        binding.apply {
            layoutTodayInfo.visibility = VISIBLE
            tvDetail.visibility = VISIBLE
            layoutEmpty.visibility = GONE
            // The date comes from the fields set in getTodayLuckInfo, not from the response.
            tvDay.text = "$day"
            tvMonth.text = "${month}月"
            tvLuckyColor.text = data.luckyColor
            tvLuckyNumber.text = data.luckyNumber
            tvFortune.text = data.fortunePosition
            tvRomantic.text = data.romanticPosition
            tvLuckyFood.text = data.luckyFood
        }
    }

    fun getTodayLuckInfo() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March comes back as 2 and is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
        // The result arrives through todayLuckData, whose observer picks the card or the empty
        // state.
        viewModel.loadTodayLuckInfo(skuId, year, month, day)
    }

}
