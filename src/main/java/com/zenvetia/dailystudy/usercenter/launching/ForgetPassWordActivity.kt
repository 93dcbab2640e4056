/*
 * Runs the forgot-password screen: the user types a phone number, asks for an SMS or voice code,
 * enters it, and on success is sent to the set-password screen. The text watchers copy the two
 * input fields into `phone` and `identityCode`, which the click handlers and presenter callbacks
 * then read. A code request sets `codeType`, asks the presenter whether the account exists, and
 * `onPhoneRegisterChecked` uses `codeType` to choose the channel before starting the shared
 * `ResendTimer`. The `smsCounting` and `voiceCounting` flags tell that one timer which button
 * labels to update. `onCreate` must inflate `binding` before `initViews`, which creates the
 * presenter and wires every listener.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.zenvetia.appblogic.databinding.ActivityForgetPassWordBinding
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.dailystudy.usercenter.launching.account.FindAccountActivity
import app.ids.RawRes
import app.ids.ColorRes
import app.ids.StringResources
import app.ids.ViewIds
import app.util.AccountUtils
import app.util.ActionStatistics
import app.util.ToastUtils
import app.util.TrackUtils
import com.zenvetia.core.utils.DensityUtils
import app.dialog.LoadingDialog

class ForgetPassWordActivity : BaseActivity(), View.OnClickListener, LoginView {

    companion object

    /**
     * Holds the trimmed phone field, re-read on every text change in either input. It stays null
     * until the first edit.
     */
    private var phone: String? = null
    private var identityCode: String? = null
    /**
     * 0 means SMS and 1 means voice. It is set just before `checkAccountExist`, so the
     * asynchronous `onPhoneRegisterChecked` sends the code over the channel that was clicked.
     */
    private var codeType = 0
    private var presenter: LoginBasePresenter? = null
    /**
     * Together with `voiceCounting`, marks which buttons the running timer is driving. Both can be
     * true at once, and `ResendTimer.onFinish` resets them.
     */
    private var smsCounting = false
    private var voiceCounting = false
    private var loadingDialog4: LoadingDialog? = null  //等待滚球
    /**
     * One timer serves both channels. `onDestroy` cancels it.
     */
    private var resendTimer: ResendTimer? = null
    private lateinit var mContext: Context
    /**
     * 60 seconds in total, with a tick every 1000 ms.
     */
    private val countdownMillis = 60 * 1000L
    /**
     * Tags the country-picker launch so that `onActivityResult` can recognise its reply.
     */
    private val requestCode = 9999

    /**
     * Fallback country used until a stored or picked country replaces it. The same pair is used as
     * the default when the picker returns without extras.
     */
    private var countryShort = "HK"
    private var countryCode = "852"
    private lateinit var binding: ActivityForgetPassWordBinding

    override fun getContext(): Context {
        return this
    }

    override fun getLifecycleScope(): LifecycleCoroutineScope {
        return lifecycleScope
    }

    /**
     * A null error returns after the dialog is dismissed, so no toast is shown.
     */
    override fun onLoginError(error: String?) {
        loadingDialog4?.dismiss()
        ToastUtils.showIconToast(
            this,
            RawRes.json_warning,
            error ?: return
        )
    }

    /**
     * 是否切换到国际手机号
     */
    private fun applyAbroadMode(isAbroad: Boolean) {
        binding.llCountry.visibility = if (isAbroad) View.VISIBLE else View.GONE
        binding.checkSwitchAbroad.isChecked = isAbroad
        // The input filter caps typing at 13 or 11 characters. `isPhoneLengthValid` then applies
        // the stricter rule: 7–13 digits abroad, exactly 11 at home.
        val maxLength = if (isAbroad) 13 else 11
        binding.etUserNum.filters = arrayOf<InputFilter>(MaxLengthFilter(maxLength))
    }

    private fun startCountdown() {
        // A new timer starts only when no channel is counting. A channel requested during a
        // running countdown shares the time that is left: if voice is asked for 20 s after SMS,
        // both labels count down from about 40.
        if (!smsCounting && !voiceCounting) {
            resendTimer = ResendTimer(countdownMillis, 1000L)
            resendTimer?.start()
        }
        // Any `codeType` other than 0 or 1 sets no flag, so the timer would leave both buttons
        // untouched.
        when (codeType) {
            0 -> smsCounting = true
            1 -> voiceCounting = true
        }
        binding.etIdentityNum.requestFocus()
    }

    /**
     * 初始化点击事件
     */
    private fun bindListeners() {
        // Each field gets its own watcher, but each watcher recomputes the state from both fields.
        binding.etUserNum.addTextChangedListener(createTextWatcher())
        binding.etIdentityNum.addTextChangedListener(createTextWatcher())
        // The focus lambdas pass the underline view, not the EditText, so `updateFieldBackground`
        // recolours the line beneath the field.
        binding.etUserNum.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                updateFieldBackground(
                    binding.lineUser,
                    hasFocus
                )
            }
        binding.etIdentityNum.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                updateFieldBackground(
                    binding.lineIdentity,
                    hasFocus
                )
            }
        binding.tvGetIdentityCode.setOnClickListener(this)
        binding.btnNextStep.setOnClickListener(this)
        binding.tvFindAccount.setOnClickListener(this)
        binding.tvVoiceTips.setOnClickListener(this)
        binding.ivClearUser.setOnClickListener(this)
        binding.ivClearCode.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvCountryShort.setOnClickListener(this)
        // Toggling the switch saves the choice and clears the number, which fires the watcher and
        // disables the buttons. It then reapplies the length limits for the new mode.
        binding.checkSwitchAbroad.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (buttonView.id == ViewIds.check_switch_abroad) {
                AccountUtils.setAbroadPhone(this, isChecked)
                binding.etUserNum.text.clear()
                applyAbroadMode(isChecked)
                if (isChecked) {
                    ActionStatistics.recordSimple("click_abroad_login", "signpage")
                }
            }
        }
    }

    /**
     * An event is tracked only when focus is gained. Losing focus just swaps the background back
     * to the lighter drawable.
     */
    private fun updateFieldBackground(view: View?, hasFocus: Boolean) {
        if (view === binding.lineUser && hasFocus) {
            TrackUtils.trackEvent(this, "click_input_moblie", "forgotpassword_page")
        } else if (view === binding.lineIdentity && hasFocus) {
            TrackUtils.trackEvent(this, "click_input_code", "forgotpassword_page")
        }
        val focusedBg = ContextCompat.getDrawable(this, ColorRes.color_value_888888)
        val unfocusedBg = ContextCompat.getDrawable(this, ColorRes.color_value_cccccc)
        view?.background = if (hasFocus) focusedBg else unfocusedBg
    }

    /**
     * For example, an 8-digit number passes with the abroad switch on, but fails in domestic mode,
     * which needs exactly 11.
     */
    private fun isPhoneLengthValid(length: Int): Boolean {
        return if (binding.checkSwitchAbroad.isChecked) {
            length in 7..13
        } else {
            length == 11
        }
    }

    /**
     * 绑定手机监听回调
     */
    override fun onPhoneRegisterChecked(exist: Boolean) {
        if (exist) {
            ToastUtils.showIconToast(this, RawRes.json_warning, "手机号未注册")
        } else {
            if (codeType == 0) {
                presenter?.sendSms(phone ?: "", 0)
                startCountdown()
            } else if (codeType == 1) {
                presenter?.sendSms(phone ?: "", 1)
                startCountdown()
            }
        }
    }

    override fun onAuthSuccess() {
        // Reached after `checkSmsCode` succeeds. The loading dialog shown by the next-step click
        // is dismissed before navigating.
        loadingDialog4?.dismiss()
        // The phone number collected here goes on to the set-password screen, routed through
        // ActivityNavigator like the find-account entry.
        val intent = SetPwdActivity.createIntent(this, phone, 0, -1).also {
            ActivityNavigator.prepareIntent(this, it)
        }
        startActivity(intent)
    }

    override fun onLoginCancelled() {

    }

    fun onTimeout() {

    }

    fun onPhoneSubmitted(phone: String) {

    }

    /**
     * 验证码重发倒计时
     */
    inner class ResendTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * `l` is the remaining time in milliseconds, and integer division turns it into whole
         * seconds: 59999 shows as 59.
         */
        override fun onTick(l: Long) {
            if (smsCounting) {
                binding.tvGetIdentityCode.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        ColorRes.color_value_cccccc
                    )
                )
                binding.tvGetIdentityCode.isEnabled = false
                binding.tvGetIdentityCode.text = Html.fromHtml(
                    resources.getString(
                        StringResources.re_send_time,
                        l / 1000
                    )
                )
            }
            if (voiceCounting) {
                binding.tvVoiceTips.isEnabled = false
                binding.tvVoiceTips.text = Html.fromHtml(
                    resources.getString(
                        StringResources.re_send_voice_time,
                        l / 1000
                    )
                )
            }
        }

        /**
         * Each channel that was counting gets its button re-enabled and its flag cleared. When SMS
         * finishes in domestic mode, the voice option is also revealed.
         */
        override fun onFinish() {
            if (smsCounting) {
                binding.tvGetIdentityCode.text = getString(StringResources.confirm_account_resend)
                binding.tvGetIdentityCode.isEnabled = true
                binding.tvGetIdentityCode.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        ColorRes.color_value_ff7767
                    )
                )
                smsCounting = false
                if (!AccountUtils.isAbroadPhone(this@ForgetPassWordActivity)) {
                    binding.tvVoiceTips.visibility = View.VISIBLE
                    binding.tvVoiceTips.text = Html.fromHtml(getString(StringResources.forget_voice_tips))
                }
            }
            if (voiceCounting) {
                binding.tvVoiceTips.text = Html.fromHtml(getString(StringResources.forget_voice_tips))
                binding.tvVoiceTips.isEnabled = true
                binding.tvVoiceTips.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        ColorRes.color_value_ff7767
                    )
                )
                voiceCounting = false
            }
        }
    }

    /**
     * Applies a 14-dip span over the whole hint, so the placeholder shrinks while typed text keeps
     * the field's own size. It must run after the binding is inflated.
     */
    private fun shrinkHints() {
        // Set smaller hint text size
        val hint1 = binding.etUserNum.hint
        val ssbHint1 = SpannableString(hint1)
        ssbHint1.setSpan(AbsoluteSizeSpan(14,true), 0, ssbHint1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.etUserNum.setHint(ssbHint1)

        val hint2 = binding.etIdentityNum.hint
        val ssbHint2 = SpannableString(hint2)
        ssbHint2.setSpan(AbsoluteSizeSpan(14,true), 0, ssbHint2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.etIdentityNum.setHint(ssbHint2)
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                phone = binding.etUserNum.text.toString().trim()
                identityCode = binding.etIdentityNum.text.toString().trim()
                // The code button can be enabled only while its label equals one of two idle
                // strings. During a countdown the label shows seconds, so typing cannot re-enable
                // it early.
                val identifier = binding.tvGetIdentityCode.text.toString()
                val resendSms =
                    getString(StringResources.zenvetia_activity_sign_in_next_step_button) == identifier
                val resendSmsCode =
                    getString(StringResources.confirm_account_resend) == identifier
                val isRequestCode = resendSms || resendSmsCode
                if (isPhoneLengthValid(phone?.length ?: 0) && isRequestCode) {
                    binding.tvGetIdentityCode.setEnabled(true)
                    binding.tvGetIdentityCode.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            ColorRes.color_value_ff7767
                        )
                    )
                } else {
                    binding.tvGetIdentityCode.setEnabled(false)
                    binding.tvGetIdentityCode.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            ColorRes.color_value_cccccc
                        )
                    )
                }
                // Next step needs a valid phone length and a code of exactly 4 characters.
                binding.btnNextStep.isEnabled =
                    isPhoneLengthValid(phone?.length ?: 0) && identityCode?.length == 4
                // INVISIBLE rather than GONE keeps the layout from shifting as the clear icons
                // appear and disappear.
                binding.ivClearUser.visibility = if (TextUtils.isEmpty(phone)) View.INVISIBLE else View.VISIBLE
                binding.ivClearCode.visibility =
                    if (TextUtils.isEmpty(identityCode)) View.INVISIBLE else View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable?) {}
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_clear_user -> binding.etUserNum.text.clear()
            ViewIds.iv_clear_code -> binding.etIdentityNum.text.clear()
            ViewIds.tv_country_short -> {
                val intent = Intent(this, CountryCodeActivity::class.java)
                startActivityForResult(intent, requestCode)
                ActionStatistics.recordSimple("click_country_list", "signpage")
            }

            ViewIds.iv_back -> {
                TrackUtils.trackEvent(this, "click_back", "forgotpassword_page")
                finish()
            }

            ViewIds.tv_find_account -> {
                TrackUtils.trackEvent(this, "click_found_account", "forgotpassword_page")
                val intent = Intent(this@ForgetPassWordActivity, FindAccountActivity::class.java)
                ActivityNavigator.prepareIntent(this, intent)
                startActivity(intent)
            }

            ViewIds.btn_next_step -> {
                TrackUtils.trackEvent(this, "click_next", "forgotpassword_page")
                // The dialog stays up until the presenter calls `onAuthSuccess` or `onLoginError`.
                loadingDialog4?.show()
                presenter?.checkSmsCode(phone ?: "", identityCode ?: "")
            }

            // The voice path checks the number with `isMobileNumber` whatever the abroad switch
            // says, unlike the SMS path below.
            ViewIds.tv_voice_tips -> {
                TrackUtils.trackEvent(this, "click_get_voicecode", "forgotpassword_page")
                if (TextUtils.isEmpty(phone)) {
                    return
                }
                if (!DensityUtils.isMobileNumber(phone)) {
                    ToastUtils.showIconToast(
                        this,
                        RawRes.json_warning,
                        getString(StringResources.use_correct_phone_num)
                    )
                } else {
                    codeType = 1
                    // `phone` is already known to be non-empty here, so the elvis operator only
                    // satisfies nullability.
                    presenter?.checkAccountExist(phone ?: return)
                }
            }
            ViewIds.tv_get_identity_code ->{
                TrackUtils.trackEvent(this, "click_get_code", "forgotpassword_page")
                if (TextUtils.isEmpty(phone)) {
                    return
                }
                // In abroad mode the domestic number check is skipped, so any length the watcher
                // accepted goes straight to the account check.
                if (!binding.checkSwitchAbroad.isChecked && !DensityUtils.isMobileNumber(phone)) {
                    ToastUtils.showIconToast(
                        this,
                        RawRes.json_warning,
                        getString(StringResources.use_correct_phone_num)
                    )
                } else {
                    codeType = 0
                    presenter?.checkAccountExist(phone ?: return)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The `requestCode` parameter shadows the field, so `this.requestCode` is needed for the
        // comparison.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Missing extras fall back to HK/852. The pair is stored as "short,code", which is the
            // form `initViews` splits on the comma.
            countryShort = data?.getStringExtra("short") ?: "HK"
            countryCode = data?.getStringExtra("tel") ?: "852"
            AccountUtils.setCountryCode(this, "$countryShort,$countryCode")
            binding.tvCountryShort.text = countryShort
            // The dialling code is displayed with a "+00" prefix, e.g. 852 shows as +00852.
            binding.tvCountryCode.text = "+00$countryCode"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every later step uses `binding`, so it has to be assigned before `initViews` and
        // `shrinkHints`.
        binding = ActivityForgetPassWordBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        initViews()
        shrinkHints()
    }

    override fun onDestroy() {
        // Cancelling stops any further `onTick` or `onFinish` calls from touching the views after
        // destroy.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }

    fun onLoadingDone() {

    }

    private fun initViews() {
        // Assigned first because the watcher and the timer read `mContext` for colours.
        mContext = this
        loadingDialog4 = LoadingDialog(this)

        presenter = LoginBasePresenter(this)
        bindListeners()
        // The code button starts disabled, and only the watcher's length check turns it on.
        binding.tvGetIdentityCode.isEnabled = false
        if (AccountUtils.isAbroadPhone(this)) {
            // Index 0 is the short name and index 1 the dialling code, matching the string written
            // in `onActivityResult`.
            val countryArr = AccountUtils.getCountryCode(this).split(",")
            binding.tvCountryShort.text = countryArr[0]
            binding.tvCountryCode.text = "+00" + countryArr[1]
        }
        // The listeners are already bound, so if this call changes the switch state, the checked
        // listener runs too. That clears the number and saves the preference again.
        applyAbroadMode(AccountUtils.isAbroadPhone(this))
    }

}
