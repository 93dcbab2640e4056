/*
 * Holds the food-type list for a screen and fills it on request. getTypeList launches a coroutine
 * in viewModelScope on Dispatchers.IO that calls listFoodTypes. On success the list is posted to
 * foodTypes, which callers observe through getFoodTypes; otherwise the server message or exception
 * text is toasted. The launched job is cancelled when the ViewModel is cleared.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ToastUtils
import com.zenvetia.dailystudy.usercenter.ui.main.mine.FoodType
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendFoodViewModel : ViewModel() {
    /**
     * Mutable only inside this class; callers get it as read-only LiveData through getFoodTypes,
     * and its value is null until the first successful load.
     */
    private val foodTypes = MutableLiveData<ArrayList<FoodType>>()

    fun getFoodTypes(): LiveData<ArrayList<FoodType>> {
        return foodTypes
    }
    fun getTypeList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list=MineService.MineServiceClient.listFoodTypes()
                try {
                    if (list.isSuccessDataNotNull()) {
                        // postValue is required because this block runs on an IO thread; setValue
                        // would throw off the main thread.
                        foodTypes.postValue(list.value)
                    }else{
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
