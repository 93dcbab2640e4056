/*
 * Loads finance articles through FinanceApi.findFinance. A three-item first page feeds the tab,
 * and ten-item pages feed the "more" list. The paging path goes fetchData or loadMore, then
 * loadPage, then one coroutine that posts the page, the empty state, the no-more state or the
 * error state. pageNum, loading and loadJob are the paging state this path shares. The article
 * read count is sent on its own call.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.MainRetrofit
import app.network.FinanceApi
import com.zenvetia.dailystudy.usercenter.entity.FinanceItemEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The daily finance articles, page by page: the first page for the finance tab (getFinanceList),
 * every page for the "more" list (fetchData, loadMore), and a read counted on each open.
 */
class DailyFinanceViewModel : ViewModel() {
    private val financeList = MutableLiveData<List<FinanceItemEntity>>()
    private val pageList = MutableLiveData<List<FinanceItemEntity>>()
    private val loadError = MutableLiveData<Boolean>()
    private val empty = MutableLiveData<Boolean>()
    private val noMore = MutableLiveData<Boolean>()
    /**
     * The next page to ask for. It moves forward only after a page loads successfully.
     */
    private var pageNum = 1
    /**
     * Is true while a page request runs, so loadMore does not start a second one.
     */
    private var loading = false
    private var loadJob: Job? = null
    private val pageSize = 10

    /**
     * A new service object is made on each access.
     */
    private val api: FinanceApi get() = MainRetrofit.createService(FinanceApi::class.java)

    /** The first page, loaded on the first call. */
    fun getFinanceList(): LiveData<List<FinanceItemEntity>> {
        // Loads only while nothing has been posted. A failed load still posts an empty list, so
        // later calls do not ask again.
        if (financeList.value == null) {
            viewModelScope.launch {
                val resp = try {
                    api.findFinance(JSONObject().put("pageNum", 1).put("pageSize", 3))
                } catch (e: Exception) {
                    null
                }
                financeList.value = resp?.value?.list ?: emptyList()
            }
        }
        return financeList
    }

    fun listLiveData(): LiveData<List<FinanceItemEntity>> = pageList

    fun loadErrorLiveData(): LiveData<Boolean> = loadError

    fun emptyLiveData(): LiveData<Boolean> = empty

    fun noMoreLiveData(): LiveData<Boolean> = noMore

    /** Starts over at the first page. */
    fun fetchData() {
        loadJob?.cancel()
        // The earlier job is cancelled first, so its late answer cannot post a stale page after
        // the reset.
        pageNum = 1
        loadPage()
    }

    fun loadMore() {
        if (loading || noMore.value == true) return
        loadPage()
    }

    private fun loadPage() {
        loading = true
        loadJob = viewModelScope.launch {
            val resp = try {
                api.findFinance(JSONObject().put("pageNum", pageNum).put("pageSize", pageSize))
            } catch (e: Exception) {
                null
            }
            // Throws for a cancelled job, so a replaced request changes none of the paging state.
            ensureActive()
            loading = false
            // pageNum stays where it was, so the next loadMore asks for the same page again.
            if (resp == null || !resp.isSuccess) {
                loadError.value = true
                return@launch
            }
            val list = resp.value?.list ?: emptyList()
            if (pageNum == 1 && list.isEmpty()) empty.value = true
            // With pageSize 10, a page of 7 items sets noMore even when isLastPage is false.
            noMore.value = resp.value?.isLastPage == true || list.size < pageSize
            // Posts only this page, not the pages loaded before it.
            pageList.value = list
            pageNum++
        }
    }

    fun recordClick(id: Int?) = recordArticleClick(id)

    /** Counts one read of the article. */
    fun recordArticleClick(id: Int?) {
        // Without an id there is no request at all.
        id ?: return
        viewModelScope.launch {
            try {
                api.addFinanceView(JSONObject().put("id", id))
            } catch (e: Exception) {
                // a read not counted changes nothing on screen
            }
        }
    }
}
