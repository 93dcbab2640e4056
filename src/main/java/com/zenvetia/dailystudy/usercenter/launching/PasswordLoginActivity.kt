/*
 * Drives a phone-and-password sign-in screen that can switch to an abroad number with a country
 * code, and also offers a WeChat sign-in path. onCreate wires the views, then one shared text
 * watcher and two focus listeners keep the clear button, underline colors and start button in step
 * with the phone and password fields. Pressing start shows the loading dialog and passes the phone
 * to LoginBasePresenter, whose results come back through the LoginView callbacks, most of which
 * dismiss that dialog before toasting or opening another screen. The abroad flag and country code
 * are stored through AccountUtils, and initViews reads them back when the screen is next created.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.binding.ViewBindingProperty
import com.zenvetia.appblogic.databinding.ActivityPasswordLoginBinding
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.FreeStudyBroadcastReceiver
import app.dialog.LoadingDialog
import app.ids.RawRes
import app.ids.ColorRes
import app.ids.StringResources
import app.ids.ViewIds
import app.util.AccountUtils
import app.util.ActionStatistics
import app.util.AppNameProvider
import app.util.StatisticsHelper
import app.util.ToastUtils
import app.util.TrackUtils
import app.util.WechatLoginHelper

class PasswordLoginActivity : BaseActivity(), LoginView, View.OnClickListener,
    FreeStudyBroadcastReceiver.OnWeChatLoginListener {

    val mViewBinding: ActivityPasswordLoginBinding by ViewBindingProperty(ActivityPasswordLoginBinding::class.java, this)
    private var presenter: LoginBasePresenter? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Built with this activity as its listener; it is registered in bindListeners and unregistered
     * in onDestroy, so WeChat results reach onWeChatLogin only while the screen exists.
     */
    val wxLoginReceiver = FreeStudyBroadcastReceiver(this)
    /**
     * Mirrors the phone field's focus so the shared watcher, which also fires on password edits,
     * shows the clear button only while the phone field is focused.
     */
    private var phoneFocused: Boolean = false
    /**
     * Matched in onActivityResult to pick out the country picker's reply.
     */
    private val countryCodeRequestCode = 9999
    /**
     * Hold the last country picked in this session; the same defaults are used when the picker
     * returns no extras.
     */
    private var countryShort = "HK"
    private var countryTelCode = "852"

    /**
     * Switches the country row, the switch state and the phone length cap together, so these three
     * never disagree.
     */
    private fun setAbroadMode(isAbroad: Boolean) {
        mViewBinding.layoutCountry.visibility = if (isAbroad) View.VISIBLE else View.GONE
        // Setting the switch to its current value does not fire its listener, so the call from
        // that listener does not loop back here.
        mViewBinding.checkSwitchAbroad.isChecked = isAbroad
        // Assigning filters replaces any filters the field already had, so this cap is the only
        // one left on it.
        val maxLength = if (isAbroad) 13 else 11
        // Caps the phone number at maxLength characters
        mViewBinding.etPhone.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val keep = maxLength - (dest.length - (dend - dstart))
            when {
                // An empty result rejects the insert because the field is already full.
                keep <= 0 -> ""
                // Returning null accepts the source unchanged when it fits entirely.
                keep >= end - start -> null
                else -> source.subSequence(start, start + keep)
            }
        })
    }

    private fun setLineColor(line: View, focus: Boolean) {
        val color = ContextCompat.getColor(this, ColorRes.color_value_888888)
        val colorNormal = ContextCompat.getColor(this, ColorRes.color_value_cccccc)
        line.setBackgroundColor(if (focus) color else colorNormal)
    }

    private fun createPasswordWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phone = mViewBinding.etPhone.text.toString().trim()
                val password = mViewBinding.etPassword.text.toString().trim()
                mViewBinding.ibClear.visibility =
                    if (phoneFocused && !TextUtils.isEmpty(phone)) View.VISIBLE else View.INVISIBLE
                // The start button needs a phone length that passes isValidPasswordLength and a
                // non-blank password; both are trimmed first.
                mViewBinding.btnStartLearn.isEnabled = isValidPasswordLength(phone.length) && !TextUtils.isEmpty(
                    password
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }

    private fun isValidPasswordLength(length: Int): Boolean {
        // The argument is a phone length. Abroad, 7 to 13 characters pass; at home the
        // 11-character cap from setAbroadMode means only exactly 11 passes.
        return if (mViewBinding.checkSwitchAbroad.isChecked) length in 7..13 else length >= 11
    }

    private fun openHomePage() {
        val intent = ActivityNavigator.createHomeIntent(this)
        startActivity(intent)
    }

    private fun showWxNotInstalledTips() {
        // Passes the not-installed message to the helper along with this activity.
        WechatLoginHelper.loginWithWechat(
            this,
            getString(StringResources.wx_app_not_installed_tips)
        )
    }

    private fun initPresenters() {
        presenter = LoginBasePresenter(this)
        loadingDialog = LoadingDialog(this)
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        mViewBinding.tvFreePasswordTips.text =
            getString(StringResources.free_password_tips, AppNameProvider.getAppName(this))
        if (AccountUtils.isAbroadPhone(this)) {
            // The stored value is "short,tel"; for "HK,852" the views show "HK" and "+00852",
            // matching what onActivityResult writes.
            val codes = AccountUtils.getCountryCode(this).split(",")
            mViewBinding.tvCountryShort.text = codes[0]
            mViewBinding.tvCountryCode.text = "+00" + codes[1]
        }
        // Runs before bindListeners attaches the switch listener, so restoring the saved state
        // neither clears the phone nor writes the flag back.
        setAbroadMode(AccountUtils.isAbroadPhone(this))
        styleHints()
        if (!AppConfig.isWxLoginEnabled()) {
            mViewBinding.wxLoginLabel.visibility = View.GONE
            mViewBinding.tvWxLogin.visibility = View.GONE
        }
    }

    private fun bindListeners() {
        val filter = IntentFilter("com.freestudy.app.ACTION_WE_CHAT_LOGIN")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        registerReceiver(wxLoginReceiver, filter, RECEIVER_NOT_EXPORTED)
        mViewBinding.apply {
            ibClear.setOnClickListener(this@PasswordLoginActivity)
            tvForgetPassword.setOnClickListener(this@PasswordLoginActivity)
            btnStartLearn.setOnClickListener(this@PasswordLoginActivity)
            tvFreePasswordLogin.setOnClickListener(this@PasswordLoginActivity)
            tvWxLogin.setOnClickListener(this@PasswordLoginActivity)
            tvCountryShort.setOnClickListener(this@PasswordLoginActivity)
        }
        // One watcher on both fields, so editing either one recomputes the clear button and the
        // start button.
        val passwordWatcher = createPasswordWatcher()
        mViewBinding.etPhone.addTextChangedListener(passwordWatcher)
        mViewBinding.etPassword.addTextChangedListener(passwordWatcher)
        mViewBinding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                TrackUtils.trackEvent(this, "click_input_moblie", "password_page")
            }
            phoneFocused = hasFocus
            setLineColor(mViewBinding.viewPhoneLine, hasFocus)
            val phone = mViewBinding.etPhone.text.toString().trim()
            mViewBinding.ibClear.visibility =
                if (hasFocus && !TextUtils.isEmpty(phone)) View.VISIBLE else View.GONE
        }
        mViewBinding.etPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                TrackUtils.trackEvent(this, "click_input_password", "password_page")
            }
            setLineColor(mViewBinding.viewPasswordLine, hasFocus)
            mViewBinding.checkShowPassword.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
        mViewBinding.checkShowPassword.setOnCheckedChangeListener { _, isChecked ->
            val position = mViewBinding.etPassword.selectionEnd
            mViewBinding.etPassword.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            mViewBinding.etPassword.setSelection(position)
        }
        mViewBinding.checkSwitchAbroad.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.id == ViewIds.check_switch_abroad) {
                AccountUtils.setAbroadPhone(this, isChecked)
                // The phone is cleared before the new length cap is applied, since a number typed
                // for the other mode may not fit the new limits.
                mViewBinding.etPhone.text.clear()
                setAbroadMode(isChecked)
                if (isChecked) {
                    ActionStatistics.recordSimple("click_abroad_login", "signpage")
                }
            }
        }
    }

    private fun styleHints() {
        var hint = SpannableString(mViewBinding.etPhone.hint)
        // The true flag makes 14 a dip size, so the hint is smaller than the typed text without
        // changing the field's own text size.
        hint.setSpan(AbsoluteSizeSpan(14, true), 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.etPhone.hint = hint
        hint = SpannableString(mViewBinding.etPassword.hint)
        hint.setSpan(AbsoluteSizeSpan(14, true), 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.etPassword.hint = hint
    }

    override fun onPhoneRegisterChecked(isRegisted: Boolean) {
        // When the flag is true the dialog is dismissed and a warning shown; when false the dialog
        // stays up and the flow continues to the password login, which ends in one of the
        // callbacks below.
        if (isRegisted) {
            loadingDialog?.dismiss()
            ToastUtils.showIconToast(this, RawRes.json_warning, getString(StringResources.login_phone_no_register))
        } else {
            val phone = mViewBinding.etPhone.text.toString().trim()
            val password = mViewBinding.etPassword.text.toString().trim()
            presenter?.loginWithPassword(phone, password, false)
        }
    }

    override fun onGoToNextStep() {
        loadingDialog?.dismiss()
        openHomePage()
    }

    override fun onWxPhoneRequired() {
        loadingDialog?.dismiss()
        val intent = Intent(this, WxPhoneActivity::class.java)
        ActivityNavigator.prepareIntent(this, intent)
        this.startActivity(intent)
    }

    /**
     * The trimmed password goes with the phone into the verification screen, so the next step
     * receives both.
     */
    override fun onVerificationCodeRequired(phone: String) {
        loadingDialog?.dismiss()
        val password = mViewBinding.etPassword.text.toString().trim()
        val intent = VerificationCodeActivity.createIntent(
            this,
            phone,
            password,
            VerificationCodeActivity.TYPE_IDENTITY
        )
        ActivityNavigator.prepareIntent(this, intent)
        this.startActivity(intent)
    }

    override fun onLoginError(error: String?) {
        loadingDialog?.dismiss()
        ToastUtils.showIconToastUnlimited(this, RawRes.json_warning, error)
    }

    override fun getLifecycleScope(): LifecycleCoroutineScope {
        return this.lifecycleScope
    }
    override fun getContext(): Context {
        return this
    }

    /**
     * Left empty, so this callback changes nothing on this screen.
     */
    override fun onAuthSuccess() {
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == countryCodeRequestCode && resultCode == RESULT_OK) {
            // A missing intent or missing extras falls back to the Hong Kong defaults instead of
            // storing null.
            countryShort = data?.getStringExtra("short") ?: "HK"
            countryTelCode = data?.getStringExtra("tel") ?: "852"
            // Saved in the same comma-joined form that initViews splits.
            AccountUtils.setCountryCode(this, "$countryShort,$countryTelCode")
            mViewBinding.tvCountryShort.text = countryShort
            mViewBinding.tvCountryCode.text = "+00$countryTelCode"
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when {
            id == ViewIds.ib_clear -> mViewBinding.etPhone.text.clear()
            id == ViewIds.tv_forget_password -> {
                TrackUtils.trackEvent(this, "click_forget_password", "password_page")
                val intent = Intent(this, ForgetPassWordActivity::class.java)
                ActivityNavigator.prepareIntent(this, intent)
                this.startActivity(intent)
            }
            id == ViewIds.btn_start_learn -> {
                TrackUtils.trackEvent(this, "click_openstudy", "password_page")
                if (AccountUtils.isAbroadPhone(this)) {
                    ActionStatistics.recordSimple("abroad_password_login", "signpage")
                }
                val phone = mViewBinding.etPhone.text.toString().trim()
                val password = mViewBinding.etPassword.text.toString().trim()
                // Abroad numbers skip the local format check and rely only on the length rule that
                // enabled the button.
                if (mViewBinding.checkSwitchAbroad.isChecked || DensityUtils.isValidPhone(phone)) {
                    loadingDialog?.show()
                    // The dialog opened here is closed by the LoginView callbacks when the
                    // presenter answers.
                    presenter?.checkAccountExist(phone)
                } else {
                    ToastUtils.showIconToast(this, RawRes.json_warning, getString(StringResources.login_phone_error_tips))
                }
            }

            id == ViewIds.tv_free_password_login -> {
                StatisticsHelper.recordAction("click_login_btn", "pw_loginpage")
                // Finishing returns to whichever screen opened this one; no new activity is
                // started.
                this.finish()
            }

            id == ViewIds.tv_wx_login -> showWxNotInstalledTips()
            id == ViewIds.tv_country_short -> {
                // The reply arrives in onActivityResult under countryCodeRequestCode.
                startActivityForResult(Intent(this, CountryCodeActivity::class.java), countryCodeRequestCode)
                ActionStatistics.recordSimple("click_country_list", "signpage")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Accessing the binding creates it before the base class is set up
        mViewBinding
        super.onCreate(savedInstanceState)
        initViews()
        bindListeners()
        initPresenters()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver is not registered, so any failure here is
        // swallowed to let destruction finish.
        runCatching {
            unregisterReceiver(wxLoginReceiver)
        }
    }

    override fun onStart() {
        super.onStart()
        StatisticsHelper.recordAction("pw_loginpage", "pw_loginpage")
    }

    override fun onWeChatLogin(code: String?) {
        // A broadcast can still arrive while the activity is finishing or destroyed; it is dropped
        // then so that no dialog is shown on a dead window.
        if (isFinishing || isDestroyed) {
            return
        }
        // The raw code, which may be null, is stored, while the presenter gets an empty string in
        // place of null.
        AccountUtils.setWxCode(this, code)
        loadingDialog?.show()
        presenter?.checkWxBind(code ?: "")
    }

    fun onWeChatLoginFailed() {
    }
}
