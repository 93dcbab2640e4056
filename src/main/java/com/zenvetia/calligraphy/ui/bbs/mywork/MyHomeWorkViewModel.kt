/*
 * Loads homework posts for one work type, 20 per page, into postList, which the fragment observes.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.MyHomeWorkListCoroutine
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

class MyHomeWorkViewModel(
    private val bbsRepo: BBSRepository
) : PageViewModel(bbsRepo, 20) {
    val postList = MutableLiveData<List<PostListViewObject>>(ArrayList())

    private lateinit var type: MyWorkTypeDataObject

    override fun clearData() {
        postList.value = arrayListOf()
    }

    override suspend fun fetchPage(pageIndex: Int, pageSize: Int) {
        // A null courseType is sent as an empty string.
        var ret = MyHomeWorkListCoroutine(pageIndex, pageSize, type.courseType ?: "")
        if (ret.isSuccess && ret.value != null) {
            // Only successful, non-null pages are appended, so a failed page leaves the list as it
            // was.
            appendPage(postList, ret.value!!)
        }
    }

    fun setType(type: MyWorkTypeDataObject) {
        // Must run before any fetch, since fetchPage reads the lateinit type.
        this.type = type
        refreshPage()
    }
}
