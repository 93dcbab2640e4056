/*
 * Builds the folder list from two stores, courseware records and video download records, and
 * exposes it along with edit and selection state through LiveData. loadSubjects and deleteSelected
 * rebuild the list from the stores. switchEditMode and setAllSelectState only rewrite isShowSelect
 * on the current entries and set the value again so observers redraw. The editing flag is shared:
 * buildSubjects uses it to give fresh folders the right select state. refreshDownloading runs off
 * the main thread and therefore posts its values.
 */
package com.zenvetia.course.ui.vip.newcoursedownload.mydownload

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.download.VodDownloadRepository
import com.zenvetia.core.greendao.dao.DaoUtil
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil
import com.zenvetia.core.greendao.entity.DownloadSubjectEntity
import com.zenvetia.course.service.VideoDownloadService
import java.io.File

/**
 * The "my downloads" page: one folder a subject of finished downloads (courseware, audio and
 * videos), led by a row (subject id -1) for the downloads still running; edit mode selects folders
 * (isShowSelect 0 hidden, 1 shown, 2 selected) and deletes them with their files.
 */
class MyDownloadViewModel(application: Application) : AndroidViewModel(application) {

    private val app = application
    private val coursewareDao = DownloadCoursewareDaoUtil(application)
    private val vodRepository = VodDownloadRepository(application)

    private val subjectList = MutableLiveData<ArrayList<DownloadSubjectEntity>>()
    private val editState = MutableLiveData<Boolean>()
    private val exitEditMode = MutableLiveData<Boolean>()
    private val selectedCount = MutableLiveData<Int>()
    private val allSelected = MutableLiveData<Boolean>()

    /**
     * Mirrors editState, but buildSubjects and the toggle read it synchronously.
     */
    private var editing = false

    fun getSubjectList(): MutableLiveData<ArrayList<DownloadSubjectEntity>> = subjectList

    fun getEditState(): MutableLiveData<Boolean> = editState

    fun getExitEditMode(): MutableLiveData<Boolean> = exitEditMode

    fun getSelectedCount(): MutableLiveData<Int> = selectedCount

    fun getAllSelected(): MutableLiveData<Boolean> = allSelected

    /**
     * Reads the folders from the database. Leaves edit mode, as the page does when it comes back.
     */
    fun loadSubjects() {
        editing = false
        subjectList.value = buildSubjects()
        selectedCount.value = 0
        allSelected.value = false
    }

    fun switchEditMode() {
        editing = !editing
        val list = subjectList.value ?: arrayListOf()
        for (subject in list) {
            // Entering edit mode shows every box unticked (1); leaving it hides the boxes (0),
            // which also drops any ticks.
            subject.isShowSelect = if (editing) 1 else 0
        }
        editState.value = editing
        subjectList.value = list
        selectedCount.value = 0
        allSelected.value = false
    }

    /**
     * 2 selects every folder, 1 clears the selection.
     */
    fun setAllSelectState(state: Int) {
        val list = subjectList.value ?: arrayListOf()
        for (subject in list) {
            subject.isShowSelect = state
        }
        subjectList.value = list
        // Any state other than 2 counts as nothing selected; with an empty list, state 2 gives
        // count 0 and allSelected false.
        selectedCount.value = if (state == 2) list.size else 0
        allSelected.value = state == 2 && list.isNotEmpty()
    }

    /**
     * Deletes the selected folders: the records and files of their downloads (for the -1 row,
     * every download still running), then leaves edit mode.
     */
    fun deleteSelected() {
        val list = subjectList.value ?: return
        val selected = list.filter { it.isShowSelect == 2 }
        if (selected.isEmpty()) return
        val coursewareEntityDao = DaoUtil.getDaoSession(app).downloadCoursewareEntityDao
        for (subject in selected) {
            // The running row (-1) pulls from the unfinished stores and removes every entry; a
            // subject folder pulls from the finished stores and removes only entries with its
            // subject id.
            val running = subject.subjectId == -1
            val files = if (running) coursewareDao.unDoneList else coursewareDao.doneList
            for (file in files) {
                if (running || file.subjectId == subject.subjectId) {
                    file.dir?.let { File(it).delete() }
                    coursewareEntityDao.delete(file)
                }
            }
            val videos = if (running) vodRepository.loadExceptStatus() else vodRepository.loadPendingDownloads()
            for (video in videos) {
                if (running || video.subjectId == subject.subjectId) {
                    // The service is told to delete the video before its record is removed from
                    // the repository.
                    val intent = Intent()
                    intent.setClass(app, VideoDownloadService::class.java)
                    intent.putExtra("VodDownLoadMyEntity", video)
                    intent.putExtra("downStatus", "delete")
                    app.startService(intent)
                    vodRepository.removeDownload(video)
                }
            }
        }
        editing = false
        editState.value = false
        subjectList.value = buildSubjects()
        selectedCount.value = 0
        allSelected.value = false
        // Fired after the rebuild so the page can leave its edit UI.
        exitEditMode.value = true
    }

    /**
     * Called by the page's timer (off the main thread): counts the folders the user ticked and
     * posts the list again, so the running-downloads row shows the current progress.
     */
    fun refreshDownloading() {
        val list = subjectList.value ?: return
        val count = list.count { it.isShowSelect == 2 }
        selectedCount.postValue(count)
        // For example, 3 ticked of 3 folders gives count 3 and allSelected true, while an empty
        // list gives false.
        allSelected.postValue(count > 0 && count == list.size)
        subjectList.postValue(list)
    }

    private fun buildSubjects(): ArrayList<DownloadSubjectEntity> {
        val result = ArrayList<DownloadSubjectEntity>()
        // The -1 row is added only while some courseware or video download is unfinished, and it
        // always comes first.
        if (coursewareDao.unDoneList.isNotEmpty() || vodRepository.loadExceptStatus().isNotEmpty()) {
            val running = DownloadSubjectEntity()
            running.subjectId = -1
            running.subjectName = ""
            result.add(running)
        }
        // The LinkedHashMap keeps folders in the order their subject first appears, courseware
        // before videos; a null subject id forms its own folder.
        val bySubject = LinkedHashMap<Int?, DownloadSubjectEntity>()
        for (file in coursewareDao.doneList) {
            val subject = bySubject.getOrPut(file.subjectId) { newSubject(file.subjectId, file.subjectName) }
            subject.downloadNum = subject.downloadNum + 1
            // Sizes add up with null counted as 0. For example, files of 100 and 250 plus a video
            // of 1000 raise a fresh folder's fileAllSize by 1350 and its downloadNum by 3.
            subject.fileAllSize = subject.fileAllSize + (file.size ?: 0L)
        }
        for (video in vodRepository.loadPendingDownloads()) {
            val subject = bySubject.getOrPut(video.subjectId) { newSubject(video.subjectId, video.subjectName) }
            subject.downloadNum = subject.downloadNum + 1
            subject.fileAllSize = subject.fileAllSize + (video.nLength ?: 0L)
        }
        result.addAll(bySubject.values)
        for (subject in result) {
            subject.isShowSelect = if (editing) 1 else 0
        }
        return result
    }

    private fun newSubject(subjectId: Int?, subjectName: String?): DownloadSubjectEntity {
        val subject = DownloadSubjectEntity()
        subject.subjectId = subjectId
        subject.subjectName = subjectName
        return subject
    }
}
