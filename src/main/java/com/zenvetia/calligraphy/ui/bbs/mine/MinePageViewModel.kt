/*
 * Base for paged list screens: a subclass supplies fetchPage. loadMore and refreshList add paging
 * and channel fields to the caller's params, run the request in the view model scope and publish
 * results through LiveData. pageNumber counts from startPage and advances by one after each
 * non-empty page. isRefreshing doubles as the end flag that stops loadMore, and isLoading keeps
 * requests from overlapping. Each page replaces items rather than adding to it.
 */
package com.zenvetia.calligraphy.ui.bbs.mine

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.net.retrofit.bean.PageWrapper
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class MinePageViewModel<T>(app: Application) : AndroidViewModel(app) {

    open val pageSize = 20
    open val startPage = 1
    val pageNumber = MutableLiveData<Int>(startPage)
    val isRefreshing = MutableLiveData<Boolean>(false)
    val noMoreData = MutableLiveData<Boolean>(false)
    val loadError = MutableLiveData<Boolean>(false)
    val loadFinished = MutableLiveData<Boolean>(false)
    val items = MutableLiveData<List<T>>()
    private val isLoading = MutableLiveData<Boolean>(false)
    private var loadMoreJob: Job? = null


    /**
     * Mutates and returns the same object, so the caller's params keep these keys afterwards. The
     * page value is read at call time, when the request is launched.
     */
    private fun addPageParams(params: JsonObject): JsonObject {
        params.addProperty("pageSize", pageSize)
        params.addProperty("page", pageNumber.value)
        params.addProperty("channelCode", AppConfig.getChannelCode())
        params.addProperty("channelAppId", AppConfig.getChannelAppId())
        params.addProperty("courseType", "PAID")
        return params
    }

    protected abstract suspend fun fetchPage(params: JsonObject): RespDataJavaBean<PageWrapper<List<T>>>

    fun loadMore(params: JsonObject) {
        // Skipped while a request runs or once the end flag is set; only refreshList clears that
        // flag.
        if (isLoading.value == true || isRefreshing.value == true) {
            return
        }
        isLoading.value = true
        loadMoreJob = viewModelScope.launch {
            val respData = fetchPage(addPageParams(params))
            if (respData.isSuccess() && respData.getValue() != null) {
                // A successful empty page, or one marked isLastPage, sets isRefreshing and ends
                // paging. Otherwise pageNumber advances; for example, a full page 1 makes the next
                // call ask for page 2. A failed response changes no paging state.
                if (respData.getValue()?.list.isNullOrEmpty()) {
                    isRefreshing.value = true
                } else {
                    items.value = respData.getValue()?.list
                    if(!respData.getValue()?.list.isNullOrEmpty()){
                        if(respData.getValue()!!.isLastPage){
                            isRefreshing.value = true
                        }
                    }else{
                        isRefreshing.value = true
                    }
                    pageNumber.value = pageNumber.value!! + 1
                }
            }
            isLoading.value = false
            // loadFinished is set true after every attempt, success or failure.
            loadFinished.value = true
        }
    }

    /**
     * Paging is reset before the isLoading check. A refresh during a refresh in flight resets the
     * page and the end flag but sends no request; a load-more in flight is cancelled instead.
     */
    fun refreshList(params: JsonObject) {
        pageNumber.value = startPage
        isRefreshing.value = false
        if (isLoading.value == true && loadMoreJob?.isActive != true) {
            return
        }
        loadMoreJob?.cancel()
        isLoading.value = true
        viewModelScope.launch {
            val respData = fetchPage(addPageParams(params))
            if (respData.isSuccess() && respData.getValue() != null) {
                // Unlike loadMore, an empty first page sets noMoreData instead of the end flag,
                // and a failure or null data sets loadError.
                if (respData.getValue()?.list.isNullOrEmpty()) {
                    noMoreData.value = true
                } else {
                    items.value = respData.getValue()?.list
                    if(!respData.getValue()?.list.isNullOrEmpty()){
                        if(respData.getValue()!!.isLastPage){
                            isRefreshing.value = true
                        }
                    }else{
                        isRefreshing.value = true
                    }
                    pageNumber.value = pageNumber.value!! + 1
                }
            }else{
                loadError.value = true
            }
            isLoading.value = false
            loadFinished.value = true
        }
    }

}
