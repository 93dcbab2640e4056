/*
 * Shows a screen where the user picks a sex and a birth date and time, then requests a daily-luck
 * reading for the SKU passed in the Intent. onCreate reads the sex, date and SKU extras. refreshUi
 * applies them to the views and starts looping animations, observeData wires the ViewModel's
 * LiveData, and bindListeners handles input. The chosen date lives in solarDate, which the
 * ViewModel updates and which is read when the picker opens and when member info is saved. The m
 * button sends the user to login, asks for a date, saves member info for VIP holders, or opens VIP
 * purchase, whose result refreshes the button text.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import app.util.ClickTracker
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import app.ids.StringResources
import app.ids.ViewIds
import app.router.LoginNavigator
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.util.AppNameProvider
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityDailyLuckBinding
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.usercenter.ui.vip.BuyVipActivity
import java.util.Calendar

class DailyLuckActivity : BaseActivity() {

    private lateinit var binding: ActivityDailyLuckBinding
    private val viewModel by viewModels<ZhouYiViewModel>()
    private var sex = 1 // 1 男，2 女
    /**
     * Holds year, month (1-based), day and hour at indexes 0 to 3, as the picker setup reads it;
     * it stays null until passed in or emitted by the ViewModel.
     */
    private var solarDate: IntArray? = null
    /**
     * Kept so a second tap on l does not open another picker while one is visible.
     */
    private var lunarDialog: LunarTimePickerDialog? = null

    // SKU ID，从Intent获取
    private val skuId: Int by lazy {
        // Lazy, so the Intent is read on first use; a missing extra or a null Intent gives 0.
        intent?.getIntExtra(EXTRA_SKU_ID, 0) ?: 0
    }

    /**
     * The binding is inflated before setContentView needs its root, and the UI is refreshed before
     * observers and listeners are attached, so the initial extras are shown first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityDailyLuckBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(StringResources.daily_luck_title))

        // 从Intent获取传递的数据
        sex = intent?.getIntExtra(EXTRA_SEX, 1) ?: 1
        // Stays null when the extra is absent, which leaves l's text untouched in refreshUi.
        solarDate = intent?.getIntArrayExtra(EXTRA_SOLAR)

        refreshUi()
        observeData()
        bindListeners()

        trackEvent("dayyuntx_show", "dayyuntx")
    }

    private fun refreshUi() {
        startRotationAnimations()
        startScaleAnimation()

        // 设置性别选中状态
        if (sex == 1) {
            // Any sex value other than 1, such as 2 or an unexpected 0, checks j.
            binding.i.isChecked = true
        } else {
            binding.j.isChecked = true
        }

        // 设置时间
        solarDate?.let {
            binding.l.text = LunarDateConverter.formatSolarDate(it)
        }

        updateDivinateButton()
    }

    private fun observeData() {
        // Each emitted message replaces l's text, which is also the text the m button checks for
        // emptiness.
        viewModel.messageText.observe(this) { message ->
            binding.l.text = message
        }

        // Keeps the field in step with the ViewModel, so the picker reopens on the last chosen
        // date and saveMemberInfo sends it.
        viewModel.solarDate.observe(this) { date ->
            solarDate = date
        }

        viewModel.loadCompletedData.observe(this) { success ->
            if (success) {
                // CLEAR_TOP removes activities above an existing instance of the result screen,
                // and this screen finishes so Back does not return here.
                startActivity(DailyLuckResultActivity.newIntent(this, skuId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            } else {
                ToastUtils.showText(this, "获取失败，请重试~")
            }
        }
    }

    private fun trackEvent(code: String, type: String) {
        StatisticsHelper.track(code, type)
    }

    private fun bindListeners() {
        // Checked ids other than rb_man and rb_woman leave sex unchanged.
        binding.k.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == ViewIds.rb_man) {
                sex = 1
            } else if (checkedId == ViewIds.rb_woman) {
                sex = 2
            }
        }

        binding.l.setOnClickListener {
            // Opens a picker only when none exists or the previous one is not visible, so repeated
            // taps do not stack dialogs.
            if (lunarDialog == null || !lunarDialog!!.isVisible) {
                // Calendar months are zero-based, so a stored [1995, 6, 15, 8] becomes set(1995,
                // 5, 15, 8, 0), which is 8:00 on June 15, 1995.
                val calendar = if (solarDate != null) {
                    Calendar.getInstance().apply {
                        set(solarDate!![0], solarDate!![1] - 1, solarDate!![2],
                            solarDate!![3], 0)
                    }
                } else {
                    // Without a stored date, the picker starts at January 1, 1990, 23:00.
                    Calendar.getInstance().apply {
                        set(1990, 0, 1, 23, 0)
                    }
                }

                lunarDialog = LunarTimePickerDialog.newInstance(calendar, viewModel.isLunar.value!!)
                // showNow adds the dialog synchronously rather than scheduling the transaction.
                lunarDialog?.showNow(supportFragmentManager, TAG_LUNAR_DIALOG)
            }
        }

        // The checks run in order and each failure returns early: login first, then a non-empty
        // date text, then VIP status.
        binding.m.setOnClickListener { view ->
            ClickTracker.trackClick(view)

            // 1. User Login Check
            if (!AccountUtils.isLoggedIn(this)) {
                LoginNavigator.openLogin(this)
                return@setOnClickListener
            }

            // 2. Birth date check
            if (binding.l.text.isNullOrEmpty()) {
                ToastUtils.showText(this, "请选择出生日期")
                return@setOnClickListener
            }

            // 3. VIP Check & Save/Fetch
            if (UserInfoCache.hasActiveVip(skuId)) {
                trackEvent("dayyuntx_huoqu_click", "dayyuntx")
                viewModel.saveMemberInfo(sex, solarDate!!)
            } else {
                trackEvent("dayyuntx_vip_click", "dayyuntx")
                // Request code 999 is matched in onActivityResult to refresh the button text after
                // a purchase.
                startActivityForResult(BuyVipActivity.createIntent(this, skuId, true), 999)
            }
        }
    }

    /**
     * Pulses m between 98% and 102% of its size. The set's 1000 ms duration applies to both axes,
     * so each 0.98 to 1.02 to 0.98 cycle takes one second and repeats forever.
     */
    private fun startScaleAnimation() {
        val scaleX = ObjectAnimator.ofFloat(binding.m, "scaleX", 0.98f, 1.02f, 0.98f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        val scaleY = ObjectAnimator.ofFloat(binding.m, "scaleY", 0.98f, 1.02f, 0.98f)
        scaleY.repeatCount = ValueAnimator.INFINITE

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.duration = 1000
        animatorSet.start()
    }

    /**
     * Runs every loop together: b and c spin in opposite directions once per 8 seconds, d and h
     * rise 10 dp and return, and e, f and g move downward 10 dp, each bob taking 3 seconds.
     */
    private fun startRotationAnimations() {
        // 顺时针旋转（b位置）
        val rotateClockwise = ObjectAnimator.ofFloat(binding.b, "rotation", 0f, 360f)
        rotateClockwise.repeatCount = ValueAnimator.INFINITE
        rotateClockwise.duration = 8000

        // 逆时针旋转（c位置）
        val rotateCounterClockwise = ObjectAnimator.ofFloat(binding.c, "rotation", 360f, 0f)
        rotateCounterClockwise.repeatCount = ValueAnimator.INFINITE
        rotateCounterClockwise.duration = 8000

        // 浮动动画（d, h, e, f, g）
        val floatD = ObjectAnimator.ofFloat(binding.d, "translationY", 0f, DensityUtils.dpToPxFloat(this, -10f), 0f)
        floatD.repeatCount = ValueAnimator.INFINITE
        floatD.duration = 3000

        val floatH = ObjectAnimator.ofFloat(binding.h, "translationY", 0f, DensityUtils.dpToPxFloat(this, -10f), 0f)
        floatH.repeatCount = ValueAnimator.INFINITE
        floatH.duration = 3000

        // Starts 10 dp down and rises to rest, the opposite phase to f and g, which start at rest
        // and sink 10 dp.
        val floatE = ObjectAnimator.ofFloat(binding.e, "translationY", DensityUtils.dpToPxFloat(this, 10f), 0f, DensityUtils.dpToPxFloat(this, 10f))
        floatE.repeatCount = ValueAnimator.INFINITE
        floatE.duration = 3000

        val floatF = ObjectAnimator.ofFloat(binding.f, "translationY", 0f, DensityUtils.dpToPxFloat(this, 10f), 0f)
        floatF.repeatCount = ValueAnimator.INFINITE
        floatF.duration = 3000

        val floatG = ObjectAnimator.ofFloat(binding.g, "translationY", 0f, DensityUtils.dpToPxFloat(this, 10f), 0f)
        floatG.repeatCount = ValueAnimator.INFINITE
        floatG.duration = 3000

        val animatorSet = AnimatorSet()
        animatorSet.play(rotateClockwise)
            .with(rotateCounterClockwise)
            .with(floatD)
            .with(floatH)
            .with(floatE)
            .with(floatF)
            .with(floatG)
        // Setting the interpolator on the set applies it to every child, so rotation and bobbing
        // run at constant speed instead of easing in and out.
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
    }

    /**
     * Reads VIP status for skuId at each call rather than caching it.
     */
    private fun updateDivinateButton() {
        val hasVip = UserInfoCache.hasActiveVip(skuId)
        val textRes = if (hasVip) {
            "获取每日运势"
        } else {
            "开通周易VIP，获取每日运势"
        }
        binding.m.text = textRes
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 999 refreshes the button; a cancelled purchase
        // leaves the text as it was.
        if (resultCode == RESULT_OK && requestCode == 999) {
            updateDivinateButton()
        }
    }

    companion object {
        private const val TAG_LUNAR_DIALOG = "LunarTimePickerDialog"

        /**
         * These extra keys are shared by buildIntent and onCreate; onCreate defaults sex to 1 and
         * skuId to 0 when an extra is absent.
         */
        const val EXTRA_SKU_ID = "skuId"
        const val EXTRA_SEX = "sex"
        const val EXTRA_SOLAR = "solar"

        /** 构建启动Intent */
        fun buildIntent(context: Context, skuId: Int, sex: Int = 1, solar: IntArray? = null): Intent {
            // A null solar is still put as an extra and reads back as null in onCreate.
            return Intent(context, DailyLuckActivity::class.java).apply {
                putExtra(EXTRA_SKU_ID, skuId)
                putExtra(EXTRA_SEX, sex)
                putExtra(EXTRA_SOLAR, solar)
            }
        }
    }
}
