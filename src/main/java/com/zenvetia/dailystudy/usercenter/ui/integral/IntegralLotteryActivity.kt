/*
 * Runs the lottery screen. It loads the prize list, the remaining draw counts and the draw results
 * from IntegralViewModel, and uses them to drive SlotMachineView. The prize list sets the slot
 * images and target positions and starts a looping tip text. A draw click opens
 * IntegralLotteryDialog when no draws are left, or asks the view model to start a draw. Each
 * result is kept in prizeResult, the counts are refreshed and the reels spin; when the spin ends,
 * onSpinFinished shows a win or lose dialog, whose callbacks come back through
 * PrizeDialogListener.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Outline
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import app.util.AppNameProvider
import app.util.ClickTracker
import app.util.ToastUtils

import com.zenvetia.appblogic.R
import com.zenvetia.appblogic.databinding.ActivityIntegralLotteryBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.usercenter.entity.PrizeCountEntity
import com.zenvetia.dailystudy.usercenter.entity.PrizeResultEntity

import kotlinx.coroutines.launch

import home.HomeTab

class IntegralLotteryActivity : BaseActivity(), PrizeDialogListener {

    private lateinit var binding: ActivityIntegralLotteryBinding
    /**
     * Created on first access in startLightAnimation and stopped in onDestroy only if it is still
     * running.
     */
    private val frameAnimation by lazy { AnimationDrawable() }
    /**
     * Latest counts from the view model; null until the first non-null value, which makes
     * updateTimesText fall back to its defaults and the draw button treat the total as 0.
     */
    private var prizeCount: PrizeCountEntity? = null
    /**
     * Result of the most recent draw, read when the spin ends and again when a win dialog
     * confirms.
     */
    private var prizeResult: PrizeResultEntity? = null
    private val viewModel: IntegralViewModel by viewModels()
    /**
     * Holds both tip animators so onDestroy can stop the self-restarting loop.
     */
    private val tipAnimators = mutableListOf<Animator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityIntegralLotteryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        actionBarView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setActionBarTitle("抽奖")
        initSlotMachine()
        observeViewModel()
        setupClickListeners()
        trackEvent("drawPage_view")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (frameAnimation.isRunning) {
            frameAnimation.stop()
        }
        // Listeners are removed before cancel because cancel also reports onAnimationEnd, which
        // would otherwise change the text and start both animators again on a destroyed screen.
        tipAnimators.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        tipAnimators.clear()
    }

    private fun initSlotMachine() {
        startLightAnimation()
        
        // 设置抽奖区域圆角
        setRoundedOutline(binding.slotMachineView, 18)
    }

    private fun observeViewModel() {
        viewModel.getPrizeList().observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                playTipAnimation()
                // indexOfFirst gives -1 for any of the three types that is missing from the list.
                binding.slotMachineView.setTargetIndexes(
                    list.indexOfFirst { item -> item.type == "rice_cooker" },
                    list.indexOfFirst { item -> item.type == "iphone" },
                    list.indexOfFirst { item -> item.type == "coupon" }
                )
                // A null picture becomes an empty string instead of being dropped, so picture
                // positions stay aligned with prize positions.
                val pics = list.map { item -> item.pics ?: "" }
                if (pics.isNotEmpty()) {
                    // The reels and mask stay hidden until the bitmaps are loaded; the coroutine
                    // is tied to the activity lifecycle and ends with it.
                    lifecycleScope.launch {
                        val bitmaps = viewModel.getPrizeBitmap(this@IntegralLotteryActivity, pics)
                        binding.slotMachineView.visibility = View.VISIBLE
                        binding.ivMask.visibility = View.VISIBLE
                        binding.slotMachineView.setPics(bitmaps)
                    }
                }
            } else {
                ToastUtils.showText(this, "获取奖品列表信息失败")
            }
        }

        viewModel.getPrizeCount().observe(this) {
            if (it == null) return@observe
            prizeCount = it
            updateTimesText()
        }
        // The two observers below are attached before getGiftList and getLotteryCount request
        // their data.
        viewModel.getPrizeResult().observe(this) {
            if (it == null) {
                ToastUtils.showText(this, "出了点小问题~")
                return@observe
            }
            prizeResult = it
            lifecycleScope.launch {
                // Counts are refreshed before the spin starts, so updateTimesText in
                // onSpinFinished shows the new numbers.
                prizeCount = viewModel.requestLotteryCount().value
                binding.slotMachineView.spin(it.isWin == 1)
            }

        }
        viewModel.getGiftList()
        viewModel.getLotteryCount()
    }

    /**
     * The first text stays at rest for 2000 ms, then slides up by 20 dp over 300 ms; only up has
     * the listener, so the end of up drives every repeat.
     */
    private fun playTipAnimation() {
        binding.tipText.text = LotteryDraw.drawMessage()
        val translationDp = 20;
        val up = ObjectAnimator.ofFloat(binding.tipText, "translationY", 0f, -DensityUtils.dpToPxFloat(this, translationDp.toFloat())).apply {
            duration = 300
            interpolator = LinearInterpolator()
            startDelay = 2000L
        }
        // down uses the default interpolator and no delay, so it runs while up waits out its
        // delay.
        val down = ObjectAnimator.ofFloat(binding.tipText, "translationY",  DensityUtils.dpToPxFloat(this, translationDp.toFloat()), 0f).apply {
            duration = 300
        }
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Both animators start together. The new text slides up from +20 dp to 0 during the
            // first 300 ms while up sits in its 2000 ms delay, so the loop repeats every 2300 ms
            // until onDestroy cancels it.
            override fun onAnimationEnd(animation: Animator) {
                binding.tipText.text = LotteryDraw.drawMessage()
                down.start()
                up.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        }

        up.addListener(listener)
        tipAnimators.add(up)
        tipAnimators.add(down)
        up.start()
    }

    /**
     * Two 300 ms frames repeat as a 600 ms cycle; a drawable that cannot be loaded is simply left
     * out of the cycle.
     */
    private fun startLightAnimation() {
        ResourcesCompat.getDrawable(resources, R.drawable.light_1, null)?.let { frameAnimation.addFrame(it, 300) }
        ResourcesCompat.getDrawable(resources, R.drawable.light_2, null)?.let { frameAnimation.addFrame(it, 300) }
        frameAnimation.isOneShot = false
        binding.lightImage.setImageDrawable(frameAnimation)
        frameAnimation.start()
    }

    private fun setupClickListeners() {
        binding.slotMachineView.setOnScrollListener(object : SlotMachineView.OnScrollListener {
            override fun onSpinFinished(index: Int) {
                // 滚动结束后的UI更新
                updateTimesText()
                
                // 显示抽奖结果对话框
                if (prizeResult?.isWin == 1) {
                    PrizeWinDialog.newInstance(prizeResult).showNow(supportFragmentManager, "PrizeWinDialog")
                } else {
                    PrizeLoseDialog.newInstance(prizeCount).showNow(supportFragmentManager, "PrizeLoseDialog")
                }
            }
        })
        binding.myPrizeButton.setOnClickListener {
            trackEvent("drawPage_award_click")
            startActivity(Intent(this, MyPrizeActivity::class.java))
        }
        binding.drawButton.setOnClickListener {
            ClickTracker.track(it)
            trackEvent("drawPage_draw_click")
            // Clicks are ignored while the reels are still settling, so a second draw cannot start
            // mid-spin.
            if (binding.slotMachineView.isStopPending()) return@setOnClickListener
            
            // A missing count counts as zero draws and opens the dialog instead of drawing.
            val totalTimes = prizeCount?.totalTimes ?: 0

            if (totalTimes == 0) {
                IntegralLotteryDialog.create(prizeCount).showNow(supportFragmentManager, "IntegralLotteryDialog")
            } else {
                viewModel.startLottery(0)
            }
        }
    }

    private fun updateTimesText() {
        // With no counts loaded, the VIP text shows 1 and the total text shows 0.
        binding.vipTimesText.text = prizeCount?.vipTimes?.toString() ?: "1"
        binding.totalTimesText.text = prizeCount?.totalTimes?.toString() ?: "0"
    }

    override fun onEarnCredits() {
        trackEvent("drawPage_makeXuefen_click")
        // The flags reuse an existing IntegralActivity at the top of the task, and this screen
        // then finishes.
        startActivity(Intent(this, IntegralActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) })
        finish()
    }

    override fun onBeforeFinish() {
        setResult(RESULT_OK)
    }

    override fun onPrizeConfirmed() {
        trackEvent("drawPage_useXuefen_click")
        
        // Only these four usage values open a tab; any other value, or a missing result, does
        // nothing.
        prizeResult?.let { result ->
            when (result.couponUsage) {
                "ALL", "SKU" -> openHomeTab(HomeTab.MALL)
                "COURSE_ALL", "COURSE_SKU" -> openHomeTab(HomeTab.QUALITY_COURSE)
            }
        }
    }

    override fun onRetry(totalTimes: Int) {
        if (!binding.slotMachineView.isStopPending()) {
            viewModel.startLottery(totalTimes)
        }
    }

    /**
     * RESULT_OK is set here as well, so leaving with back gives the caller the same result as
     * onBeforeFinish.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    private fun trackEvent(id: String) {
        StatisticsHelper.track(id, "drawpage")
    }

    private fun openHomeTab(tab: HomeTab) {
        Intent(this, HomeActivity::class.java).apply {
            // The tab is sent as its enum ordinal, so reordering HomeTab changes which index
            // HomeActivity receives.
            putExtras(bundleOf("isSwitchTab" to true, "targetIndex" to tab.ordinal))
            startActivity(this)
        }
    }

    private fun setRoundedOutline(view: View, radiusDp: Int) {
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View?, outline: Outline?) {
                // Bounds are read from the view each time the outline is asked for, so the corners
                // follow size changes; the radius is 18 dp converted to pixels.
                outline?.setRoundRect(0, 0, v?.width ?: 0, v?.height ?: 0, DensityUtils.dpToPx(this@IntegralLotteryActivity, radiusDp.toFloat()).toFloat())
            }
        }
    }
}
