/*
 * Shows a birth-date form that submits an eight-character reading, plus a today's luck card, all
 * driven by the activity-scoped ZhouYiViewModel. onViewCreated binds clicks and observers, then
 * loads today's date and requests its luck info, then starts a pulsing animation on the calculate
 * button. The picked birth date is read back from the view model's solarDate and shown through
 * messageText. Submitting needs a login and a non-empty date label. Results arrive as LiveData: a
 * submission result opens the result screen, and the luck data decides which card layout is shown.
 */
package com.zenvetia.dailystudy.learn.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ids.ViewIds
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.AppNameProvider
import app.util.ClickTracker
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.FragmentZhouyiBeforeClassBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.dailystudy.usercenter.entity.TodayLuckInfoEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.BirthdayDivinationResultActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.DailyLuckActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.DailyLuckResultActivity
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.LunarDateConverter
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.LunarTimePickerDialog
import com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi.ZhouYiViewModel
import java.util.Calendar

/**
 * entryType is sent with every analytics event here, with the luck request, and to each activity
 * this fragment starts.
 */
class ZhouYiBeforeNAfterClassFragment(private val entryType: Int) : Fragment() {

    lateinit var binding: FragmentZhouyiBeforeClassBinding
    /**
     * Taken from the activity's ViewModelProvider, so this fragment shares one ZhouYiViewModel
     * instance with anything else that gets it from the same activity.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(ZhouYiViewModel::class.java) }

    // 农历时间选择器
    private var lunarTimeDialog: LunarTimePickerDialog? = null

    private var year = 0;  // 公历年份
    private var month = 0;      // 公历月份（加1适配显示）
    private var day = 0;     // 公历日期

    /**
     * 0 means male and 1 female; it stays 0 until the radio group reports another choice, becomes
     * "male" or "female" for submit, and goes to the result screen as the raw number.
     */
    private var gender = 0;
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentZhouyiBeforeClassBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        bindObservers()
        initDate()
        startScaleAnimation()
    }

    private fun bindObservers() {
        // The label's text is later the only check the calculate button makes that a date was
        // chosen.
        viewModel.messageText.observe(viewLifecycleOwner) {
            binding.birthDateText.text = it
        }

        // A null result is treated as a failed submission; otherwise solarDate must already hold a
        // value, since the !! throws if it is empty.
        viewModel.birthDayResultData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                startActivity(
                    BirthdayDivinationResultActivity.createResultIntent(
                        requireContext(), entryType, result, gender,  viewModel.solarDate.value!!
                    )
                )
            } else {
                ToastUtils.showText(requireContext(), "提交信息失败~")
            }

        }

        // Only isEffective == 2 shows the filled card; any other value shows the locked layout. A
        // null result re-renders the locked layout only when it is already visible, so a filled
        // card that is showing stays as it is.
        viewModel.todayLuckData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.isEffective == 2) {
                    showRegisteredLayout(result)
                } else {
                    showUnregisteredLayout()
                }
            } else {
                if (binding.unregisterLayout.root.visibility == View.VISIBLE) {
                    showUnregisteredLayout()
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun showUnregisteredLayout() {
        binding.unregisterLayout.root.visibility = View.VISIBLE
        binding.unregisterLayout.layoutEmpty.visibility = View.VISIBLE
        binding.registerLayout.root.visibility = View.GONE
        binding.unregisterLayout.dateText.text = "${year}年${month}月${day}日"
    }

    @SuppressLint("SetTextI18n")
    private fun showRegisteredLayout(data: TodayLuckInfoEntity) {
        binding.registerLayout.root.visibility = View.VISIBLE
        binding.registerLayout.layoutTodayInfo.visibility = View.VISIBLE
        binding.unregisterLayout.root.visibility = View.GONE

        // Only day and month come from this fragment's own date; the other fields come straight
        // from the entity.
        binding.registerLayout.dayText.text = day.toString()
        binding.registerLayout.monthText.text = "${month}月"
        binding.registerLayout.luckyColorText.text = data.luckyColor
        binding.registerLayout.luckyNumberText.text = data.luckyNumber
        binding.registerLayout.fortuneText.text = data.fortunePosition
        binding.registerLayout.romanticText.text = data.romanticPosition
        binding.registerLayout.luckyFoodText.text = data.luckyFood
    }
    private fun startScaleAnimation() {
        // Each axis goes from 0.98 to 1.02 and back, repeating forever; the set's 1000 ms duration
        // applies to both animators, so one pulse takes a second.
        val scaleX = ObjectAnimator.ofFloat(binding.calculateButton, "scaleX", 0.98f, 1.02f, 0.98f).apply {
            repeatCount = ObjectAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(binding.calculateButton, "scaleY", 0.98f, 1.02f, 0.98f).apply {
            repeatCount = ObjectAnimator.INFINITE
        }
        AnimatorSet().apply {
            play(scaleX).with(scaleY)
            duration = 1000
            start()
        }
    }
    private fun bindClickListeners() {
        // 性别选择
        binding.genderGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                ViewIds.rb_man -> gender = 0
                ViewIds.rb_woman -> gender = 1
            }
        }

        // 出生日期选择（需要弹出农历阳历选择弹窗）
        binding.birthDateText.setOnClickListener {
            // Ignores taps while the picker is already visible, so a second picker is not stacked
            // on top.
            if (lunarTimeDialog?.isVisible == true) return@setOnClickListener
            // A saved solarDate is read as year, 1-based month, day and hour, so a stored month of
            // 6 becomes Calendar index 5; minutes are set to 0.
            val calendar = viewModel.solarDate.value?.let {
                Calendar.getInstance().apply {
                    set(it[0], it[1] - 1, it[2], it[3], 0)
                }
            } ?: Calendar.getInstance().apply {
                set(1990, 0, 1, 23, 0) // 默认时间：子时
            }

            // emptyStateData (the lunar flag) must already hold a value, or this throws.
            lunarTimeDialog = LunarTimePickerDialog.newInstance(calendar, viewModel.emptyStateData.value!!)
            lunarTimeDialog?.showNow(parentFragmentManager, "LunarTimePickerDialog")
        }

        // 计算八字按钮
        binding.calculateButton.setOnClickListener {
            StatisticsHelper.trackEvent("click_zhouyi_eight_character_calculation", "community_publicity_page", "$entryType")
            ClickTracker.track(it)
            // 检查登录
            if (!AccountUtils.isLoggedIn(requireContext())) {
                LoginNavigator.openLogin(requireContext())
                return@setOnClickListener
            }

            // 检查出生日期是否已选择
            val birthDate = binding.birthDateText.text
            // Only the label's text is checked, so solarDate must be set whenever the label is
            // non-empty, or the !! below throws.
            if (birthDate.isNullOrEmpty()) {
                ToastUtils.showText(requireContext(), "请选择出生日期")
                return@setOnClickListener
            }

            // 提交八字信息
            val gender = if (gender == 0) "male" else "female"
            val dateInfo = viewModel.solarDate.value!!

            // The one solar date goes in raw and in three derived forms: the lunar conversion,
            // formatted solar text and formatted lunar date-time; the outcome comes back through
            // birthDayResultData.
            viewModel.submit(
                gender,
                dateInfo,
                LunarDateConverter.convertSolarToLunar(dateInfo),
                LunarDateConverter.formatSolarDate(dateInfo),
                LunarDateConverter.formatLunarDateTime(dateInfo)
            )
        }

        // 今日运势查看更多
        binding.todayLuckMoreButton.setOnClickListener {
            StatisticsHelper.trackEvent("click_zhouyi_todays_luck_more", "community_publicity_page", "$entryType")
            // 跳转到今日运势结果页
            requireContext().startActivity(
                DailyLuckResultActivity.newIntent(requireContext(), entryType)
            )
        }

        // 注册布局点击（跳转到今日运势结果页）
        binding.registerLayout.root.setOnClickListener {
            // The filled card and the more button open the same luck result screen, while the
            // locked layout opens DailyLuckActivity instead.
            StatisticsHelper.trackEvent("click_zhouyi_todays_luck_unlock", "community_publicity_page", "$entryType")
            // 跳转到今日运势结果页
            requireContext().startActivity(
                DailyLuckResultActivity.newIntent(requireContext(), entryType)
            )
        }

        // 未注册布局点击
        binding.unregisterLayout.root.setOnClickListener {
            StatisticsHelper.trackEvent("click_zhouyi_todays_luck_lock", "community_publicity_page", "$entryType")
            // 跳转到今日运势页
            requireContext().startActivity(
                DailyLuckActivity.buildIntent(requireContext(), entryType)
            )
        }
    }

    fun initDate() {
        val calendar = Calendar.getInstance()
        // Uses the device clock and default time zone; month is stored 1-based, so January is 1,
        // and the same three values are passed to loadTodayLuckInfo.
        calendar.timeInMillis = System.currentTimeMillis()
        year = calendar.get(Calendar.YEAR);  // 公历年份
        month = calendar.get(Calendar.MONTH) + 1;      // 公历月份（加1适配显示）
        day = calendar.get(Calendar.DAY_OF_MONTH);      // 公历日期
        viewModel.loadTodayLuckInfo(entryType,year, month, day)
    }
}
