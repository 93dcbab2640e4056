/*
 * Pages the notes of one course into notesLiveData, and turns a tapped note into a class-detail
 * request. Assigning courseNote refreshes paging. fetchPage then reads that course's liveId and
 * appends each successful page. Clicks branch on classType, and each detail call publishes to a
 * shared LiveData on PostDetailViewModel only when the response passes its own check.
 */
package com.zenvetia.calligraphy.ui.bbs.note

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvetia.calligraphy.ui.bbs.BBSRepository
import com.zenvetia.calligraphy.ui.bbs.mywork.NoteCourseDataObject
import com.zenvetia.calligraphy.ui.bbs.page.PageViewModel
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel
import kotlinx.coroutines.launch

/**
 * 课程笔记列表
 */
class CourseNoteListViewModel(
    repo: BBSRepository,
    pageSize: Int = 20
) : PageViewModel(repo, pageSize) {
    // Setting the course reloads the note list
    var courseNote: NoteCourseDataObject? = null
        set(value) {
            // The value is stored before refreshPage so that the fetch it triggers reads the new
            // course.
            field = value
            refreshPage()
        }
    /**
     * Starts as an empty ArrayList so that clearData can empty it in place.
     */
    val notesLiveData = MutableLiveData<List<PostListViewObject>>(ArrayList())

    /**
     * classType 1, 2 and 3 select the paid, free and open detail calls; any other value is
     * ignored.
     */
    fun dispatchNoteClick(note: PostListViewObject) {
        when(note.classType) {
            1 -> getPaidClassDetail(note)
            2 -> getFreeClassDetail(note)
            3 -> getOpenClassDetail(note)
        }
    }
    //付费课
    private fun getPaidClassDetail(post: PostListViewObject) {
        viewModelScope.launch {
            val resp = repo.getPaidClassDetail(post.courseId)
            if (resp.isSuccessDataNotNull()) {
                val dataObject = resp.value!!
                val countDown = dataObject.countDown
                // A null countDown counts as 0, so only a positive countdown publishes; a
                // countDown of 0 or null leaves the LiveData untouched.
                if ((countDown ?: 0)>0) {
                    dataObject.liveTime = post.liveTime
                    // Set directly rather than posted, since viewModelScope resumes on the main
                    // dispatcher.
                    PostDetailViewModel.paidClassDetailLiveData.value = dataObject
                }
            }
        }
    }

    // 公开课：
    private fun getOpenClassDetail(post: PostListViewObject) {
        viewModelScope.launch {
            val resp = repo.getOpenAndFreeClassDetail(post.liveId, post.courseId,post.classId,5,post.roundDetailId)
            if (resp.isSuccessDataNotNull()) {
                val dataObject = resp.value!!
                // Only a class flagged valid with 1 is posted; otherwise the click has no visible
                // effect.
                if (dataObject.isValidClass == 1) {
                    dataObject.liveTime = post.liveTime
                    PostDetailViewModel.openClassDetailLiveData.postValue(dataObject)
                }
            }
        }
    }

    //免费课
    private fun getFreeClassDetail(post: PostListViewObject)  {
        viewModelScope.launch {
            val resp = repo.getOpenAndFreeClassDetail(post.liveId, post.courseId,post.classId,2,post.roundDetailId)
            if (resp.isSuccessDataNotNull()) {
                val dataObject = resp.value!!
                if (dataObject.isValidClass == 1) {
                    dataObject.liveTime = post.liveTime
                    PostDetailViewModel.freeClassDetailLiveData.postValue(dataObject)
                }
            }
        }
    }

    /**
     * Empties the current list in place without assigning a new value, so this call alone does not
     * notify observers.
     */
    override fun clearData() {
        (notesLiveData.value as? MutableList)?.clear()
    }

    override suspend fun fetchPage(page: Int, pageSize: Int) {
        // When no course is set, 0 is sent as the id.
        val courseId = courseNote?.liveId ?: 0
        val resp = repo.getPostsByCategory(
            page,
            pageSize,
            courseId
        )
        // On failure nothing is appended, and the list keeps the pages it already has.
        if(resp.isSuccessDataNotNull()){
            appendPage(notesLiveData, resp.value)
        }

    }
}
