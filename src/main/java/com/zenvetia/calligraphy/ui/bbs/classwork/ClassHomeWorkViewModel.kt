/*
 * Backs a class homework screen. One of three open methods records the homework kind and its ids,
 * then calls refreshPage. fetchPage loads submissions page by page into postsLiveData.
 * loadHomeWorkByType picks a detail loader and a membership check by kind and publishes the
 * results to detailLiveData and userInClassLiveData. For free homework, chapter info is merged
 * into the detail value already held.
 */
package com.zenvetia.calligraphy.ui.bbs.classwork

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSRepository as BbsService
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.formatFullTime
import kotlinx.coroutines.launch

/**
 * 班级作业
 *
 */
class ClassHomeWorkViewModel(repo: BbsService) : PageViewModel(repo, 10) {

    /**
     * These ids stay 0 until an open method sets them, and each homework kind sets only some of
     * them.
     */
    private var classId: Int = 0
    private var roundId: Int = 0
    private var workId: Int = 0
    var classWork: ClassWorkEntityObject? = null
        private set
    /**
     * Defaults to PAID, so calling loadHomeWorkByType before any open method takes the paid branch
     * with zero ids.
     */
    private var workType: ClassWorkType = ClassWorkType.PAID
    val detailLiveData = MutableLiveData<ClassWorkViewObject>()
    val postsLiveData = MutableLiveData<List<PostListViewObject>>(mutableListOf())

    val userInClassLiveData = MutableLiveData<Boolean>(false)

    fun openBfClassHomeWork(bfWorkId: Int, classWork: ClassWorkEntityObject?) {
        this.workType = ClassWorkType.BFCLASS
        this.workId = bfWorkId
        this.classWork = classWork
        refreshPage()
    }

    fun openFreeClassHomeWork(classWorkId: Int, roundId: Int, skuId: Int, brandId: Int) {
        this.workType = ClassWorkType.FREE
        this.workId = classWorkId
        // Free homework builds its own entity so that fetchPage and loadBfHomeWork take the
        // classWork path. roundDetailId is set to roundId so the list query uses the round.
        this.classWork = ClassWorkEntityObject().apply {
            id = classWorkId
            this.roundId = roundId
            this.skuId = skuId
            this.brandId = brandId
            roundDetailId = roundId
        }
        this.roundId = roundId
        refreshPage()
    }

    fun openPaidClassHomeWork(classId: Int, roundId: Int) {
        this.workType = ClassWorkType.PAID
        this.classId = classId
        this.roundId = roundId
        refreshPage()
    }


    /**
     * The requested page comes from currentPage + 1, so with currentPage 0 the first request asks
     * for page 1.
     */
    override suspend fun fetchPage(page: Int, size: Int) {
        run {
            val response =
                classWork?.let {
                    repo.getOpusList(
                        workId,
                        it.roundDetailId ?: 0,
                        currentPage + 1,
                        size
                    )
                } ?: repo.getOpusList(
                    classId,
                    roundId,
                    currentPage + 1,
                    size
                )
            // A failed response or a null value posts the error text instead of appending.
            if (response.isSuccess() && response.value != null) {
                appendPage(postsLiveData, response.value!!)
            } else {
                stringLiveData.postValue(response.error)
            }
        }
    }


    private fun loadPaidHomeWork() {
        viewModelScope.launch {
            val response = repo.getClassWorkResult(classId)
            if (response.isSuccess() && response.value != null) {
                detailLiveData.postValue(response.value!!)
            }
        }
    }

    private fun checkFreeClassMembership() {
        viewModelScope.launch {
            val response = classMembershipCoroutine(workId = workId)
            if (response.isSuccessDataNotNull()) {
                // Sets value directly, relying on viewModelScope running on the main dispatcher.
                userInClassLiveData.value = response.value
            }
        }
    }

    private fun checkPaidClassMembership() {
        viewModelScope.launch {
            val response = classMembershipCoroutine(roundDetailId = roundId, classId = classId)
            if (response.isSuccessDataNotNull()) {
                userInClassLiveData.value = response.value
            }
        }
    }

    private fun loadBfHomeWork() {
        viewModelScope.launch {
            // When classWork is null, as openBfClassHomeWork allows, the coroutine ends without
            // posting anything.
            val work = classWork ?: return@launch
            val response = repo.submitClassWork(workId, work)
            if (response.isSuccess() && response.value != null) {
                detailLiveData.postValue(response.value!!)
                if (workType == ClassWorkType.FREE) {
                    loadChapterInfo()
                }
            }
        }
    }

    private fun loadChapterInfo() {
        viewModelScope.launch {
            val response = repo.getChapterInfo(roundId)
            if (response.isSuccessDataNotNull()) {
                // Chapter fields are merged only into a detail value that is already present.
                // Missing names become empty strings, and a missing start time is formatted from
                // 0.
                detailLiveData.value?.let {
                    it.className = response.value?.chapterName ?: ""
                    it.classTeacher = response.value?.lecturerName ?: ""
                    it.classTime = (response.value?.liveStartTime ?: 0L).formatFullTime()
                    // Reassigns the same mutated object so that observers are notified.
                    detailLiveData.value = it!!
                }
            }
        }
    }

    /**
     * FREE and BFCLASS share the same loaders. Membership uses workId for those kinds, and roundId
     * with classId for paid homework.
     */
    fun loadHomeWorkByType() {
        when (workType) {
            ClassWorkType.PAID -> {
                loadPaidHomeWork()
                checkPaidClassMembership()
            }
            ClassWorkType.FREE -> {
                loadBfHomeWork()
                checkFreeClassMembership()
            }

            ClassWorkType.BFCLASS -> {
                loadBfHomeWork()
                checkFreeClassMembership()

            }
            else -> {
            }
        }
    }

    override fun clearData() {
        // Resets to an empty list rather than null, which matches the initial value.
        postsLiveData.value = mutableListOf()
    }

}
