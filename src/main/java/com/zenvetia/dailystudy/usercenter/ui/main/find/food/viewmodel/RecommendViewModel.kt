/*
 * Loads two independent lists for a food-recommendation screen: recommended foods and
 * collocations. Each request uses a caller-supplied JsonObject. getRecommendFoodList and
 * getCollocationList each launch a coroutine on Dispatchers.IO in viewModelScope and post a
 * successful result into their own private MutableLiveData; otherwise they toast the server
 * message or exception text. getFoodList and getCollocationListData expose those holders
 * read-only. The two requests share no state and may run in any order.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodListEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.CollocationList
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendViewModel : ViewModel() {
    /**
     * Written only by getRecommendFoodList; its value stays null until that call first succeeds.
     */
    private val foodList = MutableLiveData<java.util.ArrayList<FoodListEntity>>()
    /**
     * Written only by getCollocationList and read through getCollocationListData.
     */
    private val collocationList = MutableLiveData<java.util.ArrayList<CollocationList>>()

    fun getCollocationList(jsonObject: JsonObject) {
        this.viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = MineService.MineServiceClient.listCollocations(jsonObject)
                try {
                    if (list.isSuccessDataNotNull()) {
                        collocationList.postValue(list.value)
                    } else {
                        ToastUtils.showText(
                            com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                            list.msg
                        )
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the ViewModel ends the job without a
                // toast.
                if (e is CancellationException) throw e
                ToastUtils.showText(
                    com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                    e.message ?: e.toString()
                )
            }
        }
    }

    fun getCollocationListData(): LiveData<java.util.ArrayList<CollocationList>> {
        return collocationList
    }

    fun getFoodList(): LiveData<java.util.ArrayList<FoodListEntity>> {
        return foodList
    }

    fun getRecommendFoodList(jsonObject: JsonObject) {
        this.viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = MineService.MineServiceClient.listRecommendFoods(jsonObject)
                try {
                    if (list.isSuccessDataNotNull()) {
                        // Each successful call replaces the whole list; nothing is merged with
                        // earlier results or paged.
                        foodList.postValue(list.value)
                    } else {
                        ToastUtils.showText(
                            com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                            list.msg
                        )
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showText(
                    com.zenvetia.dailystudy.usercenter.utils.AppHolder.application,
                    e.message ?: e.toString()
                )
            }
        }
    }
}
