/*
 * Backs the points (integral) screens: sign-in, claiming rewards, lottery draws, the prize list,
 * the latest points detail and an invite page path. Each fetch method starts a coroutine in
 * viewModelScope and makes one IntegralApi call on Dispatchers.IO. A thrown exception becomes a
 * RespDataJavaBeanError, so the coroutine itself does not fail. Back on the main thread, it writes
 * the result or null into a private MutableLiveData that a matching getter exposes read-only.
 * Callers observe a getter and then trigger the fetch; a null value means the call failed.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as ApiClient
import app.storage.AppCache
import app.storage.UserInfoCache
import app.util.DateUtils
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.dailystudy.usercenter.entity.IntegralEntity
import com.zenvetia.dailystudy.usercenter.entity.IntegralLatestEntity
import com.zenvetia.dailystudy.usercenter.entity.PrizeCountEntity
import com.zenvetia.dailystudy.usercenter.entity.PrizeEntity
import com.zenvetia.dailystudy.usercenter.entity.PrizeResultEntity
import com.zenvetia.dailystudy.usercenter.entity.SignInInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat

class IntegralViewModel : ViewModel() {
    /**
     * Holds the points amount passed to receiveIntegral on success, or 0 on failure.
     */
    private val receiveResult = MutableLiveData<Int?>()
    private val integralData = MutableLiveData<IntegralEntity?>()
    /**
     * True only when the sign-in response code is exactly 200; false for any other code, including
     * after an exception.
     */
    private val signedIn = MutableLiveData<Boolean?>()
    private val signInInfo = MutableLiveData<SignInInfoEntity?>()
    private val latestDetail = MutableLiveData<IntegralLatestEntity?>()
    private val prizeCount = MutableLiveData<PrizeCountEntity?>()
    private val prizeResult = MutableLiveData<PrizeResultEntity?>()
    private val prizeList = MutableLiveData<List<PrizeEntity>?>()
    private val pagePath = MutableLiveData<PagePathDataObject?>()

    fun getPagePath(): LiveData<PagePathDataObject?> {
        return pagePath
    }

    /**
     * Requests the invite page path for the points index page, sharing it under the current user's
     * id.
     */
    fun fetchPagePath() {
        viewModelScope.launch {
            // The non-null assertions on AppCache and UserInfoCache throw inside this try block,
            // so a missing brand or user id ends as an error result and a null pagePath rather
            // than a crash.
            val apiResult = withContext(Dispatchers.IO) {
                try {
                    val json = JSONObject().apply {
                        put("brandId", AppCache.jointMallBrandId.value!!)
                        put("key", "credits:index")
                        put("extraParam", JSONObject().apply {
                            put("url", "/pages/credits/index/index")
                            put("sourceCode", "integral_invite")
                            put("shareUserId", UserInfoCache.userIdCompat.value!!)
                            put("classId", "")
                        })
                    }
                    ApiClient.createService(
                        IntegralApi::class.java
                    ).getPagePath(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "邀请失败")
                }
            }
            if (apiResult.isSuccess()) {
                pagePath.value = apiResult.value
            } else {
                pagePath.value = null
            }
        }
    }

    /**
     * Posts the lottery count for observers; the request itself lives in requestLotteryCount.
     */
    fun getLotteryCount() {
        viewModelScope.launch {
            val apiResult = requestLotteryCount()
            if (apiResult.isSuccess()) {
                prizeCount.value = apiResult.value
            } else {
                prizeCount.value = null
            }
        }
    }

    fun getPrizeCount(): LiveData<PrizeCountEntity?> {
        return prizeCount
    }

    fun getLatestDetail(): LiveData<IntegralLatestEntity?> {
        return latestDetail
    }

    fun getSignInInfo(): LiveData<SignInInfoEntity?> {
        return signInInfo
    }

    fun getPrizeList(): LiveData<List<PrizeEntity>?> {
        return prizeList
    }

    fun getPrizeResult(): LiveData<PrizeResultEntity?> {
        return prizeResult
    }

    /**
     * Glide's submit().get() blocks the calling thread until the image is ready, so every load
     * runs on IO. Images load one after another, and the bitmaps come back in the same order as
     * the urls. Nothing here catches a failed load: it throws out of this function, and the caller
     * has to handle it.
     */
    suspend fun getPrizeBitmap(context: Context, images: List<String>): List<Bitmap> {
        return withContext(Dispatchers.IO) {
            mutableListOf<Bitmap>().apply {
                images.forEach {
                    add(Glide.with(context).asBitmap().load(it).submit().get())
                }
            }
        }
    }

    /**
     * A public suspend function, so a caller can await the raw count result directly without going
     * through prizeCount. A thrown exception comes back as an error result instead.
     */
    suspend fun requestLotteryCount(): RespDataJavaBean<PrizeCountEntity> {
        return withContext(Dispatchers.IO) {
            try {
                ApiClient.createService(
                    IntegralApi::class.java
                ).getLotteryDrawTimes()
            } catch (e: Exception) {
                e.printStackTrace()
                RespDataJavaBeanError(errorStr = "获取抽奖次数失败")
            }
        }
    }


    /**
     * Claims the reward template with the given id. On success it posts the caller's integral
     * value, not a figure from the server. For example, receiveIntegral(7, 20) posts 20 if the
     * response code is 200 and 0 for any other code.
     */
    fun receiveIntegral(id: Int, integral: Int) {
        viewModelScope.launch {
            val apiResult = withContext(Dispatchers.IO) {
                try {
                    val params = JSONObject().apply {
                        put("tplId", id)
                    }
                    ApiClient.createService(
                        IntegralApi::class.java
                    ).receiveReward(params)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "领取积分失败")
                }
            }
            // Success here is a check for code 200, not isSuccess() as in the lottery and gift
            // calls.
            if (apiResult.code == 200) {
                receiveResult.value = integral
            } else {
                receiveResult.value = 0
            }
        }
    }

    fun getReceiveResult(): LiveData<Int?> {
        return receiveResult
    }

    /**
     * Loads the points home info. It posts data only when the result passes isSuccessDataNotNull,
     * and null otherwise.
     */
    fun getIntegralInfo() {
        viewModelScope.launch {
            val apiResult = withContext(Dispatchers.IO) {
                try {
                    ApiClient.createService(
                        IntegralApi::class.java
                    ).getHomeInfo()
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "积分首页信息请求失败")
                }
            }
            if (apiResult.isSuccessDataNotNull()) {
                integralData.value = apiResult.value
            } else {
                integralData.value = null
            }
        }
    }

    /**
     * Same pattern as getIntegralInfo, but for the latest points detail.
     */
    fun fetchLatestDetail() {
        viewModelScope.launch {
            val apiResult = withContext(Dispatchers.IO) {
                try {
                    ApiClient.createService(
                        IntegralApi::class.java
                    ).getLatestDetail()
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "获取最新积分明细失败")
                }
            }
            if (apiResult.isSuccessDataNotNull()) {
                latestDetail.value = apiResult.value
            } else {
                latestDetail.value = null
            }
        }
    }


    fun getIntegralData(): LiveData<IntegralEntity?> = integralData

    fun getSignedIn(): LiveData<Boolean?> {
        return signedIn
    }

    /**
     * Loads the sign-in list into signInInfo. Calling this does not sign the user in; signIn()
     * does that.
     */
    fun getSignInfo() {
        viewModelScope.launch {
            val apiResult = withContext(Dispatchers.IO) {
                try {
                    ApiClient.createService(
                        IntegralApi::class.java
                    ).getSignList()
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "签到信息请求失败")
                }
            }
            if (apiResult.isSuccessDataNotNull()) {
                signInInfo.value = apiResult.value
            } else {
                signInInfo.value = null
            }
        }
    }

    /**
     * isFree is passed to the draw call unchanged. The result goes to prizeResult, or null when
     * the draw fails.
     */
    fun startLottery(isFree: Int) {
        viewModelScope.launch {
            val apiResult = withContext(Dispatchers.IO) {
                try {
                    ApiClient.createService(
                        IntegralApi::class.java
                    ).luckDraw(isFree)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "抽奖出现问题")
                }
            }
            if (apiResult.isSuccess()) {
                prizeResult.value = apiResult.value
            } else {
                prizeResult.value = null
            }
        }
    }

    /**
     * The response body is ignored; only the status code decides the Boolean posted to signedIn.
     */
    fun signIn() {
        viewModelScope.launch {
            val apiResult = withContext(Dispatchers.IO) {
                try {
                    ApiClient.createService(
                        IntegralApi::class.java
                    ).signIn()
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "签到失败")
                }
            }
            signedIn.value = apiResult.code == 200
        }
    }

    /**
     * Posts the prize list, or null when the request fails.
     */
    fun getGiftList() {
        viewModelScope.launch {
            val apiResult = withContext(Dispatchers.IO) {
                try {
                    ApiClient.createService(
                        IntegralApi::class.java
                    ).getGiftList()
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError(errorStr = "获取奖品列表失败")
                }
            }
            if (apiResult.isSuccess()) {
                prizeList.value = apiResult.value
            } else {
                prizeList.value = null
            }
        }
    }

    /**
     * Shows only the time for today's dates, otherwise only the month and day.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: String): String {
        // Works by comparing the text before the first space in date with the same part of the
        // current time as formatted by DateUtils.formatDateTime. So both strings must use a
        // date-space-time layout.
        return try {
            val dateSplit = date.split(" ")
            val split =
                DateUtils.formatDateTime(System.currentTimeMillis()).split(" ")
            val format = SimpleDateFormat("MM月dd日 HH时mm分")
            // Splitting the "MM月dd日 HH时mm分" output on its space gives [month-day, hour-minute].
            val dates = format.format(DateUtils.parseDateTime(date)).split(" ")
            // When the date parts match, the input is from today, so the result has the form
            // "HH时mm分". Any other day gives the form "MM月dd日".
            if (dateSplit[0] == split[0]) {
                dates[1]
            } else {
                dates[0]
            }
        } catch (e: Exception) {
            // An exception from parsing or from indexing the split parts makes the function return
            // an empty string instead of throwing.
            e.printStackTrace()
            ""
        }
    }
}
