/*
 * Shows today's luck reading for the birth data held by ZhouYiViewModel, and lets the user edit
 * that data or share a mini program card. onCreate sets the icons, registers both observers and
 * requests today's detail using the lazily created calendar. The detail observer stores the entity
 * in luckDetail and fills the views. The share button asks the view model for a page path, and
 * that observer passes it to WeChatShareUtils. The modify button depends on luckDetail, so it does
 * nothing until a detail has arrived.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import app.util.ClickTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import app.util.AppNameProvider
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityDailyLuckResultBinding
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.WeChatShareUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.entity.DailyLuckDetailEntity
import java.util.Calendar

class DailyLuckResultActivity : BaseActivity() {
    private lateinit var binding: ActivityDailyLuckResultBinding
    private val viewModel: ZhouYiViewModel by viewModels()
    /**
     * The calendar is created once, on first use, so the requested date and the header date in
     * bindDetail stay the same even if the screen stays open past midnight.
     */
    private val calendar: Calendar by lazy(CurrentCalendarProvider)

    private var luckDetail: DailyLuckDetailEntity? = null
    /**
     * Read from the extra written by newIntent; a missing extra or null intent gives 0. It is only
     * forwarded to DailyLuckActivity when modifying.
     */
    private val skuId: Int by lazy { intent?.getIntExtra("skuId", 0) ?: 0 }

    companion object {
        fun newIntent(context: Context, skuId: Int) = Intent(context, DailyLuckResultActivity::class.java)
            .apply { putExtra("skuId", skuId) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityDailyLuckResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        setActionBarTitle(getString(app.ids.R.string.daily_luck_title))
        bindIconViews()
        observeAndLoad()
        bindClickListeners()
    }

    private fun bindIconViews() = with(binding) {
        setLeftIcon(tvColor, app.ids.R.drawable.today_luck_color_icon, 16, 16)
        setLeftIcon(tvNumber, app.ids.R.drawable.today_luck_number_icon, 16, 16)
        setLeftIcon(tvFood, app.ids.R.drawable.today_luck_food_icon, 18, 13)
        setLeftIcon(tvMoney, app.ids.R.drawable.today_luck_money_icon, 16, 16)
        setLeftIcon(tvFlower, app.ids.R.drawable.today_luck_flower_icon, 16, 16)
    }

    private fun observeAndLoad() {
        viewModel.dailyLuckDetailData.observe(this) { handleEntityChanged(it) }
        viewModel.pagePathData.observe(this) { handleShareResult(it) }
        // Calendar.MONTH is zero-based, so one is added; for March, get returns 2 and the request
        // carries 3.
        viewModel.loadTodayLuckDetail(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * A null value shows a failure toast and leaves luckDetail and the views as they were, so a
     * later modify click still uses the previous detail.
     */
    private fun handleEntityChanged(data: DailyLuckDetailEntity?) {
        if (data != null) {
            luckDetail = data
            bindDetail(data)
        } else {
            ToastUtils.showText(this, "获取失败~")
        }
    }

    private fun handleShareResult(pagePath: PagePathDataObject?) {
        if (pagePath != null) {
            // A null pagePath or appId is passed as an empty string, and the same fixed text goes
            // into two arguments; the cover bitmap is decoded from resources on every share.
            WeChatShareUtils.shareMiniProgram(
                this,
                pagePath.pagePath ?: "",
                pagePath.appId ?: "",
                pagePath.pagePath ?: "",
                "来测一次每日开运颜色、食物、方位，让一天都好运哦~",
                "来测一次每日开运颜色、食物、方位，让一天都好运哦~",
                BitmapFactory.decodeResource(resources, app.ids.R.drawable.daily_luck_share_cover)
            )
        } else {
            ToastUtils.showText(this, "分享失败，请稍后重试~")
        }
    }

    private fun trackClick(eventId: String, pageName: String) {
        StatisticsHelper.logEvent(eventId, pageName)
    }

    private fun bindClickListeners() = with(binding) {
        btnModify.setOnClickListener { v ->
            trackClick("dayyuntx_xiugai_click", "dayyunjg")
            // Without a loaded detail the click only records the event; otherwise it reopens the
            // input screen prefilled with sex and birth year, month, day and hour.
            luckDetail?.let {
                startActivity(
                    DailyLuckActivity.buildIntent(
                        this@DailyLuckResultActivity, skuId, it.sex, intArrayOf(it.birthYear, it.birthMonth, it.birthDay, it.birthHour)
                    )
                )
            }
        }
        btnShare.setOnClickListener { v ->
            trackClick("dayyuntx_fenxiang_click", "dayyunjg")
            ClickTracker.track(v)
            // Nothing is shared here; the result arrives later through pagePathData and is handled
            // by handleShareResult.
            viewModel.loadPagePath("community:zhouyi:dailyCalculation", "/calculation-page/dailyCalculation/index", "yunshi-APP")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetail(data: DailyLuckDetailEntity) = with(binding) {
        // Only sex 1 shows 乾 and marks the view selected; every other value, including 0, shows 坤.
        tvSex.text = if (data.sex == 1) "乾" else "坤"
        tvSex.isSelected = data.sex == 1
        tvSolarDate.text = "阳历" + LunarDateConverter.formatSolarDate(
            intArrayOf(data.birthYear, data.birthMonth, data.birthDay, data.birthHour)
        )
        tvLunarDate.text = "阴历" + LunarDateConverter.formatLunarDateTime(
            intArrayOf(data.birthYear, data.birthMonth, data.birthDay, data.birthHour)
        )
        // The big day and year-month header come from the request calendar, not from the entity,
        // whose nowDate string is shown separately.
        tvDay.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        tvYearMonth.text = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月"
        tvNowDate.text = data.nowDate

        tvMasterGold.text = "流日干神："+ (data.masterGold ?: "")                          // 流日干神
        tvBranchGold.text = "流日支神："+ (data.branchGold ?: "")                           // 流日支神

        tvColor.text = "幸运颜色："+ (data.luckyColor ?: "")                           // 幸运颜色
        tvColorDesc.text = data.luckyColorDesc                          // 幸运颜色说明

        tvNumber.text = "幸运数字："+ (data.luckyNumber ?: "")                               // 幸运数字
        tvNumberDesc.text = data.luckyNumberDesc                             // 幸运数字说明

        tvFood.text = "开运食物："+ (data.luckyFood ?: "")                             // 开运食物
        tvFoodDesc.text = data.luckyFoodDesc                           // 开运食物说明

        tvMoney.text = "财运方位："+ (data.fortunePosition ?: "")                           // 财运方位
        tvMoneyDesc.text = data.fortunePositionDesc                          // 财运方位说明

        tvFlower.text = "桃花方位："+(data.romanticPosition ?: "")                          // 桃花方位
        tvFlowerDesc.text = data.romanticPositionDesc                         // 桃花方位说明
    }

    /**
     * Compound drawables need explicit bounds to be drawn; sizes are given in dp and converted to
     * pixels, e.g. the food icon is 18 by 13 dp. A drawable that fails to load leaves the left
     * slot empty.
     */
    private fun setLeftIcon (view: TextView, dRes:Int, iconW:Int, iconH:Int){
        val drawable = ResourcesCompat.getDrawable(resources, dRes, null)
        drawable?.setBounds(0, 0, DensityUtils.dpToPx(this, iconW.toFloat()), DensityUtils.dpToPx(this, iconH.toFloat()))
        view.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Passed as the lazy initializer for calendar; it runs once, on the first read of that
     * property.
     */
    private object CurrentCalendarProvider : () -> Calendar {
        override fun invoke(): Calendar = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
    }
}
