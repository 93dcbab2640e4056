/*
 * Holds one topic's post list and fills it page by page through the PageViewModel base with 20
 * posts a page. loadByType must run first, because it sets the theme and list type that fetchPage
 * reads and then starts a refresh. Each successful page is appended to posts, and a failure posts
 * its error text to stringLiveData.
 */
package com.zenvetia.calligraphy.ui.bbs.topic

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

class TopicPostListViewModel(
    private val bbsRepo: BBSRepository
) : PageViewModel(bbsRepo, pageSize = 20) {

    private var listType: ResourceStrings? = null
    private var themeId: Int = 0

    val posts = MutableLiveData<List<PostListViewObject>>(arrayListOf())

    fun loadByType(themeId: Int, type: ResourceStrings) {
        this.themeId = themeId
        this.listType = type
        refreshPage()
    }

    override fun clearData() {
        posts.value = arrayListOf()
    }

    override suspend fun fetchPage(pageIndex: Int, pageSize: Int) {
        val rep = bbsRepo.getBoardPostList(
            themeId,
            if (listType == ResourceStrings.TYPE_NEW) 1 else 2,
            currentPage + 1,
            pageSize
        )
        if (rep.isSuccess() && rep.value != null) {
            this.appendPage(posts, rep.value)
        } else {
            stringLiveData.postValue(rep.error)
        }
    }
}
