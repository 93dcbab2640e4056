/*
 * Loads fund data and teacher contact info for a screen and exposes them as LiveData. Each load
 * method builds a JSON body from cached user values and calls the API on the IO dispatcher. Any
 * exception is turned into an error response, so the main-thread code only checks isSuccess. On
 * success, loadFundData fills three streams: the raw entity, a paid-user flag and a flat list in
 * which heading entries sit between the items of each section. A failed call posts nothing, so
 * observers keep their previous values.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.fund

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError

import app.api.MainRetrofit as RetrofitClient
import app.storage.AppCache
import app.storage.UserInfoCache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FundViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A single service instance from the shared Retrofit client serves both load methods.
     */
    private val fundApi = RetrofitClient.instance.createService(MiniProgramShareHelper::class.java)
    private val fundLiveData = MutableLiveData<FundEntity>()
    private val fundListLiveData = MutableLiveData<List<FundList>>()
    private val payUserLiveData = MutableLiveData<Boolean>()
    private val teacherInfoLiveData = MutableLiveData<TeacherInfo>()
    fun loadFundData() {
        viewModelScope.launch {
            // The result of withContext comes back to the viewModelScope coroutine, which runs on
            // the main thread, so the LiveData values below are set directly rather than posted.
            val value = withContext(Dispatchers.IO) {
                val params = JsonObject().apply {
                    addProperty("userId", UserInfoCache.userIdCompat.get())
                    addProperty("brandId", AppCache.jointMallBrandId.get())
                }
                try {
                    fundApi.getFundData(params)
                } catch (e: Exception) {
                    RespDataJavaBeanError<FundEntity>("网络请求异常", e)
                }
            }
            if (value.isSuccess) {
                fundLiveData.value = value.value
                val list = mutableListOf<FundList>()

                // The flag is false only when userType is exactly "NO_PAY_USER". A null entity or
                // a null userType gives true.
                payUserLiveData.value =
                    fundLiveData.value?.userType != "NO_PAY_USER"

                // Sections are added in a fixed order: wide base, strategy, overseas, industry.
                // Each present section adds a FundList with only fundLabel set, followed by its
                // items, and a null or empty section is skipped whole. For example, wide base with
                // 2 items, empty strategy and overseas with 1 item gives 5 entries: heading, 2
                // items, heading, 1 item.
                if (fundLiveData.value?.fundData?.wideBaseList.isNullOrEmpty().not()) {
                    list.add(FundList().apply { fundLabel = "宽基指数" })
                    fundLiveData.value?.fundData?.wideBaseList?.let {
                        list.addAll(it)
                    }
                }
                if (fundLiveData.value?.fundData?.strategyList.isNullOrEmpty().not()) {
                    list.add(FundList().apply { fundLabel = "策略指数" })
                    fundLiveData.value?.fundData?.strategyList?.let {
                        list.addAll(it)
                    }
                }
                if (fundLiveData.value?.fundData?.overseasList.isNullOrEmpty().not()) {
                    list.add(FundList().apply { fundLabel = "镜外指数" })
                    fundLiveData.value?.fundData?.overseasList?.let {
                        list.addAll(it)
                    }
                }
                if (fundLiveData.value?.fundData?.industryList.isNullOrEmpty().not()) {
                    list.add(FundList().apply { fundLabel = "行业指数" })
                    fundLiveData.value?.fundData?.industryList?.let {
                        list.addAll(it)
                    }
                }

                // If every section is empty, an empty list is still published.
                fundListLiveData.value = list
            }
        }
    }

    val fundListData: LiveData<List<FundList>> = fundListLiveData

    fun getFundEntity(): LiveData<FundEntity> {
        return fundLiveData
    }

    fun getPayUser(): LiveData<Boolean> {
        return payUserLiveData
    }

    fun loadTeacherInfo() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val params = JsonObject().apply {
                    addProperty("userId", UserInfoCache.userIdCompat.get())
                }
                try {
                    fundApi.getTeacherInfo(params)
                } catch (e: Exception) {
                    RespDataJavaBeanError<TeacherInfo>("网络请求异常", e)
                }
            }.let {
                if (it.isSuccess) {
                    teacherInfoLiveData.value = it.value
                }
            }
        }
    }

    fun getTeacherInfo(): LiveData<TeacherInfo> = teacherInfoLiveData
}
