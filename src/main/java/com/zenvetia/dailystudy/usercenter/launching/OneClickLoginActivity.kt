/*
 * Drives a one-tap phone-number login through the JVerification SDK and falls back to
 * FreeLoginActivity whenever that path cannot finish. onCreate makes the window fullscreen, shows
 * any toast text passed in, loads the protocol URLs, and after 300 ms calls startOneClickAuth.
 * startOneClickAuth either jumps straight to the free login page or installs the config from
 * buildAuthUiConfig and opens the SDK auth page. A 6000 result hands its token to
 * LoginBasePresenter, and the LoginView overrides below carry on from there. customView is the SDK
 * page's extra button, and findHostActivity walks up from it so that later screens start from the
 * activity hosting that page.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.calligraphy.utils.ActivityNavigator
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.HomeActivity
import com.zenvetia.dailystudy.ProtocolViewModel

import app.ids.ColorRes
import app.ids.DrawableRes
import app.ids.StringResources

import events.LoginCloseEvent

import app.util.ActionStatistics
import app.util.StatisticsHelper
import app.util.ToastUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 一键登录引导页。
 * 主流程：校验一键登录条件 -> 拉起极光授权页 -> 根据授权结果决定本机号码登录或跳转免密登录。
 */
@Route(path = "/app/OneClickLoginActivity")
class OneClickLoginActivity : BaseSkipLoginActivity(), LoginView {

    /**
     * Supplies the two agreement URLs. Their values are read once, when buildAuthUiConfig runs, so
     * they reflect whatever loadProtocolUrls has produced by then.
     */
    private val protocolViewModel: ProtocolViewModel by viewModels()

    /**
     * Set only in buildAuthUiConfig and cleared in onDestroy. While it is null, findHostActivity
     * returns null and callers fall back to this activity.
     */
    private var customView: AppCompatTextView? = null
    /**
     * Set true by auth page event 6 and false by event 7.
     */
    private var agreementChecked = false

    /*
    功能: 读取跳转时传入的 "Toast" 文本，读取失败时记录日志，文本非空时弹出提示
    参数: 无
    返回: 无
    */
    private fun showErrorToast() {
        // The !! throws when the intent has no extras. The catch turns that, or any other failure,
        // into an empty string, and an empty string shows no toast.
        val error = try {
            intent.extras!!.getString("Toast", "")
        } catch (e: Exception) {
            Log.e("", "get403ErrorMessage error")
            ""
        }
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showText(applicationContext, error)
        }
    }

    private fun dismissProgress() {
        hideLoading()
    }

    /*
    功能: 从自定义 View 的父链中向上查找宿主 Activity，失败时返回 null，交给调用方回退到当前 Activity。
    参数: 无
    返回: 返回承载当前 view 的宿主 Activity；找不到时返回 null。
    */
    private fun findHostActivity(): Activity? {
        var currentParent: ViewParent? = customView?.parent
        // Returns the first ancestor ViewGroup whose context is an Activity. The loop stops at the
        // first parent that is not a ViewGroup, such as the window root, and then returns null.
        while (currentParent != null && currentParent is ViewGroup) {
            if (currentParent.context is Activity) {
                return currentParent.context as Activity
            }
            currentParent = currentParent.parent
        }
        return null
    }

    /*
    功能: 生成极光授权页的 JVerifyUIConfig，补齐背景、本机号码按钮、隐私协议和自定义“切换其他登录方式”按钮。
    参数: 无
    返回: 返回配置好的极光授权页 UI 配置对象。
    */
    private fun buildAuthUiConfig(): JVerifyUIConfig {
        val uiConfig = JVerifyUIConfig.Builder()
        val layoutParams: RelativeLayout.LayoutParams
        // The 316 x 40 size matches setLogBtnWidth and setLogBtnHeight. The top margin of 363 is
        // the login button's Y offset of 313, plus its height of 40, plus 10, so this view sits
        // just under that button.
        val mOKBtnTV = AppCompatTextView(this)
        mOKBtnTV.text = "切换其他登录方式"
        mOKBtnTV.textSize = 16f
        mOKBtnTV.setTextColor(
            ContextCompat.getColor(
                this@OneClickLoginActivity,
                ColorRes.color_value_999999
            )
        )
        mOKBtnTV.setBackgroundResource(DrawableRes.other_login_btn_bg)
        mOKBtnTV.gravity = Gravity.CENTER
        layoutParams = RelativeLayout.LayoutParams(
            DensityUtils.dpToPx(applicationContext, 316f),
            DensityUtils.dpToPx(applicationContext, 40f)
        )
        layoutParams.setMargins(0, DensityUtils.dpToPx(applicationContext, 363f), 0, 0)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mOKBtnTV.layoutParams = layoutParams
        // Kept so that findHostActivity can later start from a view inside the SDK's page.
        customView = mOKBtnTV
        // The agreement box starts unchecked, and the hint toast carries the check-the-agreement
        // string. The custom view is added with false, and its click opens the free login page
        // without closing the auth page or finishing this activity, so that page gets a back
        // button.
        uiConfig.setAuthBGImgPath("one_click_login_bg")
            .setNavHidden(true)
            .setLogoWidth(80).setLogoHeight(80).setLogoImgPath("login_logo")
            .setLogoOffsetY(144)
            .setNumberColor(Color.parseColor("#333333"))
            .setNumberSize(18)
            .setNumberTextBold(true)
            .setNumFieldOffsetY(258)
            .setSloganTextColor(Color.parseColor("#888888"))
            .setSloganTextSize(12)
            .setSloganOffsetY(283)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextSize(16)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnImgPath("one_click_login_btn_bg")
            .setLogBtnOffsetY(313)
            .setLogBtnHeight(40)
            .setLogBtnWidth(316)
            .setPrivacyNameAndUrlBeanList(
                listOf(
                    PrivacyBean(
                        "服务协议",
                        protocolViewModel.serviceProtocolUrl.value,
                        "、《",
                        "》"
                    ),
                    PrivacyBean(
                        "隐私政策",
                        protocolViewModel.privacyProtocolUrl.value,
                        "和《",
                        "》"
                    )
                )
            )
            .setAppPrivacyColor(
                Color.parseColor("#888888"),
                Color.parseColor("#FF9335")
            )
            .enableHintToast(
                true, ToastUtils.createToast(
                    this@OneClickLoginActivity,
                    getString(StringResources.check_the_agreement_first)
                )
            )
            .setPrivacyText("已同意", "")
            .setPrivacyCheckboxSize(14)
            .setPrivacyTextSize(14)
            .setPrivacyState(false)
            .setPrivacyWithBookTitleMark(true)
            .setPrivacyOffsetX(25)
            .setUncheckedImgPath("agreement_icon_unselect")
            .setCheckedImgPath("agreement_icon_selected")
            .addCustomView(mOKBtnTV, false) { _, _ ->
                navigateToFreeLogin(closeAuthPage = false, isFinishCurrent = false)
            }
        return uiConfig.build()
    }

    /*
    功能: 通知关闭登录相关页面，带上来源信息和是否显示返回按钮后从宿主页面启动免密登录页，按需关闭极光授权页并结束当前页
    参数: closeAuthPage - 是否在跳转后关闭极光授权页；isFinishCurrent - 是否在跳转后结束当前一键登录页。
    返回: 无
    */
    private fun navigateToFreeLogin(closeAuthPage: Boolean, isFinishCurrent: Boolean) {
        // The close event is posted before the new page starts.
        EventBus.getDefault().post(LoginCloseEvent.event)
        // Starting from the host activity puts FreeLoginActivity above the SDK page rather than
        // behind it.
        val targetActivity = findHostActivity() ?: this
        val intent = Intent(this, FreeLoginActivity::class.java)
        ActivityNavigator.prepareIntent(this, intent)
        // The back button is shown only when this activity stays alive. For example, the
        // custom-button path passes false, so showBack is true.
        intent.putExtra("showBack", !isFinishCurrent)
        if (!isFinishCurrent) {
            // When this activity stays, its class is registered as the target. The finishing
            // branch below clears the target to null before finish.
            ActivityNavigator.setTarget(javaClass)
        }
        targetActivity.startActivity(intent)
        if (closeAuthPage) {
            JVerificationInterface.dismissLoginAuthActivity()
        }
        if (isFinishCurrent) {
            ActivityNavigator.setTarget(null)
            finish()
        }
    }

    /*
    功能: 从宿主页面跳转首页并结束当前Activity
    参数: 无
    返回: 无
    */
    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        (findHostActivity() ?: this).startActivity(intent)
        JVerificationInterface.dismissLoginAuthActivity()
        finish()
    }

    /*
    功能: 这个方法的作用是首先校验是否具有一键登录功能并且SDK初始化成功，不成功则直接跳免密登录页，校验通过则拉起极光的一键登录UI并配置监听逻辑（登录成功，页面关闭等）
    参数: 无
    返回: 无
    */
    @SuppressLint("SetTextI18n")
    private fun startOneClickAuth() {
        // If either check fails, the auth page is never opened: the user goes to free login and
        // this activity finishes.
        if (!JVerificationInterface.checkVerifyEnable(this)
            || !JVerificationInterface.isInitSuccess()
        ) {
            navigateToFreeLogin(closeAuthPage = false, isFinishCurrent = true)
            return
        }
        // The config must be installed before loginAuth so the page uses it. Building it also
        // assigns customView.
        JVerificationInterface.setCustomUIWithConfig(buildAuthUiConfig())
        JVerificationInterface.loginAuth(this, false,
            { code, token, _ ->
                // 拉起登录页后，若页面已被关闭则不继续处理返回码。
                if (isFinishing || isDestroyed) {
                    return@loginAuth
                }

                // Only 6000 passes its token to the presenter. 6002 just finishes. Every other
                // code shows a toast, closes the auth page and falls back to free login.
                when (code) {
                    6000 -> {
                        StatisticsHelper.recordAction(
                            "click_login_btn",
                            "localNum_loginpage"
                        )
                        val presenter = LoginBasePresenter(this@OneClickLoginActivity)
                        presenter.loginWithOneKey(token)
                        // Loading appears only while the custom button is still in a view tree. It
                        // is hidden again in onGoToNextStep, onVerificationCodeRequired or
                        // onLoginError.
                        handleAuthSuccess()
                    }

                    6002 -> finish()

                    else -> {
                        ToastUtils.showText(
                            applicationContext,
                            "一键登录失败，请输入手机号登录"
                        )
                        navigateToFreeLogin(closeAuthPage = true, isFinishCurrent = true)
                    }
                }
            },
            object : AuthPageEventListener() {
                override fun onEvent(code: Int, message: String?) {
                    // Code 2 posts the same close event as navigateToFreeLogin. Codes 6 and 7
                    // track the agreement checkbox, and code 8 records a statistic.
                    when (code) {
                        2 -> EventBus.getDefault().post(LoginCloseEvent.event)
                        6 -> agreementChecked = true
                        7 -> agreementChecked = false
                        8 -> ActionStatistics.recordWithCount(
                            "click_quick_sign",
                            "quick_signpage",
                            -1
                        )
                    }
                }
            })
    }

    /*
    功能: 查不到宿主页面时直接返回，找到页面则显示loading
    参数: 无
    返回: 无
    */
    private fun handleAuthSuccess() {
        // Loading is shown only while customView is still attached under an activity. Once the SDK
        // page is gone, nothing is shown.
        if (findHostActivity() == null) {
            return
        }
        showLoading()
    }

    /*
    功能: 仅在页面仍可用时，隐藏loading，再跳转首页
    参数: 无
    返回: 无
    */
    override fun onGoToNextStep() {
        // Login results arrive asynchronously, so a finished or destroyed activity ignores them
        // instead of starting HomeActivity.
        if (isFinishing || isDestroyed) {
            return
        }
        dismissProgress()
        navigateToHome()
    }

    /*
    功能: 隐藏loading后，通过VerificationCodeActivity获取Intent并带上来源信息，跳转到短信验证码页面
    参数: phone - 手机号
    返回: 无
    */
    override fun onVerificationCodeRequired(phone: String) {
        dismissProgress()
        // The phone number is passed along with an empty string and TYPE_IDENTITY. This activity
        // is not finished, so it stays under the code page.
        val intent = VerificationCodeActivity.createIntent(this, phone, "", VerificationCodeActivity.TYPE_IDENTITY)
        ActivityNavigator.prepareIntent(this, intent)
        startActivity(intent)
    }

    /*
    功能: 隐藏loading之后，弹出Toast提示之后调用navigateToFreeLogin方法跳转到FreeLoginActivity页
    参数:
    - message: 未使用
    返回: 无
    */
    override fun onLoginError(message: String?) {
        // Follows the same route as a failing auth code: it closes the auth page and finishes this
        // activity.
        dismissProgress()
        ToastUtils.showText(this, "一键登录失败，请输入手机号登录")
        navigateToFreeLogin(closeAuthPage = true, isFinishCurrent = true)
    }

    /*
    功能: 提供协程作用域供 LoginBasePresenter 使用
    参数: 无
    返回: 返回当前页面绑定的 lifecycleScope。
    */
    override fun getLifecycleScope(): LifecycleCoroutineScope {
        return lifecycleScope
    }

    /*
    功能: 隐藏标题栏，设置全屏，调用showErrorToast，加载协议地址，延迟300毫秒后执行一键登录逻辑
    参数:
    - savedInstanceState: 系统传入的 Activity 恢复状态包，透传给基类。
    返回: 无
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both window calls come before super.onCreate, because a window feature must be requested
        // before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        showErrorToast()
        protocolViewModel.loadProtocolUrls()
        // Running the delay in lifecycleScope cancels the pending auth start if the activity is
        // destroyed within 300 ms.
        lifecycleScope.launch {
            delay(300)
            startOneClickAuth()
        }
    }

    /*
    功能: 清理 `customView` 引用。
    参数: 无
    返回: 无
    */
    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference releases the SDK page's view from this activity. After this,
        // findHostActivity returns null.
        customView = null
    }

    override fun onStart() {
        super.onStart()
        // Recorded on every onStart, so returning from another page counts again.
        StatisticsHelper.recordAction("localNum_loginpage", "localNum_loginpage")
    }

    /**
     * These LoginView callbacks do nothing here. Loading for the one-tap path is shown by
     * handleAuthSuccess and hidden by dismissProgress.
     */
    override fun onPageShown() {
    }

    override fun onPageHidden() {
    }

    override fun onAuthSuccess() {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * The activity itself is the Context handed out through LoginView.
     */
    override fun getContext(): Context = this
}
