/*
 * Shows one member's health report for a week as five charts (weight, BMI, calorie intake against
 * exercise, water and defecation) with summary figures, and lets the user switch weeks or share a
 * chosen subset. Route extras fill the autowired fields. setupViews then derives the week's start
 * and end from recordTime, styles every chart with placeholder data and wires the click handlers.
 * loadData sends member, week range and user id to HealthyWeeklyViewModel and binds each LiveData
 * result to its chart, caching the bean for sharing. Picking a week overwrites startDate and
 * endDate and calls loadData again, and the share dialog's callback builds a WeeklyShareEntity
 * from the cached beans.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import java.util.Date
import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.JsonObject
import com.zenvetia.appblogic.databinding.ActivityHealthyWeeklyBinding
import com.zenvetia.calligraphy.utils.DensityUtils
import com.zenvetia.calligraphy.utils.DialogUtils
import com.zenvetia.calligraphy.utils.DrawableUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.TimeUtils
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.ChoiceShare
import com.zenvetia.dailystudy.usercenter.entity.KcalBean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyBibean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyEnergyBean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyShareEntity
import com.zenvetia.dailystudy.usercenter.entity.WeeklyWaterBean
import com.zenvetia.dailystudy.usercenter.entity.WeeklyWeightBean
import com.zenvetia.dailystudy.usercenter.entity.WeightBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.WeeklyShareDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel.HealthyWeeklyViewModel
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.AppUtils
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.TimeUtils as BlankjTimeUtils
import app.ids.R
import app.storage.UserInfoCache
import app.binding.ViewBindingProperty
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

/**
 * The path here must match the string built in start, and the group is given explicitly rather
 * than taken from the path.
 */
@Route(group = "healthy", path = "/healthy/weekly")
class HealthyWeeklyActivity : BaseActivity() {

    /**
     * Filled from the route extra of the same key; loadData sends it as memberId in every request
     * body.
     */
    @Autowired
    @JvmField
    var memberId: String = ""
    
    /**
     * First and last day of the shown week as yyyy-MM-dd text. setupViews derives them from
     * recordTime, and the picker replaces them. loadData reads them, and so does every
     * WeekAxisFormatter created after they change.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    
    /**
     * Only shown as a number in the greeting line; no chart uses it.
     */
    @Autowired
    @JvmField
    var recordDays: Int = 0
    
    /**
     * Any day inside the week to show. setupViews passes it to TimeUtils to find that week's
     * bounds, so it must be set before onCreate reaches setupViews.
     */
    @Autowired
    @JvmField
    var recordTime: String = ""
    @Autowired
    @JvmField
    var avatar: String = ""
    @Autowired
    @JvmField
    var nickname: String = ""
    /**
     * A value of 0 picks the first greeting suffix; every other value picks the second.
     */
    @Autowired
    @JvmField
    var gender: Int = 0

    val binding: ActivityHealthyWeeklyBinding by ViewBindingProperty(ActivityHealthyWeeklyBinding::class.java, this)
    val viewModel: HealthyWeeklyViewModel by viewModels()
    
    // 保存各个数据项
    var weightBean: WeeklyWeightBean? = null
        /**
         * Written only by bindWeightData. submitShare reads both the weight and the BMI endpoints
         * from it, so both share modules fall back while it is still null.
         */
        private set
    var energyBean: WeeklyEnergyBean? = null
        private set
    var waterBean: WeeklyWaterBean? = null
        private set
    var defecationBean: WeeklyBibean? = null
        private set
    /**
     * Rebuilt on every showDatePicker call; onPickerConfirm acts on whichever instance was built
     * last.
     */
    private var pickerView : OptionsPickerView<String>? = null
    
    companion object {
        /**
         * The extra keys here must match the keys the generated injector reads, or the fields keep
         * their defaults.
         */
        fun start(
            context: Context,
            memberId: String,
            avatar: String,
            nickname: String,
            gender: Int,
            recordTime: String,
            recordDays: Int
        ) {
            ARouter.getInstance()
                .build("/healthy/weekly")
                .withString("memberId", memberId)
                .withString("avatar", avatar)
                .withString("nickname", nickname)
                .withInt("gender", gender)
                .withString("recordTime", recordTime)
                .withInt("recordDays", recordDays)
                .navigation(context)
        }
    }

    /**
     * Built on the first share tap and then reused. Its callback receives the choice list, whose
     * order submitShare maps by index to report modules.
     */
    val shareDialog by lazy { ShareChoiceDialog.create(this) { submitShare(it) } }
    
    /**
     * setupViews must run before loadData, because it computes the startDate and endDate that
     * loadData puts in the request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 在 super.onCreate 之前创建视图绑定
        binding
        super.onCreate(savedInstanceState)
        
        // 设置视图
        setupViews()
        
        // 加载数据
        loadData()

        // Logs one page-view event each time onCreate runs, including when the activity is
        // recreated.
        StatisticsHelper.trackEvent("healthrecord_weekly_page", "natrtion_healthrecord_weekly_page")
    }
    
    private fun setupViews() {
        // 顶部日期范围
        endDate = TimeUtils.getWeekEndDateOf(recordTime)
        startDate = TimeUtils.getWeekStartDate(recordTime)

        // Each bound is parsed as yyyy-MM-dd and printed again as MM.dd, so the header shows two
        // month.day values joined by a dash.
        val weekStart = BlankjTimeUtils.string2Date(startDate, SimpleDateFormat("yyyy-MM-dd"))
        val weekEnd = BlankjTimeUtils.string2Date(endDate, SimpleDateFormat("yyyy-MM-dd"))
        val simpleDateFormat = SimpleDateFormat("MM.dd")
        val startText = simpleDateFormat.format(weekStart)
        val endText = simpleDateFormat.format(weekEnd)
        binding.tvDateRange.text = "$startText-$endText"
        binding.ivAvatar.setImageURI(avatar)
        binding.tvTitle.text = "$nickname"+"的健康周报"
        setActionBarTitle("$nickname"+"的健康周报")
        val text = if (gender == 0) "女士" else "先生"
        // The greeting combines nickname, the gender suffix, the app name and recordDays.
        binding.tvGreeting.text = "哈喽,$nickname$text,${AppUtils.getAppName()}已经陪伴了您${recordDays}天了,请查看这周的健康周报。"
        // Enlarges the share icon's touch area by 20 dp, converted to pixels, so small taps around
        // it still count.
        DensityUtils.expandTouchArea(binding.ivShare, DensityUtils.dpToPx(20).toInt())
        binding.ivShare.setOnClickListener {

            onShareClick(it)
        }
        // Tapping the date text and tapping the timer icon both open the same week picker.
        binding.tvDateRange.setOnClickListener {
            onDateClick(it)
        }
        DensityUtils.expandTouchArea(binding.ivChoiceTimer, 30)
        binding.ivChoiceTimer.setOnClickListener {

            onTimerClick(it)
        }

        // 初始化体重图表
        setupBarChart(binding.chartWeight, 100f, createEmptyBarData())
        
        // 初始化体质指数图表
        setupBarChart(binding.chartBmi, 1000f, createEmptyBarData())
        
        // 初始化热量统计图表
        setupBarChart(binding.chartEnergy, 1000f, createEmptyBarData())
        
        // 初始化饮水量图表
        setupLineChart(binding.chart2, 1000f, createEmptyLineData("#00000000"))
        
        // 初始化排便频率图表
        setupLineChart(binding.chart4, 10f, createEmptyLineData("#00000000"))
    }
    
    private fun onShareClick(view: View) {
        StatisticsHelper.trackEvent("click_weekly_share", "natrtion_healthrecord_weekly_page")
        // Nothing is built here; the report entity is only assembled when the dialog calls back
        // into submitShare.
        shareDialog.show()

    }
    
    private fun onDateClick(view: View) {
        showDatePicker()
    }
    
    private fun onTimerClick(view: View) {
        showDatePicker()
    }
    
    /**
     * Builds one request body, hands it to the view model, then subscribes each chart to its
     * LiveData and starts the fetches. It runs once from onCreate and again after every week pick,
     * each time with the current bounds.
     */
    private fun loadData() {
        val jsonObject = JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("startTime", startDate)
            addProperty("endTime", endDate)
            // The logged-in user's id is sent alongside memberId, so the request names both the
            // viewer and the member.
            addProperty("userId", UserInfoCache.userIdCompat.get())
        }
        
        viewModel.setParams(jsonObject)
        
        // 加载体重数据
        viewModel.weightData.observe(this) { bindWeightData(it) }
        viewModel.fetchWeight(jsonObject)
        
        // 加载热量数据
        viewModel.energyData.observe(this) { bindEnergyData(it) }
        viewModel.fetchEnergy(jsonObject)
        
        // 加载饮水数据
        viewModel.waterData.observe(this) { bindWaterData(it) }
        viewModel.fetchWater(jsonObject)
        
        // 加载排便数据
        viewModel.defecationData.observe(this) { bindDefecationData(it) }
    }
    
    /**
     * One WeeklyWeightBean feeds two charts. Weight and BMI are both read from weightList, and the
     * same totalDays decides whether both empty views show.
     */
    private fun bindWeightData(weight: WeeklyWeightBean) {
        weightBean = weight
        binding.tvWeightDays.text = "(共${weight.totalDays}天)"
        binding.tvBmiDays.text = "(共${weight.totalDays}天)"

        // 绑定体重数据到图表
        binding.chartWeight.xAxis.setValueFormatter(WeekAxisFormatter(startDate))
        // A null weightList becomes an empty list, so the chart gets a data set with no bars
        // instead of a null.
        binding.chartWeight.data = createWeightBarData(weight.weightList ?: emptyList())
        // With data, the fixed ceiling of 100 from setupBarChart is dropped so the axis fits the
        // values. With totalDays 0 the placeholder ceiling stays.
        if (weight.totalDays != 0) {
            binding.chartWeight.axisLeft.resetAxisMaximum()
        }
        binding.chartWeight.notifyDataSetChanged()
        // Animation is restarted on every bind, so a week change replays the bar growth.
        binding.chartWeight.animateXY(700, 700)
        binding.chartWeight.invalidate()
        
        // The formatter is rebuilt here so the labels follow the current startDate after a week
        // change.
        binding.chartBmi.xAxis.setValueFormatter(WeekAxisFormatter(startDate))
        binding.chartBmi.data = createBmiBarData(weight.weightList?: emptyList())
        if (weight.totalDays != 0) {
            binding.chartBmi.axisLeft.resetAxisMaximum()
        }
        binding.chartBmi.notifyDataSetChanged()
        binding.chartBmi.animateXY(700, 700)
        binding.chartBmi.invalidate()
        // 无数据时显示空状态视图
        if(weight.totalDays==0){
            binding.weightEmpty.visibility = View.VISIBLE
            binding.bmiEmpty.visibility = View.VISIBLE
        }else{
            binding.weightEmpty.visibility = View.GONE
            binding.bmiEmpty.visibility = View.GONE
        }
    }
    
    /**
     * Fills the four calorie figures as plain number strings, then picks between the placeholder
     * and the grouped intake/exercise chart.
     */
    private fun bindEnergyData(energy: WeeklyEnergyBean) {
        energyBean = energy
        binding.tvEnergyDays.text ="(共${energy.totalDays}天)"
        binding.tvTotalCalory.text = energy.totalCalory.toString()
        binding.tvAvgCalory.text = energy.avgCalory.toString()
        binding.tvMaxCalory.text = energy.maxCalory.toString()
        binding.tvSportCalory.text = energy.sportTotalCalory.toString()

        // With no recorded days the chart is reset to seven zero bars under a 1000 ceiling.
        // Otherwise the ceiling is cleared before setupEnergyChart builds the grouped bars.
        if (energy.totalDays == 0) {
            setupBarChart(binding.chartEnergy, 1000f, createEmptyBarData())
            binding.energyEmpty.visibility = View.VISIBLE
        }else{
            binding.chartEnergy.axisLeft.resetAxisMaximum()
            setupEnergyChart(energy.caloryList ?: emptyList())
            binding.energyEmpty.visibility = View.GONE
        }

    }
    
    private fun bindWaterData(water: WeeklyWaterBean) {
        waterBean = water
        binding.tvWaterDays.text = "(共${water.totalDays}天)"
        binding.tvTotalWater.text = "${water.totalWater}"
        // avgWater is text. It is parsed and rounded to a whole number, so "1234.6" shows 1235,
        // and a null value shows 0.
        binding.tvAvgWater.text = "${water.avgWater?.toFloat()?.roundToInt() ?: 0}"

        // The empty branch restores the 1000 ceiling and transparent placeholder points, so a week
        // with data followed by an empty week does not keep the old scale.
        if (water.totalDays == 0) {
            binding.chart2.xAxis.setValueFormatter(WeekAxisFormatter(startDate))
            binding.chart2.axisLeft.axisMaximum = 1000f
            binding.chart2.data = createEmptyLineData("#00000000")
        }else{
            binding.chart2.data = createWaterLineData(water.waterList ?: emptyList())
            // Water entries start at x = 1, and the formatter here is built with true to go with
            // those 1-based entries. The empty branch keeps the default formatter, whose
            // placeholder points start at 0.
            binding.chart2.xAxis.setValueFormatter(WeekAxisFormatter(startDate, true))
            binding.chart2.axisLeft.resetAxisMaximum()
        }
        binding.chart2.notifyDataSetChanged()
        binding.chart2.animateXY(700, 700)
        binding.chart2.invalidate()
        // 无数据时显示空状态视图
        if(water.totalDays==0){
            binding.waterEmpty.visibility = View.VISIBLE
        }else{
            binding.waterEmpty.visibility = View.GONE
        }
    }
    
    private fun bindDefecationData(defecation: WeeklyBibean) {
        defecationBean = defecation
        binding.tvDefecationDays.text = "(共${defecation.totalDays}天)"
        binding.tvTotalDefecation.text = defecation.totalDefecation.toString()

        // Same split as water: placeholder points under a ceiling of 10 when nothing was recorded,
        // otherwise 1-based entries with the formatter built with true.
        if (defecation.totalDays == 0) {
            binding.chart4.xAxis.setValueFormatter(WeekAxisFormatter(startDate))
            binding.chart4.axisLeft.axisMaximum = 10f
            binding.chart4.data = createEmptyLineData("#00000000")
        }else{
            binding.chart4.xAxis.setValueFormatter(WeekAxisFormatter(startDate, true))
        binding.chart4.data = createDefecationLineData(defecation.defecationList ?: emptyList())
        }
        binding.chart4.notifyDataSetChanged()
        binding.chart4.animateXY(700, 700)
        binding.chart4.invalidate()
        // 无数据时显示空状态视图
        if(defecation.totalDays==0){
            binding.defecationEmpty.visibility = View.VISIBLE
        }else{
            binding.defecationEmpty.visibility = View.GONE
        }
    }



    /**
     * Offers every week from a fixed start date up to today, newest first. Picking one rewrites
     * the week bounds and header, then reloads all data.
     */
    private fun showDatePicker() {
        val weeks = TimeUtils.splitWeekendRanges("2020-01-06", SimpleDateFormat("yyyy-MM-dd").format(Date()))!!
        // Reversed so that index 0 is the most recent week. The picker's options1 indexes this
        // same list, so the labels and the lookup must keep the same order.
        val betweenWeeks = ArrayList(weeks.reversed())
        val options1ItemsList = ArrayList<String>()
        for (week in betweenWeeks) {
            options1ItemsList.add("${week.startDate}~${week.endDate}")
        }
        // The select listener runs when returnData is called from the custom confirm button. It
        // turns the chosen range into header text and new request bounds.
        pickerView =  OptionsPickerBuilder(this) { options1: Int, options2: Int, options3: Int, view: View? ->
            val weekStart = BlankjTimeUtils.string2Date(betweenWeeks[options1].startDate, SimpleDateFormat("yyyy-MM-dd"))
            val weekEnd = BlankjTimeUtils.string2Date(betweenWeeks[options1].endDate, SimpleDateFormat("yyyy-MM-dd"))
            val startText = SimpleDateFormat("MM.dd").format(weekStart)
            val endText = SimpleDateFormat("MM.dd").format(weekEnd)
            // Null bounds become empty strings before loadData sends them.
            startDate = betweenWeeks[options1].startDate?:""
            endDate = betweenWeeks[options1].endDate?:""
            binding.tvDateRange.text = "$startText-$endText"
            loadData()
        }.setLayoutRes(
            R.layout.dialog_picktime
        ) { v ->
            val tvSubmit = v.findViewById<View>(R.id.tv_use)
            // The custom layout's tv_use view is wired to onPickerConfirm, which pushes the
            // selection into the listener above.
            tvSubmit.setOnClickListener {
                onPickerConfirm(
                    it
                )
            }
        }
            .isDialog(false)
            .setDividerColor(Color.parseColor("#FF"+"7C88D5"))
            .setTextColorCenter(Color.parseColor("#FF"+"7C88D5"))
            .setLineSpacingMultiplier(2f)
            .isRestoreItem(true)
            .setDecorView(findViewById<ViewGroup>(android.R.id.content))
            .build()
        // The picker has a single column, so only options1 carries meaning in the listener.
        pickerView?.setPicker(options1ItemsList)
        pickerView?.show()

    }

    private fun onPickerConfirm(v: View?) {
        // returnData hands the wheel's current index to the select listener, so the reload starts
        // before the dialog is dismissed.
        pickerView?.returnData()
        pickerView?.dismiss()

    }

    /**
     * Returns early with a toast when no entry is checked. Otherwise it fills one module per
     * checked entry and opens the share preview with the shared avatar, nickname and header date
     * text.
     */
    private fun submitShare(list: ArrayList<ChoiceShare>) {
        if (!list.any { it.check }) {
            ToastUtils.showToast(this, "请选择分享数据")
            return
        }
        
        val weeklyShareEntity = WeeklyShareEntity().apply {
            avatar = this@HealthyWeeklyActivity.avatar
            nickname = this@HealthyWeeklyActivity.nickname
            dateRange = binding.tvDateRange.text.toString()
        }
        
        // Indexes are fixed: 0 weight, 1 BMI, 2 calories, 3 water, 4 defecation. The dialog's list
        // must keep this order, and indexes above 4 are ignored.
        list.forEachIndexed { i, choiceShare ->
            if (choiceShare.check) {
                when (i) {
                    0 -> {
                        // Start and end are the first and last non-null weights of the week. For
                        // example [null, 60.5, 61.0, null] gives 60.5 and 61.0, a list with no
                        // weights gives 0.0 for both, and a null weightBean gives null.
                        val weightStart = weightBean?.let { bean ->
                            bean.weightList?.firstOrNull {
                                it.weight != null
                            }?.weight ?: 0.0
                        }
                        val weightEnd = weightBean?.let { bean ->
                            bean.weightList?.lastOrNull {
                                it.weight != null
                            }?.weight ?: 0.0
                        }
                        weeklyShareEntity.weightModule = WeightBean(weightStart, weightEnd)
                    }
                    1 -> {
                        // Same rule as weight, applied to bmi: the first and last non-null values,
                        // 0.0 when the list has none, and null when weightBean is null.
                        val bmiStart = weightBean?.let { bean ->
                            bean.weightList?.firstOrNull {
                                it.bmi != null
                            }?.bmi ?: 0.0
                        }
                        val bmiEnd = weightBean?.let { bean ->
                            bean.weightList?.lastOrNull {
                                it.bmi != null
                            }?.bmi ?: 0.0
                        }
                        weeklyShareEntity.bmiModule = WeightBean(bmiStart, bmiEnd)
                    }
                    2 -> {
                        // The calorie figures are passed in their string forms, matching the text
                        // shown on screen.
                        weeklyShareEntity.kcalModule = KcalBean(
                            energyBean?.totalCalory.toString(),
                            energyBean?.avgCalory.toString(),
                            energyBean?.sportTotalCalory.toString()
                        )
                    }
                    3 -> {
                        // The water figures are already strings; missing ones become "0.0".
                        weeklyShareEntity.waterModule = KcalBean(
                            waterBean?.totalWater ?: "0.0",
                            waterBean?.avgWater ?: "0.0"
                        )
                    }
                    4 -> {
                        weeklyShareEntity.defecateModule = KcalBean(defecationBean?.totalDefecation.toString())
                    }
                }
            }
        }
        
        // The entity carries only the modules that were checked; the others keep whatever
        // WeeklyShareEntity sets by default.
        val dialog = WeeklyShareDialog.newInstance(weeklyShareEntity)
        DialogUtils.showDialog(dialog, supportFragmentManager, "")
    }
    
    // 创建各种图表数据的方法
    private fun createWeightBarData(weightList: List<WeeklyWeightBean.WeightListBean>): BarData {
        // Bars use 0-based x, one per list position, and a day with no weight still gets a bar of
        // height 0, so every position keeps its slot. For example [null, 60.2] gives bars at (0,
        // 0) and (1, 60.2).
        val entries = ArrayList<BarEntry>()
        weightList.forEachIndexed { index, weight ->
            weight.weight?.let { entries.add(BarEntry(index.toFloat(), it.toFloat())) } ?: kotlin.run {
                entries.add(BarEntry(index.toFloat(), 0f))
            }
        }
        val dataset = BarDataSet(entries, "")

        val shape = ArrayList<GradientColor>().apply {
            add(GradientColor(Color.parseColor("#F7CA65"), Color.parseColor("#F0DF6E")))
        }
        dataset.setGradientColors(shape)
        dataset.setDrawValues(false)
        val set = ArrayList<IBarDataSet>().apply {
            add(dataset)
        }
        val data = BarData(set)
        data.setDrawValues(false)
        // Each bar is 0.3 of one x unit wide, leaving gaps between the days.
        data.barWidth = 0.3f
        return data
    }
    
    private fun createBmiBarData(weightList: List<WeeklyWeightBean.WeightListBean>): BarData {
        // Same layout as the weight bars, read from bmi, with its own gradient.
        val entries = ArrayList<BarEntry>()
        weightList.forEachIndexed { index, weight ->
            weight.bmi?.let { entries.add(BarEntry(index.toFloat(), it.toFloat())) } ?: kotlin.run {
                entries.add(BarEntry(index.toFloat(), 0f))
            }
        }
        val dataset = BarDataSet(entries, "")

        val shape = ArrayList<GradientColor>().apply {
            add(GradientColor(Color.parseColor("#58B0F0"), Color.parseColor("#4CDBF3")))
        }
        dataset.setGradientColors(shape)
        dataset.setDrawValues(false)
        val set = ArrayList<IBarDataSet>().apply {
            add(dataset)
        }
        val data = BarData(set)
        data.barWidth = 0.3f
        data.setDrawValues(false)
        return data
    }

    /**
     * Seven zero-height bars at x 0 to 6, so the axis shows a full week of labels before data
     * arrives. No bar width is set here; setupBarChart sets 0.3 after assigning the data.
     */
    private fun createEmptyBarData(): BarData {
        val entries = ArrayList<BarEntry>()
        repeat(7){
            entries.add(BarEntry(it.toFloat(), 0f))
        }
        val dataset = BarDataSet(entries, "")

        val shape = ArrayList<GradientColor>().apply {
            add(GradientColor(Color.parseColor("#F7CA65"), Color.parseColor("#F0DF6E")))
        }
        dataset.setGradientColors(shape)
        dataset.setDrawValues(false)
        val set = ArrayList<IBarDataSet>().apply {
            add(dataset)
        }
        val data = BarData(set)
        data.setDrawValues(false)
        return data
    }

    /**
     * Seven points at y = -1, below the minimum of 0 that setupLineChart sets on the left axis.
     * Callers pass a fully transparent colour, so only the axes show.
     */
    private fun createEmptyLineData(color:String): LineData {
        val entries = ArrayList<Entry>()
        repeat(7){
            entries.add(Entry(it.toFloat(), -1f))
        }
        val dataset = LineDataSet(entries, "")
        dataset.setDrawCircles(false)
        dataset.setDrawCircleHole(false)
        dataset.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataset.setColor(Color.parseColor(color))
        dataset.setDrawValues(false)
        dataset.setHighlightEnabled(false)
        return LineData(dataset)
    }
    
    /**
     * Points use 1-based x, and a day with no value is plotted at 0. For example [500, null] gives
     * (1, 500) and (2, 0).
     */
    private fun createWaterLineData(waterList: List<WeeklyWaterBean.WaterListBean>): LineData {
        val entries = ArrayList<Entry>()
        waterList.forEachIndexed { index, water ->
            water.water?.let { entries.add(Entry((index + 1).toFloat(), it.toFloat())) }?:kotlin.run {
                entries.add(Entry((index + 1).toFloat(), 0f))
            }
        }
        val dataset = LineDataSet(entries, "")
        dataset.setDrawCircles(true)
        dataset.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_blue))
        dataset.setDrawCircleHole(false)
        dataset.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataset.setColor(Color.parseColor("#0091F6"))
        dataset.setDrawValues(false)
        dataset.setHighlightEnabled(false)
        return LineData(dataset)
    }
    
    /**
     * Same construction as the water line with 1-based x, using the defecation counts with an
     * orange colour and fill.
     */
    private fun createDefecationLineData(defecationList: List<WeeklyBibean.DefecationListBean>): LineData {
        val entries = ArrayList<Entry>()
        defecationList.forEachIndexed { index, defecation ->
            defecation.defecation?.let { entries.add(Entry((index + 1).toFloat(), it.toFloat())) }?: kotlin.run {
                entries.add(Entry((index + 1).toFloat(), 0f))
            }
        }
        val dataset = LineDataSet(entries, "")
        dataset.setDrawCircles(true)
        dataset.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_orange))
        dataset.setDrawCircleHole(false)
        dataset.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataset.setColor(Color.parseColor("#F67D00"))
        dataset.setDrawValues(false)
        dataset.setHighlightEnabled(false)
        return LineData(dataset)
    }

    /**
     * Applies the shared styling, fixes the left axis to the range 0 to axisLeftMax and assigns
     * the given data. The bind methods later replace the ceiling or clear it with
     * resetAxisMaximum.
     */
    private fun setupLineChart(b: LineChart, axisLeftMax: Float,data:LineData) {
            b.description.isEnabled = false
            b.setNoDataText("暂无数据")
            b.setScaleEnabled(false)
            b.setPinchZoom(false)
            b.setDrawGridBackground(false)
            b.legend.isEnabled = false

            b.setPinchZoom(false)

            val xAxis = b.xAxis
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setDrawGridLines(false)
            // With force set to true, exactly seven labels are spread evenly across the axis.
            xAxis.setLabelCount(7, true)
            xAxis.setAxisLineColor(Color.parseColor("#E6E6E6"))
            xAxis.setAvoidFirstLastClipping(true)
            // Uses startDate as it stands at call time; the bind methods replace this formatter
            // when data arrives.
            xAxis.setValueFormatter(WeekAxisFormatter(startDate))

            val rightAxis = b.axisRight
            rightAxis.isEnabled = false

            val leftAxis = b.axisLeft
            leftAxis.setDrawGridLines(true)
            leftAxis.setDrawZeroLine(false)
            leftAxis.setAxisMinimum(0f)
            leftAxis.enableGridDashedLine(10f, 5f, 0f)
            leftAxis.setGridColor(Color.parseColor("#EDEDED"))
            leftAxis.setAxisLineColor(Color.parseColor("#00000000"))
            leftAxis.setTextColor(Color.parseColor("#7D90AA"))
            leftAxis.setTextSize(10f)
            leftAxis.setAxisMinimum(0f)
            leftAxis.setAxisMaximum(axisLeftMax)

        b.data = data

        b.animateXY(700, 700)
    }
    
    /**
     * Draws each day's calory and sportCalory as two bars side by side. It also colours the two
     * legend dots to match the bar gradients.
     */
    private fun setupEnergyChart(caloryList: List<WeeklyEnergyBean.CaloryListBean>) {
        binding.viewIntakeLegend.background = DrawableUtils.createRoundDrawable(Color.parseColor("#FDAC5C"), DensityUtils.dpToPx(50))
        binding.viewSportLegend.background = DrawableUtils.createRoundDrawable(Color.parseColor("#53C69C"), DensityUtils.dpToPx(50))

        binding.chartEnergy.description.isEnabled = false
        binding.chartEnergy.setNoDataText("暂无数据")
        binding.chartEnergy.setScaleEnabled(false)
        binding.chartEnergy.setPinchZoom(false)
        binding.chartEnergy.setDrawBarShadow(false)
        binding.chartEnergy.setDrawGridBackground(false)
        binding.chartEnergy.legend.isEnabled = false

        val xAxis = binding.chartEnergy.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter(WeekAxisFormatter(startDate,true))
        xAxis.setDrawGridLines(false)
        xAxis.setLabelCount(7, false)
        xAxis.setAxisLineColor(Color.parseColor("#E6E6E6"))

        val leftAxis = binding.chartEnergy.axisLeft
        leftAxis.enableGridDashedLine(10f, 5f, 0f)
        leftAxis.setGridColor(Color.parseColor("#EDEDED"))
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"))
        leftAxis.setTextColor(Color.parseColor("#7D90AA"))
        leftAxis.setTextSize(10f)
        leftAxis.setAxisMinimum(0f)

        val rightAxis = binding.chartEnergy.axisRight
        rightAxis.isEnabled = false

        val foodValues: ArrayList<BarEntry> = ArrayList<BarEntry>()
        val sportValues: ArrayList<BarEntry> = ArrayList<BarEntry>()
        
        caloryList.forEachIndexed { index, calory ->
            foodValues.add(BarEntry((index + 1).toFloat(), (calory.calory ?: 0).toFloat()))
            sportValues.add(BarEntry((index + 1).toFloat(), (calory.sportCalory ?: 0).toFloat()))
        }

        val foodSet: BarDataSet
        val sportSet: BarDataSet

        foodSet = BarDataSet(foodValues, "")
        val foodColors = ArrayList<GradientColor>()
        foodColors.add(GradientColor(Color.parseColor("#FDAB5C"), Color.parseColor("#FDCA59")))
        foodSet.setGradientColors(foodColors)
        sportSet = BarDataSet(sportValues, "")
        val sportColors = ArrayList<GradientColor>()
        sportColors.add(GradientColor(Color.parseColor("#54C59C"), Color.parseColor("#4BEC9C")))
        sportSet.setGradientColors(sportColors)

        foodSet.setDrawValues(false)
        sportSet.setDrawValues(false)

        // foodSet is added first, so within each group the intake bar sits to the left of the
        // exercise bar.
        val data = BarData(foodSet, sportSet)
        data.setDrawValues(false)
        binding.chartEnergy.data = data
        // The width must be set before groupBars, which uses it to compute the group spacing.
        binding.chartEnergy.barData.barWidth = 0.3f
        val barSpace = 0.03f
        val groupSpace = 0.35f
        val fromX = 0.5f
        // Each group spans 2 × (0.3 + 0.03) + 0.35 = 1.01 x units, starting at 0.5. groupBars
        // rewrites every entry's x, so the 1-based values given above are replaced.
        binding.chartEnergy.groupBars(fromX, groupSpace, barSpace)
        binding.chartEnergy.invalidate()
        binding.chartEnergy.animateXY(700, 700)
        
    }
    
    /**
     * Shared styling for the weight, BMI and energy bar charts. The left axis stays pinned to the
     * range 0 to 最大值 until a bind method calls resetAxisMaximum.
     */
    private fun setupBarChart(b: BarChart, 最大值: Float,data: BarData) {
        b.description.isEnabled = false
        b.setMaxVisibleValueCount(60)
        b.setNoDataText("暂无数据")
        b.setPinchZoom(false)
        b.setDrawBarShadow(false)
        b.setDrawGridBackground(false)
        b.setScaleEnabled(false)

        val xLabels = b.xAxis
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM)
        xLabels.setDrawGridLines(false)
        xLabels.setAxisLineColor(Color.parseColor("#E6E6E6"))
        xLabels.setLabelCount(7, false)
        xLabels.setValueFormatter(WeekAxisFormatter(startDate))
        
        val rightAxis = b.axisRight
        rightAxis.isEnabled = false
        
        val leftAxis = b.axisLeft

        leftAxis.enableGridDashedLine(10f, 5f, 0f)
        leftAxis.setGridColor(Color.parseColor("#EDEDED"))
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"))
        leftAxis.setTextColor(Color.parseColor("#7D90AA"))
        leftAxis.setTextSize(10f)

        leftAxis.setDrawZeroLine(false)
        leftAxis.setAxisMinimum(0f)

        leftAxis.setAxisMaximum(最大值)
        leftAxis.setAxisMinimum(0f)
        b.legend.isEnabled = false
        // Fit-bars mode pads the x range by half a bar width, so the first and last bars are not
        // cut off at the edges.
        b.setFitBars(true)
        b.data = data
        // barData is the data just assigned, so the width applies to the bars passed in.
        b.barData.barWidth = 0.3f

    }
    
    /**
     * Makes the custom action bar fully transparent (alpha 0) and turns the title and back icon
     * white.
     */
    override fun onCustomActionBarInflated(actionBar: View) {
        actionBar.setBackgroundColor(0x00000000)
        (actionBar.findViewById<View>(R.id.actionbarTitle) as TextView).setTextColor(Color.parseColor("#ffffff"))
        (actionBar.findViewById<View>(R.id.actionbarButtonBack) as ImageView).setImageResource(R.drawable.actionbar_button_back_white)
    }
}
