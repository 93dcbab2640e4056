/*
 * Drives page-by-page list loading for subclasses, which supply fetchPage to load one page and
 * clearData to empty their lists. loadNextPage and refreshPage both run fetchPage in
 * viewModelScope and return early while the busy check reports a load in progress. A refresh
 * resets currentPage to 0 and clears the data first, so its fetch always asks for page 1.
 * Subclasses pass results back through appendPage, which moves currentPage to the response's page
 * number and sets noMoreData from it.
 */
package com.zenvetia.calligraphy.ui.bbs.page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSBaseViewModel
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject
import com.zenvetia.core.SingleLiveData
import kotlinx.coroutines.launch

abstract class PageViewModel(repo: BBSRepository, val pageSize: Int = 10) :
    BBSBaseViewModel(repo) {

    /**
     * 当前页码
     */
    var currentPage = 0

    /**
     * 没有更多了
     */
    val noMoreData = SingleLiveData<Boolean>()

    /**
     * 刷新状态
     */
    val loading = SingleLiveData<Boolean>()

    val loadState = SingleLiveData<LoadState>()

    /**
     * True while a next-page load (loadState) or a refresh (loading) is running, so a second call
     * is dropped rather than queued.
     */
    private val isBusy: Boolean get() = loadState.value == LoadState.LOADING || loading.value == true

    /**
     * 加载下一页
     */
    fun loadNextPage() {
        if (isBusy) return
        // Once the last page has been seen, the user gets a message instead of another request.
        if (noMoreData.value == true) {
            stringLiveData.postValue("没有更多数据")
            return
        }
        viewModelScope.launch {
            loadState.value = LoadState.LOADING
            // Requests the page after currentPage, e.g. page 3 when currentPage is 2. currentPage
            // itself only advances when appendPage stores the page number from the response.
            fetchPage(currentPage + 1, pageSize)
            loadState.value = LoadState.LOADDONE
        }
    }

    /**
     * 提取下一页
     */
    abstract suspend fun fetchPage(page: Int, pageSize: Int)

    /**
     * 追加页加载的数据
     */
    fun <T> appendPage(
        data: MutableLiveData<List<T>>?,
        response: PageResponseDataObject<T>?
    ) {
        response ?: return
        // Takes the page number from the server's response rather than adding one locally.
        currentPage = response.pageNum
        noMoreData.postValue(response.isLastPage)
        // If the LiveData holds no list yet, nothing is appended. A new list is built and assigned
        // so that observers receive a fresh instance.
        data?.value?.also { orgList ->
            val target = ArrayList(orgList)
            target.addAll(response.list)
            data.value = target
        }
    }

    fun <T> appendList(data: MutableLiveData<List<T>>?, dataQuery: List<T>) {
        data?.value?.also { orgList ->
            val target = ArrayList(orgList)
            target.addAll(dataQuery)
            data.value = target
        }
    }

    /**
     * 刷新整个列表
     *
     */
    fun refreshPage(withoutListener: Boolean = false) {
        if (isBusy) return
        loading.value = true
        //确保开始刷新时调用
        if (!withoutListener) {
            onRefreshStart()
        }
        viewModelScope.launch {
            currentPage = 0
            // Cleared before fetching so that a list that previously ended can page again after
            // the refresh.
            noMoreData.postValue(false)
            clearData()
            // 加载一页
            fetchPage(currentPage + 1, pageSize)
            if (!withoutListener) {
                onRefreshComplete()
            }
            loading.value = false
        }
    }

    /**
     * 将数据清空
     */
    abstract fun clearData()


    open fun onRefreshStart() {

    }

    open fun onRefreshComplete() {

    }
}
