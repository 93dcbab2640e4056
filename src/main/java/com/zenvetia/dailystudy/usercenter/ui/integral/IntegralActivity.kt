/*
 * Runs the credit home screen, which shows the balance, daily and weekly task lists, a
 * seven-column sign-in grid and the latest credit record. onCreate builds the lists, registers
 * LiveData observers, wires clicks, then observeViewModel starts three initial loads. Clicks start
 * view-model requests, and the observers turn the answers into UI updates, dialogs or toasts. A
 * sign-in tap sets signInClicked, calls signIn, then reloads sign-in info on success, and
 * onSignInInfo shows a dialog. Claiming a task reward or returning from the lottery with RESULT_OK
 * reloads the balance and the latest record.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import app.util.ViewClickUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.appblogic.databinding.ActivityIntegralBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.WeChatShareUtils
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.entity.IntegralLatestEntity
import com.zenvetia.dailystudy.usercenter.entity.IntegralTaskEntity
import com.zenvetia.dailystudy.usercenter.entity.SignInInfoEntity
import com.zenvetia.core.utils.DensityUtils
import home.HomeTab

/**
 * func:学分主页
 *
 */
@Route(path = "/integral/home")
class IntegralActivity : BaseActivity() {
    /**
     * Assigned first in onCreate. Every later view access goes through it, so nothing may touch it
     * before that.
     */
    private lateinit var binding: ActivityIntegralBinding
    private val viewModel: IntegralViewModel by viewModels()
    private lateinit var signInAdapter: IntegralSignInAdapter
    private lateinit var dayTaskAdapter: IntegralTaskAdapter
    private lateinit var weekTaskAdapter: IntegralTaskAdapter
    /**
     * Set only by the sign-in tap and never cleared here. Until it is set, sign-in info from the
     * initial load updates the grid and button without opening a dialog.
     */
    private var signInClicked = false


    /**
     * Registered at construction, as the Activity Result API requires before the activity starts.
     * Only RESULT_OK triggers the reload; any other result leaves the screen unchanged.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
            if (res.resultCode == RESULT_OK) {
                viewModel.fetchLatestDetail()
                viewModel.getIntegralInfo()
            }

        }

    /**
     * setupSignInList must run before observeViewModel, because the observers and the loads
     * started there use the lateinit adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityIntegralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(app.ids.R.string.integral_title))
        setupSignInList()
        observeViewModel()
        setupClickListeners()
        StatisticsHelper.onEvent("xuefen_view", "xuefen")
    }

    private fun setupClickListeners() {
        binding.d.setOnClickListener {
            startActivity(Intent(this, CreditDetailActivity::class.java))
        }

        binding.l.setOnClickListener {
            startActivity(Intent(this, CreditDetailActivity::class.java))
        }

        binding.m.setOnClickListener {
            openHomeTab(HomeTab.MALL)
        }

        binding.k.setOnClickListener {
            // Uses resultLauncher rather than startActivity so the lottery's result can trigger
            // the refresh.
            resultLauncher.launch(Intent(this, IntegralLotteryActivity::class.java))
            StatisticsHelper.onEvent("xuefen_draw_click", "xuefen")
        }

        // The outcome does not come back here. It arrives through the getSignedIn observer, which
        // then reloads sign-in info.
        binding.n.setOnClickListener { view ->
            ViewClickUtils.onViewClick(view)
            signInClicked = true
            viewModel.signIn()
        }

        binding.b.setOnClickListener {
            openHomeTab(HomeTab.MALL)
        }
    }

    private fun setupSignInList() {
        // The column count here and the count given to the adapter are both 7, and onSignInInfo
        // also checks for seven entries, so change all three together.
        binding.g.layoutManager = GridLayoutManager(this, 7)
        signInAdapter = IntegralSignInAdapter(7)
        binding.g.adapter = signInAdapter

        dayTaskAdapter = setupTaskList(binding.f)
        weekTaskAdapter = setupTaskList(binding.h)
    }

    /**
     * Shared by the daily and weekly lists. Each call creates its own adapter, its own layout
     * manager and its own divider on the given view.
     */
    private fun setupTaskList(recyclerView: RecyclerView): IntegralTaskAdapter {
        recyclerView.layoutManager = LinearLayoutManager(this)
        val taskAdapter = IntegralTaskAdapter(listOf()) { view, task ->
            when (task.receiveStatus) {
                0 -> {
                    when (task.tplType) {
                        "invite" -> {
                            viewModel.fetchPagePath()
                        }

                        "attend_20", "attend_40", "attend_60", "attend_80" -> {
                            openHomeTab(HomeTab.LEARN)
                        }

                        "article", "zan", "scan", "share", "comment" -> {
                            openHomeTab(HomeTab.FIND)
                        }
                    }
                }

                1 -> {
                    ViewClickUtils.onViewClick(view)
                    viewModel.receiveIntegral(
                        task.tplId,
                        task.availableIntegralAmount ?: 0
                    )
                }
            }

        }
        recyclerView.adapter = taskAdapter

        // The divider is skipped after the last row and inset 1dp on the left and 40dp on the
        // right.
        recyclerView.addItemDecoration(
            SimpleItemDecoration.Builder()
                .setDividerColor(Color.parseColor("#EEF2F7"))
                .setShowLast(false)
                .setMarginLeft(DensityUtils.dpToPx(this, 1F))
                .setMarginRight(DensityUtils.dpToPx(this, 40F))
                .build()
        )

        return taskAdapter
    }

    private fun observeViewModel() {
        // A null entity only shows a toast. A null or empty task list leaves that section
        // untouched, so it is made visible only when it has tasks.
        viewModel.getIntegralData().observe(this) { integralEntity ->
            if (integralEntity != null) {
                setIntegralAmount(integralEntity.integralAmount ?: 0)
                integralEntity.dailyTaskList?.takeIf { tasks -> tasks.isNotEmpty() }?.let {
                    showDailyTasks(it)
                }
                integralEntity.weeklyTaskList?.takeIf { tasks -> tasks.isNotEmpty() }?.let {
                    showWeekTasks(it)
                }
            } else {
                ToastUtils.showText(this, "获取学分信息失败")
            }

        }

        viewModel.getSignInInfo().observe(this) { signInfoEntity ->
            signInfoEntity?.let {
                onSignInInfo(it)
            } ?: ToastUtils.showText(this, "获取签到信息失败")
        }

        // Success does not update the UI directly; it reloads sign-in info, and onSignInInfo does
        // the rest. Both null and false count as failure.
        viewModel.getSignedIn().observe(this) { isSuccess ->
            if (isSuccess == true) {
                viewModel.getSignInfo()
            } else {
                ToastUtils.showText(this, "签到失败，请稍后重试~")
            }
        }

        viewModel.getLatestDetail().observe(this) {
            it?.let { showLatestRecord(it) }
        }

        // The value is the credited amount, so both null and 0 count as a failed claim.
        viewModel.getReceiveResult().observe(this) {
            if (it != null && it != 0) {
                refreshAfterTip(it)
            } else {
                ToastUtils.showText(this, "领取失败，请稍后重试~")
            }
        }

        // pagePath is passed in two argument positions, and null fields become empty strings. A
        // null response shows the invite-failure toast.
        viewModel.getPagePath().observe(this) {
            it?.let { data ->
                WeChatShareUtils.shareMiniProgram(
                    this@IntegralActivity,
                    data.pagePath ?: "",
                    data.originId ?: "",
                    data.pagePath ?: "",
                    "来看看，大家都在抽空学技艺",
                    "来看看，大家都在抽空学技艺",
                    BitmapFactory.decodeResource(resources, app.ids.R.drawable.integral_shared_cover)
                )
            } ?: ToastUtils.showText(this, "邀请失败，请稍后重试~")

        }

        // These run after all observers are registered, so their results reach the handlers above.
        viewModel.getIntegralInfo()
        viewModel.fetchLatestDetail()
        viewModel.getSignInfo()
    }

    /**
     * Shows the reward, then reloads the latest record and the balance so both match the claim.
     */
    private fun refreshAfterTip(receivedReward: Int) {
        showTipsDialog(receivedReward)
        viewModel.fetchLatestDetail()
        viewModel.getIntegralInfo()
    }

    private fun showTipsDialog(receivedReward: Int) {
        IntegralTipsDialog().apply {
            // Both dialogs read the reward from the "bundleData" argument.
            arguments = bundleOf("bundleData" to receivedReward)
        }.showNow(supportFragmentManager, "IntegralTipsDialog")
    }

    private fun showSignInSuccess(receivedReward: Int) {
        SignInSuccessDialog().apply {
            arguments = bundleOf("bundleData" to receivedReward)
        }.showNow(supportFragmentManager, "SignInSuccessDialog")
    }

    private fun setIntegralAmount(integralAmount: Int) {
        binding.l.text = integralAmount.toString()
    }

    private fun showDailyTasks(dayTaskList: List<IntegralTaskEntity>) {
        binding.c.visibility = View.VISIBLE
        // Tags each entity in place as daily (0) before passing the list to the adapter; the
        // weekly list gets 1 below.
        dayTaskList.forEach {
            it.taskType = 0
        }
        dayTaskAdapter.setTasks(dayTaskList)
    }

    private fun showWeekTasks(weekTaskList: List<IntegralTaskEntity>) {
        binding.e.visibility = View.VISIBLE
        weekTaskList.forEach {
            it.taskType = 1
        }
        weekTaskAdapter.setTasks(weekTaskList)
    }

    private fun onSignInInfo(signInfoEntity: SignInInfoEntity) {
        // Missing values default to 0 and an empty list. For example, three sign entries with
        // nowSignStatus 1 set the grid progress to 3 and disable the button with a three-day
        // label.
        val availableIntegralAmount = signInfoEntity.availableIntegralAmount ?: 0
        val signList = signInfoEntity.signList ?: listOf()
        signInAdapter.updateProgress(signList.size, availableIntegralAmount)
        val isSignedIn = signInfoEntity.nowSignStatus == 1
        updateSignInButton(isSignedIn, signList.size)
        if (signInClicked) {
            // Seven entries fill the seven-column grid. In that case the tips dialog is used,
            // otherwise the sign-in dialog; either way the balance and latest record are reloaded.
            if (signList.size == 7) {
                refreshAfterTip(availableIntegralAmount)
            } else {
                showSignInSuccess(availableIntegralAmount)
                viewModel.fetchLatestDetail()
                viewModel.getIntegralInfo()
            }
        }
    }

    private fun showLatestRecord(entity: IntegralLatestEntity) {
        // Returns only when both fields are empty. If only the remark is missing, the record is
        // still shown with a null remark.
        if (entity.createTime.isNullOrEmpty() && entity.remark.isNullOrEmpty()) {
            return
        }
        binding.d.visibility = View.VISIBLE
        binding.j.text = entity.remark
        binding.i.text =
            if (entity.createTime.isNullOrEmpty()) "" else viewModel.formatDate(entity.createTime)
    }

    private fun updateSignInButton(isSignedIn: Boolean, days: Int) {
        // Only nowSignStatus 1 counts as signed in. Then the button is disabled, greyed and
        // labelled with the day count; otherwise it is enabled with the default label.
        if (isSignedIn) {
            // 已经签到
            binding.n.isEnabled = false
            binding.n.setTextColor(Color.parseColor("#AAAAAA"))
            binding.n.text = getString(
                app.ids.R.string.integral_sign_in_button_done_text,
                days
            )
            binding.n.setBackgroundResource(app.ids.R.drawable.integral_sign_in_days_bg)
        } else {
            // 可以签到
            binding.n.isEnabled = true
            binding.n.setTextColor(Color.parseColor("#FFFFFF"))
            binding.n.text = getString(app.ids.R.string.integral_sign_in_button_text)
            binding.n.setBackgroundResource(app.ids.R.drawable.free_add_teacher_wechat_btn_bg)
        }
    }

    private fun openHomeTab(index: HomeTab) {
        val intent = Intent(this, HomeActivity::class.java).apply {
            // Sends the enum ordinal, so the target tab depends on the declaration order of
            // HomeTab.
            putExtras(bundleOf("isSwitchTab" to true, "targetIndex" to index.ordinal))
        }
        startActivity(intent)
    }
}
