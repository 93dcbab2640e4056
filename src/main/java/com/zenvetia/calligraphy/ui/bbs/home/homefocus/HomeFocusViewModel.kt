/*
 * Feeds a paged post list that has two tabs. fetchPage loads followed posts while the tab is
 * TAB_FOLLOW and general posts otherwise, appending them into postItems. When the followed posts
 * leave postItems empty, it posts a switch to TAB_RECOMMEND and loads general posts for the same
 * page. Each change of tabType to TAB_RECOMMEND also requests the first six recommended users.
 * clearData puts the tab back to TAB_FOLLOW and empties both lists.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homefocus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSRepository as BbsService
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import kotlinx.coroutines.launch

class HomeFocusViewModel(private val bbsRepo: BbsService) : PageViewModel(bbsRepo, 10) {

    val postItems =
        MutableLiveData<List<PostItem>>(mutableListOf())

    val recommendUsers =
        MutableLiveData<List<HomeFocusItem>>(mutableListOf())

    val tabType = MutableLiveData<Int>(TAB_FOLLOW)

    init {
        // The observer runs at once with the initial TAB_FOLLOW and again on every later change;
        // no removeObserver call appears in this class.
        tabType.observeForever { onTabChanged(it) }
    }

    private fun onTabChanged(type: Int?) {
        when (type) {
            TAB_RECOMMEND -> loadRecommendUsers()
        }
    }


    private fun loadRecommendUsers() {
        viewModelScope.launch {
            // Page 1 with size 6 asks only for the first six recommended users.
            val result = bbsRepo.getHomeFocusList(1, 6)
            if (result.isSuccess && result.value != null) {
                appendPage(recommendUsers, result.value!!)
            }
        }
    }

    companion object {
        private const val TAB_FOLLOW = 1;
        private const val TAB_RECOMMEND = 2;
    }

    private suspend fun loadFocusPostList(page: Int, size: Int) {
        val result = bbsRepo.getPostsByTopic(page, size)
        if (result.isSuccess && result.value != null) {
            appendPage(postItems, result.value!!)
        }
        // Nothing followed yet: switch to the recommended tab and load its posts
        if (postItems!!.value.isNullOrEmpty()) {
            // postValue applies the change later on the main thread, and only then does the
            // observer call loadRecommendUsers.
            tabType.postValue(TAB_RECOMMEND)
            loadRecommendPostList(page, size)
        }
    }

    private suspend fun loadRecommendPostList(page: Int, size: Int) {
        val result = bbsRepo.getPostList(page, size)
        if (result.isSuccess && result.value != null) {
            appendPage(postItems, result.value!!)
        }
    }

    fun refresh() {
        refreshPage()
    }

    override fun clearData() {
        // Sets the tab and empties the lists at once, which needs the main thread (refreshPage's).
        tabType.value = TAB_FOLLOW
        postItems.value = mutableListOf()
        recommendUsers.value = mutableListOf()
    }

    override suspend fun fetchPage(page: Int, size: Int) {
        // Reads the current tab, so after the posted switch lands, later pages come from
        // getPostList.
        when (tabType.value) {
            TAB_FOLLOW -> loadFocusPostList(page, size)
            else -> loadRecommendPostList(page, size)
        }
    }
}
