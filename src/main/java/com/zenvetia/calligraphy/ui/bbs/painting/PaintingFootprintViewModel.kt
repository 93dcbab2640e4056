/*
 * Pages the user's browse history into footprints, 20 items per request. clearData empties the
 * list, and fetchPage appends each successful page. A failure puts the server's message into
 * stringLiveData, while a success with no data changes nothing.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel

/**
 * 浏览足迹: the paintings the user has looked at, a page at a time.
 */
class PaintingFootprintViewModel(repo: BBSRepository) : PageViewModel(repo, 20) {

    /**
     * Starts as an empty list rather than null.
     */
    val footprints = MutableLiveData<List<PaintingSearchDataObject>>(ArrayList())

    override fun clearData() {
        footprints.value = ArrayList()
    }

    override suspend fun fetchPage(page: Int, pageSize: Int) {
        val result = repo.searchPainting(page, pageSize)
        if (result.isSuccessDataNotNull) {
            appendPage(footprints, result.value)
        } else if (!result.isSuccess) {
            stringLiveData.value = result.rsdesp
        }
    }
}
