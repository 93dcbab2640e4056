/*
 * Loads food categories, a default food list and single-food details from the remote food service
 * on the IO dispatcher, then publishes them through read-only LiveData. Each loader launches in
 * viewModelScope, turns any thrown exception into an error response, and posts either the payload
 * or null, so observers must read null as failure. Both detail loaders write the same LiveData, so
 * whichever finishes last sets what observers see.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitManager
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBeanError
import com.zenvetia.dailystudy.usercenter.entity.FoodCategoryEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import app.network.FoodApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FoodHomeViewModel : ViewModel() {
    private val categoryLiveData = MutableLiveData<List<FoodCategoryEntity>>()
    private val foodListLiveData = MutableLiveData<List<FoodListEntity>>()
    /**
     * Shared by loadFoodDetail and loadRecommendFoodDetail, so foodDetail holds only the most
     * recently finished detail request.
     */
    private val foodDetailLiveData = MutableLiveData<FoodListEntity>()

    val categoryList: LiveData<List<FoodCategoryEntity>>
        get() = categoryLiveData

    val foodList: LiveData<List<FoodListEntity>>
        get() = foodListLiveData

    val foodDetail: LiveData<FoodListEntity>
        get() = foodDetailLiveData

    fun loadDefaultFoodList() {
        viewModelScope.launch {
            // withContext returns the try/catch value, so a network or parsing exception becomes
            // an error bean and the code below only has to check one success flag.
            val respDataBean: RespDataJavaBean<List<FoodListEntity>> = withContext(Dispatchers.IO) {
                try {
                    RetrofitManager.createService(
                        FoodApi::class.java
                    ).getDefaultFoodList()
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError("默认食物列表请求失败")
                }
            }
            // A response counts as usable only when it reports success with a non-null value;
            // anything else falls through to the null branch.
            if (respDataBean.isSuccessDataNotNull) {
                respDataBean.value?.forEach {
                    // Flattens nested nutrition data for display: an entry whose valueList is null
                    // gets kcalValue 0.0, and a missing unitList gives an empty unit.
                    it.kcalValue = it.valueList?.calory ?: 0.0
                    it.kcalUnit = it.unitList?.calory ?: ""
                }
                // Runs back on the coroutine's main dispatcher after withContext, so setting value
                // directly is allowed here.
                foodListLiveData.value = respDataBean.value
            } else {
                // Posting null on failure replaces any list shown before.
                foodListLiveData.value = null
            }
        }
    }

    fun loadFoodCategoryList() {
        viewModelScope.launch {
            val respDataBean: RespDataJavaBean<List<FoodCategoryEntity>> = withContext(Dispatchers.IO) {
                try {
                    RetrofitManager.createService(
                        FoodApi::class.java
                    ).getFoodCategoryList()
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError("食物分类列表请求失败")
                }
            }
            if (respDataBean.isSuccessDataNotNull) {
                categoryLiveData.value = respDataBean.value
            } else {
                categoryLiveData.value = null
            }
        }
    }

    fun loadFoodDetail(id: Int) {
        viewModelScope.launch {
            val respDataBean: RespDataJavaBean<FoodListEntity> = withContext(Dispatchers.IO) {
                try {
                    // The id is sent as a JSON body, so id 42 becomes {"foodId":42}.
                    val requestParamObj = JSONObject().apply {
                        put("foodId", id)
                    }
                    RetrofitManager.createService(
                        FoodApi::class.java
                    ).getFoodDetail(requestParamObj)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError("食物详情请求失败")
                }
            }
            if (respDataBean.isSuccessDataNotNull) {
                foodDetailLiveData.value = respDataBean.value
            } else {
                foodDetailLiveData.value = null
            }
        }
    }

    /**
     * Sends the same request shape as loadFoodDetail but calls the recommend endpoint, and writes
     * its result into the same foodDetail LiveData.
     */
    fun loadRecommendFoodDetail(id: Int) {
        viewModelScope.launch {
            val respDataBean: RespDataJavaBean<FoodListEntity> = withContext(Dispatchers.IO) {
                try {
                    val requestParamObj = JSONObject().apply {
                        put("foodId", id)
                    }
                    RetrofitManager.createService(
                        FoodApi::class.java
                    ).getRecommendFoodDetail(requestParamObj)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBeanError("食物详情请求失败")
                }
            }
            if (respDataBean.isSuccessDataNotNull) {
                foodDetailLiveData.value = respDataBean.value
            } else {
                // A failed recommend request clears a detail that loadFoodDetail posted earlier.
                foodDetailLiveData.value = null
            }
        }
    }
}
