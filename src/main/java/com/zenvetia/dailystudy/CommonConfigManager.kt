/*
 * Fetches app-wide and per-user configuration from remote services and writes the results into
 * AppCache, UserInfoCache and CacheInfoStore. allConfigReq runs the group that needs no login
 * first, then the user-id group. The first group can set jointMallBrandId and apiMallBrandId, and
 * those values gate getMallUserId and getUserVips when they are not forced. The user-id group
 * first refreshes the cached profile, continues only if userIdCompat is positive, then runs three
 * requests at once. Complaint settings are cached as raw JSON and read back by getComplaintUrl and
 * isComplaintEnabled.
 */
package com.zenvetia.dailystudy

import android.content.Context
import android.os.Build
import app.api.MainRetrofit as RetrofitManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObj
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJsonObjError
import com.zenvetia.calligraphy.ui.bbs.BbsApiServiceFactory
import com.zenvetia.calligraphy.utils.PaintingParamsHelper
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.net.ImeiHelper
import com.zenvetia.dailystudy.usercenter.entity.DailyUserInfo
import com.zenvetia.dailystudy.usercenter.launching.UserApi
import com.zenvetia.dailystudy.usercenter.ui.ModifyOption
import com.zenvetia.dailystudy.usercenter.ui.OnlyForTestActivity
import com.zenvetia.dailystudy.usercenter.ui.vip.VipApi
import com.zenvetia.dailystudy.usercenter.ui.vip.bean.UserVipWrap
import device.OaidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.storage.AppCache
import app.storage.CacheInfoStore
import app.storage.UserInfoCache
import app.util.AppInfo
import app.util.DateUtils
import app.util.NetworkUtils

object CommonConfigManager {

    // 登录态才需要Id
    suspend fun allConfigReq(isForce: Boolean = false): Boolean {
        // This call is awaited before the user-id group so that a freshly fetched apiMallBrandId
        // is already cached when the later checks read it. The Boolean returned comes only from
        // getConfigNeedUserId.
        getConfigNoUserId(isForce)
        return getConfigNeedUserId(isForce)
    }

    // 获取app客服二维码
    suspend fun getAppQrCode(): RespDataJavaBean<JsonObject> = withContext(Dispatchers.IO) {
        // The request body is {"keyName":"APP_QR_CODE"}. getComplaints calls the same
        // getBaseConfig endpoint with a different key.
        val json = JsonObject().apply {
            addProperty("keyName", "APP_QR_CODE")
        }
        try {
            val api = RetrofitManager.createService(MallApi::class.java)
            val result = api.getBaseConfig(json)
            // The cache changes only when the response succeeds and contains qrCodeUrl, otherwise
            // the previous value stays. Any exception becomes an error bean, so this request never
            // cancels its siblings in getConfigNoUserId.
            if (result.isSuccess && (result.value != null)) {
                result.value?.apply {
                    if (has("qrCodeUrl")) {
                        AppCache.appQrCode.set(get("qrCodeUrl").asString)
                    }
                }
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError("网络请求异常")

        }
    }

    // 获取userId
    suspend fun getBfUserId(isForce: Boolean) {
        // The request is skipped when it is not forced, a login is cached and the ext user id
        // store is nonzero. There is no try/catch, so an exception from getUserInfo propagates to
        // getConfigNeedUserId and allConfigReq.
        if (!isForce && AppCache.loginStatus.get() && UserInfoCache.getExtUserIdStore().get() != 0) {
            return
        }
        val api = RetrofitManager.createService(UserApi::class.java)
        val resp = api.getUserInfo()
        // saveUserInfo runs only when the request succeeds with data. A failed response leaves
        // every cached field untouched.
        if (resp.isSuccessDataNotNull) {
            saveUserInfo(resp.data!!)
        }
    }

    // 获取客诉地址
    suspend fun getComplaints(): RespDataJavaBean<JsonObject> = withContext(Dispatchers.IO) {
        val json = JsonObject().apply {
            addProperty("keyName", "APP_BASE_DATA")
        }
        try {
            val api = RetrofitManager.createService(MallApi::class.java)
            val resp = api.getBaseConfig(json)
            if (resp.isSuccessDataNotNull) {
                // The whole data object is stored as one string. getComplaintUrl and
                // isComplaintEnabled parse it back.
                CacheInfoStore.putString("user_complaint_key", resp.data.toString())
            }
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError("网络请求异常")
        }
    }

    fun getComplaintUrl(): String {
        val responseJson = CacheInfoStore.getString("user_complaint_key", "")
        // JSONObject throws on an empty or malformed string, and runCatching turns that into the
        // default. optString also yields the default when complaintUrl is absent.
        return runCatching {
            JSONObject(responseJson).optString("complaintUrl")
        }.getOrDefault("")
    }

    // 登录态通用api
    suspend fun getConfigNeedUserId(isForce: Boolean = false): Boolean {
        // When OnlyForTestActivity reports that MODIFY_USER_ID was changed recently, the remote
        // refresh is skipped, so the user id already in the cache is used as is.
        if (!OnlyForTestActivity.isModifiedRecently(ModifyOption.MODIFY_USER_ID)) {
            getBfUserId(isForce)
        }
        // Without a positive user id (for example 0 after a logout) the three requests never run
        // and the method reports false.
        if (UserInfoCache.userIdCompat.get() <= 0) {
            return false
        }
        coroutineScope {
            val deferredMallUserId = async { getMallUserId(isForce) }
            val deferredUserPermission = async { getUserPermission() }
            val deferredUserVips = async { getUserVips(isForce) }
            // Inside coroutineScope, an exception from any of the three calls cancels the other
            // two and is rethrown to the caller. getUserPermission catches its own errors,
            // so a failed request there does not end the whole group.
            arrayListOf(deferredMallUserId, deferredUserPermission, deferredUserVips).awaitAll()
        }
        // True means the three requests completed, not that each one succeeded. Their responses
        // are discarded here.
        return true
    }

    // 不需要登录态的接口
    suspend fun getConfigNoUserId(isForce: Boolean = false) {
        // Server params are fetched when forced or when no joint brand id has been cached yet, as
        // on a first run where it reads 0.
        if (isForce || AppCache.jointMallBrandId.get() <= 0) {
            getParamsFromServer()
        }
        coroutineScope {
            val deferredAppQrCode = async { getAppQrCode() }
            val deferredQualitySku = async { getQualitySku() }
            val deferredComplaints = async { getComplaints() }
            // All three requests catch their own exceptions and return error beans, so one failure
            // does not cancel the rest.
            arrayListOf(deferredAppQrCode, deferredQualitySku, deferredComplaints).awaitAll()
        }
    }

    suspend fun getMallUserId(isForce: Boolean) {
        // Unforced calls need both a positive user id and a positive apiMallBrandId. Forced calls
        // skip this check and send whatever is cached.
        if (!isForce) {
            if (UserInfoCache.userIdCompat.get() <= 0 || AppCache.apiMallBrandId.get() <= 0) {
                return
            }
        }
        val mallId = getIMallUserId()
        // Only code 20000 with a body counts as success. optInt stores 0 if the body has no
        // userId.
        if (mallId.code == 20000 && mallId.value != null) {
            UserInfoCache.mallUserId.set(mallId.value!!.optInt("userId"))
        }
    }

    suspend fun getParamsFromServer() {
        withContext(Dispatchers.IO) {
            try {
                val api = BbsApiServiceFactory.createService(AppInfo.getInstance().application)
                val resp = api.getJsonConfig()
                if (resp.isSuccess && resp.value != null) {
                    // return@withContext leaves only the IO block, and the function then returns
                    // Unit normally.
                    val json = resp.value ?: return@withContext
                    // The full params JSON is handed over before any field check, so it is saved
                    // even when showMall or defaultBrand is missing.
                    PaintingParamsHelper.setParamsJson(json)
                    if (json.has("showMall")) {
                        // A showMall of 1 maps to true and any other number to false. A missing
                        // key leaves the previous value.
                        AppCache.showMallEntry.set(json.get("showMall").asInt == 1)
                    }
                    if (!json.has("defaultBrand")) {
                        return@withContext
                    }
                    val brandId = json.get("defaultBrand").asInt
                    // jointMallBrandId is stored before queryBrandId runs. If that second request
                    // fails, getConfigNoUserId will not refetch unless forced, and apiMallBrandId
                    // keeps its earlier value.
                    AppCache.jointMallBrandId.set(brandId)
                    val mallApi = RetrofitManager.createService(MallApi::class.java)
                    // 调用mall商城brandId接口获取apiMallBrandId
                    val mallResult = mallApi.queryBrandId(brandId)
                    if (mallResult.isSuccess && null != mallResult.data) {
                        AppCache.apiMallBrandId.set(mallResult.data!!)
                    }
                }
            } catch (e: Exception) {
                // Failures of either request, including a non-numeric defaultBrand that makes
                // asInt throw, are printed and swallowed. Callers cannot tell them apart from
                // success.
                e.printStackTrace()
            }
        }
    }

    suspend fun getQualitySku(): RespDataJavaBean<JsonArray> = withContext(Dispatchers.IO) {
        try {
            val api = RetrofitManager.createService(MallApi::class.java)
            val result = api.getAllSkus()
            if (result.isSuccess && (result.value != null)) {
                // The SKU array is cached as a string under qualitySkuConfig. Nothing in this
                // object reads it back.
                CacheInfoStore.putString("qualitySkuConfig", result.value.toString())
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError("网络请求异常")
        }
    }

    suspend fun getUserPermission() {
        withContext(Dispatchers.IO) {
            try {
                val api = RetrofitManager.createService(MallApi::class.java)
                val resp = api.getUserTypeIds()
                if (resp.isSuccessDataNotNull) {
                    // The permission cache changes only on a successful response with data. On an
                    // exception it keeps its old value.
                    UserInfoCache.userPermission.set(resp.data!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This overload takes a request body that is already built. It passes the exception to the
     * error bean as well as the message.
     */
    suspend fun getUserVips(params: JsonObject): RespDataJavaBean<UserVipWrap> = withContext(Dispatchers.IO) {
        try {
            val api = RetrofitManager.createService(VipApi::class.java)
            api.getVipByUsers(params)
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJavaBeanError("网络请求异常", e)
        }
    }

    suspend fun getUserVips(isForce: Boolean): RespDataJavaBean<List<UserVip>> = withContext(Dispatchers.IO) {
        if (!isForce) {
            if (UserInfoCache.userIdCompat.get() <= 0 || AppCache.apiMallBrandId.get() <= 0) {
                // Unforced calls without both ids return an error bean and make no network
                // request.
                return@withContext RespDataJavaBeanError("请求失败")
            }
        }
        val json = JsonObject().apply {
            add("userIds", JsonArray().apply {
                // For user id 123 the body becomes {"userIds":[123],"isCheckVipProduct":true}.
                add(UserInfoCache.userIdCompat.get())
            })
            addProperty("isCheckVipProduct", true)
        }
        val res = getUserVips(json)
        return@withContext if (res.isSuccessDataNotNull) {
            val userVipWrap = res.data!!
            // Both the converted VIP list and memberSettings are cached. The returned bean uses
            // code 20000, the same success code that getMallUserId checks.
            val vips = userVipWrap.convUserVips()
            UserInfoCache.getAllUserVipsStore().set(vips)
            UserInfoCache.getVipSettings().set(userVipWrap.memberSettings)
            RespDataJavaBean(20000, "", vips)
        } else {
            RespDataJavaBeanError("请求失败")
        }
    }

    fun isComplaintEnabled(): Boolean {
        val responseJson = CacheInfoStore.getString("user_complaint_key", "")
        if (responseJson.isNotEmpty()) {
            return runCatching {
                val json = JSONObject(responseJson)
                // Both conditions are needed: enabled must be 1 and complaintUrl must be
                // non-empty. A malformed cached string yields false.
                json.optInt("enabled") == 1 && !json.optString("complaintUrl").isNullOrEmpty()
            }.getOrDefault(false)
        }
        return false
    }

    suspend fun uploadInfoForPromoted(context: Context) {
        try {
            // The upload needs a positive jointMallBrandId, which getParamsFromServer sets. After
            // one successful enabled response the stored flag suppresses every later call.
            if (AppCache.jointMallBrandId.get() <= 0 || CacheInfoStore.getBoolean("uploadInfoForPromoted", false)) {
                return
            }
            val imei = ImeiHelper.getImei(context, "")
            val oaid = OaidHelper.getOaid()
            // At least one of imei or oaid must be present, otherwise nothing is sent.
            if (imei.isNullOrEmpty() && oaid.isNullOrEmpty()) {
                return
            }
            val param = JsonObject()
            // If a lookup inside this block throws, the properties after it are skipped silently,
            // but the request is still sent with the ones already added.
            runCatching {
                param.addProperty("imei", imei)
                param.addProperty("oaid", oaid)
                param.addProperty("clientIp", NetworkUtils.getIpAddress(context))
                param.addProperty("brandId", AppCache.jointMallBrandId.get())
                param.addProperty("version", Build.VERSION.RELEASE)
                param.addProperty("model", Build.MANUFACTURER + " " + Build.MODEL)
                param.addProperty("appid", context.packageName)
            }
            val api = RetrofitManager.createService(MallApi::class.java)
            val res = api.checkAdvEnabled(param)
            // When enabled is not 1, the flag stays false, so the next call uploads again.
            if (res.isSuccessDataNotNull && (res.data?.optInt("enabled") == 1)) {
                CacheInfoStore.putBoolean("uploadInfoForPromoted", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 获取第三方的mall userId
    private suspend fun getIMallUserId(): RespDataJsonObj = withContext(Dispatchers.IO) {
        // The body is built entirely from cached values. An empty nickname falls back to "APP用户",
        // and sourceCode carries the current API host.
        val json = JsonObject().apply {
            addProperty("brandId", AppCache.apiMallBrandId.get())
            addProperty("phone", UserInfoCache.phone.get())
            addProperty("nickName", if (UserInfoCache.nickName.get().isNotEmpty()) UserInfoCache.nickName.get() else "APP用户")
            addProperty("appId", "APP")
            addProperty("sdkUserId", UserInfoCache.userIdCompat.get())
            addProperty("sourceCode", "APP_${ApiHost.getHost()}")
        }
        try {
            val api = RetrofitManager.createService(MallApi::class.java)
            api.postExternalUser(json)
        } catch (e: Exception) {
            e.printStackTrace()
            RespDataJsonObjError("网络请求异常")
        }
    }

    private fun saveUserInfo(info: DailyUserInfo) {
        // loginStatus becomes true whatever the payload holds. Null fields leave their previous
        // cached values, and a birthday is stored through DateUtils.formatIsoDate only when it is
        // positive.
        AppCache.loginStatus.set(true)
        info.headImgUrl?.let { UserInfoCache.avatar.set(it) }
        info.userId?.let { UserInfoCache.userIdCompat.set(it) }
        info.userName?.let { UserInfoCache.realName.set(it) }
        info.nickName?.let { UserInfoCache.nickName.set(it) }
        info.wechatBindStatus?.let { UserInfoCache.wxBind.set(it) }
        info.gender?.let { UserInfoCache.sex.set(it) }
        info.birthday?.let {
            if (it > 0L) {
                UserInfoCache.birthday.set(DateUtils.formatIsoDate(it))
            }
        }
    }

}
