/*
 * Paging view model for received praises. The base class drives the page loads with a page size of
 * 10. Each fetched page is appended to itemsLiveData, which the fragment observes, and failures
 * are posted to stringLiveData.
 */
package com.zenvetia.calligraphy.ui.bbs.mypraise.receive

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.PostCommentBean
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.receivedPraisesCoroutine
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel

class MyPraiseMeViewModel(private val repository: BBSRepository) : PageViewModel(repository, 10) {

    /**
     * Starts as an empty list, so the first observer receives an empty list before any fetch.
     */
    private val itemsLiveData = MutableLiveData<List<PostCommentBean>>(mutableListOf())

    override fun clearData() {
        itemsLiveData.value = mutableListOf()
    }

    /**
     * The request number is computed as currentPage + 1 and does not use the page argument.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int) {
        val resp = receivedPraisesCoroutine(currentPage + 1, pageSize)
        if (resp.isSuccess && resp.value != null) {
            // appendPage adds the page's items to the list held in itemsLiveData.
            appendPage(this.itemsLiveData, resp.value)
        } else {
            stringLiveData.postValue(resp.error)
        }
    }

    fun getItemsLiveData(): MutableLiveData<List<PostCommentBean>> {
        return itemsLiveData
    }
}
