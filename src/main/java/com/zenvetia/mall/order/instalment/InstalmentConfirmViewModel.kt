/*
 * Backs the instalment confirmation screen with three LiveData fields: the maximum loan amount,
 * the pay response and the ID-card name. Each field is filled from a network callback and observed
 * by the screen. loadMaxLoanAmount and loadUserName each post a request and write their field on
 * success. confirmUser compares the typed name with the cached userName; when they differ, it
 * saves the name on the server and calls changeLoanAndPay only after that succeeds. Because of
 * this comparison, loadUserName should finish first, or the save request is always sent.
 */
package com.zenvetia.mall.order.instalment

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ids.StringResources
import app.util.AccountUtils
import app.util.ToastUtils
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.utils.pay.PayReqParam
import com.zenvetia.core.utils.pay.PayResponse
import java.io.IOException
import callback.JsonCallback
import http.RequestConfig.HttpCacheMode
import http.HttpRequest
import http.ResultCallback
import okhttp3.Call
import org.json.JSONObject

/**
 * 分期-信息核对页用的ViewModel
 *
 */
class InstalmentConfirmViewModel(application: Application) : AndroidViewModel(application) {

    private val maxLoanAmount = MutableLiveData<String>() // 最大可借款的分期金额
    /**
     * Returns the MutableLiveData itself, so outside callers can also set it; the callbacks below
     * write through these getters.
     */
    fun getMaxLoanAmount(): MutableLiveData<String> = maxLoanAmount
    private val payResponse = MutableLiveData<PayResponse>() // 分期支付接口的返回值
    fun getPayResponse(): MutableLiveData<PayResponse> = payResponse
    private val userName = MutableLiveData<String>() // 用户的身份证姓名
    fun getUserName(): MutableLiveData<String> = userName

    /**
     * Posts the order number and loan coupon code; the reply arrives on a JsonCallback and is
     * published to maxLoanAmount.
     */
    fun loadMaxLoanAmount(orderNumber: String, loanCouponCode: String) {
        val api = ApiHost.getZenvetiaApi()
        HttpRequest.getInstance().url(api, "/userApi/trade/queryMaxLoanAmount")
            .addParam("orderNumber", orderNumber)
            .addParam("loanCouponCode", loanCouponCode)
            .addCommonParams(getApplication())
            .httpCacheMode(HttpCacheMode.CommonType).post()
            .addHeaders(getApplication())
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // A network or parse failure only shows a toast asking the user to go back and
                    // apply again; maxLoanAmount keeps its previous value.
                    ToastUtils.showInfo(getApplication(),"分期金额获取失败了，请返回重新申请")
                }

                override fun onResponse(originJson: JSONObject?, id: Int) {
                    // A null body is dropped silently.
                    if (originJson == null) return
                    val code = originJson.optString("code")
                    // For this endpoint a code of "0" counts as failure and shows the same toast
                    // as onError.
                    if (code == "0") {
                        ToastUtils.showInfo(getApplication(),"分期金额获取失败了，请返回重新申请")
                        return
                    }
                    val data = originJson.optJSONObject("data")
                    // If data or the field is missing, amount is null and the LiveData is set to
                    // null, so observers must handle null.
                    val amount = data?.optString("maxLoanAmount")
                    getMaxLoanAmount().value = amount
                }
            })
    }

    /**
     * mUserName is the name typed on the page; equality with the cached userName decides whether
     * the save step is skipped.
     */
    fun confirmUser(reqParam: PayReqParam, mUserName: String) {
        if (mUserName == getUserName().value) {
            // name没变，姓名不用初始化了
            changeLoanAndPay(reqParam)
        } else {
            // name发生了改变，先初始化姓名，然后再调用分期
            val api = ApiHost.getZenvetiaApi()
            // Saves the typed name for the current user id before paying.
            HttpRequest.getInstance().url(api, "/UserAccount/user_service/svbk/userAccount/addUserInfo")
                .addParam("userId", AccountUtils.getUserId(getApplication()))
                .addParam("userName", mUserName)
                .addCommonParams(getApplication())
                .httpCacheMode(HttpCacheMode.CommonType).post()
                .addHeaders(getApplication())
                .build()
                .execute(object : JsonCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        ToastUtils.showTextRes(getApplication(), StringResources.no_network_when_refresh)
                    }

                    override fun onResponse(originJson: JSONObject?, id: Int) {
                        if (originJson == null) return
                        // This user service reports success as rs == 1, unlike the code field used
                        // by the trade endpoints.
                        val rc = originJson.optInt("rs")
                        if (rc == 1) {
                            AccountUtils.setProvince(getApplication(), mUserName)
                            // Updating the cached name means a retry with the same name goes
                            // straight to changeLoanAndPay.
                            getUserName().value = mUserName

                            // Payment starts only after the name was saved; any other rs toasts
                            // the server's resultMessage and no payment is attempted.
                            changeLoanAndPay(reqParam)
                        } else {
                            ToastUtils.showText(getApplication(), originJson.optString("resultMessage"))
                        }
                    }
                })
        }
    }

    /**
     * Requests only the id and userName fields for one user, passed as the single element of
     * ids[].
     */
    fun loadUserName(userId: String) {
        val api = ApiHost.getZenvetiaApi()
        HttpRequest.getInstance().url(api, "/UserAccount/user_service/svbk/userAccount/getUserInfo")
            .addParam("ids[]", userId)
            .addParam("fields", "id,userName")
            .addCommonParams(getApplication())
            .httpCacheMode(HttpCacheMode.CommonType).post()
            .addHeaders(getApplication())
            .build()
            .execute(object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {

                }

                override fun onResponse(originJson: JSONObject?, id: Int) {
                    if (originJson == null) return
                    val rc = originJson.optInt("rs")
                    if (rc == 1) {
                        // 成功，给属性赋值
                        val length = originJson.optJSONArray("resultMessage")?.length() ?: 0
                        if (length > 0) {
                            // Only the first entry is read, since exactly one id was requested.
                            val name = originJson.optJSONArray("resultMessage").getJSONObject(0).optString("userName")
                            getUserName().value = name
                        }
                    } else {
                        // On failure resultMessage is read as a plain string and toasted.
                        ToastUtils.showText(getApplication(), originJson.optString("resultMessage"))
                    }
                }
            })
    }

    fun changeLoanAndPay(reqParam: PayReqParam) {
        // The full URL is built by concatenation, and unlike the other requests here, this one
        // calls postJson and sets no cache mode.
        val api = ApiHost.getZenvetiaApi() + "/userApi/trade/changeLoanAndPaySingle"
        // 将结果的BODY结构化解析成我们需要的类型
        val request = HttpRequest.getInstance().url(api)
        request.addCommonParams(getApplication())
            .addHeaders(getApplication())
            .addParam("orderNumber", reqParam.orderNumber)
            .addParam("payMethod", reqParam.payMethod)
            .postJson()
            .build()
            .execute(object : ResultCallback<PayResponse>() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    super.onError(call, e, id)
                    // An IOException gets a fixed network-disconnected message; any other error
                    // shows its own message.
                    ToastUtils.showText(getApplication(), if (e is IOException) "当前网络已断开，请稍后重试" else e.message)
                }

                override fun isSuccessCode(s: String?): Boolean {
                    // Only the code string "1" is success; null or any other code is not.
                    return TextUtils.equals(s, "1")
                }

                override fun onResponse(response: PayResponse?, id: Int) {
                    // A null response is published as well, so observers can receive null.
                    getPayResponse().value = response
                }
            })
    }

}
