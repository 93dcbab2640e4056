/*
 * Loads student paintings page by page from BBSRepository into an observable list, leaving page
 * tracking and refresh to PageViewModel.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.databinding.ObservableArrayList
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.PageResponseDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel

class StudentPaintingListViewModel(
    repo: BBSRepository,
    pageSize: Int = 10
) : PageViewModel(repo, pageSize) {
    val items: ObservableArrayList<StudentPaintingDataObject> = ObservableArrayList()

    override fun clearData() {
        items.clear()
    }

    override suspend fun fetchPage(page: Int, pageSize: Int) {
        val jobRes = repo.getStudentPaintings(page, pageSize)

        // When this check fails, nothing is appended or added, so items keeps what it already
        // holds.
        if (jobRes.isSuccessDataNotNull()) {
            // Page data goes to the base class before the rows are added to items.
            appendPage(null, jobRes.value as PageResponseDataObject)
            jobRes.value?.list?.let {
                items.addAll(it)
            }
        }
    }

    fun refresh() {
        refreshPage()
    }
}
