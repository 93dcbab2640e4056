/*
 * Drives the one-time-code login screen: it builds the views, registers a receiver for WeChat
 * login codes, and turns user actions into navigation or presenter calls. Input checks switch
 * between a domestic mode and an abroad mode stored in AccountUtils, and that mode sets both the
 * input length cap and which lengths enable the submit button. WeChat codes arrive through the
 * receiver and go to LoginBasePresenter, which answers through the LoginView callbacks; each of
 * those callbacks that does work closes the loading dialog before it navigates or shows an error.
 * Each screen started here, except the country picker, gets its intent from
 * ActivityNavigator.prepareIntent or createHomeIntent.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.ids.RawRes
import app.ids.StringResources
import app.ids.ViewIds
import app.util.AccountUtils
import app.util.ActionStatistics
import app.util.AppNameProvider
import app.util.StatisticsHelper
import app.util.ToastUtils
import app.util.TrackUtils
import app.util.WechatLoginHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.appblogic.databinding.ActivityFreeLoginBinding
import com.zenvetia.calligraphy.base.BrandProvider
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.FreeStudyBroadcastReceiver
import app.dialog.LoadingDialog

/**
 * This activity is its own click listener and its own WeChat login listener, so every view click
 * and every code from the receiver lands in a method of this class.
 */
@Route(path = "/app/freeloginactivity")
class FreeLoginActivity : BaseSkipLoginActivity(), View.OnClickListener, LoginView, FreeStudyBroadcastReceiver.OnWeChatLoginListener {
    /**
     * Assigned first in onCreate; every view access goes through it, so nothing may touch it
     * before onCreate runs.
     */
    private lateinit var binding: ActivityFreeLoginBinding
    // ================================================================
    // Private Fields
    // ================================================================

    private var loadingDialog: LoadingDialog? = null

    private var presenter: LoginBasePresenter? = null
    
    /**
     * Request code for the country picker; onActivityResult ignores results that carry any other
     * code.
     */
    private val countryCodeRequestCode = 9999

    /**
     * Fallback values that onActivityResult uses when the picker returns no extra; they are saved
     * together as "short,tel", e.g. "HK,852".
     */
    private var countryShort = "HK"

    private var countryTelCode = "852"

    // ================================================================
    // Lifecycle Methods
    // ================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // The init steps run in a fixed order: initViews sets the abroad switch before
        // bindListeners attaches its listener, so the starting state does not trigger the
        // listener's clearing or statistics.
        binding = ActivityFreeLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        presenter = LoginBasePresenter(this)
        initViews()
        bindListeners()
        playEntranceAnimation()
        initLoadingDialog()
        showIntentToast()
        initBackVisibility()

        intent?.getBooleanExtra("isTouristComing", false)
        
        // Records this screen as the navigation target only when none is set, so a target set
        // earlier by another caller is kept.
        if (ActivityNavigator.getTarget() == null) {
            ActivityNavigator.setTarget(FreeLoginActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching absorbs the exception that unregisterReceiver throws when the receiver was
        // never registered, for example if onCreate stopped before bindListeners.
        runCatching {
            unregisterReceiver(wxLoginReceiver)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen logs the page view again.
        StatisticsHelper.recordAction("captcha_loginpage", "captcha_loginpage")
    }

    // ================================================================
    // Private Helper Methods
    // ================================================================

    private fun openHomePage() {
        // Same destination as the tourist button; reached here after the presenter reports
        // success.
        val intent = ActivityNavigator.createHomeIntent(this)
        startActivity(intent)
    }

    private fun showWxNotInstalledTips() {
        // Hands the not-installed tips text to the WeChat helper, which decides how to use it.
        WechatLoginHelper.loginWithWechat(this, getString(StringResources.wx_app_not_installed_tips))
    }

    private fun initLoadingDialog() {
        loadingDialog = LoadingDialog(this)
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        val appName = AppNameProvider.getAppName(this)
        binding.h.setText(getString(StringResources.free_password_tips, appName))

        if (AccountUtils.isAbroadPhone(this)) {
            // The stored value has the "short,tel" form written by onActivityResult; for "HK,852",
            // k shows "HK" and j shows "+00852".
            val countryCodes = AccountUtils.getCountryCode(this).split(",").toTypedArray()
            binding.k.setText(countryCodes[0])
            binding.j.setText("+00" + countryCodes[1])
        }
        
        val isAbroadPhone = AccountUtils.isAbroadPhone(this)
        // Applied in both modes, so domestic mode also gets its length filter and a hidden i.
        setAbroadMode(isAbroadPhone)
        applyHintTextSize()

        if (!BrandProvider.isBrandEnabled()) {
            binding.o.setVisibility(View.GONE)
            binding.n.setVisibility(View.GONE)
        }
    }

    /**
     * Keeps three things in step with the mode: the visibility of i, the switch state and the
     * input length cap.
     */
    private fun setAbroadMode(isAbroad: Boolean) {
        binding.i.setVisibility(if (isAbroad) View.VISIBLE else View.GONE)

        // Setting the switch to the value it already holds does not call its listener, so calling
        // this method from that listener does not loop.
        binding.c.isChecked = isAbroad
        val maxLength = if (isAbroad) 13 else 11
        // Replaces every existing filter on d, so after each call this cap is the only filter: 13
        // characters abroad, 11 at home.
        binding.d.filters = arrayOf<InputFilter>(MaxLengthFilter(maxLength))
    }

    private fun bindListeners() {
        val filter = IntentFilter("com.freestudy.app.ACTION_WE_CHAT_LOGIN")
        // wxLoginReceiver is built when the object is constructed, with this activity as its
        // listener, so it already exists here; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering this action.
        registerReceiver(wxLoginReceiver, filter, RECEIVER_NOT_EXPORTED)

        binding.f.setOnClickListener(this)
        binding.m.setOnClickListener(this)
        binding.e.setOnClickListener(this)
        binding.b.setOnClickListener(this)
        binding.l.setOnClickListener(this)
        binding.n.setOnClickListener(this)
        binding.k.setOnClickListener(this)

        binding.d.addTextChangedListener(createPhoneWatcher())

        // Logs every time the input gains focus, not once per screen.
        binding.d.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                TrackUtils.trackEvent(this, "click_input_moblie", "code_login_page")
            }
        }

        // A toggle saves the mode to AccountUtils, which onClick reads later, and clears the input
        // before the new cap is set, so text typed under the 13-character abroad cap does not stay
        // in the 11-character domestic field.
        binding.c.setOnCheckedChangeListener{ buttonView, isChecked ->
            if (buttonView.id == ViewIds.check_switch_abroad) {
                AccountUtils.setAbroadPhone(this, isChecked)
                binding.d.text.clear()
                setAbroadMode(isChecked)
                // Only switching into abroad mode is recorded.
                if (isChecked) {
                    ActionStatistics.recordSimple("click_abroad_login",
                        "signpage")
                }
            }
        }
    }

    private fun applyHintTextSize() {
        val hint = binding.d.hint
        val spannableText = SpannableString(hint)
        // The true flag makes 14 a dip size, so the hint scales with screen density; the span
        // covers the whole hint and does not touch typed text.
        val absoluteSizeSpan = AbsoluteSizeSpan(14, true)
        spannableText.setSpan(absoluteSizeSpan, 0, spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.d.hint = spannableText
    }

    private fun initBackVisibility() {
        // The back button stays hidden unless the caller passes showBack=true.
        val showBackButton = intent?.getBooleanExtra("showBack", false) ?: false
        binding.f.visibility = if (showBackButton) View.VISIBLE else View.GONE
    }

    private fun showIntentToast() {
        var toastString = ""
        try {
            val intent = intent
            // An intent with no extras makes the !! throw; the catch logs it and leaves
            // toastString empty, so no toast is shown.
            val bundle = intent.extras!!
            toastString = bundle.getString("Toast", "")
        } catch (e: Exception) {
            Log.e("FreeLoginActivity", "get403ErrorMessage error")
        }

        if (!TextUtils.isEmpty(toastString)) {
            ToastUtils.showText(this.applicationContext, toastString)
        }
    }

    private fun playEntranceAnimation() {
        val destY = binding.g.translationY
        // Starts 37dp below the resting position. For example, with translationY 0 on a 2x screen
        // it slides up from 74px to 0 while fading in from 0 to 1.
        val startY = destY + DensityUtils.dpToPx(this, 37f)
        val moveAnimation = ObjectAnimator.ofFloat(binding.g, "translationY", startY, destY)
        val alphaAnimation = ObjectAnimator.ofFloat(binding.g, "alpha", 0f, 1f)

        val animatorSet = AnimatorSet()
        // Both animators share this 500 ms duration because they play together.
        animatorSet.duration = 500
        animatorSet.play(moveAnimation).with(alphaAnimation)
        animatorSet.start()
    }

    // ================================================================
    // LoginView Interface Implementation
    // ================================================================

    override fun getContext(): Context = this

    /**
     * Gives the presenter this activity's lifecycleScope, so its coroutines are cancelled when the
     * activity is destroyed.
     */
    override fun getLifecycleScope(): LifecycleCoroutineScope = this.lifecycleScope

    /**
     * Dismisses the loading dialog shown in onWeChatLogin before leaving; the other presenter
     * callbacks that do work follow the same pattern.
     */
    override fun onGoToNextStep() {
        loadingDialog?.dismiss()
        openHomePage()
    }

    override fun onWxPhoneRequired() {
        loadingDialog?.dismiss()
        val wxPhoneIntent = Intent(this, WxPhoneActivity::class.java)
        ActivityNavigator.prepareIntent(this, wxPhoneIntent)  // ✅ 传递来源
        startActivity(wxPhoneIntent)
    }

    override fun onVerificationCodeRequired(phone: String) {
        loadingDialog?.dismiss()
        // Uses TYPE_IDENTITY, while the SMS button opens the same screen with TYPE_PWD_LOGIN.
        val intent = VerificationCodeActivity.createIntent(this, phone, "", VerificationCodeActivity.TYPE_IDENTITY)
        ActivityNavigator.prepareIntent(this, intent)  // ✅ 传递来源
        startActivity(intent)
    }

    override fun onPhoneRegisterChecked(hasPassword: Boolean) {
        // This callback is not used in FreeLoginActivity
    }

    override fun onLoginError(errorMessage: String?) {
        loadingDialog?.dismiss()
        // The message may be null; it is passed to the toast as it is.
        ToastUtils.showIconToastUnlimited(this, RawRes.json_warning, errorMessage)
    }

    override fun onLoginCancelled() {
        // Not used in FreeLoginActivity
    }

    override fun onAuthSuccess() {
        // Not used in FreeLoginActivity
    }

    // ================================================================
    // OnWeChatLoginListener Interface Implementation
    // ================================================================

    override fun onWeChatLogin(wxCode: String?) {
        // A broadcast can arrive while the activity is closing; this guard stops the dialog and
        // the presenter call from running then.
        if (this.isFinishing || this.isDestroyed) {
            return
        }
        // The raw code is stored even when null, while the presenter gets an empty string in place
        // of null.
        AccountUtils.setWxCode(this, wxCode)
        loadingDialog?.show()
        presenter?.checkWxBind(wxCode ?: "")
    }

    // ================================================================
    // Activity Result Override
    // ================================================================

    /**
     * 处理国家/地区代码选择结果
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests stop here after super handles them; a cancelled picker
        // leaves the previous country as it was.
        if (requestCode == countryCodeRequestCode) {
            if (resultCode == RESULT_OK) {
                // Missing extras fall back to HK/852, so the saved pair always has two parts.
                countryShort = data?.getStringExtra("short") ?: "HK"
                countryTelCode = data?.getStringExtra("tel") ?: "852"
                // 拼接 short 和 countryTelCode 通过逗号
                AccountUtils.setCountryCode(this, "$countryShort,$countryTelCode")
                // k and j use the same format that initViews restores on the next launch.
                binding.k.text = countryShort
                binding.j.text = "+00$countryTelCode"
            }
        }
    }



    // ================================================================
    // View Click Handling
    // ================================================================

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_back -> {
                finish()
            }
            ViewIds.btn_sms_code -> {

                // The click is logged before validation, so rejected attempts are counted too.
                StatisticsHelper.recordAction("click_login_btn", "captcha_loginpage")

                if (AccountUtils.isAbroadPhone(this)) {
                    ActionStatistics.recordSimple("abroad_code_login", "signpage")
                }
                val phoneNumber = binding.d.text.toString().trim()
                // isValidPhone checks only domestic numbers; in abroad mode the only gate is the
                // length check that enables b.
                if (!binding.c.isChecked
                    && !DensityUtils.isValidPhone(phoneNumber)) {
                    ToastUtils.showIconToast(this, RawRes.json_warning,
                        getString(StringResources.login_phone_error_tips))
                    return
                }
                // The trimmed number is passed on with an empty second argument and
                // TYPE_PWD_LOGIN.
                val intent = VerificationCodeActivity.createIntent(this, phoneNumber, "", VerificationCodeActivity.TYPE_PWD_LOGIN)
                ActivityNavigator.prepareIntent(this, intent)  // ✅ 传递来源
                startActivity(intent)
            }
            // No presenter call happens here; the presenter is reached only when the receiver
            // delivers a code.
            ViewIds.tv_wx_login -> showWxNotInstalledTips()
            ViewIds.tv_password_login -> {
                val intent = Intent(this, PasswordLoginActivity::class.java)
                ActivityNavigator.prepareIntent(this, intent)  // ✅ 传递来源
                startActivity(intent)
            }
            ViewIds.tv_country_short -> {
                val intent = Intent(this@FreeLoginActivity, CountryCodeActivity::class.java)
                // The picker result comes back to onActivityResult under request code 9999.
                startActivityForResult(intent, countryCodeRequestCode)
                ActionStatistics.recordSimple("click_country_list", "signpage")
            }
            ViewIds.ib_clear -> binding.d.text.clear()
            ViewIds.tv_tourist -> {
                // Tourist mode goes straight to the home intent without any login step.
                ActionStatistics.recordWithCount("click_tourist_mode",
                    "signpage", -1)
                val touristIntent = ActivityNavigator.createHomeIntent(this)
                startActivity(touristIntent)
            }
        }
    }

    // ================================================================
    // Text Watchers
    // ================================================================

    private fun createPhoneWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int){}

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
                // e is shown only while the input holds text.
                binding.e.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                // Re-evaluated on every change: 11 characters enables b at home, and 7 to 13
                // enable it abroad, so 11 passes in both modes while 12 passes only abroad.
                binding.b.isEnabled = isValidPhoneLength(s?.length ?: 0)
            }

            override fun afterTextChanged(s: Editable?){}
        }
    }

    /**
     * Reads the switch rather than AccountUtils; the two stay equal because the switch listener
     * saves every change.
     */
    private fun isValidPhoneLength(length: Int): Boolean {
        return if (binding.c.isChecked) {
            // 境外手机号: 7 <= length < 14 (7到13位)
            length in 7..13
        } else {
            // 境内手机号: length == 11
            length == 11
        }
    }

    // ================================================================
    // WeChat Login Receiver
    // ================================================================

    val wxLoginReceiver: FreeStudyBroadcastReceiver =
        FreeStudyBroadcastReceiver(this)
}
