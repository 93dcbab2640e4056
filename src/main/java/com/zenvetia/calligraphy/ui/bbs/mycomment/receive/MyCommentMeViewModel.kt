/*
 * Holds the paged list of received comments on top of PageViewModel, which is given 10. clearData
 * empties comments; each fetchPage asks for the page after currentPage and either appends the
 * result or posts the error text.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment.receive

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository as BbsService
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel

class MyCommentMeViewModel(private val bbsRepo: BbsService) :
    PageViewModel(bbsRepo, 10) {

    val comments = MutableLiveData<List<PostCommentBean>>(mutableListOf())

    override fun clearData() {
        comments.value = mutableListOf()
    }

    override suspend fun fetchPage(page: Int, size: Int) {
        receivedCommentsCoroutine(currentPage + 1, size).let { respBase ->
            if (respBase.isSuccess() && respBase.value != null) {
                appendPage(comments, respBase.value!!)
            } else {
                stringLiveData.postValue(respBase.error)
            }
        }
    }
}
