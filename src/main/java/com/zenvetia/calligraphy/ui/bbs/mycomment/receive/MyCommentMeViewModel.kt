package com.zenvetia.calligraphy.ui.bbs.mycomment.receive

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BbsService
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel

class MyCommentMeViewModel(private val bbsRepo: BbsService) :
    PageViewModel(bbsRepo, 10) {

    val comments = MutableLiveData<MutableList<PostCommentBean>>(mutableListOf())

    override fun clearData() {
        comments.postValue(mutableListOf())
    }

    override suspend fun fetchPage(page: Int, size: Int) {
        bbsRepo.getHotComments(currentPage + 1, size).let { respBase ->
            if (respBase.isSuccess() && respBase.value != null) {
                appendPage(comments, respBase.value!!)
            } else {
                message.postValue(respBase.error)
            }
        }
    }
}
