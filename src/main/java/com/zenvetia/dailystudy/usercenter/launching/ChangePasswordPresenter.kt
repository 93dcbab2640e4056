/*
 * Sends a password-change request to the account endpoint and reports the outcome to a
 * ChangePasswordCallback. changePassword builds the request from the given account and new
 * password, the stored SMS token and the domestic or overseas settings, which getMobileType and
 * getNationCode both derive from the same abroad flag in AccountUtils. The result comes back
 * either as a JSON body, where rs equal to 1 means success, or as an exception. reportError turns
 * that exception into a short message for onLoginError.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.content.Context
import android.text.TextUtils
import app.util.AccountUtils
import callback.JsonCallback
import http.HttpRequest
import okhttp3.Call
import org.json.JSONObject
import java.net.SocketTimeoutException

/**
 * 修改密码Presenter
 *
 * 负责处理用户修改密码逻辑，包括：
 * - 密码修改请求
 * - 错误处理
 *
 * @param context Android上下文
 * @param callback 修改密码回调接口
 */
class ChangePasswordPresenter(
    private var context: Context,
    private var callback: ChangePasswordCallback?
) : LoginBasePresenter(callback) {

    /**
     * 获取手机类型
     *
     * @return 0=国内，2=海外
     */
    private fun getMobileType(): Int {
        // Overseas numbers are sent as 2 and domestic ones as 0; this method returns no other
        // value.
        return if (AccountUtils.isAbroadPhone(context)) 2 else 0
    }

    /**
     * 获取国家码
     *
     * 提取并返回国家代码（不含国家简称）
     *
     * @return 国家码字符串
     */
    private fun getNationCode(): String {
        // Domestic numbers send an empty nation code.
        val nationCode = if (AccountUtils.isAbroadPhone(context)) {
            val code = AccountUtils.getCountryCode(context)
            // The stored value holds the short name and the dial code joined by a comma, e.g.
            // "HK,852", so index 1 yields "852".
            val countryCode = code.split(",")
            countryCode[1]
        } else {
            ""
        }
        return nationCode
    }

    /**
     * 更改密码
     *
     * 使用登录账号和新密码更改用户密码
     *
     * @param account 登录账号
     * @param newPassword 新密码
     */
    fun changePassword(account: String?, newPassword: String) {
        // A null or empty account or password returns silently without any callback.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(newPassword)) return
        HttpRequest.getInstance()
            .url("login/userManage/userLoginNew.action")
            .addParam("loginAccount", account)
            .addParam("loginPsw", newPassword)
            .addParam("loginMethod", "changePass")
            .addParam("loginSMSToken", AccountUtils.getSmsToken(context))
            .addParam("channel", "android_app")
            .addParam("mobileType", getMobileType())
            .addParam("nationCode", getNationCode())
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call, e: Exception, id: Int) = reportError(e)

                override fun onResponse(json: JSONObject?, id: Int) {
                    // A missing body or a missing rs field counts as 0, so it is reported as a
                    // failure.
                    if ((json?.optInt("rs") ?: 0) == 1) {
                        callback?.onPasswordChanged()
                    } else {
                        // Shows the server's errMsg when present, and otherwise the default
                        // failure text.
                        callback?.onLoginError(json?.optString("errMsg", "设置失败") ?: "设置失败")
                    }
                }
            })
    }

    /**
     * 报告错误
     *
     * 统一处理各种错误情况
     *
     * @param e 异常对象
     */
    private fun reportError(e: Exception) {
        // The timeout check comes first, so a timeout is reported as such even when offline.
        // Otherwise the callback's connectivity check chooses between the offline text and the
        // generic failure text.
        val msg = when {
            e is SocketTimeoutException -> "网络超时"
            !callback!!.isNetworkConnected() -> "网络未连接"
            else -> "设置失败"
        }
        callback?.onLoginError(msg)
    }

    /**
     * 修改密码回调接口
     */
    interface ChangePasswordCallback: LoginView {
        /**
         * 密码更改成功
         */
        fun onPasswordChanged()
    }
}
