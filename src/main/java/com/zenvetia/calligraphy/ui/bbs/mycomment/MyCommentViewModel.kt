/*
 * Supplies paged post data to MyCommentFragment with a page size of 20. Each successful page is
 * appended to postList, and a failure posts its error to stringLiveData.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

class MyCommentViewModel(
    private val bbsRepo: BBSRepository
) : PageViewModel(bbsRepo, 20) {

    val postList: MutableLiveData<List<PostListViewObject>> = MutableLiveData(ArrayList())
    override suspend fun fetchPage(pageNum: Int, pageSize: Int) {
        val result = myCommentListCoroutine(currentPage + 1, pageSize)
        // A page is appended only when the call succeeds and returns a value. A success with a
        // null value is reported like an error.
        if (result.isSuccess && result.value != null) {
            appendPage(postList, result.value as PageResponseDataObject)
        } else
            stringLiveData.postValue(result.error)
    }

    override fun clearData() {
        postList.value = ArrayList()
    }

    fun reloadByMode(mode: PostActionListener) {
        refreshPage()
    }
}
