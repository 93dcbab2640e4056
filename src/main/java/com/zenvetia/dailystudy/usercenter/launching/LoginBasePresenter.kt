/*
 * Drives phone, SMS, WeChat and one-key login requests against the login endpoints and reports
 * each outcome to a LoginView. Each public method builds an HttpRequest, runs it asynchronously
 * and reads the JSON reply in a callback. Network failures go through reportError. A success with
 * user data goes to loginProcess, which records the user and then loads remote config before
 * moving the view on. Some steps depend on values saved by earlier calls: checkSmsCode saves the
 * SMS token that the login methods send, checkWxBind saves the openId that bindPhone sends, and a
 * server rs of 1101 makes the failing method call registerDevice.
 */
package com.zenvetia.dailystudy.usercenter.launching

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import http.HttpRequest
import callback.JsonCallback
import callback.JsonCallback2
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.calligraphy.utils.KotlinExt
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.net.DeviceInfoUtils
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.dailystudy.CommonConfigManager
import com.tencent.bugly.crashreport.CrashReport
import app.router.PushConfig
import java.net.SocketTimeoutException
import okhttp3.Call
import org.json.JSONObject
import security.SecurityUtils
import app.storage.AppCache
import app.storage.UserInfoCache
import app.util.AccountUtils
import app.util.NetworkUtils
import app.util.SpHelper
import kotlinx.coroutines.launch

/**
 * The view is nullable and callbacks reach it through safe calls. getContext and reportError use
 * !!, so every request builder and error path needs a non-null view at the moment it runs.
 */
open class LoginBasePresenter( private var view: LoginView?) {

    private fun getContext(): Context = view!!.getContext()

    /**
     * Sent as mobileType to userLoginNew.action: 2 when AccountUtils treats the phone as abroad, 0
     * otherwise. sendSms and checkSmsCode use the same test inline for their type parameter.
     */
    private fun getMobileType() = if (AccountUtils.isAbroadPhone(getContext())) 2 else 0

    /**
     * For abroad phones the stored country code string is split on commas and the second piece is
     * returned, so "a,b" yields "b". The string must hold at least one comma. Domestic phones send
     * an empty nationCode.
     */
    private fun getNationCode(): String {
        return if (AccountUtils.isAbroadPhone(getContext())) {
            val result = AccountUtils.getCountryCode(getContext())
            val data = result.split(",")
            return data[1]
        } else {
            ""
        }
    }

    /**
     * Checks run in this order: a timeout first, then no connectivity, then the caller's message.
     * A timeout while offline therefore reports the timeout message.
     */
    private fun reportError(exception: Exception?, errorMsg: String) {
        if (exception is SocketTimeoutException) {
            view?.onLoginError("网络超时")
        } else if (!view!!.isNetworkConnected()) {
            view?.onLoginError("网络未连接")
        } else {
            view?.onLoginError(errorMsg)
        }
    }

    /**
     * Shared end point of every successful login path. userInfo must carry needSafety and userId,
     * which the WeChat paths build by hand.
     */
    private fun loginProcess(userInfo: JSONObject, mobile: String) {
        // Returns before anything is cached or tagged in crash reports, so the user is not marked
        // as logged in until the extra verification is done.
        if (userInfo.optBoolean("needSafety")) {
            view?.onVerificationCodeRequired(mobile)
            return
        }

        // optInt gives 0 when userId is missing, and that 0 is still written to the crash report
        // and caches below.
        val userId = userInfo.optInt("userId")
        SecurityUtils.init(getContext())

        CrashReport.setUserId(userId.toString())

        UserInfoCache.phone.set(mobile)
        UserInfoCache.getExtUserIdStore().set(userId)

        // Load the remote config first; on failure or a false result fall back to storing the login locally
        view?.getLifecycleScope()?.launch(KotlinExt.exceptionHandler) {
            try {
                val result = CommonConfigManager.allConfigReq(true)
                // On a true result the broadcast goes out and the view moves on, but userIdCompat
                // and loginStatus are not written in this presenter on this branch.
                if (result) {
                    getContext().sendBroadcast(Intent(BFFragmentVideoLandActivity.loginAction()))
                    view?.onGoToNextStep()
                    return@launch
                }
                UserInfoCache.userIdCompat.set(userId)
                AppCache.loginStatus.set(true)
                view?.onGoToNextStep()
            } catch (e: Exception) {
                e.printStackTrace()
                UserInfoCache.userIdCompat.set(userId)
                AppCache.loginStatus.set(true)
                view?.onGoToNextStep()
            }
        }
    }

    /**
     * Abroad phones always send type 2, whatever smsType the caller passes. Domestic phones send
     * smsType unchanged.
     */
    fun sendSms(mobile: String, smsType: Int) {
        val request = HttpRequest.getInstance()
            .url("login/util/sendSMS.action")
            .addParam("mobile", mobile)
            .addParam("type", if (AccountUtils.isAbroadPhone(getContext())) 2 else smsType)
            .addParam("nationCode", getNationCode())

        request.build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    reportError(e, "发送失败 mobile:$mobile uuid:${AppCache.deviceUuid.get()}")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    // A null or empty reply ends here without telling the view, unlike the other
                    // methods, which report an error in that case.
                    if (json?.length() ?: 0 < 1) return
                    val rs = json?.optInt("rs")
                    // rs 1 notifies the view through onLoginCancelled. Any other rs shows the
                    // server errMsg with rs, mobile and device uuid appended, then passes rs to
                    // registerDevice, which does nothing unless rs is 1101.
                    if (rs == 1) {
                        view?.onLoginCancelled()
                    } else {
                        val errMsg = json?.optString("errMsg", "发送失败")
                        view?.onLoginError("$errMsg" + "rs:$rs mobile:$mobile uuid: ${AppCache.deviceUuid.get()}")
                        registerDevice(rs)
                    }
                }
            })
    }

    /**
     * The token saved here is later sent as loginSMSToken by loginWithCode and loginWithWechat,
     * and by loginWithPassword when loginByPwd is set. This call must therefore succeed before
     * those logins.
     */
    fun checkSmsCode(mobile: String, code: String) {
        val request = HttpRequest.getInstance()
            .url("login/util/checkSMS.action")
            .addParam("mobile", mobile)
            .addParam("code", code)
            .addParam("type", if (AccountUtils.isAbroadPhone(getContext())) 2 else 0)
            .addParam("nationCode", getNationCode())
        request.build()
            .execute(object : JsonCallback2() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // Calls the JsonCallback2 base handling first, then shows the message that
                    // reportError picks.
                    super.onError(call, e, id)
                    reportError(e, "验证码输入错误")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    if (json?.length() ?: 0 < 1) {
                        view?.onLoginError("验证码输入错误")
                        return
                    }
                    val smsToken = json?.optString("smsToken")
                    // Only a non-empty smsToken counts as success. A reply that parses but has no
                    // token is shown as a wrong code.
                    if (!TextUtils.isEmpty(smsToken)) {
                        AccountUtils.setSmsToken(getContext(), smsToken)
                        view?.onAuthSuccess()
                    } else {
                        view?.onLoginError("验证码输入错误")
                    }
                }
            })
    }

    /**
     * Exchanges a WeChat auth code at the Zenvetia user API. A reply code of 200 leads to one of
     * two paths, depending on whether the WeChat account already has a phone bound.
     */
    fun checkWxBind(wxCode: String) {
        val request = HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/userApi/api/bfUser/login/userLoginForApp")
            .addParam("appId", PushConfig.APP_ID)
            .addParam("code", wxCode)

        request.post()
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    reportError(e, "微信登录失败")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    if (json?.length() ?: 0 < 1) {
                        view?.onLoginError("微信登录失败")
                        return
                    }
                    val respCode = json?.optInt("code")
                    if (respCode == 200) {
                        val data = json?.optJSONObject("data")
                        val isBindPhone = data?.optInt("isBindPhone") ?: 0
                        // Any non-zero isBindPhone counts as bound. The reply is reshaped into a
                        // userInfo with needSafety false, so loginProcess skips the verification
                        // step and logs in as extUserId, which is 0 if absent.
                        if (isBindPhone != 0) {
                            val phone = data?.optString("phone") ?: ""
                            val extUserId = data?.optInt("extUserId") ?: 0
                            val userInfo = JSONObject().apply {
                                put("needSafety", false)
                                put("userId", extUserId)
                            }
                            loginProcess(userInfo, phone)
                        } else {
                            // For an unbound account the openId is kept in UserInfoCache for the
                            // later bindPhone call, and the view is asked to collect a phone
                            // number.
                            val openId = data?.optString("openId") ?: ""
                            UserInfoCache.openIdStore.set(openId)
                            view?.onWxPhoneRequired()
                        }
                    } else {
                        view?.onLoginError("微信登录失败")
                    }
                }
            })
    }

    // Only the server's 1101 answer asks for the device to be registered
    fun registerDevice(rs: Int?) {
        if (rs != 1101) return
        // Sends the device identifiers along with the common params and headers. The reply's
        // data.uuid is stored through AccountUtils.setDeviceUuid and appears in sendSms error
        // messages through AppCache.deviceUuid.
        HttpRequest.getInstance()
            .url("login/util/registeredDevice.action")
            .addParam("imei", DeviceInfoUtils.getImei(getContext()))
            .addParam("oaid", DeviceInfoUtils.getOaid(getContext()))
            .addParam("androidId", DeviceInfoUtils.getAndroidId(getContext()))
            .addParam("macAddress", NetworkUtils.getWlanMacAddress())
            .addParam("serialNumber", DeviceInfoUtils.getSerialNumber(getContext()))
            .addParam("deviceModel", DeviceInfoUtils.getDeviceModel())
            .addParam("os", "android")
            .addParam("regId", AccountUtils.getXiaomiRegId(getContext()))
            .addParam("appSiteId", DensityUtils.getAppSiteId(getContext()))
            .addCommonParams(getContext())
            .addHeaders(getContext())
            .build()
            .execute(object : JsonCallback2() {
                override fun onError(call: Call, e: Exception?, id: Int) {
                    Log.e(TAG, "{registerDeviceUUID} onError: ${e?.message}")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    // With no data object nothing is stored. With data present but no uuid, -1 is
                    // stored.
                    val data = json?.optJSONObject("data") ?: return
                    val uuid = data.optLong("uuid", -1)
                    AccountUtils.setDeviceUuid(getContext(), uuid)
                }
            })
    }

    /**
     * SMS-code login. The loginSMSToken comes from an earlier checkSmsCode.
     */
    fun loginWithCode(mobile: String, password: String, isInit: Boolean) {
        val request = HttpRequest.getInstance()
            .url("login/userManage/userLoginNew.action")
            .addParam("loginAccount", mobile)
            .addParam("loginMethod", "code")
            .addParam("loginSMSToken", AccountUtils.getSmsToken(getContext()))
            .addParam("channel", "android_app")
            .addParam("mobileType", getMobileType())
            .addParam("nationCode", getNationCode())
            .addCommonParams(getContext())
            .addHeaders(getContext())
        // With isInit set, the same request also sets a password and asks the server to create the
        // account through buildAccount.
        if (isInit) {
            request.addParam("loginPsw", password)
                .addParam("buildAccount", true)
        }
        request.build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    reportError(e, "登录失败")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    if (json?.length() ?: 0 < 1) {
                        view?.onLoginError("登录失败")
                        return
                    }
                    val rs = json?.optInt("rs")
                    // rs 1 without a resultMessage object returns silently, so the view gets
                    // neither success nor error.
                    if (rs == 1) {
                        val userInfo = json.optJSONObject("resultMessage") ?: return
                        loginProcess(userInfo, mobile)
                    } else {
                        // The fallback message is used only when errMsg is absent. The failing rs
                        // then goes to registerDevice.
                        val errMsg = json?.optString("errMsg", "登录失败")
                        view?.onLoginError(errMsg)
                        registerDevice(rs)
                    }
                }
            })
    }

    /**
     * Password login on the same endpoint with loginMethod "pwd".
     */
    fun loginWithPassword(mobile: String, password: String, loginByPwd: Boolean) {
        val request = HttpRequest.getInstance()
            .url("login/userManage/userLoginNew.action")
            .addParam("loginAccount", mobile)
            .addParam("loginPsw", password)
            .addParam("loginMethod", "pwd")
            .addParam("channel", "android_app")
            .addParam("mobileType", getMobileType())
            .addParam("nationCode", getNationCode())
            .addCommonParams(getContext())
            .addHeaders(getContext())
        // The SMS token is attached only when loginByPwd is true. Otherwise the password alone is
        // sent.
        if (loginByPwd) {
            request.addParam("loginSMSToken", AccountUtils.getSmsToken(getContext()))
        }
        request.build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    reportError(e, "登录失败")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    if (json?.length() ?: 0 < 1) {
                        view?.onLoginError("登录失败")
                        return
                    }
                    val rs = json?.optInt("rs")
                    if (rs == 1) {
                        val userInfo = json.optJSONObject("resultMessage") ?: return
                        loginProcess(userInfo, mobile)
                    } else {
                        val errMsg = json?.optString("errMsg", "登录失败")
                        view?.onLoginError(errMsg)
                        registerDevice(rs)
                    }
                }
            })
    }

    /**
     * Binds a WeChat account while logging in with a phone. The request carries the WeChat code,
     * the phone and the SMS token from checkSmsCode, and isInit works as it does in loginWithCode.
     */
    fun loginWithWechat(code: String, mobile: String, password: String, isInit: Boolean) {
        val request = HttpRequest.getInstance()
            .url("login/userManage/userLoginNew.action")
            .addParam("wechatCode", code)
            .addParam("loginAccount", mobile)
            .addParam("loginSMSToken", AccountUtils.getSmsToken(getContext()))
            .addParam("bindWxAccount", true)
            .addParam("loginMethod", "wechat")
            .addParam("channel", "android_app")
            .addParam("mobileType", getMobileType())
            .addParam("nationCode", getNationCode())
            .addCommonParams(getContext())
            .addHeaders(getContext())
        if (isInit) {
            request.addParam("loginPsw", password)
                .addParam("buildAccount", true)
        }

        request.build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    reportError(e, "微信登录失败")
                }

                // The reply is handled like the other userLoginNew calls: rs 1 with resultMessage
                // goes to loginProcess, and any other rs shows errMsg and may trigger device
                // registration.
                override fun onResponse(json: JSONObject?, id: Int) {
                    if (json?.length() ?: 0 < 1) {
                        view?.onLoginError("微信登录失败")
                        return
                    }
                    val rs = json?.optInt("rs")
                    if (rs == 1) {
                        val userInfo = json.optJSONObject("resultMessage") ?: return
                        loginProcess(userInfo, mobile)
                    } else {
                        val errMsg = json?.optString("errMsg", "微信登录失败")
                        view?.onLoginError(errMsg)
                        registerDevice(rs)
                    }
                }
            })
    }

    /**
     * Finishes the unbound WeChat path. It sends the openId that checkWxBind stored, so
     * checkWxBind must run first, or a stale or default openId is sent.
     */
    fun bindPhone(mobile: String) {
        val request = HttpRequest.getInstance()
            .url(ApiHost.getZenvetiaApi(), "/userApi/api/bfUser/login/bindPhone")
            .addParam("appId", PushConfig.APP_ID)
            .addParam("phone", mobile)
            .addParam("openId", UserInfoCache.openIdStore.get())
            .addParam("nationCode", getNationCode())

        request.post()
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    reportError(e, "绑定手机号失败")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    if (json?.length() ?: 0 < 1) {
                        view?.onLoginError("绑定手机号失败")
                        return
                    }
                    val respCode = json?.optInt("code")
                    // On code 200 the server's extUserId is wrapped into a userInfo with
                    // needSafety false, as in checkWxBind. This skips extra verification and logs
                    // in under the phone just bound.
                    if (respCode == 200) {
                        val data = json?.optJSONObject("data")
                        val extUserId = data?.optInt("extUserId") ?: 0
                        val userInfo = JSONObject().apply {
                            put("needSafety", false)
                            put("userId", extUserId)
                        }
                        loginProcess(userInfo, mobile)
                    } else {
                        view?.onLoginError("绑定手机号失败")
                    }
                }
            })
    }

    /**
     * One-key login sends a carrier token, site id and the stored "aUpdata" preference, which
     * defaults to an empty string. No phone number is passed in by the caller.
     */
    fun loginWithOneKey(token: String) {
        HttpRequest.getInstance()
            .url("login/userManage/userLoginNew.action")
            .addParam("loginMethod", "oneKeyLogin")
            .addParam("oneKeyToken", token)
            .addParam("appSiteId", DensityUtils.getAppSiteId(getContext()))
            .addParam("channel", "android_app")
            .addParam("updata", SpHelper.getInstance(getContext()).getString("aUpdata", ""))
            .addParam("mobileType", getMobileType())
            .addParam("nationCode", getNationCode())
            .addCommonParams(getContext())
            .addHeaders(getContext())
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    reportError(e, "登录失败")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    if (json?.length() ?: 0 < 1) {
                        view?.onLoginError("登录失败")
                        return
                    }
                    val rs = json?.optInt("rs")
                    if (rs == 1) {
                        val userInfo = json.optJSONObject("resultMessage") ?: return
                        // The phone number comes from the server reply, so loginProcess caches
                        // whatever mobile is returned, or an empty string if the key is missing.
                        val mobile = userInfo.optString("mobile")
                        loginProcess(userInfo, mobile)
                    } else {
                        val errMsg = json?.optString("errMsg", "登录失败")
                        view?.onLoginError(errMsg)
                        registerDevice(rs)
                    }
                }
            })
    }

    /**
     * Asks the server whether a phone already has an account. The request carries no common params
     * or headers.
     */
    fun checkAccountExist(mobile: String) {
        HttpRequest.getInstance()
            .url("login/userManage/userLoginNew.action")
            .addParam("loginAccount", mobile)
            .addParam("loginMethod", "check")
            .addParam("channel", "android_app")
            .addParam("mobileType", getMobileType())
            .addParam("nationCode", getNationCode())
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    reportError(e, "校验手机号失败")
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    if (json?.length() ?: 0 < 1) {
                        view?.onLoginError("校验手机号失败")
                        return
                    }
                    val rs = json?.optInt("rs")
                    if (rs == 1) {
                        val userInfo = json.optJSONObject("resultMessage")
                        // userId is read as a string defaulting to "-1", and a missing
                        // resultMessage also gives "-1". An unknown number, for example a reply
                        // without userId, is then reported as a new account, and any other value
                        // as an existing one.
                        val userId = userInfo?.optString("userId", "-1") ?: "-1"
                        val isNewAccount = userId == "-1"
                        view?.onPhoneRegisterChecked(isNewAccount)
                    } else {
                        // With no errMsg the view receives an empty string, because no fallback
                        // text is supplied here.
                        val errMsg = json?.optString("errMsg")
                        view?.onLoginError(errMsg)
                        registerDevice(rs)
                    }
                }
            })
    }

    /**
     * TAG is used only by the registerDevice error log.
     */
    companion object {
        private const val TAG = "LoginBasePresenter"
    }
}
