/*
 * Collects a phone number and, once it is valid, opens VerificationCodeActivity with TYPE_WX_NEW.
 * The abroad switch drives the mode: it stores the flag through AccountUtils, clears the field,
 * and calls setAbroadMode. That shows or hides the country row and sets the length filter to 13 or
 * 11. The text watcher enables the SMS button only at a valid length, and the click handler checks
 * domestic numbers again before navigating. The country is kept in AccountUtils as "short,code",
 * read at creation and rewritten when the country picker returns.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.CompoundButton
import app.ids.RawRes
import app.ids.StringResources
import app.ids.ViewIds
import app.util.AccountUtils
import app.util.ActionStatistics
import app.util.ToastUtils
import app.util.TrackUtils
import com.zenvetia.appblogic.databinding.ActivityWxPhoneBinding
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import app.binding.ViewBindingProperty

/**
 * 微信登录后手机号输入页面
 *
 * 功能特性：
 * - 国内/海外手机号切换（HK开关）
 * - 手机号输入验证（11位国内/7-13位海外）
 * - 国家码选择功能
 * - 动态输入框长度限制
 * - 输入清空功能
 * - 获取验证码跳转
 *
 * @property binding 视图绑定对象
 * @property REQUEST_CODE_COUNTRY 国家选择请求码
 * @property countryShort 国家简称
 * @property countryCode 国家拨打码
 */
class WxPhoneActivity : BaseActivity(), View.OnClickListener {
    /**
     * onActivityResult compares against this code to recognise the country picker's result.
     */
    private val REQUEST_CODE_COUNTRY: Int = 9999  // 国家选择请求码

    /**
     * These defaults are used only when the picker result lacks its extras. initCountryCode reads
     * the stored value instead of these fields.
     */
    private var countryShort = "HK"    // 国家简称
    private var countryCode = "852"    // 国家拨打码

    val binding: ActivityWxPhoneBinding by ViewBindingProperty(ActivityWxPhoneBinding::class.java, this)

    /**
     * Activity创建时调用
     *
     * 初始化界面和事件监听器
     *
     * @param savedInstanceState 保存的Activity状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 在基类onCreate之前创建视图绑定
        binding
        super.onCreate(savedInstanceState)
        // This must run before setupListeners. Setting isChecked here then fires no switch
        // listener, which would otherwise clear the field and record statistics at startup.
        initCountryCode()
        setupListeners()
    }

    /**
     * 初始化国家码显示
     *
     * 从存储中读取国家码信息并更新UI
     */
    @SuppressLint("SetTextI18n")
    private fun initCountryCode() {
        if (AccountUtils.isAbroadPhone(this)) {
            val code = AccountUtils.getCountryCode(this)
            // Splits a value such as "HK,852" into the short name and the dial code, which is
            // displayed as "+00852".
            val countryCode = code.split(",")
            binding.tvCountryShort.text = countryCode[0]
            binding.tvCountryCode.text = "+00" + countryCode[1]
        }
        // Runs in both modes, so domestic users get the country row hidden and the 11-character
        // filter.
        setAbroadMode(AccountUtils.isAbroadPhone(this))
        applyHintTextSize()
    }

    /**
     * 设置海外模式
     *
     * @param isAbroad 是否为海外手机号
     */
    private fun setAbroadMode(isAbroad: Boolean) {
        binding.layoutCountry.visibility = if (isAbroad) View.VISIBLE else View.GONE
        // When this is called from the switch listener, the switch already holds this value, so
        // the assignment raises no further change event.
        binding.checkSwitchAbroad.isChecked = isAbroad  // HK开关
        // 按国内/海外模式限制输入长度
        binding.etPhone.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(if (isAbroad) 13 else 11) {})
    }

    /**
     * 设置监听器
     *
     * 包括点击事件、输入框事件和开关切换事件
     */
    private fun setupListeners() {
        binding.ivBack.setOnClickListener(this)  // 返回
        binding.ibClear.setOnClickListener(this)  // 清空按钮
        binding.btnSmsCode.setOnClickListener(this)  // 获取验证码
        binding.tvCountryShort.setOnClickListener(this)   // 国家码选择

        // 输入框输入与焦点变化监听
        binding.etPhone.addTextChangedListener(createPhoneTextWatcher())
        binding.etPhone.setOnFocusChangeListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                TrackUtils.trackEvent(
                    this,
                    "click_input_moblie",
                    "bindingmoblie_page"
                )
            }
        })

        // HK开关切换监听
        binding.checkSwitchAbroad.setOnCheckedChangeListener{ buttonView: CompoundButton, isChecked: Boolean ->
            if (buttonView.id == ViewIds.check_switch_abroad) {
                // The flag is stored before the field is cleared, so the presenter and later
                // screens see the new mode.
                AccountUtils.setAbroadPhone(
                    this@WxPhoneActivity,
                    isChecked
                )
                // Clearing triggers the text watcher, which hides the clear button and disables
                // the SMS button for the empty input.
                binding.etPhone.text.clear()
                setAbroadMode(isChecked)
                if (isChecked) {
                    ActionStatistics.recordSimple(
                        "click_abroad_login",
                        "signpage"
                    )
                }
            }
        }
    }

    /**
     * 创建输入框textwatcher
     */
    private fun createPhoneTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ibClear.visibility =
                    if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                // For example, domestic length 11 enables the button and 10 does not; in abroad
                // mode any length from 7 to 13 enables it.
                binding.btnSmsCode.isEnabled = checkPhoneLength(s?.length ?: 0)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    }

    /**
     * 为提示文本应用大小
     *
     * 使输入框提示文本保持统一大小
     */
    private fun applyHintTextSize() {
        val spannable = SpannableString(binding.etPhone.hint)
        // Because the second argument is true, the size 14 is in dp. The span covers the whole
        // hint text.
        spannable.setSpan(AbsoluteSizeSpan(14, true), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.etPhone.hint = spannable
    }

    /**
     * 处理国家选择结果
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的数据
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK) {
            // Missing extras fall back to HK and 852. The pair is stored as "short,code", the
            // format that initCountryCode and the presenter split on the comma.
            countryShort = data?.getStringExtra("short") ?: "HK"
            countryCode = data?.getStringExtra("tel") ?: "852"
            AccountUtils.setCountryCode(this, "$countryShort,$countryCode")
            binding.tvCountryShort.text = countryShort
            binding.tvCountryCode.text = "+00$countryCode"
        }
    }

    /**
     * 检查手机号长度是否有效
     *
     * 根据国内/海外模式使用不同的长度验证规则
     *
     * @param length 当前输入长度
     * @return true表示长度有效
     */
    private fun checkPhoneLength(length: Int): Boolean {
        return if (binding.checkSwitchAbroad.isChecked) {
            // The exclusive bound of 14 matches the 13-character filter, so abroad lengths from 7
            // to 13 pass.
            7 <= length && length < 14
        } else {
            length == 11
        }
    }

    /**
     * 点击事件处理
     *
     * 包括返回、清空输入框、国家选择和发送验证码
     *
     * @param view 被点击的视图
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when {
            // 返回按钮
            id == ViewIds.iv_back -> {
                TrackUtils.trackEvent(
                    this,
                    "click_back",
                    "bindingmoblie_page"
                )
                finish()
            }
            // 清空输入框
            id == ViewIds.ib_clear -> binding.etPhone.text.clear()
            // 获取验证码
            id == ViewIds.btn_sms_code -> {
                TrackUtils.trackEvent(
                    this,
                    "click_get_code",
                    "bindingmoblie_page"
                )
                val phoneNumber = binding.etPhone.text.toString().trim()
                // Abroad numbers skip the pattern check and rely only on the length rule that
                // enables the button.
                if (!binding.checkSwitchAbroad.isChecked && !DensityUtils.isMobileNumber(phoneNumber)) {
                    ToastUtils.showIconToast(
                        this,
                        RawRes.json_warning,
                        getString(StringResources.login_phone_error_tips)
                    )
                } else {
                    // Only the number is passed; the intent carries no country code.
                    val intent = VerificationCodeActivity.createIntent(this, phoneNumber, "", VerificationCodeActivity.TYPE_WX_NEW)
                    ActivityNavigator.prepareIntent(this, intent)
                    startActivity(intent)
                }
            }
            // 选择国家码
            id == ViewIds.tv_country_short -> {
                // The picker's answer is handled in onActivityResult under REQUEST_CODE_COUNTRY.
                startActivityForResult(
                    Intent(this, CountryCodeActivity::class.java),
                    REQUEST_CODE_COUNTRY
                )
                ActionStatistics.recordSimple(
                    "click_country_list",
                    "signpage"
                )
            }
        }
    }
}
