/*
 * Loads the finance tab's money class through its own Retrofit interface, fetched once per view
 * model and held in LiveData.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.entity.MallMoneyClassBean
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The money class of the finance tab (its head picture and videos), loaded on the first call.
 */
class InvestmentViewModel : ViewModel() {

    interface MoneyClassApi {
        /**
         * Adds a common_params header naming userId, on top of the usual gateway headers.
         */
        @Headers("gateway: 1", "Unsafe: True", "common_params: userId")
        @POST("/stApi/sartreApp/channel/finance/moneyClass")
        suspend fun getMoneyClass(@Body body: JSONObject): RespDataJavaBean<MallMoneyClassBean>
    }

    private val moneyClass = MutableLiveData<MallMoneyClassBean>()

    fun getMoneyClassData(): LiveData<MallMoneyClassBean> {
        // Starts a load only while no value is held. A failed load leaves the value null, so the
        // next call tries again.
        if (moneyClass.value == null) {
            viewModelScope.launch {
                val resp = try {
                    MainRetrofit.createService(MoneyClassApi::class.java).getMoneyClass(JSONObject())
                } catch (e: Exception) {
                    null
                }
                // A missing body or value posts nothing, so observers keep whatever they had
                // before.
                resp?.value?.let { moneyClass.value = it }
            }
        }
        return moneyClass
    }
}
