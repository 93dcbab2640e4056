/*
 * Loads food and sport lists off the main thread and exposes them to observers as LiveData.
 * fetchFoodList and fetchSportsList each start a coroutine in viewModelScope on the IO dispatcher.
 * Each call posts either the response value or an empty bean, so an observer gets one value per
 * call and cannot tell a failure from an empty result. The keyword, food entity and food list
 * holders are only handed out; nothing in this class sets them.
 */
package com.zenvetia.dailystudy.usercenter.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.FoodListBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.SportBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FoodSearchViewModel : ViewModel() {

    private val keywordLiveData = MutableLiveData<String>()

    private val foodEntityLiveData = MutableLiveData<FoodListEntity>()

    private val foodBeanLiveData = MutableLiveData<FoodListBean>()

    private val sportLiveData = MutableLiveData<SportBean>()

    private val foodListLiveData = MutableLiveData<ArrayList<FoodListEntity>>()

    fun getFoodEntityLiveData() = foodEntityLiveData
    fun getFoodBeanLiveData(): LiveData<FoodListBean> {
        return foodBeanLiveData
    }

    /**
     * The call runs on the IO dispatcher, so results go out through postValue. A failed response
     * posts an empty FoodListBean, and so does a thrown exception.
     */
    fun fetchFoodList(jsonObject: JsonObject) {
        // Calls are neither cancelled nor ordered against each other. When two fetches overlap,
        // both post, and the one that finishes last decides the value. Posts made before the main
        // thread runs collapse into the latest one.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val value = MineService.MineServiceClient.listFoods(jsonObject)
                if (value.isSuccessDataNotNull()) {
                    foodBeanLiveData.postValue(value.value)
                } else {
                    foodBeanLiveData.postValue(FoodListBean())
                }
            } catch (e: Exception) {
                foodBeanLiveData.postValue(FoodListBean())
            }
        }
    }

    /**
     * Returns the mutable holder, so callers can set the keyword; getFoodBeanLiveData, by
     * contrast, exposes read-only LiveData.
     */
    fun getKeywordLiveData(): MutableLiveData<String> {
        return keywordLiveData
    }

    fun getFoodListLiveData(): LiveData<ArrayList<FoodListEntity>> {
        return foodListLiveData
    }

    fun getSportLiveData(): MutableLiveData<SportBean> {
        return sportLiveData
    }

    /**
     * Works like fetchFoodList: a failed response posts an empty SportBean, and so does an
     * exception.
     */
    fun fetchSportsList(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val value = MineService.MineServiceClient.listSports(jsonObject)
                if (value.isSuccessDataNotNull()) {
                    sportLiveData.postValue(value.value)
                } else {
                    sportLiveData.postValue(SportBean())
                }
            } catch (e: Exception) {
                sportLiveData.postValue(SportBean())
            }
        }
    }

}
