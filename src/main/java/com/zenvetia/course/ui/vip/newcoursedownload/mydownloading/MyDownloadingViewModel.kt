/*
 * Merges video records from the video repository and courseware or audio records from the
 * courseware store into DownloadingVideoAndPdfEntity rows, then splits them by courseType into the
 * tab lists. loadDownloadingList remembers the subject id so that deleteSelected can reload the
 * same subject. Edit ticks live on the rows and, through storeSelect, on the stored records, so a
 * reload keeps them; refreshTabList then recounts. Taps go straight to the video or courseware
 * download service, or open the finished item.
 */
package com.zenvetia.course.ui.vip.newcoursedownload.mydownloading

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.download.VodDownloadRepository
import app.router.LoginNavigator
import app.router.openLessonPlayer
import app.util.ToastUtils
import com.zenvetia.core.greendao.dao.DaoUtil
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import com.zenvetia.core.greendao.entity.DownloadingVideoAndPdfEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.service.DownloadCoursewareService
import com.zenvetia.course.service.VideoDownloadService
import java.io.File

/**
 * One subject's downloads (subject id -1: every download still running), split by tab: 0 all,
 * 1 video, 2 audio, 3 courseware, 4 packages. Edit mode marks rows (isShowSelect 0 hidden,
 * 1 shown, 2 selected) on the stored records too; a tap pauses, resumes or opens a download.
 */
class MyDownloadingViewModel(application: Application) : AndroidViewModel(application) {

    private val app = application
    private val coursewareDao = DownloadCoursewareDaoUtil(application)
    private val vodRepository = VodDownloadRepository(application)

    /**
     * allList holds every row, and the other four hold filtered copies of the list that share the
     * same row objects. Ticking a row in a tab list therefore changes the same object in allList.
     */
    private val allList = MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>>()
    private val videoList = MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>>()
    private val audioList = MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>>()
    private val coursewareList = MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>>()
    private val otherList = MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>>()
    private val selectedCount = MutableLiveData<Int>()
    private val allSelected = MutableLiveData<Boolean>()
    private val refresh = MutableLiveData<Boolean>()

    /**
     * The last subject passed to loadDownloadingList; it stays 0 until then.
     */
    private var subjectId = 0

    fun getAllList(): MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>> = allList

    fun getVideoList(): MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>> = videoList

    fun getAudioList(): MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>> = audioList

    fun getCoursewareList(): MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>> = coursewareList

    fun getOtherList(): MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>> = otherList

    fun getSelectedCount(): MutableLiveData<Int> = selectedCount

    fun getAllSelected(): MutableLiveData<Boolean> = allSelected

    /** True after a delete: the tabs show their lists again. */
    fun refreshTrigger(): MutableLiveData<Boolean> = refresh

    /**
     * Reads the subject's downloads from the database into the five lists. Called from the page's
     * timer as well, so the values are posted.
     */
    fun loadDownloadingList(subjectId: Int) {
        this.subjectId = subjectId
        // For -1, every unfinished record is taken regardless of subject; otherwise only the
        // finished records of that subject are taken.
        val running = subjectId == -1
        val rows = ArrayList<DownloadingVideoAndPdfEntity>()
        val videos = if (running) vodRepository.loadExceptStatus() else vodRepository.loadPendingDownloads()
        for (video in videos) {
            if (running || video.subjectId == subjectId) rows.add(fromVideo(video))
        }
        val files = if (running) coursewareDao.unDoneList else coursewareDao.doneList
        for (file in files) {
            if (running || file.subjectId == subjectId) rows.add(fromFile(file))
        }
        allList.postValue(rows)
        // Videos are marked by an empty courseType, since fromVideo sets it to an empty string; a
        // courseware row with a null or empty type also lands here. A type that matches none of
        // the four shows only under the all tab.
        videoList.postValue(ArrayList(rows.filter { it.courseType.isNullOrEmpty() }))
        audioList.postValue(ArrayList(rows.filter { it.courseType == "audio" }))
        coursewareList.postValue(ArrayList(rows.filter { it.courseType == "courseware" }))
        otherList.postValue(ArrayList(rows.filter { it.courseType == "packagedatum" }))
    }

    /**
     * Counts the ticked rows of a tab (the rows keep their ticks in the stored records).
     */
    fun refreshTabList(tab: Int) {
        // For example, 2 ticked of 5 rows gives count 2 and allSelected false, while 5 of 5 gives
        // true.
        val rows = tabList(tab).value ?: return
        val count = rows.count { it.isShowSelect == 2 }
        selectedCount.postValue(count)
        allSelected.postValue(count > 0 && count == rows.size)
    }

    /**
     * 0 leaves edit mode, 1 shows the ticks cleared, 2 ticks every row of the tab.
     */
    fun setEditMode(tab: Int, mode: Int) {
        // Both the in-memory row and its stored record get the mode, so a later reload from the
        // database keeps it.
        val rows = tabList(tab).value ?: arrayListOf()
        for (row in rows) {
            row.isShowSelect = mode
            storeSelect(row, mode)
        }
        tabList(tab).value = rows
        // Mode 2 on an empty tab gives count 0 and allSelected false.
        selectedCount.value = if (mode == 2) rows.size else 0
        allSelected.value = mode == 2 && rows.isNotEmpty()
    }

    /**
     * Deletes the ticked rows of a tab: the record and file of a courseware or audio download, the
     * offline copy of a video.
     */
    fun deleteSelected(tab: Int) {
        val rows = tabList(tab).value ?: return
        val coursewareEntityDao = DaoUtil.getDaoSession(app).downloadCoursewareEntityDao
        for (row in rows.filter { it.isShowSelect == 2 }) {
            // Videos are found by download id and deleted through the service before the
            // repository drops them; other rows delete their file from disk and then their record.
            // Rows whose record is gone are skipped.
            if (row.courseType.isNullOrEmpty()) {
                val video = vodRepository.getByDownloadId(row.downLoadId) ?: continue
                val intent = Intent()
                intent.setClass(app, VideoDownloadService::class.java)
                intent.putExtra("VodDownLoadMyEntity", video)
                intent.putExtra("downStatus", "delete")
                app.startService(intent)
                vodRepository.removeDownload(video)
            } else {
                val file = findFile(row) ?: continue
                file.dir?.let { File(it).delete() }
                coursewareEntityDao.delete(file)
            }
        }
        // The reload posts the lists, while the counts and the refresh flag are set at once with
        // setValue, so this must run on the main thread.
        loadDownloadingList(subjectId)
        selectedCount.value = 0
        allSelected.value = false
        refresh.value = true
    }

    /**
     * A finished video opens in the player; otherwise a tap pauses a running download and resumes
     * a paused, waiting or failed one.
     */
    fun handleVideoClick(entity: VodDownLoadMyEntity?) {
        if (entity == null) return
        val intent = Intent()
        intent.setClass(app, VideoDownloadService::class.java)
        intent.putExtra("VodDownLoadMyEntity", entity)
        // nStatus 4 opens the player, 1 and 3 send "stop" to the service, and any other status
        // starts the service with no command extra.
        when (entity.nStatus) {
            4 -> {
                // The record is marked as opened and saved before the player starts.
                entity.isOpen = true
                vodRepository.updateEntity(entity)
                LoginNavigator.openLessonPlayer(
                    entity.downLoadId,
                    entity.vodSubject,
                    entity.courseId?.toIntOrNull() ?: 0,
                    "",
                    false,
                    0,
                    4,
                    -1,
                    entity.coursePackageName,
                    "",
                    "POINT",
                    entity.isMakeUp,
                    entity.liveProvider,
                    true
                )
            }
            1, 3 -> {
                intent.putExtra("downStatus", "stop")
                app.startService(intent)
            }
            else -> app.startService(intent)
        }
    }

    /**
     * A finished file opens in an app that can show it; otherwise a tap pauses a running download
     * and resumes the others.
     */
    fun handlePdfClick(entity: DownloadCoursewareEntity) {
        // The stored record, found by file path, takes precedence over the tapped copy so the
        // status is current; when none exists, the passed entity is used.
        val stored = coursewareDao.getEntity(entity.filePath) ?: entity
        if (stored.status == 4) {
            stored.hasOpen = true
            coursewareDao.updateEntity(stored)
            val intent = DensityUtils.getOpenFileIntent(app, stored.dir)
            // When no open intent comes back, a toast is shown and nothing starts.
            if (intent == null) {
                ToastUtils.showText(app, "文件不存在,请删除后重新下载")
                return
            }
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                app.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showText(app, "无对应可用应用")
            }
            return
        }
        val intent = Intent()
        intent.setClass(app, DownloadCoursewareService::class.java)
        intent.putExtra("DownloadCoursewareEntity", stored)
        // For status 1 or 3, the service gets the stop extra and the record is saved with status 2
        // before the service starts; any other unfinished status starts the service without the
        // extra.
        if (stored.status == 1 || stored.status == 3) {
            intent.putExtra("stop", true)
            stored.status = 2
            coursewareDao.updateEntity(stored)
        }
        app.startService(intent)
    }

    /**
     * Maps tab numbers to their LiveData; 0 and any unknown number give the all list.
     */
    private fun tabList(tab: Int): MutableLiveData<ArrayList<DownloadingVideoAndPdfEntity>> = when (tab) {
        1 -> videoList
        2 -> audioList
        3 -> coursewareList
        4 -> otherList
        else -> allList
    }

    /**
     * Audio rows are looked up by bundle id, with null as 0; other file rows are looked up by file
     * path.
     */
    private fun findFile(row: DownloadingVideoAndPdfEntity): DownloadCoursewareEntity? =
        if (row.courseType == "audio") coursewareDao.getDownloadEntity(row.bundleId ?: 0)
        else coursewareDao.getEntity(row.filePath)

    private fun storeSelect(row: DownloadingVideoAndPdfEntity, mode: Int) {
        if (row.courseType.isNullOrEmpty()) {
            val video = vodRepository.getByDownloadId(row.downLoadId) ?: return
            video.isShowSelect = mode
            vodRepository.updateEntity(video)
        } else {
            val file = findFile(row) ?: return
            file.isShowSelect = mode
            coursewareDao.updateEntity(file)
        }
    }

    private fun fromVideo(video: VodDownLoadMyEntity): DownloadingVideoAndPdfEntity {
        val row = DownloadingVideoAndPdfEntity()
        row.courseType = ""
        row.downLoadId = video.downLoadId
        row.vodSubject = video.vodSubject
        // Nullable video fields get defaults here: an empty provider, percent 0, size 0 and select
        // state 0.
        row.liveProvider = video.liveProvider ?: ""
        row.nStatus = video.nStatus
        row.nPercent = video.nPercent ?: 0
        row.isMakeUp = video.isMakeUp
        row.open = video.isOpen
        row.videoSizes = video.nLength ?: 0L
        row.subjectId = video.subjectId
        row.subjectName = video.subjectName
        row.isShowSelect = video.isShowSelect ?: 0
        return row
    }

    private fun fromFile(file: DownloadCoursewareEntity): DownloadingVideoAndPdfEntity {
        val row = DownloadingVideoAndPdfEntity()
        row.courseType = file.courseType
        row.bundleId = file.bundleId
        row.bundleName = file.bundleName
        row.fileName = file.fileName
        row.filePath = file.filePath
        row.dir = file.dir
        row.status = file.status
        row.endPos = file.endPos ?: 0L
        row.size = file.size ?: 0L
        row.hasOpen = file.hasOpen
        // File rows are never make-up entries.
        row.isMakeUp = false
        row.subjectId = file.subjectId
        row.subjectName = file.subjectName
        row.isShowSelect = file.isShowSelect ?: 0
        return row
    }
}
