package com.zenvetia.calligraphy.ui.bbs.painting

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject

/**
 * 学员临摹: the students' copies of one painting, a page at a time.
 */
class PaintingDetailMateCopyViewModel(repo: BBSRepository) : PageViewModel(repo, 10) {

    /** The painting whose copies are listed. */
    var opusId = 0

    val posts = MutableLiveData<List<PostListViewObject>>(ArrayList())

    override fun clearData() {
        posts.value = ArrayList()
    }

    override suspend fun fetchPage(page: Int, pageSize: Int) {
        val result = repo.getPostListByType(opusId, page, pageSize)
        if (result.isSuccessDataNotNull) {
            appendPage(posts, result.value)
        } else if (!result.isSuccess) {
            stringLiveData.value = result.rsdesp
        }
    }
}
