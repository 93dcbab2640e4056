/*
 * Backs the page of another user, with that user's profile header and a paged list of their posts.
 * setOtherUserIdAndReload stores the id, starts a coroutine that loads the profile into
 * userProfileLiveData, and refreshes the page list. The list is filled into pageLiveData through
 * PageViewModel's appendPage. otherUserId must be set before any load, because reading it earlier
 * throws.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

class UserPageViewModel(private val bbsRepo: BBSRepository) : PageViewModel(bbsRepo, 20) {

    private val userProfileLiveData = MutableLiveData<UserPageProfileViewObject>()
    private val pageLiveData = MutableLiveData<List<PostItem>>()

    /**
     * 另一个用户的userId
     */
    var otherUserId: Int by Delegates.notNull()

    override fun clearData() {
        // Assigning value is synchronous and, as LiveData requires, must happen on the main
        // thread.
        pageLiveData.value = arrayListOf()
    }

    override suspend fun fetchPage(page: Int, pageSize: Int) {
        // The page index is currentPage + 1 from PageViewModel's own counter, not the page
        // argument. A failed response or a null value appends nothing.
        val resp = bbsRepo.getPostsByUser(otherUserId, currentPage + 1, pageSize)
        if(resp.isSuccess() && resp.value != null) {
            appendPage(getPageLiveData(), resp.value)
        }
    }

    /**
     * 页面列表的数据
     */
    fun getPageLiveData(): MutableLiveData<List<PostItem>> {
        return pageLiveData
    }

    /**
     * 跟用户头像区域相关的数据
     */
    fun getUserProfileLiveData(): MutableLiveData<UserPageProfileViewObject> {
        return userProfileLiveData
    }

    /**
     * 获取用户的信息
     */
    fun loadUserProfile() {
        viewModelScope.launch {
            val resp = bbsRepo.getUserInfo(otherUserId)
            if (resp.isSuccess()) {
                // postValue lets this update come from any thread. A failed response keeps the
                // previous profile.
                userProfileLiveData.postValue(resp.value)
            }
        }
    }

    /**
     * 设置另外一个用户的ID
     * @param userId
     */
    fun setOtherUserIdAndReload(userId: Int) {
        // The id is set first because both loads read otherUserId, and the notNull delegate throws
        // IllegalStateException if it has never been assigned.
        otherUserId = userId
        loadUserProfile()
        refreshPage()
    }

}
