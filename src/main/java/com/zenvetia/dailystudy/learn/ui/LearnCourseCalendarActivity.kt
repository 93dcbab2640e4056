/*
 * Shows a month calendar of course dates for one order, together with a pager of course-type label
 * tabs for the chosen day. Dates reported by the view model are marked with scheme type 1 or 2.
 * onCreate wires the calendar listeners and LiveData observers, then builds the pager adapter,
 * then asks the view model for today's courses using fields of the order read from the launch
 * intent. Tapping a marked date repeats that request for the chosen day, while an unmarked date
 * empties the tabs. When a label list arrives, the pager and tab move to the label of the day's
 * first course.
 */
package com.zenvetia.dailystudy.learn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zenvetia.appblogic.databinding.ActivityLearnCourseCalendarBinding
import com.zenvetia.calligraphy.customtab.CourseTypeBean
import com.zenvetia.calligraphy.customtab.CustomTabHelper
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.learn.adapter.CourseCalendarVpAdapter
import com.zenvetia.dailystudy.learn.entity.HasCourseDateBean
import com.zenvetia.dailystudy.learn.entity.ValidOrderEntity
import com.zenvetia.dailystudy.learn.vm.CourseCalendarViewModel
import app.binding.ViewBindingProperty
import kotlinx.coroutines.launch
import app.util.DateUtils
import app.util.DateUtils2
import app.util.ToastUtils

class LearnCourseCalendarActivity : BaseActivity(), CalendarView.OnCalendarSelectListener {

    val mViewBinding: ActivityLearnCourseCalendarBinding by ViewBindingProperty(
        ActivityLearnCourseCalendarBinding::class.java,
        this
    )

    /**
     * Created lazily on first use and scoped to this activity through ViewModelProvider.
     */
    private val viewModel : CourseCalendarViewModel by lazy {
        ViewModelProvider(this).get(CourseCalendarViewModel::class.java)
    }

    /**
     * Read from the "bundleDataExt" extra, which launch() always writes, possibly as an empty
     * list.
     */
    private val courseTypes: List<CourseTypeBean>? by lazy {
        intent.getParcelableArrayListExtra<CourseTypeBean>("bundleDataExt")
    }

    val validOrder : ValidOrderEntity? by lazy {
        intent.getParcelableExtra("bundleData")
    }

    companion object {

        /**
         * The extra keys must match the ones read by validOrder and courseTypes. A null list is
         * sent as an empty ArrayList.
         */
        fun launch(context: Context, validOrderEntity: ValidOrderEntity?, list: List<CourseTypeBean>?) {
            val intent = Intent(context, LearnCourseCalendarActivity::class.java)
            intent.putExtra("bundleData", validOrderEntity)
            intent.putParcelableArrayListExtra(
                "bundleDataExt",
                ArrayList(list ?: emptyList())
            )
            context.startActivity(intent)
        }
    }

    private var vpAdapter: CourseCalendarVpAdapter? = null

    /**
     * Builds one calendar day carrying a single scheme of the given type.
     */
    private fun createScheme(year : Int, month : Int, day : Int, type : Int) : Calendar{
        val calendar = Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
            this.addScheme(Calendar.Scheme().apply { setType(type) })
        }
        return calendar
    }

    private fun getSchemeType(bean: HasCourseDateBean) : Int{
        // A satisfy of true gives 1, while false or null gives 2.
        return if(bean.satisfy == true) 1 else 2
    }

    /**
     * A null or empty list returns early and leaves the calendar's current marks unchanged.
     */
    private fun renderSchemeDates(list : List<HasCourseDateBean>?) {
        list ?: return
        if(list.isEmpty()) return
        val map = HashMap<String, Calendar>()
        list.forEach {
            // A null courseDate is passed to the parsers as "0".
            val year = DateUtils2.getYear(it.courseDate ?: "0")
            val month = DateUtils2.getMonth(it.courseDate ?: "0")
            val day = DateUtils2.getDay(it.courseDate ?: "0")

            "年：$year --- 月：$month --- 日：$day"

            val schemeType = getSchemeType(it)
            // The key is the toString of an equal Calendar for the same day. If the list has
            // duplicate dates, only the last entry's scheme type is kept.
            map[createScheme(year, month, day, schemeType).toString()] = createScheme(year, month, day, schemeType)
        }
        // Hands the whole map to the calendar in one call.
        mViewBinding.calendarView.setSchemeDate(map)
    }

    private fun requestCountDownState() {
        // The intent's course types are given to the view model before today's load is requested.
        viewModel.setCourseTypeList(courseTypes)
        viewModel.loadCourseListForDay(
            validOrder?.paused ?: false,
            validOrder?.countDown ?: 0,
            validOrder?.freezingDate,
            validOrder?.freezingOperationDate,
            validOrder?.taskId,
            validOrder?.className,
            DateUtils.formatIsoDate(System.currentTimeMillis())
        )
    }

    /**
     * Runs after initView, whose course-type observer reaches vpAdapter only through a safe call,
     * so an emission before this point does nothing to the pager.
     */
    private fun initLabelTabView() {
        vpAdapter = CourseCalendarVpAdapter(supportFragmentManager).apply {
            setSelectedIndex(validOrder?.classId)
        }
        mViewBinding.viewPager.adapter = vpAdapter
        // Each new label list resets the adapter's types, then selects and binds tabs in a
        // coroutine tied to this activity's lifecycle.
        viewModel.getCourseTypeListMediator().observe(this) { list ->
            vpAdapter?.setCourseTypes(list)
            lifecycleScope.launch {
                val index = selectLabelIndex(list)
                mViewBinding.labelTabView.selectTab(index)
                CustomTabHelper.bindViewPager(this@LearnCourseCalendarActivity,  mViewBinding.labelTabView, mViewBinding.viewPager, list)
            }
        }
    }

    private fun initView() {
        // Starts the header at the calendar's current year and month, as "2024年5月" style text.
        mViewBinding.tvYearMonth.text = mViewBinding.calendarView.curYear.toString() + "年" + mViewBinding.calendarView.curMonth + "月"
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.ivPreMonth.setOnClickListener {
            mViewBinding.calendarView.scrollToPre()
        }
        mViewBinding.ivNextMonth.setOnClickListener {
            mViewBinding.calendarView.scrollToNext()
        }
        mViewBinding.calendarView.setOnMonthChangeListener { year, month ->
            mViewBinding.tvYearMonth.text = year.toString() + "年" + month + "月"
        }
        mViewBinding.calendarView.setOnCalendarSelectListener(this) // 用于render日历已选中日期数据
        mViewBinding.calendarView.scrollToCurrent()

        // 标签类型切换
        viewModel.getCourseTypeLiveData().observe(this) { bean ->
            lifecycleScope.launch {
                (vpAdapter?.getCurrentFragment() as? CourseCalendarLabelFragment)?.setCourseType(bean)
            }
        }

        // Every emission of course dates re-marks the calendar through renderSchemeDates.
        viewModel.getHasCourseDateData().observe(this) { list ->
            renderSchemeDates(list)
        }
    }

    /**
     * Matches against the day's course data the view model already holds. For example, if the
     * first course's courseType equals the code of the third label, the index is 2.
     */
    private suspend fun selectLabelIndex(list: List<CourseTypeBean>?) : Int {
        val formalCourseBean = viewModel.getCourseData().value

        val firstDataInList = formalCourseBean?.courseList?.firstOrNull()
        "某天的第一条数据 -> ${firstDataInList?.courseName}"

        "某天的标签列表 -> $list"

        // 找到当天第一条课程所属的标签
        val labelName = list?.firstOrNull {
            it.code == firstDataInList?.courseType
        }
        "标签名 ${labelName?.name} "

        // Publishes the matched label, or null when none matches, to the view model.
        viewModel.getCourseTypeData().value = labelName

        // The fallback 0 applies when list is null or when no label matches.
        val index = list?.indexOfFirst {
            // indexOfFirst returns -1 when labelName is null or not found, and coerceAtLeast turns
            // that into 0.
            it == labelName
        }?.coerceAtLeast(0) ?: 0
        "当前位置第 $index 个标签中"

        // The pager moves here, before initLabelTabView selects the tab and binds it to the pager.
        mViewBinding.viewPager.currentItem = index
        return index
    }

    /**
     * The dates that carry schemes are the ones set by renderSchemeDates from the view model's
     * course dates.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        val year = calendar?.year
        val month = calendar?.month
        mViewBinding.tvYearMonth.text = "$year" + "年" + month + "月"
        // Dates where schemes is null or empty clear the tabs instead of requesting courses.
        if (!calendar?.schemes.isNullOrEmpty()) {
            // Uses the same order fields as requestCountDownState, but with the selected day's
            // date.
            viewModel.loadCourseListForDay(
                validOrder?.paused ?: false,
                validOrder?.countDown ?: 0,
                validOrder?.freezingDate,
                validOrder?.freezingOperationDate,
                validOrder?.taskId,
                validOrder?.className,
                DateUtils.formatIsoDate(calendar?.timeInMillis ?: 0L)
            )
        } else {
            // An empty list leaves the pager with no labels for an unmarked date.
            vpAdapter?.setCourseTypes(ArrayList())
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
        ToastUtils.showText(this, "onCalendarOutOfRange")
    }

    /**
     * initView registers its observers before requestCountDownState starts a load, so the first
     * results are observed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        initView()
        initLabelTabView()
        requestCountDownState()
    }

    override fun onResume() {
        super.onResume()
        // Sends the schedule-page event every time the screen comes to the foreground, not only on
        // creation.
        StatisticsHelper.trackEvent(
            "round_schedulepage",
            "class_schedulepage"
        )
    }
}
