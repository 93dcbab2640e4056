/*
 * Lets the user type a new password twice, checks it, and passes it to ChangePasswordPresenter,
 * which reports back through the ChangePasswordCallback methods overridden here. createIntent
 * carries the phone number, status and loginType. onCreate reads them, then initViews builds the
 * loading dialog and presenter, wires the listeners and sets the title. Two text watchers keep
 * password and confirmPassword in step with views d and c and enable or disable button b, whose
 * click runs submit. Each presenter callback dismisses the loading dialog that submit shows, and
 * after onPasswordChanged the same button opens PasswordLoginActivity instead.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.binding.ViewBindingProperty
import app.dialog.LoadingDialog
import app.ids.RawRes
import app.ids.ColorRes
import app.ids.StringResources
import app.ids.ViewIds
import app.util.AccountUtils
import app.util.ToastUtils
import app.util.TrackUtils
import com.zenvetia.appblogic.databinding.ActivitySetPwdBinding
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.core.ui.base.BaseActivity
import java.util.regex.Pattern

class SetPwdActivity : BaseActivity(), ChangePasswordPresenter.ChangePasswordCallback {
    val mViewBinding: ActivitySetPwdBinding by ViewBindingProperty(ActivitySetPwdBinding::class.java, this)

    /**
     * Read from the extras; 1 picks the first title and page name, and any other value picks the
     * second.
     */
    private var status = 0
    private var phoneNum: String? = null
    private var loadingDialog: LoadingDialog? = null
    private var presenter: ChangePasswordPresenter? = null
    private var password: String? = null
    private var confirmPassword: String? = null
    /**
     * Picks the presenter call in submit: 1 and 2 log in, while any other value, including the
     * default -1 when the extra is absent, changes the password.
     */
    private var loginType = -1

    /**
     * Must run before initViews, because showTitle and every tracking call read status.
     */
    private fun readIntentExtras() {
        status = intent.getIntExtra(KEY_STATUS, 0)
        phoneNum = intent.getStringExtra(KEY_PHONE_NUM)
        loginType = intent.getIntExtra(KEY_LOGIN_TYPE, -1)
    }

    private fun getPageName(): String {
        return if (status == 1) "setpassword_page" else "resetpassword_page"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding // initializes the view binding
        readIntentExtras()
        initViews()
    }

    /**
     * Records a tracking event for the two matched ids when focus arrives, then sets the given
     * view's background to one drawable when focused and another when not; the safe calls skip a
     * null view.
     */
    private fun onFieldFocusChanged(v: View?, hasFocus: Boolean) {
        if (v?.id == ViewIds.et_user_num && hasFocus) {
            TrackUtils.trackEvent(this, "click_input_password", getPageName())
        } else if (v?.id == ViewIds.et_identity_num && hasFocus) {
            TrackUtils.trackEvent(this, "click_input_confirm_password", getPageName())
        }
        val focusedBg = ContextCompat.getDrawable(this, ColorRes.color_value_888888)
        val unfocusedBg = ContextCompat.getDrawable(this, ColorRes.color_value_cccccc)
        v?.background = if (hasFocus) focusedBg else unfocusedBg
    }

    private fun bindListeners() {
        // Each field gets its own watcher, and each watcher recomputes both values, so editing
        // either field refreshes the cached pair and the button state.
        mViewBinding.d.addTextChangedListener(createPasswordWatcher())
        mViewBinding.c.addTextChangedListener(createPasswordWatcher())

        // Focus on d restyles i and focus on c restyles h, the same pairs that submit colours on
        // error.
        mViewBinding.d.setOnFocusChangeListener { v, hasFocus ->
            onFieldFocusChanged(mViewBinding.i, hasFocus)
        }
        mViewBinding.c.setOnFocusChangeListener { v, hasFocus ->
            onFieldFocusChanged(mViewBinding.h, hasFocus)
        }

        mViewBinding.b.setOnClickListener {
            TrackUtils.trackEvent(this, "click_confirm", getPageName())
            // The label compared here is the one onPasswordChanged sets, so after a successful
            // change the button navigates instead of submitting again.
            if ("去登录" == mViewBinding.b.text.toString()) {
                val intent = Intent(this, PasswordLoginActivity::class.java)
                ActivityNavigator.prepareIntent(this, intent)
                startActivity(intent)
            } else {
                submit()
            }
        }

        // Clearing the text fires the watcher, which hides this clear control again and disables
        // b.
        mViewBinding.g.setOnClickListener {
            mViewBinding.d.text.clear()
        }

        mViewBinding.f.setOnClickListener {
            mViewBinding.c.text.clear()
        }

        mViewBinding.e.setOnClickListener {
            TrackUtils.trackEvent(this, "click_back", getPageName())
            finish()
        }
    }

    private fun showTitle(status: Int) {
        if (status == 1) {
            mViewBinding.j.text = "设置登录密码"
        } else {
            mViewBinding.j.text = "重设密码"
        }
        // Gives d focus on entry, which also fires its focus listener.
        mViewBinding.d.requestFocus()
        setHintFontSize()
    }

    private fun initViews() {
        loadingDialog = LoadingDialog(this)
        presenter = ChangePasswordPresenter(this, this)
        bindListeners()
        showTitle(status)
    }

    /**
     * 重设字体大小
     */
    private fun setHintFontSize() {
        // Rewraps each hint with a 14 dip AbsoluteSizeSpan over its full length; the true flag
        // makes the size density-independent.
        var ss = SpannableString(mViewBinding.d.hint)
        var ass: AbsoluteSizeSpan = AbsoluteSizeSpan(14, true)
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.d.setHint(ss)
        ss = SpannableString(mViewBinding.c.hint)
        ass = AbsoluteSizeSpan(14, true)
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.c.hint = ss
    }

    private fun isValidPassword(password: String): Boolean {
        // matches() requires the whole string to fit, so only 6 to 20 ASCII letters, digits or
        // underscores pass: abc_123 passes, while abc-123 or a 21-character string fails.
        val pattern = Pattern.compile("[a-zA-Z\\d_]{6,20}")
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    private fun submit() {
        // Length is checked on the raw text before trimming: 5 characters shows l and marks i,
        // while 7 characters moves on to the pattern check.
        if (mViewBinding.d.text.length < 6 || mViewBinding.d.text.length > 20) {
            mViewBinding.h.background = ContextCompat.getDrawable(this, ColorRes.color_value_cccccc)
            mViewBinding.i.background = ContextCompat.getDrawable(this, ColorRes.color_value_ff7767)
            mViewBinding.l.visibility = View.VISIBLE
            mViewBinding.k.visibility = View.INVISIBLE
        } else {
            if (!isValidPassword(mViewBinding.d.text.toString())) {
                ToastUtils.showIconToast(this, RawRes.json_warning, getString(StringResources.toast_pwd_specialword_forgetpwd))
                return
            }
            // Both sides are trimmed, so a trailing space typed only in c still counts as equal; d
            // itself cannot hold spaces after the pattern check above.
            if (mViewBinding.d.text.toString().trim() != mViewBinding.c.text.toString().trim()) {
                mViewBinding.h.background = ContextCompat.getDrawable(this, ColorRes.color_value_ff7767)
                mViewBinding.i.background = ContextCompat.getDrawable(this, ColorRes.color_value_ff7767)
                mViewBinding.k.visibility = View.VISIBLE
                mViewBinding.l.visibility = View.INVISIBLE
            } else {
                // Passing the current focus state resets both backgrounds from the error colour to
                // the focused or unfocused one before sending.
                onFieldFocusChanged(mViewBinding.i, mViewBinding.d.hasFocus())
                onFieldFocusChanged(mViewBinding.h, mViewBinding.c.hasFocus())
                mViewBinding.k.visibility = View.INVISIBLE
                mViewBinding.l.visibility = View.INVISIBLE
                loadingDialog?.show()
                // loginType 1 and 2 send the password cached by the watcher, while other values
                // send the trimmed text of c; orEmpty() turns a missing phone number into an empty
                // string for the login calls, but changePassword gets it as nullable.
                when (loginType) {
                    1 -> {
                        presenter?.loginWithCode(phoneNum.orEmpty(), password.orEmpty(), true)
                    }
                    2 -> {
                        presenter?.loginWithWechat(
                            AccountUtils.getWxCode(this),
                            phoneNum.orEmpty(),
                            password.orEmpty(),
                            true,
                        )
                    }
                    else -> {
                        presenter?.changePassword(phoneNum, mViewBinding.c.text.toString().trim())
                    }
                }
            }
        }
    }

    private fun createPasswordWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Values are trimmed, so input made only of spaces counts as empty: b stays
                // disabled and the clear control stays hidden.
                password = mViewBinding.d.text.toString().trim()
                confirmPassword = mViewBinding.c.text.toString().trim()
                mViewBinding.b.isEnabled = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)
                mViewBinding.g.visibility = if (TextUtils.isEmpty(password)) View.INVISIBLE else View.VISIBLE
                mViewBinding.f.visibility = if (TextUtils.isEmpty(confirmPassword)) View.INVISIBLE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    }

    /**
     * Only the login paths show a success toast and open the home screen; for other loginType
     * values this callback only dismisses the dialog.
     */
    override fun onGoToNextStep() {
        loadingDialog?.dismiss()
        if (loginType == 1 || loginType == 2) {
            ToastUtils.showIconToast(this, RawRes.json_complete, "设置成功")
            startActivity(ActivityNavigator.createHomeIntent(this))
        }
    }

    override fun onVerificationCodeRequired(phone: String) {
        loadingDialog?.dismiss()
    }

    /**
     * A null error, an empty error and an error containing the given substring all fall back to
     * the same fixed message; any other text is shown as it is.
     */
    override fun onLoginError(error: String?) {
        loadingDialog?.dismiss()
        val message = when {
            error.isNullOrEmpty() -> "设置失败"
            error.orEmpty().contains("登录失败") -> "设置失败"
            else -> error.orEmpty()
        }
        ToastUtils.showIconToast(this, RawRes.json_warning, message)
    }

    override fun getContext(): Context = this

    override fun getLifecycleScope(): LifecycleCoroutineScope = lifecycleScope

    /**
     * Relabels b so the next click opens the password login screen instead of calling submit.
     */
    override fun onPasswordChanged() {
        loadingDialog?.dismiss()
        ToastUtils.showIconToast(this, RawRes.json_complete, "设置成功")
        mViewBinding.b.text = "去登录"
    }

    override fun onPhoneRegisterChecked(phoneHasRegistered: Boolean) {}

    override fun onWxPhoneRequired() {}

    override fun onLoginCancelled() {}

    override fun onAuthSuccess() {}

    companion object {
        private const val KEY_LOGIN_TYPE = "loginType"
        private const val KEY_PHONE_NUM = "phoneNum"
        private const val KEY_STATUS = "status"

        /**
         * Builds the explicit intent whose three extras readIntentExtras reads back under the same
         * keys.
         */
        fun createIntent(context: Context, phoneNum: String?, status: Int, loginType: Int): Intent {
            val intent = Intent()
            intent.setClass(context, SetPwdActivity::class.java)
            intent.putExtra(KEY_PHONE_NUM, phoneNum)
            intent.putExtra(KEY_STATUS, status)
            intent.putExtra(KEY_LOGIN_TYPE, loginType)
            return intent
        }
    }
}
