/*
 * Pages note courses 20 at a time through PageViewModel: fetchPage asks the repository and appends
 * a successful, non-null page to notes, clearData resets it, and refresh starts again from the
 * first page.
 */
package com.zenvetia.calligraphy.ui.bbs.mywork

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel

class MyNoteCourseListViewModel(bbsRepo: BBSRepository) : PageViewModel(bbsRepo, 20) {
    /**
     * Starts as an empty list, so observers get a non-null list straight away.
     */
    val notes: MutableLiveData<List<NoteCourseDataObject>> = MutableLiveData(ArrayList())
    override suspend fun fetchPage(page: Int, size: Int) {
        val resp = repo.getNoteCourses(page, size)
        // A failed or null-data response leaves notes unchanged.
        if (resp.isSuccessDataNotNull()) {
            appendPage(notes, resp.value)
        }
    }

    override fun clearData() {
        notes.value = ArrayList()
    }

    public fun refresh() {
        refreshPage()
    }
}
