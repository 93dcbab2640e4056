/*
 * Collects gender and birth time for a bazi reading, submits them through ZhouYiViewModel and
 * opens the result screen; it also offers a record list and a WeChat mini-program share.
 * bindClickListeners routes each click to a handler that calls the view model, and
 * observeViewModel reacts to its LiveData by updating the birthday text, opening
 * BirthdayDivinationResultActivity or sharing. The date read from viewModel.solarDate is an int
 * array of year, 1-based month, day and hour. Two looping animator sets run while the screen
 * exists and are cancelled in onDestroy.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.zhouyi

import app.util.ClickTracker
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RadioGroup
import androidx.activity.viewModels
import app.ids.DrawableRes
import app.ids.StringResources
import app.ids.ViewIds
import app.router.LoginNavigator
import app.util.AccountUtils
import app.util.AppNameProvider
import app.util.ToastUtils
import com.zenvetia.appblogic.databinding.ActivityBirthdayDivinationBinding
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.WeChatShareUtils
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.entity.BirthDayDivinationResultEntity
import java.util.Calendar

class BirthdayDivinationActivity : BaseActivity() {
    private lateinit var binding:ActivityBirthdayDivinationBinding
    /**
     * Falls back to 0 when the intent or the "skuId" extra is missing; it is passed on to the
     * result and record screens.
     */
    private val skuId:Int by lazy { intent?.getIntExtra("skuId",0)?:0 }
    private val viewModel: ZhouYiViewModel by viewModels()
    /**
     * Kept so onPickTimeClick can skip opening a second picker while one is still visible.
     */
    private var lunarDialog:LunarTimePickerDialog? = null
    /**
     * Only changed by onGenderChanged; onCalculateClick maps it to "male" or "female".
     */
    private var gender = 0 // 0:男 1:女
    private var rotationAnimatorSet: AnimatorSet? = null
    private var scaleAnimatorSet: AnimatorSet? = null
    companion object{
        /**
         * Puts skuId under the same "skuId" key that the lazy skuId field reads back.
         */
        fun createIntent(context: android.content.Context, skuId:Int):Intent{
            val it = Intent(context,BirthdayDivinationActivity::class.java)
            it.putExtra("skuId",skuId)
            return it
        }
    }

    /**
     * 开启动画
     */
    private fun startAnimations() {
        startRotationAnimation()
        startScaleAnimation()

    }

    /**
     * 观察ViewModel数据
     */
    private fun observeViewModel() {
        // Observing with this ties delivery to the activity lifecycle, so no callbacks reach a
        // destroyed activity.
        viewModel.messageText.observe(this) { text ->
            updateText(text)
        }
        viewModel.birthDayResultData.observe(this) { data ->
            openResultPage(data)
        }
        viewModel.pagePathData.observe(this){pathData->
            shareResult(pathData)
        }
    }

    private fun updateText(text: String) {
        binding.birthdayText.text = text
    }

    private fun openResultPage(data: BirthDayDivinationResultEntity?) {
        // solarDate is read with !!, so a date must already be set whenever a non-null result is
        // posted; a null result means submission failed and only shows a toast.
        if(data != null)startActivity(BirthdayDivinationResultActivity.createResultIntent(this, skuId ,data, gender,viewModel.solarDate.value!!))
        else ToastUtils.showText(this,"提交信息失败~")
    }
    private fun shareResult(pathData: PagePathDataObject?){
        if(pathData != null){
            // Missing path fields fall back to empty strings before the share call.
            val miniPath = pathData.pagePath ?:""
            val toUsedUserName = pathData.originId ?: ""
            val avatarUrl = pathData.pagePath ?: ""
            // Title and description use the same text, and the cover bitmap is decoded from a
            // drawable on each share.
            WeChatShareUtils.shareMiniProgram(this,miniPath,toUsedUserName,avatarUrl,
                "来测一测八字，了解五行命理，助你决策未来",
                "来测一测八字，了解五行命理，助你决策未来",
                    BitmapFactory.decodeResource(resources,DrawableRes.birthday_divination_share_cover))
        }else ToastUtils.showText(this,"分享失败，请稍后重试~")

    }

    private fun trackEvent(pointId:String,blockId:String){
        StatisticsHelper.logEvent(pointId,blockId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityBirthdayDivinationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(StringResources.birthday_divination_title))
        // Animations and listeners use binding, so they must run after it is inflated above.
        startAnimations()
        observeViewModel()
        bindClickListeners()
        trackEvent("show_bazi_tianxie","bazi")
    }

    override fun onDestroy() {
        // Both sets repeat infinitely, so they are cancelled and released here to stop them
        // driving views after destruction.
        rotationAnimatorSet?.cancel()
        rotationAnimatorSet = null
        scaleAnimatorSet?.cancel()
        scaleAnimatorSet = null
        super.onDestroy()
    }

    private fun bindClickListeners() {
        binding.recordButton.setOnClickListener { v ->
            onRecordClick(v)
        }
        binding.shareButton.setOnClickListener { view ->
            onShareClick(view)
        }
        // 性别选择
        binding.genderGroup.setOnCheckedChangeListener { group, checkedId ->
            onGenderChanged(group, checkedId)
        }
        // 生日选择
        binding.birthdayText.setOnClickListener { view ->
            onPickTimeClick(view)
        }

        binding.calculateButton.setOnClickListener { view ->
            onCalculateClick(view)
        }
    }

    private fun onRecordClick(v: View) {
        trackEvent("bazi_cesuanjilu_click", "bazi")
        // Not logged in: opens login and does not open the record list.
        if (!AccountUtils.isLoggedIn(this@BirthdayDivinationActivity)) {
            LoginNavigator.openLogin(this@BirthdayDivinationActivity)
            return
        }
        startActivity(
            BirthdayDivinationRecordActivity.createIntent(this@BirthdayDivinationActivity, skuId)
        )
    }

    private fun onShareClick(view: View) {
        // 分享按钮点击统计
        trackEvent("bazi_share_click", "bazi")
        ClickTracker.trackClick(view)
        // The path arrives later through pagePathData, and the observer then calls shareResult.
        viewModel.loadPagePath("community:zhouyi:eightCalculation", "/calculation-page/index/index", "bazi-APP")
    }

    private fun onGenderChanged(group: RadioGroup, checkedId: Int) {
        // Any other checkedId leaves gender unchanged.
        if (checkedId == ViewIds.rb_man) {
            gender = 0
        } else if (checkedId == ViewIds.rb_woman) {
            gender = 1
        }
    }

    private fun onPickTimeClick(view: View) {
        // Opens a picker only if none exists or the previous one is no longer visible.
        if (lunarDialog == null || lunarDialog?.isVisible() == false) {
            // Example: solarDate [1995, 6, 15, 10] gives a Calendar at 1995-06-15 10:00 (month
            // index 5); with no date the default is 1990-01-01 23:00. Seconds and milliseconds
            // keep the current time's values.
            val c = viewModel.solarDate.value?.let{
                Calendar.getInstance().apply {
                    set(it[0], it[1] - 1, it[2], it[3], 0)
                }
            }
                ?: Calendar.getInstance().apply {
                    set(1990, 0, 1, 23, 0)
                }
            // emptyStateData is read with !!, so it must hold a value before the picker can open.
            lunarDialog = LunarTimePickerDialog.newInstance(c, viewModel.emptyStateData.value!!)
            // showNow adds the dialog immediately, so a quick second tap sees it as visible and
            // does not open another.
            lunarDialog?.showNow(supportFragmentManager, "LunarTimePickerDialog")
        }
    }

    private fun onCalculateClick(view: View) {
        trackEvent("bazi_cesuan_click", "bazi")
        ClickTracker.trackClick(view)
        if (!AccountUtils.isLoggedIn(this@BirthdayDivinationActivity)) {
            LoginNavigator.openLogin(this@BirthdayDivinationActivity)
            return
        }
        val timeStamp = binding.birthdayText.text
        // An empty birthday text is treated as "no date picked", since the text is only filled
        // through updateText.
        if (timeStamp==null||timeStamp.isEmpty()) {
            ToastUtils.showText(this@BirthdayDivinationActivity, "请选择出生日期")
            return
        }

        val genderStr = if (gender == 0) "male" else "female"
        // Non-empty text is taken to mean solarDate is set. The same array is passed raw,
        // converted to lunar and formatted both ways.
        val c: IntArray = viewModel.solarDate.value!!
        viewModel.submit(genderStr, c, LunarDateConverter.convertSolarToLunar(c),
            LunarDateConverter.formatSolarDate(c),LunarDateConverter.formatLunarDateTime(c))

    }

    /**
     * 开始旋转动画
     */
    private fun startRotationAnimation() {

        // 外圈顺时针旋转动画
        val outerAnimator = ObjectAnimator.ofFloat(binding.outerCircle, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
        }

        // 中圈逆时针旋转动画
        val middleAnimator = ObjectAnimator.ofFloat(binding.middleCircle, "rotation", 360f, 0f).apply {
            repeatCount = ObjectAnimator.INFINITE
        }

        // 内圈顺时针旋转动画
        val innerAnimator = ObjectAnimator.ofFloat(binding.innerCircle, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
        }

        // 同时播放三个动画
        val animatorSet = AnimatorSet().apply {
            // The three rings start together: outer and inner turn 0→360, the middle one 360→0,
            // giving opposite directions.
            play(outerAnimator).with(middleAnimator).with(innerAnimator)
            // The set's interpolator and duration apply to each child, so every ring turns at
            // constant speed, one turn per 8000 ms.
            interpolator = LinearInterpolator()
            duration = 8000 // 8秒一圈
        }

        animatorSet.start()
        rotationAnimatorSet = animatorSet
    }

    /**
     * 开始缩放动画
     */
    private fun startScaleAnimation() {
        // Scales 0.98→1.02→0.98 so each repeat starts where the last ended, giving a smooth pulse.
        val scaleX = ObjectAnimator.ofFloat(binding.calculateButton, "scaleX", 0.98f, 1.02f, 0.98f).apply {
            repeatCount = ObjectAnimator.INFINITE

        }

        val scaleY = ObjectAnimator.ofFloat(binding.calculateButton, "scaleY", 0.98f, 1.02f, 0.98f).apply {
            repeatCount = ObjectAnimator.INFINITE

        }

        scaleAnimatorSet = AnimatorSet().apply {
            play(scaleX).with(scaleY)
            // Each child completes one full pulse in 1000 ms, since the set's duration overrides
            // theirs.
            duration = 1000 // 1秒一次循环
            start()
        }
    }
}
