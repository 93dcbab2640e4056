/*
 * Loads a paged list of foods for a category, sorted by a chosen field, and publishes each page
 * through LiveData. loadMore checks the loading and last-page flags, sets the state to LOADING,
 * increments page and calls loadFoodList. loadFoodList fetches on the IO dispatcher, then on the
 * main dispatcher fills in each item's unit and value for the sort field, replaces foodEntity,
 * resyncs page with the server and sets the state to LOADDONE. Each page replaces the previous
 * entity instead of being appended to it.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.FoodApi
import app.util.JsonUtils
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.ui.bbs.page.LoadState
import com.zenvetia.core.SingleLiveData
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.FoodEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.UnitEntity
import com.zenvetia.dailystudy.usercenter.ui.main.find.ValueEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.MainRetrofit as ApiProvider
import org.json.JSONObject

class FoodListViewModel(application: Application): AndroidViewModel(application) {


    private val foodEntity: MutableLiveData<FoodEntity > = MutableLiveData();
    /**
     * Every request sends pageSize, and nothing here changes it; page is 1-based and is
     * overwritten after each response.
     */
    private var pageSize = 20
    private var page = 1

    /**
     * loadMore sets LOADING and loadFoodList resets it to LOADDONE, so this check blocks
     * overlapping loadMore calls; a direct call to loadFoodList neither checks nor sets it.
     */
    private fun isLoading() = loadState.value == LoadState.LOADING

    private val lastPageFlag: SingleLiveData<Boolean> = SingleLiveData();
    fun getFoodEntity(): LiveData<FoodEntity> = foodEntity

    private val loadState = SingleLiveData<LoadState>()
    fun loadFoodList(categoryId: Int, sortFiled: String, sortType: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val params = JsonObject();
                params.addProperty("categoryId", categoryId);
                params.addProperty("sortFiled", sortFiled);
                params.addProperty("sortType", sortType);
                params.addProperty("page", page);
                params.addProperty("pageSize", pageSize);
                try {
                    ApiProvider.instance.create(FoodApi::class.java).getFoodList(params)
                } catch (e: java.lang.Exception) {
                   // A thrown error becomes a response with code 0 and no data, which then takes
                   // the same path as a server-side failure below.
                   RespDataJavaBean<FoodEntity>(0, "网络请求异常", null);
                }
            }
            // On failure foodEntity keeps the previous page, so observers see no change.
            if (result.isSuccess) {
                result.value?.list?.forEach { item ->
                    item.kcalUnit = getKcalUnit(sortFiled, item.unitList);
                    item.kcalValue = getKcalValue(sortFiled, item.valueList);
                }
                foodEntity.value =  result.value;
            }
            // The page follows the server's pageNum. After a failure it falls back to the last
            // successful page, which undoes loadMore's increment so a retry asks for the same
            // page. With no data yet it becomes 1.
            page = foodEntity.value?.pageNum ?: 1;
            lastPageFlag.postValue(foodEntity.value?.isLastPage ?: false);
            // LOADDONE is set whether or not the request succeeded, which lets the next loadMore
            // run.
            loadState.value = LoadState.LOADDONE
        }
    }

    fun getLoadState(): SingleLiveData<LoadState> {
        return loadState;
    }

    fun getKcalUnit(sortFiled: String?, input: UnitEntity?): String? {
        if (input == null) return null;
        // The entity is serialized and parsed again so that a field can be read by name; for
        // example, sortFiled "calory" reads that key. optString returns an empty string when the
        // key is absent.
        val jsonObject = JSONObject(JsonUtils.toJson2(input))
        return jsonObject.optString(sortFiled ?: "calory");
    }

    fun getKcalValue(sortFiled: String?, input: ValueEntity?): Double? {
        if (input == null) return null;
        // getDouble throws when the key is missing or not numeric, and the catch then returns
        // null.
        try {
            val jsonObject = JSONObject(JsonUtils.toJson2(input))
        return jsonObject.getDouble(sortFiled ?: "calory");
        } catch (e:Exception) {
            return null;
        }

    }

    fun getLastPageFlag(): SingleLiveData<Boolean> {
        return lastPageFlag;
    }

    fun loadMore(categoryId: Int, sortFiled: String, sortType: Int) {
        if (isLoading()) return
        // When the last page has been reached, a toast is shown and no request is sent.
        if (lastPageFlag.value == true) {
            ToastUtils.showText(getApplication(), "没有更多数据")
            return
        }
        // LOADING is set before the increment, so a second call returns early. Example: on page 1
        // this requests page 2, and if that request fails, page goes back to 1.
        loadState.value = LoadState.LOADING
        page++;
        loadFoodList(categoryId, sortFiled, sortType);
    }
}
