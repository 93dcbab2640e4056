/*
 * Loads three pieces of data for the user's own page, each in its own coroutine on viewModelScope:
 * credit settings, red-dot reminders and profile info. Each result goes into a private
 * MutableLiveData that is exposed read-only. Network calls run on Dispatchers.IO, and results are
 * written back after returning to the launching coroutine. In each load method, a response that is
 * not successful leaves the previous LiveData value unchanged, so observers see only successful
 * updates.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.mine

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.RespBase
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.calligraphy.net.retrofit.bean.RespJavaBeanError
import com.zenvetia.calligraphy.utils.LoadEmpty
import com.zenvetia.calligraphy.utils.LoadSuccess
import com.zenvetia.dailystudy.usercenter.utils.awaitOrError
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService.MineServiceClient
import app.storage.UserInfoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineViewModel(app: Application) : AndroidViewModel(app) {

    private val mineInfo = MutableLiveData<MineInfoBean>()
    fun  loadCreditInfo(){
        viewModelScope.launch {
            try {
                // requestCreditInfo turns a thrown call into an error response, so this catch only
                // covers failures outside the request itself.
                val respBase=requestCreditInfo()
                if (respBase.isSuccess){
                    creditInfo.value=respBase.value
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Although it is declared below loadCreditInfo, it is initialized at construction, before any
     * call can reach it.
     */
    private val creditInfo = MutableLiveData<MineCreditInfoBean>()
    fun getCreditInfo(): LiveData<MineCreditInfoBean> = creditInfo

    private val remind=MutableLiveData<RemindBean>()

    fun loadMessageCount() {
        viewModelScope.launch {
            coroutineScope {
                // The params are built and the request sent on the IO dispatcher; the resulting
                // value may be null, in which case the let below does nothing and remind keeps its
                // old value.
                val hrespDataJavaBean= async (Dispatchers.IO){
                    val params = JsonObject()
                    params.addProperty("userId", UserInfoCache.userIdCompat.get())
                    MineServiceClient.getRedDotRemind(params)
                }.awaitOrError().value
                hrespDataJavaBean?.let { respDataJavaBean->
                    when {
                        // Only a successful response with non-null data updates remind.
                        respDataJavaBean.isSuccessDataNotNull() -> {
                            remind.value=respDataJavaBean.value
                            LoadSuccess(Unit)
                        }
                        else -> LoadEmpty
                    }.also {
                        when (it) {
                            is LoadSuccess -> it.data
                            is LoadEmpty -> Unit
                        }
                    }
                }
            }
        }
    }

    fun getRemind(): LiveData<RemindBean> = remind

    fun loadMineInfo() {
        viewModelScope.launch {
            try {
                val params = JsonObject()
                // The profile request is keyed by channel code and channel app id from AppConfig,
                // not by user id.
                params.addProperty("channelCode", AppConfig.getChannelCode())
                params.addProperty("channelAppId", AppConfig.getChannelAppId())

                val respDataJavaBean = requestMineInfo(params)
                if (respDataJavaBean.isSuccessDataNotNull()) {
                    mineInfo.value = respDataJavaBean.value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getMineInfo(): LiveData<MineInfoBean> = mineInfo

    /**
     * Any exception from the call becomes a RespJavaBeanError with a fixed message, so callers
     * receive a response object rather than an exception.
     */
    private suspend fun requestCreditInfo(): RespBase<MineCreditInfoBean> = withContext(Dispatchers.IO) {
        try {
            return@withContext MineServiceClient.getIntegralConfig()
        } catch (e: Exception) {
            return@withContext RespJavaBeanError<MineCreditInfoBean>("网络请求异常")
        }
    }

    private suspend fun requestMineInfo(params: JsonObject): RespDataJavaBean<MineInfoBean> {
        return withContext(Dispatchers.IO) {
            try {
                return@withContext MineServiceClient.getMineInfo(params)
            } catch (e: Exception) {
                // Unlike requestCreditInfo, the error response here also carries the caught
                // exception.
                return@withContext RespDataJavaBeanError<MineInfoBean>("网络请求异常", e)
            }

        }
    }

}
