/*
 * Backs a paged list of posts filtered by a sort tab and a second tab. fetchPage reads both tab
 * values, asks BBSRepository.searchPosts for the next page, and passes successful results to
 * appendPage together with the pages LiveData. Failures are posted to errorData. resetData
 * replaces the list with an empty ArrayList, so observers of pages see it cleared.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SecondTabEntityObject
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.SortTabDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import java.util.ArrayList

class PaintingViewModel protected constructor():PageViewModel(null, 0) {
    private lateinit var repository:BBSRepository
    private lateinit var sortTab:MutableLiveData<SortTabDataObject>
    private lateinit var secondTab:MutableLiveData<SecondTabEntityObject>

    private lateinit var pages: MutableLiveData<MutableList<PostListViewObject>>

    override fun resetData() {
        pages.postValue(ArrayList())
    }

    override suspend fun fetchPage(page: Int, pageSize: Int) {
        val sortTabValue = sortTab?:return
        // Returns without fetching while no second tab is selected, leaving pages and errorData
        // untouched.
        val secondTabValue = secondTab.value?:return
        // The sort tab's skuId is sent as a string, or null when missing. A missing courseType
        // becomes an empty string. The page number sent is currentPage+1.
        val page = repository.searchPosts(sortTabValue.value?.skuId?.toString(), secondTabValue.courseType?:"",currentPage+1,pageSize)
        // Only a successful result with a non-null value is appended; a success carrying a null
        // value is routed to errorData like a failure.
        if(page.isSuccess()&& page.value!=null){
            appendPage(pages, page.value!!)
        }else{
            errorData.postValue(page.error)
        }
    }

    fun getSortTab():MutableLiveData<SortTabDataObject>{
        return sortTab
    }
    fun getSecondTab():MutableLiveData<SecondTabEntityObject>{
        return secondTab
    }
    fun getPages():MutableLiveData<MutableList<PostListViewObject>> {
        return pages
    }
}
