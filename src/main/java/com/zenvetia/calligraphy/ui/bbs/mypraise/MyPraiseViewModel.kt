/*
 * Keeps the paged list of posts for the praise screen, loading pages of 20 through
 * getMyPraiseOtherWorkListCoroutine. Results are appended into praiseList with PageViewModel's
 * appendPage, and failures post their error text to stringLiveData.
 */
package com.zenvetia.calligraphy.ui.bbs.mypraise

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.getMyPraiseOtherWorkListCoroutine
import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

class MyPraiseViewModel(private val bbsRepo: BBSRepository) : PageViewModel(bbsRepo, 20) {

    val praiseList: MutableLiveData<List<PostListViewObject>> = MutableLiveData(ArrayList())
    
    override suspend fun fetchPage(page: Int, count: Int) {
        val data = getMyPraiseOtherWorkListCoroutine(
            currentPage + 1,
            count
        )
        // A failed call or a null value goes to the error path.
        if (data.isSuccess() && data.getValue() != null) {
            appendPage(praiseList, (data.getValue()) as PageResponseDataObject)
        } else {
            stringLiveData.postValue(data.getError())
        }
    }

    /**
     * Uses setValue, so it must run on the main thread.
     */
    override fun clearData() {
        praiseList.value = ArrayList()
    }

    fun init(mode: MiniProgramShareHelper) {
        refreshPage()
    }
}
