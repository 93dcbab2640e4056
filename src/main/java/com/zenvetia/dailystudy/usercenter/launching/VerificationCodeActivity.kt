/*
 * Drives the SMS or voice verification-code step for three flows picked by the type extra, calling
 * LoginBasePresenter and reacting to its LoginView callbacks. onCreate reads the extras, wires the
 * clicks and the code input, then requests an SMS code at once. A completed code goes to
 * checkSmsCode. onAuthSuccess then either checks whether the account exists or logs in with the
 * stored password, and onPhoneRegisterChecked chooses between opening SetPwdActivity, logging in
 * with the code and binding the phone. One CodeCountDownTimer drives both resend buttons, and two
 * flags record which buttons it is counting for.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.binding.ViewBindingProperty
import app.dialog.LoadingDialog
import app.ids.StringResources
import app.ids.RawRes
import app.ids.ViewIds
import app.util.AccountUtils
import app.util.ToastUtils
import app.util.TrackUtils
import com.zenvetia.appblogic.databinding.ActivityVerificationCodeBinding
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.core.ui.base.BaseActivity

class VerificationCodeActivity : BaseActivity(), LoginView, View.OnClickListener {
    val mViewBinding: ActivityVerificationCodeBinding by ViewBindingProperty(ActivityVerificationCodeBinding::class.java, this)

    /**
     * Only one timer exists at a time; startCountdown reuses it while either countdown is running.
     */
    private var countDownTimer: CodeCountDownTimer? = null
    private var smsCountdownActive = false
    private var voiceCountdownActive = false
    private var presenter: LoginBasePresenter? = null
    private var loadingDialog: LoadingDialog? = null

    private var phoneNum: String = ""
    private var password: String = ""
    /**
     * Set by each send request so that startCountdown knows which flag to raise; it stays -1 until
     * the first request.
     */
    private var lastCodeType = -1

    /**
     * A new 60-second timer starts only when no countdown is running. Otherwise the flag for the
     * new type joins the running timer, so a voice request with 30 s left on the SMS countdown
     * also shows 30 s, and both end together.
     */
    private fun startCountdown() {
        if (!smsCountdownActive && !voiceCountdownActive) {
            countDownTimer = CodeCountDownTimer(COUNTDOWN_MILLIS, 1000)
            countDownTimer?.start()
        }
        when (lastCodeType) {
            SMS_CODE_TYPE -> smsCountdownActive = true
            VOICE_CODE_TYPE -> voiceCountdownActive = true
            else -> Unit
        }
    }

    private fun openMainPage() {
        startActivity(ActivityNavigator.createHomeIntent(this))
    }

    private fun openSetPassword() {
        loadingDialog?.dismiss()
        mViewBinding.b.clear()
        // Passes status 1 and pageType as the loginType of SetPwdActivity. This path is reached
        // only for TYPE_PWD_LOGIN, so loginType is 1 and SetPwdActivity logs in with the code.
        val intent = SetPwdActivity.createIntent(this, phoneNum, 1, pageType)
        ActivityNavigator.prepareIntent(this, intent)
        startActivity(intent)
    }

    private fun initComponents() {
        presenter = LoginBasePresenter(this)
        loadingDialog = LoadingDialog(this)
        requestSmsCode()
    }

    private fun readIntentExtras() {
        val intent = intent
        phoneNum = intent?.getStringExtra(KEY_PHONE_NUM).orEmpty()
        password = intent?.getStringExtra(KEY_PASSWORD).orEmpty()
        // pageType lives in the companion, so this write is seen by every instance; opening
        // another instance with a different type changes the value this one reads in later
        // callbacks.
        pageType = intent?.getIntExtra(KEY_TYPE, TYPE_PWD_LOGIN) ?: TYPE_PWD_LOGIN

        if (pageType == TYPE_IDENTITY) {
            mViewBinding.g.text = getString(StringResources.security_verification_text)
            mViewBinding.e.text = getString(StringResources.security_verification_tips)
        } else {
            // Shows only the last four characters: for 11 digits ending in 5678 the tip gets 5678,
            // and a number shorter than four characters is shown whole.
            val suffix = if (phoneNum.length >= 4) {
                phoneNum.substring(phoneNum.length - 4)
            } else {
                phoneNum
            }
            mViewBinding.e.text = getString(StringResources.verification_code_tips, suffix)
        }
        mViewBinding.b?.showKeyboard()
    }

    private fun bindListeners() {
        mViewBinding.c.setOnClickListener(this)
        mViewBinding.d.setOnClickListener(this)
        mViewBinding.f.setOnClickListener(this)

        mViewBinding.b?.setOnInputListener(object : VerificationCodeView.OnInputListener {
            override fun onFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    TrackUtils.trackEvent(this@VerificationCodeActivity, "click_input_code", "code_page")
                }
            }

            // Hides the keyboard and shows the loading dialog before the check; each callback
            // below that ends a step dismisses it.
            override fun onInputComplete(code: String) {
                hideSoftInput()
                loadingDialog?.show()
                presenter?.checkSmsCode(phoneNum, code)
            }

            override fun onInputIncomplete() = Unit
        })
    }

    /**
     * Records lastCodeType after the send call; startCountdown reads it when onLoginCancelled
     * arrives.
     */
    private fun requestSmsCode() {
        loadingDialog?.show()
        presenter?.sendSms(phoneNum, SMS_CODE_TYPE)
        lastCodeType = SMS_CODE_TYPE
    }

    private fun requestVoiceCode() {
        loadingDialog?.show()
        presenter?.sendSms(phoneNum, VOICE_CODE_TYPE)
        lastCodeType = VOICE_CODE_TYPE
    }

    override fun onGoToNextStep() {
        loadingDialog?.dismiss()
        if (pageType == TYPE_IDENTITY) {
            ToastUtils.showIconToast(this, RawRes.json_complete, getString(StringResources.security_auth_success))
        }
        openMainPage()
    }

    /**
     * Reopens this page with TYPE_IDENTITY and the current password, so the new instance calls
     * loginWithPassword after its code is checked.
     */
    override fun onVerificationCodeRequired(phone: String) {
        loadingDialog?.dismiss()
        val intent = createIntent(this, phone, password, TYPE_IDENTITY)
        ActivityNavigator.prepareIntent(this, intent)
        startActivity(intent)
    }

    override fun onLoginError(error: String?) {
        loadingDialog?.dismiss()
        // A null or empty error only dismisses the dialog and shows no toast.
        error?.takeIf { it.isNotEmpty() }?.let {
            ToastUtils.showIconToastUnlimited(this, RawRes.json_warning, it)
        }
    }

    override fun getContext(): Context = this

    override fun getLifecycleScope(): LifecycleCoroutineScope = lifecycleScope

    /**
     * TYPE_PWD_LOGIN sends a registered number to set a password and logs an unregistered one in
     * with an empty password; TYPE_WX_NEW binds the phone; TYPE_IDENTITY ignores the result.
     */
    override fun onPhoneRegisterChecked(phoneHasRegistered: Boolean) {
        when (pageType) {
            TYPE_PWD_LOGIN -> {
                if (phoneHasRegistered) openSetPassword() else presenter?.loginWithCode(phoneNum, "", false)
            }
            TYPE_WX_NEW -> presenter?.bindPhone(phoneNum)
            else -> Unit
        }
    }

    override fun onWxPhoneRequired() = Unit

    /**
     * The countdown begins here and not in requestSmsCode or requestVoiceCode, so it starts only
     * when the presenter calls back.
     */
    override fun onLoginCancelled() {
        loadingDialog?.dismiss()
        startCountdown()
    }

    /**
     * TYPE_IDENTITY reuses the password from the extras; the other two types go on to the account
     * check that leads to onPhoneRegisterChecked.
     */
    override fun onAuthSuccess() {
        when (pageType) {
            TYPE_PWD_LOGIN, TYPE_WX_NEW -> presenter?.checkAccountExist(phoneNum)
            TYPE_IDENTITY -> presenter?.loginWithPassword(phoneNum, password, true)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.iv_back -> {
                TrackUtils.trackEvent(this, "click_back", "code_page")
                hideSoftInput()
                finish()
            }
            ViewIds.tv_send_sms_code -> {
                // Only the page name in the event differs by type; both branches request a new SMS
                // code.
                if (pageType == TYPE_IDENTITY) {
                    TrackUtils.trackEvent(this, "click_get_code", "second_confirm_page")
                } else {
                    TrackUtils.trackEvent(this, "click_get_code", "code_page")
                }
                requestSmsCode()
            }
            ViewIds.tv_send_voice_code -> {
                if (pageType == TYPE_IDENTITY) {
                    TrackUtils.trackEvent(this, "click_get_voicecode", "second_confirm_page")
                } else {
                    TrackUtils.trackEvent(this, "click_get_voicecode", "code_page")
                }
                requestVoiceCode()
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewBinding // initializes the view binding
        super.onCreate(savedInstanceState)
        // readIntentExtras writes to binding views and bindListeners attaches to them, so both run
        // after the binding exists, and initComponents comes last because it sends the first
        // request.
        readIntentExtras()
        bindListeners()
        initComponents()
    }

    inner class CodeCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Remaining time is floor-divided into whole seconds, so 42500 ms left shows 42. Each
         * button is disabled and relabelled only while its own flag is set.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (smsCountdownActive) {
                mViewBinding.d.isEnabled = false
                mViewBinding.d.text = Html.fromHtml(
                    getString(StringResources.sms_code_countdown, millisUntilFinished / 1000)
                )
            }
            if (voiceCountdownActive) {
                mViewBinding.f.isEnabled = false
                mViewBinding.f.text = getString(
                    StringResources.voice_code_countdown,
                    millisUntilFinished / 1000
                )
            }
        }

        /**
         * Resets whichever buttons were counting; after an SMS countdown, f is revealed only when
         * isAbroadPhone returns false.
         */
        override fun onFinish() {
            if (smsCountdownActive) {
                mViewBinding.d.text = getString(StringResources.sms_code_resend)
                mViewBinding.d.isEnabled = true
                smsCountdownActive = false
                if (!AccountUtils.isAbroadPhone(this@VerificationCodeActivity)) {
                    mViewBinding.f.visibility = View.VISIBLE
                    mViewBinding.f.text =
                        Html.fromHtml(getString(StringResources.verification_code_voice_tips))
                }
            }
            if (voiceCountdownActive) {
                mViewBinding.f.text =
                    Html.fromHtml(getString(StringResources.verification_code_voice_tips))
                mViewBinding.f.isEnabled = true
                voiceCountdownActive = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later onTick or onFinish calls from touching the binding after the
        // activity is destroyed.
        countDownTimer?.cancel()
    }

    companion object {
        const val TYPE_PWD_LOGIN = 1
        const val TYPE_WX_NEW = 2
        const val TYPE_IDENTITY = 3

        private const val KEY_PHONE_NUM = "phoneNum"
        private const val KEY_PASSWORD = "password"
        private const val KEY_TYPE = "type"

        private const val SMS_CODE_TYPE = 0
        private const val VOICE_CODE_TYPE = 1
        private const val COUNTDOWN_MILLIS = 60_000L

        // shared by all instances of this page
        private var pageType = TYPE_PWD_LOGIN

        /**
         * Types other than the three TYPE_ constants match no branch in onAuthSuccess or
         * onPhoneRegisterChecked.
         */
        fun createIntent(context: Context, phoneNum: String, password: String, type: Int): Intent {
            return Intent(context, VerificationCodeActivity::class.java).apply {
                putExtra(KEY_PHONE_NUM, phoneNum)
                putExtra(KEY_PASSWORD, password)
                putExtra(KEY_TYPE, type)
            }
        }
    }
}
