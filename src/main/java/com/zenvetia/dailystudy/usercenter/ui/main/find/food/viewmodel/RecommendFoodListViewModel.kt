/*
 * ViewModel for a recommended-food screen that loads menu lists and a daily menu from
 * MineServiceClient and publishes them through LiveData. It also runs save, enable-check and
 * menu-generation calls that report back through caller callbacks. The loaders run on
 * Dispatchers.IO and use postValue. Server failures show the response msg as a toast, and thrown
 * errors show the exception message. CancellationException is rethrown so that clearing the
 * ViewModel still stops its work.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.AppCache
import app.util.ToastUtils
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.DailyMenuBean
import com.zenvetia.dailystudy.usercenter.ui.main.find.food.entity.RecommendListBean
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MenuEnable
import com.zenvetia.dailystudy.usercenter.ui.main.mine.MineService.MineServiceClient
import com.zenvetia.dailystudy.usercenter.utils.AppHolder
import com.zenvetia.dailystudy.usercenter.utils.awaitOrError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RecommendFoodListViewModel: ViewModel() {

    var keyword: String = ""

    var pageIndex: Int = 0

    /**
     * Private mutable holder exposed read-only as recommendList, so only this class can publish;
     * getTypeList replaces the whole list on each success.
     */
    private val recommendListLiveData = MutableLiveData<ArrayList<RecommendListBean>>()
    val recommendList: LiveData<ArrayList<RecommendListBean>>
        get() = recommendListLiveData

    private val dailyMenuLiveData = MutableLiveData<DailyMenuBean>()
    val dailyMenu: LiveData<DailyMenuBean>
        get() = dailyMenuLiveData


    /**
     * The launch uses viewModelScope's default main dispatcher, so block runs there once both
     * awaits have returned. The response values are not examined before block is called.
     */
    fun dietSave(menuJson: JsonObject, dishesJson: JsonObject, block: () -> Unit) {
        viewModelScope.launch {
            // Both saves run in parallel; a failure of one does not cancel the other
            supervisorScope {
                val deferredMenu = async(Dispatchers.IO) {
                    MineServiceClient.saveDiet(menuJson)
                }
                val defferredDishes = async(Dispatchers.IO) {
                    MineServiceClient.saveDiet(dishesJson)
                }
                val menuResp = deferredMenu.awaitOrError().value
                val dishesResp = defferredDishes.awaitOrError().value
                block()
            }
        }
    }

    /*
    每日菜单
     */
    fun getMenuDaily(jsonObject: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = MineServiceClient.getDailyMenu(jsonObject)
                // postValue, not setValue, is needed here because this coroutine runs on an IO
                // thread.
                if (data.isSuccessDataNotNull()) {
                    dailyMenuLiveData.postValue(data.value)
                } else {
                    ToastUtils.showText(AppHolder.application, data.msg)
                }
            } catch (e: Exception) {
                // Swallowing this would stop cooperative cancellation when viewModelScope is
                // cancelled, so it is rethrown before the toast.
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, e.message ?: e.toString())
            }
        }
    }

    fun getTypeList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val param = JsonObject()
                // The brand id comes from the app-wide cache and is sent as a string property.
                param.addProperty("brandId", AppCache.jointMallBrandId.value.toString())
                val data = MineServiceClient.listMenus(param)
                if (data.isSuccessDataNotNull()) {
                    // Replaces the observed list rather than appending to it, so a second call
                    // overwrites earlier results.
                    recommendListLiveData.postValue(data.value)
                } else {
                    ToastUtils.showText(AppHolder.application, data.msg)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, e.message ?: e.toString())
            }
        }
    }

    fun menuEnable(jsonObject: JsonObject, block: (menuEnable: MenuEnable)->Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = MineServiceClient.getMenuEnable(jsonObject)
                if (data.isSuccessDataNotNull()) {
                    // The callback is moved to the main thread because callers may touch views.
                    // The !! below relies on the not-null check just above.
                    withContext(Dispatchers.Main) {
                        block(data.value!!)
                    }
                } else {
                    ToastUtils.showText(AppHolder.application, data.msg)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showText(AppHolder.application, e.message ?: e.toString())
            }
        }
    }

    fun queryIntoMenu(jsonObject: JSONObject, block: (value: Int?) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            // Any exception from the request becomes a failure bean with code 50000. That sends
            // control to the toast branch, so block is not called on errors.
            val respDataJavaBean = withContext(Dispatchers.IO) {
                try {
                    MineServiceClient.queryIntoMenu(jsonObject)
                } catch (e: Exception) {
                    RespDataJavaBean(50000, "生成餐单失败", null)
                }
            }
            if (respDataJavaBean.isSuccess) {
                val menuId = respDataJavaBean.value
                // Called with whatever value the successful response carries, which may be null,
                // hence the Int? parameter.
                block(menuId)
            } else {
                ToastUtils.showText(AppHolder.application, "生成餐单失败")
            }
        }
    }


}
