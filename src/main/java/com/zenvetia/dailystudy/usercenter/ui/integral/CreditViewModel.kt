/*
 * Loads a paged list of credit records from a Retrofit service and exposes them through LiveData.
 * getCreditDetail runs the request on the IO dispatcher. Back on the main context, it publishes
 * the list, the page number, the last-page flag and a finished load state. loadMore must set
 * LOADING before calling it, or a failed request is not rolled back.
 */
package com.zenvetia.dailystudy.usercenter.ui.integral

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit as RetrofitClient
import app.util.ToastUtils
import com.zenvetia.calligraphy.net.retrofit.bean.RespDataJavaBean
import com.zenvetia.calligraphy.ui.bbs.page.LoadState
import com.zenvetia.core.SingleLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreditViewModel(application: Application) : AndroidViewModel(application) {

    private val creditDetails = MutableLiveData<List<CreditDetail>>()

    /**
     * Sent unchanged with every request; nothing here changes it.
     */
    private var pageSize = 20

    /**
     * Starts at 1. After a success it takes the server's pageNum, or 0 if the response has no
     * data.
     */
    private var pageNum = 1

    private val lastPageLiveData = SingleLiveData<Boolean>()

    private val loadStateLiveData = SingleLiveData<LoadState>()

    /**
     * True from the moment loadMore sets LOADING until a response sets LOADDONE.
     */
    private val isLoading: Boolean get() = loadStateLiveData.value == LoadState.LOADING


    fun getCreditDetails(): LiveData<List<CreditDetail>> {
        return creditDetails
    }

    fun getCreditDetail() {
        viewModelScope.launch {
            // Any exception from creating the service or making the call becomes a fallback
            // response with code 0 and null data, so the coroutine itself does not fail.
            val creditDetailResponse = withContext(Dispatchers.IO) {
                try {
                    val instance =
                            RetrofitClient.createService(CreditApiService::class.java)
                    instance.getCreditDetails(pageNum, pageSize)
                } catch (e: Exception) {
                    e.printStackTrace()
                    RespDataJavaBean(0, "网络请求异常", null)
                }
            }
            if (creditDetailResponse.isSuccess()) {
                // Replaces the list with only the fetched page rather than appending to it; a
                // missing list becomes empty.
                creditDetails.value = creditDetailResponse.data?.list ?: arrayListOf()
                pageNum = creditDetailResponse.data?.pageNum ?: 0
                val lastPage = creditDetailResponse.data?.isLastPage ?: false
                lastPageLiveData.postValue(lastPage)
                loadStateLiveData.value = LoadState.LOADDONE
            } else if (isLoading) {
                // The page requested by loadMore was not loaded, so the next loadMore asks for it again.
                pageNum--
                loadStateLiveData.value = LoadState.LOADDONE
            }
        }
    }

    fun getLoadState(): SingleLiveData<LoadState> {
        return loadStateLiveData
    }

    fun getLastPageLiveData(): SingleLiveData<Boolean> {
        return lastPageLiveData
    }

    fun loadMore() {
        if (isLoading) {
            return
        }
        // Before any successful response the flag is unset, which counts as not the last page.
        val lastPage = lastPageLiveData.value ?: false
        if (lastPage) {
            ToastUtils.showText(getApplication(), "没有更多数据")
            return
        }
        loadStateLiveData.value = LoadState.LOADING
        pageNum++
        getCreditDetail()
    }
}
