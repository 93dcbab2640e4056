/*
 * Builds the downloadable items of a subject's lessons and drives their downloads. loadLessons
 * turns fetched lessons and package materials into CoursewareEntity items, appends them to
 * courseLocalList and sorts it oldest first; applyFilterByType then publishes the view for a type
 * code (0 all, 1 video, 2 audio, 3 courseware, 4 package). resetCountByType gathers that view's
 * items with no download record, and startDelayedRetry queues them, while startDownload handles
 * one click. Videos are tracked by playWebcastId, audio by bundleId and other files by filePath,
 * and a record's status code decides whether a click starts, stops, restarts or opens it.
 */
package com.zenvetia.course.ui.vip.newcoursedownload

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import com.zenvetia.core.greendao.entity.CoursewareEntity
import com.zenvetia.core.greendao.entity.LessonEntity
import com.zenvetia.core.greendao.entity.PackageDatumEntity
import com.zenvetia.core.net.NetworkUtil
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.course.service.DownloadCoursewareService
import com.zenvetia.course.service.VideoDownloadService
import app.util.ToastUtils
import app.util.TrackUtils
import download.VodDownloader
import lesson.LessonListFetcher
import livedata.LiveDataUtil
import app.router.LoginNavigator
import app.router.openLessonPlayer
import app.download.VodDownloadRepository
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 课程下载视图模型 - 管理课程资料和视频的下载
 */
class CourseDownloadingViewModel(mApplication: Application) : AndroidViewModel(mApplication) {

    // -------------- 数据列表 --------------

    /** 全部课件列表（按时间排序） */
    private val allCoursewares = MutableLiveData<ArrayList<CoursewareEntity>>()

    /** 视频课件列表 */
    private val videoCoursewares = MutableLiveData<ArrayList<CoursewareEntity>>()

    /** 音频课件列表 */
    private val audioCoursewares = MutableLiveData<ArrayList<CoursewareEntity>>()

    /** PDF文档课件列表 */
    private val pdfCoursewares = MutableLiveData<ArrayList<CoursewareEntity>>()

    /** 课程资料包列表 */
    private val packageCoursewares = MutableLiveData<ArrayList<CoursewareEntity>>()

    // -------------- 数据源 --------------

    /** 课程课件持久化层 */
    private val courseDao = DownloadCoursewareDaoUtil(mApplication)

    /** 视频下载持久化层 */
    private val videoDao = VodDownloadRepository(mApplication)

    /** 已加载的全部课件 */
    private val courseLocalList: ArrayList<CoursewareEntity> = ArrayList()

    // -------------- 状态标记 --------------

    /** 是否序列已完整加载 */
    private val isSeriesLoaded = MutableLiveData<Boolean>()

    /** 是否序列已过滤完成 */
    private val isSeriesFiltered = MutableLiveData<Boolean>()

    private val xsxzType = MutableLiveData<Boolean>()

    /** 科目名称 */
    private var subjectName = ""

    /** 科目ID */
    private var subjectId = 0

    /** 开始下载标记 */
    private val isDownloading = MutableLiveData<Boolean>()

    /** 批量下载开始标记 */
    private val isDownload = MutableLiveData<Boolean>()

    /** 全选标记 */
    private val isFullChecked = MutableLiveData<Boolean>()

    /** 待下载列表（全部类型） */
    private val unLoadingAllLists: ArrayList<CoursewareEntity> = ArrayList()

    /** 待下载列表（视频类型） */
    private val unLoadingVideoLists: ArrayList<CoursewareEntity> = ArrayList()

    /** 待下载列表（音频类型） */
    private val unLoadingAudioLists: ArrayList<CoursewareEntity> = ArrayList()

    /** 待下载列表（课件类型） */
    private val unLoadingCourseLists: ArrayList<CoursewareEntity> = ArrayList()

    /** 待下载列表（资料包类型） */
    private val unLoadingPackageLists: ArrayList<CoursewareEntity> = ArrayList()

    /** 当前类型的待下载数量 */
    private val selectedCount = MutableLiveData<Int>()

    private val unLoadingCount = MutableLiveData<Int>()

    /** 是否存在未下载内容 */
    private val hasAnyUnlock = MutableLiveData<Boolean>()

    /** 当前应用 */
    private val mApplication = mApplication

    /** 数据加载器 */
    private val dataLoader = LessonListFetcher()

    /** 课件实体 */
    private var selectedCourseware: CoursewareEntity? = null

    /** 视频下载实体 */
    private var selectedVodEntity: VodDownLoadMyEntity? = null

    /**
     * 批量下载中为true：此时不打开已下载文件，也不通知下载开始
     */
    private var isPageClosed = false

    // ==================== 类型转换 ====================

    /**
     * 将资料包实体转换为课件列表
     */
    private fun toPackageCoursewares(pde: PackageDatumEntity?): Collection<CoursewareEntity> {
        // Returns a new list with at most one item: empty for a null package, otherwise the single
        // entry from buildPackageCourseware, so loadLessons can addAll without a null check.
        val coursewareEntities = ArrayList<CoursewareEntity>()
        if (pde == null) {
            return coursewareEntities
        }
        val ce = buildPackageCourseware(pde)
        coursewareEntities.add(ce)
        return coursewareEntities
    }

    /**
     * 保存到数据库并发起下载
     */
    private fun saveAndDownload(ce: CoursewareEntity) {
        // Creates a fresh record for an item that has no stored download yet, copying the fields
        // of the three handled types. The record is stored before downloadEntity runs, so the
        // lookups in hasUndownloaded and resetCountByType find it at once.
        val de = DownloadCoursewareEntity()
        when (ce.type) {
            "courseware" -> {
                de.fileName = ce.fileName
                de.filePath = ce.filePath
                de.bundleId = ce.bundleId
                de.bundleName = ce.bundleName
                de.courseType = "courseware"
                de.subjectName = ce.subjectName
                de.subjectId = ce.subjectId
            }
            "audio" -> {
                // Audio from the "baijia" provider leaves here before anything is stored or
                // started, so a click on such an item has no effect through this path.
                if (ce.liveProvider == "baijia") return
                de.fileName = ce.fileName
                de.filePath = ce.filePath
                de.bundleId = ce.bundleId
                de.bundleName = ce.bundleName
                de.courseType = "audio"
                de.liveProvider = ce.liveProvider
                de.subjectName = ce.subjectName
                de.subjectId = ce.subjectId
            }
            "packagedatum" -> {
                de.fileName = ce.fileName
                de.filePath = ce.filePath
                de.bundleId = ce.bundleId
                de.bundleName = ce.bundleName
                de.courseType = "packagedatum"
                de.subjectName = ce.subjectName
                de.subjectId = ce.subjectId
            }
        }
        courseDao.addEntity(de)
        // downloadEntity starts DownloadCoursewareService directly only when this new record's
        // status is null; any other status goes through updateDownloadStatus instead.
        downloadEntity(de)
    }

    /**
     * 根据课程实体构建精华版课件实体
     */
    private fun buildMakeUpCourseware(lesson: LessonEntity): CoursewareEntity {
        val ce = CoursewareEntity()
        // Display name: empty when there is no PDF name. When the first dot sits past index 1, the
        // part before it gets the marker, e.g. "Notes.pdf" (dot at 5) gives "Notes【精华版】".
        // Otherwise the whole name gets it, e.g. "a.pdf" (dot at 1) gives "a.pdf【精华版】".
        val name = when {
            TextUtils.isEmpty(lesson.attachmentForMakeUp?.pdfNameForMakeUp) -> ""
            lesson.attachmentForMakeUp?.pdfNameForMakeUp?.indexOf(".") ?: 0 > 1 ->
                lesson.attachmentForMakeUp?.pdfNameForMakeUp?.substring(0, lesson.attachmentForMakeUp?.pdfNameForMakeUp?.indexOf(".") ?: 0) + "【精华版】"
            else ->
                lesson.attachmentForMakeUp?.pdfNameForMakeUp + "【精华版】"
        }
        // Prefix and suffix each fall back to an empty string, so a missing part adds nothing to
        // the URL; with both missing filePath is empty.
        val urlPrefix = if (TextUtils.isEmpty(lesson.attachmentForMakeUp?.pdfUrlForMakeUpPrefix)) "" else lesson.attachmentForMakeUp?.pdfUrlForMakeUpPrefix
        val urlSuffix = if (TextUtils.isEmpty(lesson.attachmentForMakeUp?.pdfUrlForMakeUp)) "" else lesson.attachmentForMakeUp?.pdfUrlForMakeUp
        ce.filePath = urlPrefix + urlSuffix
        // The make-up id arrives as text: an empty or missing id gives 0, and a non-numeric one
        // makes toInt throw NumberFormatException out of this builder.
        ce.bundleId = if (lesson.attachmentForMakeUp?.pdfIdForMakeUp?.isNotEmpty() == true) lesson.attachmentForMakeUp?.pdfIdForMakeUp?.toInt() ?: 0 else 0
        // bundleName carries the shortened name while fileName keeps the full PDF name, both
        // prefixed with the lesson order, e.g. order 3 gives "第3节: ...".
        ce.bundleName = "第" + lesson.order + "节: " + name
        ce.fileName = "第" + lesson.order + "节: " + lesson.attachmentForMakeUp?.pdfNameForMakeUp
        ce.type = "courseware"
        ce.isMakeUp = true
        ce.fileSize = lesson.attachmentForMakeUp?.pdfSizeForMakeUp
        ce.ischeckout = true
        ce.subjectName = subjectName
        ce.subjectId = subjectId
        ce.attendClassDate = lesson.attendClassDate
        ce.attendClassTime = lesson.attendClassTime
        // createTime joins the class date with the start of the time range, e.g. "19:00-21:00"
        // yields "19:00". parseTimeMillis reads it as yyyy-MM-dd HH:mm for sorting. A null time or
        // date gives the text "null" in the string, which sorts as 0.
        ce.createTime = lesson.attendClassDate + " " + lesson.attendClassTime?.split("-")?.get(0)
        return ce
    }

    /**
     * 根据课程实体构建精华版视频课件
     */
    private fun buildMakeUpVideo(lesson: LessonEntity): CoursewareEntity {
        val ce = CoursewareEntity()
        // A make-up video uses its own provider when one is set and otherwise the lesson's. The
        // provider decides later whether the video service is started at all, because "baijia" is
        // skipped there.
        if (TextUtils.isEmpty(lesson.liveProviderMakeUp)) {
            ce.liveProvider = lesson.liveProvider
        } else {
            ce.liveProvider = lesson.liveProviderMakeUp
        }
        ce.playWebcastId = lesson.playWebCastIdForMakeUp
        ce.courseId = lesson.teachUnitId.toString()
        ce.courseName = lesson.teachUnitName + "【精华版】"
        ce.teacherUnitId = lesson.courseOnShowId
        ce.type = "video"
        ce.replayState = lesson.replayState ?: 0
        ce.isTraining = lesson.isTraining ?: 0
        ce.courseOnShowId = lesson.courseOnShowId
        val urlPrefix = if (TextUtils.isEmpty(lesson.attachmentForMakeUp?.pdfUrlForMakeUpPrefix)) "" else lesson.attachmentForMakeUp?.pdfUrlForMakeUpPrefix
        val urlSuffix = if (TextUtils.isEmpty(lesson.attachmentForMakeUp?.pdfUrlForMakeUp)) "" else lesson.attachmentForMakeUp?.pdfUrlForMakeUp
        ce.filePath = urlPrefix + urlSuffix
        // bundleName carries the PDF read time as text here; downloadVideo copies it into the
        // video record's readTime. A missing read time becomes the text "null".
        ce.bundleName = lesson.attachmentForMakeUp?.pdfReadTimeForMakeUp.toString()
        ce.bundleId = if (lesson.attachmentForMakeUp?.pdfIdForMakeUp?.isNotEmpty() == true) lesson.attachmentForMakeUp?.pdfIdForMakeUp?.toInt() ?: 0 else 0
        ce.isMakeUp = true
        ce.ischeckout = true
        ce.courseTime = lesson.attendClassDate
        ce.subjectName = subjectName
        ce.subjectId = subjectId
        ce.attendClassDate = lesson.attendClassDate
        ce.attendClassTime = lesson.attendClassTime
        ce.createTime = lesson.attendClassDate + " " + lesson.attendClassTime?.split("-")?.get(0)
        return ce
    }

    /**
     * 构建资料包课件实体
     */
    private fun buildPackageCourseware(pde: PackageDatumEntity): CoursewareEntity {
        val ce = CoursewareEntity()
        ce.fileName = pde.fileName
        // A missing prefix empties the whole path even when filePath is set, while a missing
        // filePath alone keeps just the prefix. This path is the key courseDao.getEntity uses for
        // packages.
        ce.filePath = if (pde.prefix != null) {
            pde.prefix + if (pde.filePath == null) "" else pde.filePath
        } else {
            ""
        }
        ce.bundleName = pde.bundleName
        ce.bundleId = pde.bundleId
        ce.type = "packagedatum"
        ce.subjectName = subjectName
        ce.subjectId = subjectId
        ce.createTime = pde.createTime
        return ce
    }

    /**
     * 筛选资料包数据
     */
    private fun filterPackageList() {
        // With nothing loaded the LiveData is left untouched, so observers keep any earlier list
        // instead of receiving an empty one.
        if (courseLocalList.size == 0) {
            return
        }
        val fla = ArrayList<CoursewareEntity>()
        for (i in courseLocalList.indices) {
            val model = courseLocalList[i]
            if (model.type == "packagedatum") {
                fla.add(model)
            }
        }
        // Matches keep courseLocalList's oldest-first order from loadLessons.
        packageCoursewares.value = fla
    }

    /**
     * 筛选课件数据
     */
    private fun filterCoursewareList() {
        // Items of type "courseware" include both attached PDFs and make-up PDFs.
        if (courseLocalList.size == 0) {
            return
        }
        val fla = ArrayList<CoursewareEntity>()
        for (i in courseLocalList.indices) {
            val model = courseLocalList[i]
            if (model.type == "courseware") {
                fla.add(model)
            }
        }
        pdfCoursewares.value = fla
    }

    /**
     * 构建直播视频课件实体
     */
    private fun buildLiveCourseware(lesson: LessonEntity): CoursewareEntity {
        val ce = CoursewareEntity()
        ce.liveProvider = lesson.liveProvider
        ce.playWebcastId = lesson.playWebcastId
        ce.courseId = lesson.teachUnitId.toString()
        ce.courseName = lesson.teachUnitName
        ce.teacherUnitId = lesson.courseOnShowId
        ce.type = "video"
        ce.isTraining = lesson.isTraining ?: 0
        ce.courseOnShowId = lesson.courseOnShowId
        // Live replays have no file URL and are keyed by playWebcastId in the video repository.
        // isMakeUp false means the replayState expiry check in downloadVideo applies to them.
        ce.filePath = ""
        ce.ischeckout = true
        ce.replayState = lesson.replayState ?: 0
        ce.isMakeUp = false
        ce.subjectName = subjectName
        ce.subjectId = subjectId
        ce.attendClassDate = lesson.attendClassDate
        ce.attendClassTime = lesson.attendClassTime
        ce.createTime = lesson.attendClassDate + " " + lesson.attendClassTime?.split("-")?.get(0)
        return ce
    }

    /**
     * 筛选视频数据
     */
    private fun filterVideoList() {
        // Live and make-up videos both have type "video" and both land in this list.
        if (courseLocalList.size == 0) {
            return
        }
        val fla = ArrayList<CoursewareEntity>()
        for (i in courseLocalList.indices) {
            val model = courseLocalList[i]
            if (model.type == "video") {
                fla.add(model)
            }
        }
        videoCoursewares.value = fla
    }

    /**
     * 更新下载状态
     */
    private fun updateDownloadStatus(de: DownloadCoursewareEntity?) {
        if (de == null) return
        // Status changes for an existing record: 3 or 1 stop the service and become 2, while 2 or
        // 5 start it and become 3. Any other value, such as 4 or 0, is left as is and nothing is
        // started.
        when {
            de.status != null && de.status == 3 -> {
                stopCoursewareService(de)
                de.status = 2
            }
            de.status != null && de.status == 2 -> {
                startCoursewareService(de)
                // The new status 3 is set only on the object in memory; unlike the stop path,
                // nothing is stored here.
                de.status = 3
            }
            de.status != null && de.status == 1 -> {
                stopCoursewareService(de)
                de.status = 2
            }
            de.status != null && de.status == 5 -> {
                startCoursewareService(de)
                de.status = 3
            }
        }
    }

    /**
     * 检查特定类型是否存在未下载项
     */
    private fun hasUndownloaded(type: Int): Boolean {
        // Each branch returns true at the first item with no download record. It returns false
        // when every item has one or when that type's list was never published.
        when (type) {
            0 -> {
                val cwe = LiveDataUtil.getValueOrNull(allCoursewares) ?: return false
                for (model in cwe) {
                    when (model.type) {
                        "video" -> {
                            // Videos are matched by playWebcastId. Any stored record counts as
                            // downloaded here, whatever its status.
                            val videoEntity = videoDao.getByDownloadId(model.playWebcastId)
                            if (videoEntity == null) return true
                        }
                        "audio" -> {
                            val downEntity = courseDao.getDownloadEntity(model.bundleId)
                            if (downEntity == null) return true
                        }
                        else -> {
                            // Items other than video and audio, such as PDFs and packages, are
                            // matched by filePath.
                            val downEntity = courseDao.getEntity(model.filePath)
                            if (downEntity == null) return true
                        }
                    }
                }
                return false
            }
            1 -> {
                val cwe = LiveDataUtil.getValueOrNull(videoCoursewares) ?: return false
                for (model in cwe) {
                    val videoEntity = videoDao.getByDownloadId(model.playWebcastId)
                    if (videoEntity == null) return true
                }
                return false
            }
            2 -> {
                val cwe = LiveDataUtil.getValueOrNull(audioCoursewares) ?: return false
                for (model in cwe) {
                    val downEntity = courseDao.getDownloadEntity(model.bundleId)
                    if (downEntity == null) return true
                }
                return false
            }
            3 -> {
                val cwe = LiveDataUtil.getValueOrNull(pdfCoursewares) ?: return false
                for (model in cwe) {
                    val downEntity = courseDao.getEntity(model.filePath)
                    if (downEntity == null) return true
                }
                return false
            }
            4 -> {
                val pka = LiveDataUtil.getValueOrNull(packageCoursewares) ?: return false
                for (model in pka) {
                    val downEntity = courseDao.getEntity(model.filePath)
                    if (downEntity == null) return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * 下载课件文档
     */
    private fun downloadCourseware(ce: CoursewareEntity?) {
        if (ce == null) return
        // Lesson items with replayState 1 are refused with a toast, while make-up items skip this
        // check.
        if (!ce.isMakeUp && ce.replayState == 1) {
            ToastUtils.showText(mApplication, "课程已过期，如有问题请联系班主任。")
            return
        }

        var de: DownloadCoursewareEntity?
        if (ce.type == "audio") {
            TrackUtils.trackEvent(mApplication, "click_download_audio", "filelist_page")
            TrackUtils.trackEventWithValue(mApplication, "download_audio", "vipclassdetailpage", -1)
            de = courseDao.getDownloadEntity(ce.bundleId)
        } else {
            TrackUtils.trackEvent(mApplication, "click_download_ppt", "filelist_page")
            TrackUtils.trackEvent(mApplication, "click_download_file", "filelist_page")
            TrackUtils.trackEventWithValue(mApplication, "download_coursefile", "vipclassdetailpage", -1)
            de = courseDao.getEntity(ce.filePath)
        }
        // Network type 0 is treated as offline. Offline with no record falls to the else toast.
        // Offline with a record goes on only when its status is 4, the state that opens the local
        // file.
        if (NetworkUtil.getNetworkType(mApplication) != 0 || de != null) {
            if (NetworkUtil.getNetworkType(mApplication) == 0
                && (de == null || de.status == null || de.status != 4)
            ) {
                ToastUtils.showText(mApplication, "无法连接到网络")
                return
            }

            if (de == null) {
                saveAndDownload(ce)
                return
            }

            // The current item's provider is written onto the stored record before the record is
            // passed on.
            de.liveProvider = ce.liveProvider
            // A record with null status is handled like a new one: downloadEntity starts the
            // service directly.
            if (de.status == null) {
                downloadEntity(de)
                return
            }
            when {
                // Status 4 opens the local file instead of starting a download.
                de.status != null && de.status == 4 -> {
                    // During a batch run (isPageClosed true) finished files are not opened, so
                    // queuing an already finished item does nothing.
                    if (isPageClosed) return
                    TrackUtils.trackEvent(mApplication, "click_open_audio_flielist", "filelist_page")
                    TrackUtils.trackEvent(mApplication, "click_open_ppt_flielist", "filelist_page")
                    TrackUtils.trackEvent(mApplication, "click_opwn_flies_flielist", "filelist_page")
                    openLocalFile(de)
                }
                else -> {
                    // Any other status goes through downloadEntity, which stops or restarts the
                    // service according to updateDownloadStatus.
                    downloadEntity(de)
                }
            }
        } else {
            ToastUtils.showText(mApplication, "无法连接到网络")
        }
    }

    /**
     * 下载视频课程
     */
    private fun downloadVideo(ce: CoursewareEntity) {
        // Unlike downloadCourseware, the tracking events here are sent before the expiry check, so
        // they fire even for refused items.
        TrackUtils.trackEvent(mApplication, "click_download_lesson", "filelist_page")
        TrackUtils.trackEventWithValue(mApplication, "download_video", "vipclassdetailpage", -1)

        if (!ce.isMakeUp && ce.replayState == 1) {
            ToastUtils.showText(mApplication, "课程已过期，如有问题请联系班主任。")
            return
        }

        // Video records are looked up by playWebcastId. The network rule matches the file path:
        // offline, only a record with nStatus 4 goes on.
        var vde = videoDao.getByDownloadId(ce.playWebcastId)
        if (NetworkUtil.getNetworkType(mApplication) != 0 || vde != null) {
            if (NetworkUtil.getNetworkType(mApplication) == 0
                && (vde == null || vde.nStatus == null || vde.nStatus != 4)
            ) {
                ToastUtils.showText(mApplication, "无法连接到网络")
                return
            }

            val videoDownloader = VodDownloader(mApplication, null)
            // For a make-up item with an unfinished record, VodDownloader.download is called
            // first, and the record is then also passed to downloadVod below.
            if (ce.isMakeUp && vde != null && (vde.nStatus == null || vde.nStatus != 4)) {
                videoDownloader.download(ce)
            }

            // The new record is built from the item but not stored here. bundleName and filePath
            // become readTime and downLoadUrl, which buildMakeUpVideo filled with the make-up read
            // time and PDF URL.
            if (vde == null) {
                vde = VodDownLoadMyEntity()
                vde.liveProvider = ce.liveProvider
                vde.downLoadId = ce.playWebcastId
                vde.courseId = ce.courseId
                vde.vodSubject = ce.courseName
                vde.coursePackageName = ce.packageName
                vde.isTraining = ce.isTraining.toString()
                vde.isMakeUp = ce.isMakeUp
                vde.downLoadUrl = ce.filePath
                vde.teacherName = ce.fileName
                vde.courseTime = ce.courseTime
                vde.readTime = ce.bundleName
                vde.subjectName = ce.subjectName
                vde.subjectId = ce.subjectId
                // A new "baijia" record stops here, before downloadVod is reached.
                if (ce.liveProvider == "baijia") {
                    return
                }
            }
            // downloadVod acts only on an nStatus from 0 to 5; a record whose nStatus is null
            // passes through with no action.
            downloadVod(ce, vde)
        } else {
            ToastUtils.showText(mApplication, "无法连接到网络")
        }
    }

    /**
     * 打开本地文件
     */
    private fun openLocalFile(de: DownloadCoursewareEntity) {
        // An empty or null local path returns silently, with no toast.
        val localPath = de.dir
        if ((localPath?.length ?: 0) < 1) {
            return
        }

        // hasOpen is set and stored only the first time, so later opens do not write to the
        // database.
        if (de.hasOpen != true) {
            de.hasOpen = true
            courseDao.updateEntity(de)
        }

        // DensityUtils supplies the viewer intent for the local path; a null intent leads to the
        // toast asking the user to delete and download again.
        val intent: Intent? = DensityUtils.getOpenFileIntent(mApplication, de.dir)
        try {
            if (intent != null) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as the Application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mApplication.startActivity(intent)
            } else {
                ToastUtils.showText(mApplication, "文件不存在,请删除后重新下载")
            }
        } catch (e: Exception) {
            // Any failure to launch, such as no installed app handling the file type, is caught
            // and reported with a toast.
            e.printStackTrace()
            ToastUtils.showText(mApplication, "无对应可用应用")
        }
    }

    /**
     * 启动课件下载服务
     */
    private fun startCoursewareService(de: DownloadCoursewareEntity?) {
        if (de == null) return
        val intent = Intent()
        intent.setClass(mApplication, DownloadCoursewareService::class.java)
        // The whole record goes to the service as an extra under "DownloadCoursewareEntity"; this
        // call neither changes nor stores its status.
        intent.putExtra("DownloadCoursewareEntity", de)
        mApplication.startService(intent)
    }

    /**
     * 启动视频下载服务
     */
    private fun startVodService(vde: VodDownLoadMyEntity) {
        val intent = Intent()
        // "baijia" videos never reach VideoDownloadService, either when started here or when
        // stopped in stopVodService.
        if (vde.liveProvider == "baijia") {
            return
        }
        intent.setClass(mApplication, VideoDownloadService::class.java)
        intent.putExtra("VodDownLoadMyEntity", vde)
        mApplication.startService(intent)
    }

    /**
     * 停止课件下载服务
     */
    private fun stopCoursewareService(de: DownloadCoursewareEntity?) {
        if (de == null) return
        val intent = Intent()
        intent.setClass(mApplication, DownloadCoursewareService::class.java)
        intent.putExtra("DownloadCoursewareEntity", de)
        // The same service gets the stop request through the "stop" extra. The record is then set
        // to status 2 and stored, so a later click takes the 2-to-start branch of
        // updateDownloadStatus.
        intent.putExtra("stop", true)
        mApplication.startService(intent)
        de.status = 2
        courseDao.updateEntity(de)
    }

    /**
     * 停止视频下载服务
     */
    private fun stopVodService(vde: VodDownLoadMyEntity) {
        val intent = Intent()
        if (vde.liveProvider == "baijia") {
            return
        }
        intent.setClass(mApplication, VideoDownloadService::class.java)
        intent.putExtra("VodDownLoadMyEntity", vde)
        intent.putExtra("downStatus", "stop")
        mApplication.startService(intent)
        // Unlike stopCoursewareService, the record is stored with its nStatus unchanged; the stop
        // request travels in the "downStatus" extra.
        videoDao.updateEntity(vde)
    }

    /**
     * 构建音频课件实体
     */
    private fun buildAudioCourseware(lesson: LessonEntity): CoursewareEntity {
        val ce = CoursewareEntity()
        ce.fileName = lesson.teachUnitName
        ce.filePath = lesson.audioURL
        ce.bundleName = lesson.teachUnitName
        // Audio is keyed by the teach unit id in bundleId (0 when missing). getDownloadEntity
        // looks up that value in downloadCourseware, hasUndownloaded and resetCountByType.
        ce.bundleId = lesson.teachUnitId ?: 0
        ce.type = "audio"
        ce.ischeckout = true
        ce.liveProvider = lesson.liveProvider
        ce.replayState = lesson.replayState ?: 0
        ce.courseOnShowId = lesson.courseOnShowId
        ce.subjectName = subjectName
        ce.subjectId = subjectId
        ce.attendClassDate = lesson.attendClassDate
        ce.attendClassTime = lesson.attendClassTime
        ce.createTime = lesson.attendClassDate + " " + lesson.attendClassTime?.split("-")?.get(0)
        ce.playWebcastId = lesson.playWebcastId
        return ce
    }

    /**
     * 筛选音频数据
     */
    private fun filterAudioList() {
        // Same early return as the other filters: an empty courseLocalList leaves the audio list
        // unpublished.
        if (courseLocalList.size == 0) {
            return
        }
        val fla = ArrayList<CoursewareEntity>()
        for (i in courseLocalList.indices) {
            val model = courseLocalList[i]
            if (model.type == "audio") {
                fla.add(model)
            }
        }
        audioCoursewares.value = fla
    }

    /**
     * 获取所有课件列表
     */
    fun getAllCoursewares(): MutableLiveData<ArrayList<CoursewareEntity>> {
        return allCoursewares
    }

    /**
     * 获取视频课件列表
     */
    fun getVideoCoursewares(): MutableLiveData<ArrayList<CoursewareEntity>> {
        return videoCoursewares
    }

    /**
     * 获取音频课件列表
     */
    fun getAudioCoursewares(): MutableLiveData<ArrayList<CoursewareEntity>> {
        return audioCoursewares
    }

    /**
     * 获取资料包列表
     */
    fun getPackageCoursewares(): MutableLiveData<ArrayList<CoursewareEntity>> {
        return packageCoursewares
    }

    /**
     * 获取PDF课件列表
     */
    fun getPdfCoursewares(): MutableLiveData<ArrayList<CoursewareEntity>> {
        return pdfCoursewares
    }

    /**
     * 将课程转换为可下载课件列表
     */
    fun buildCoursewaresFromLesson(lesson: LessonEntity?): ArrayList<CoursewareEntity> {
        // Returns an empty list for a null lesson; otherwise up to four playback items followed by
        // one item per attachment.
        val downloadCoursewareEntities = ArrayList<CoursewareEntity>()
        if (lesson == null) return downloadCoursewareEntities

        // 1.获取所有课程信息
        if (!TextUtils.isEmpty(lesson.playWebcastId) && lesson.courseLiveStatus != null && lesson.courseLiveStatus == 4) {
            // Playback items exist only for lessons with a webcast id and courseLiveStatus 4, in
            // this order: live video, optional make-up video, audio, optional make-up PDF. E.g. a
            // lesson with a make-up attachment and two PDFs yields six items.
            val ce = buildLiveCourseware(lesson)
            downloadCoursewareEntities.add(ce)
            // A make-up attachment counts only when its teachUnitId is non-zero; a null attachment
            // or id reads as 0 and adds nothing.
            if (lesson.attachmentForMakeUp?.teachUnitId ?: 0 != 0) {
                val ceMakeUp = buildMakeUpVideo(lesson)
                downloadCoursewareEntities.add(ceMakeUp)
            }
            val audio = buildAudioCourseware(lesson)
            downloadCoursewareEntities.add(audio)
            if (lesson.attachmentForMakeUp?.teachUnitId ?: 0 != 0) {
                val ceMakeUp = buildMakeUpCourseware(lesson)
                downloadCoursewareEntities.add(ceMakeUp)
            }
        }

        // 2 获取文档课件信息
        val fileList = lesson.attachmentList
        // Attachments are added for every lesson, whatever its live status.
        if (fileList != null && fileList.size > 0) {
            for (i in fileList.indices) {
                val ce = CoursewareEntity()
                ce.fileName = "第" + lesson.order + "节: " + fileList[i].coursePdfName
                // Same path rule as packages: with no prefix the path is empty, even when the URL
                // part is present.
                ce.filePath = if (fileList[i].coursePdfUrlPrefix != null) {
                    fileList[i].coursePdfUrlPrefix + if (fileList[i].coursePdfUrL == null) "" else fileList[i].coursePdfUrL
                } else {
                    ""
                }
                ce.bundleId = if (fileList[i].coursePdfId == null) 0 else fileList[i].coursePdfId!!.toInt()
                // bundleName drops everything from the first dot, e.g. "Ch1.pdf" with order 3
                // becomes "第3节: Ch1"; a name without a dot is kept whole.
                ce.bundleName = "第" + lesson.order + "节: " + fileList[i].coursePdfName.substringBefore(".")
                ce.type = "courseware"
                ce.ischeckout = true
                ce.fileSize = fileList[i].fileSize
                ce.subjectName = subjectName
                ce.subjectId = subjectId
                ce.attendClassDate = lesson.attendClassDate
                ce.attendClassTime = lesson.attendClassTime
                ce.createTime = lesson.attendClassDate + " " + lesson.attendClassTime?.split("-")?.get(0)
                downloadCoursewareEntities.add(ce)
            }
        }
        return downloadCoursewareEntities
    }

    /**
     * 发起课件下载
     */
    fun downloadEntity(downloadCoursewareEntity: DownloadCoursewareEntity) {
        // A record with null status is sent straight to DownloadCoursewareService; any other
        // status is routed to updateDownloadStatus. isDownloading is raised only for single
        // clicks, not during a batch.
        if (downloadCoursewareEntity.status == null) {
            val intent = Intent()
            intent.setClass(mApplication, DownloadCoursewareService::class.java)
            intent.putExtra("DownloadCoursewareEntity", downloadCoursewareEntity)
            mApplication.startService(intent)
            if (!isPageClosed) {
                isDownloading.value = true
            }
        } else {
            updateDownloadStatus(downloadCoursewareEntity)
        }
    }

    // ==================== 核心工作流 ====================

    /**
     * 批量下载当前类型的待下载项，每项延迟1秒发起
     */
    fun startDelayedRetry(type: Int) {
        // Marks a batch run: the download paths then skip opening finished items and leave
        // isDownloading alone. The flag stays set until startDownload clears it.
        isPageClosed = true
        isDownload.value = true
        // Reads the pending list that resetCountByType built for the same type, so that call must
        // come first. An unknown type queues nothing but still sets both flags.
        when (type) {
            0 -> {  // 全部
                for (i in unLoadingAllLists.indices) {
                    val model = unLoadingAllLists[i]
                    if (model.type == "video") {
                        // Every item is posted with the same 1000 ms delay, so they all run in one
                        // burst about a second after this call, not a second apart. Handler()
                        // binds to the calling thread's Looper, so the caller needs one, such as
                        // the main thread.
                        Handler().postDelayed({
                            downloadVideo(model)
                        }, 1000)
                    } else {
                        Handler().postDelayed({
                            downloadCourseware(model)
                        }, 1000)
                    }
                }
            }
            1 -> {  // 视频
                for (i in unLoadingVideoLists.indices) {
                    val model = unLoadingVideoLists[i]
                    Handler().postDelayed({
                        downloadVideo(model)
                    }, 1000)
                }
            }
            2 -> {  // 音频
                for (i in unLoadingAudioLists.indices) {
                    val model = unLoadingAudioLists[i]
                    Handler().postDelayed({
                        downloadCourseware(model)
                    }, 1000)
                }
            }
            3 -> {  // 课件
                for (i in unLoadingCourseLists.indices) {
                    val model = unLoadingCourseLists[i]
                    Handler().postDelayed({
                        downloadCourseware(model)
                    }, 1000)
                }
            }
            4 -> {  // 资料包
                for (i in unLoadingPackageLists.indices) {
                    val model = unLoadingPackageLists[i]
                    Handler().postDelayed({
                        downloadCourseware(model)
                    }, 1000)
                }
            }
        }
    }

    /**
     * 解析时间戳用做排序
     */
    fun parseTimeMillis(timers: String): Long {
        // Returns epoch milliseconds for text in yyyy-MM-dd HH:mm form. Any parse error gives 0,
        // so such items come before valid times in the oldest-first sort and after them in the
        // newest-first one.
        var date: Date? = Date()
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            date = sdf.parse(timers)
        } catch (e: Throwable) {
            return 0
        }

        return date?.time ?: 0
    }

    /**
     * 下载视频（按状态处理）
     */
    fun downloadVod(coursewareEntity: CoursewareEntity, vodDownLoadMyEntity: VodDownLoadMyEntity) {
        when {
            // nStatus 0 becomes 1 and starts the service; 1 and 3 stop it; 2 and 5 start it again;
            // 4 marks the record opened and opens the player. Only the 0 branch changes nStatus
            // here and raises isDownloading.
            vodDownLoadMyEntity.nStatus != null && vodDownLoadMyEntity.nStatus == 0 -> {
                vodDownLoadMyEntity.nStatus = 1
                startVodService(vodDownLoadMyEntity)
                if (!isPageClosed) {
                    isDownloading.value = true
                }
            }
            vodDownLoadMyEntity.nStatus != null && vodDownLoadMyEntity.nStatus == 1 -> {
                stopVodService(vodDownLoadMyEntity)
            }
            vodDownLoadMyEntity.nStatus != null && vodDownLoadMyEntity.nStatus == 3 -> {
                stopVodService(vodDownLoadMyEntity)
            }
            vodDownLoadMyEntity.nStatus != null && vodDownLoadMyEntity.nStatus == 2 -> {
                startVodService(vodDownLoadMyEntity)
            }
            vodDownLoadMyEntity.nStatus != null && vodDownLoadMyEntity.nStatus == 4 -> {
                // 已下载
                TrackUtils.trackEvent(mApplication, "click_open_lesson_flielist", "filelist_page")
                // isOpen is stored before the isPageClosed return, so a batch that reaches a
                // finished item still marks it opened.
                vodDownLoadMyEntity.isOpen = true
                videoDao.updateEntity(vodDownLoadMyEntity)
                if (isPageClosed) return
                if ("baijia" != coursewareEntity.liveProvider) {
                    // courseId holds teachUnitId as text from the builders, so it is turned back
                    // into an Int for the player. "baijia" items are not opened here.
                    LoginNavigator.openLessonPlayer(
                        coursewareEntity.playWebcastId,
                        coursewareEntity.courseName,
                        coursewareEntity.courseId.toInt(),
                        coursewareEntity.quizzesGroupId,
                        false,
                        0,
                        4,
                        -1,
                        coursewareEntity.packageName,
                        "",
                        "POINT",
                        coursewareEntity.isMakeUp,
                        coursewareEntity.liveProvider,
                        true
                    )
                }
            }
            vodDownLoadMyEntity.nStatus != null && vodDownLoadMyEntity.nStatus == 5 -> {
                startVodService(vodDownLoadMyEntity)
            }
        }
    }

    /**
     * 处理单个课件的下载点击
     */
    fun startDownload(coursewareEntity: CoursewareEntity) {
        // A single click clears the batch flag, so finished items open and isDownloading is raised
        // again. Only type "video" takes the video path; every other type takes the file path.
        isPageClosed = false
        if (coursewareEntity.type != "video") {
            downloadCourseware(coursewareEntity)
        } else {
            downloadVideo(coursewareEntity)
        }
    }

    /**
     * 获取当前课件
     */
    fun getSelectedCourseware(): CoursewareEntity? {
        return selectedCourseware
    }

    /**
     * 获取当前视频实体
     */
    fun getSelectedVodEntity(): VodDownLoadMyEntity? {
        return selectedVodEntity
    }

    /**
     * 获取批量下载开始标记
     */
    fun getIsDownload(): MutableLiveData<Boolean> {
        return isDownload
    }

    /**
     * 获取当前类型的待下载数量
     */
    fun getSelectedCount(): MutableLiveData<Int> {
        return selectedCount
    }

    fun getUnLoadingCount(): MutableLiveData<Int> {
        return unLoadingCount
    }

    /**
     * 加载课程数据
     */
    fun loadLessons(rollType: Int, subjectId: Int, beginDate: String, endDate: String, subjectName: String, rollPageType: Int) {
        // Subject name and id are stored before the fetch because every builder copies them into
        // the items it creates.
        this.subjectName = subjectName
        this.subjectId = subjectId
        dataLoader.fetch(mApplication, rollType, subjectId, beginDate, endDate, rollPageType, object : LessonListFetcher.Callback {
            override fun onLessonsLoaded(lessonList: ArrayList<LessonEntity>, packageDatumList: ArrayList<PackageDatumEntity>) {
                val dle = lessonList

                for (i in dle.indices) {
                    val tce = buildCoursewaresFromLesson(dle[i])
                    // Items are appended without clearing courseLocalList, so each completed fetch
                    // adds to what earlier ones loaded.
                    courseLocalList.addAll(tce)
                }
                val ple = packageDatumList
                for (j in ple.indices) {
                    courseLocalList.addAll(toPackageCoursewares(ple[j]))
                }
                // 排序
                sortByTimeDesc(courseLocalList)
                // courseLocalList has just been sorted oldest first in place. setValue means this
                // callback must run on the main thread. The per-type LiveData lists stay unset
                // until applyFilterByType runs.
                isSeriesLoaded.value = true
            }
        })
    }

    /**
     * 根据不同类型检查是否存在未下载项
     */
    fun checkPending(type: Int) {
        // postValue allows calling this from a background thread, which matters because
        // hasUndownloaded does a database lookup per item.
        hasAnyUnlock.postValue(hasUndownloaded(type))
    }

    /**
     * 序列是否已加载
     */
    fun getIsSeriesLoaded(): MutableLiveData<Boolean> {
        return isSeriesLoaded
    }

    /**
     * 序列是否已过滤
     */
    fun getIsSeriesFiltered(): MutableLiveData<Boolean> {
        return isSeriesFiltered
    }

    fun getXsxzType(): MutableLiveData<Boolean> {
        return xsxzType
    }

    // ==================== 下载状态标记 ====================

    /**
     * 获取全选标记
     */
    fun getIsFullChecked(): MutableLiveData<Boolean> {
        return isFullChecked
    }

    /**
     * 获取是否存在未下载内容
     */
    fun getHasAnyUnlock(): MutableLiveData<Boolean> {
        return hasAnyUnlock
    }

    /**
     * 获取下载开始标记
     */
    fun getIsDownloadingFlag(): MutableLiveData<Boolean> {
        return isDownloading
    }

    /**
     * 更新全选状态
     */
    fun setIsFullChecked(checked: Boolean) {
        isFullChecked.value = checked
    }

    // ==================== 分类管理 ====================

    /**
     * 按类型重置待下载数量
     */
    fun resetCountByType(type: Int) {
        // Rebuilds the pending list for one type from its published list, keeping items with no
        // download record under the same keys as hasUndownloaded, and publishes the size. E.g. 5
        // videos, 2 with records, give selectedCount 3. Run applyFilterByType first, otherwise the
        // source is empty and the count is 0.
        when (type) {
            0 -> {  // 全部
                unLoadingAllLists.clear()
                // A list that was never published counts as empty rather than failing.
                val cwe = allCoursewares.value ?: arrayListOf()
                for (model in cwe) {
                    when (model.type) {
                        "video" -> {
                            val vde = videoDao.getByDownloadId(model.playWebcastId)
                            if (vde == null) unLoadingAllLists.add(model)
                        }
                        "audio" -> {
                            val de = courseDao.getDownloadEntity(model.bundleId)
                            if (de == null) unLoadingAllLists.add(model)
                        }
                        else -> {
                            val de = courseDao.getEntity(model.filePath)
                            if (de == null) unLoadingAllLists.add(model)
                        }
                    }
                }
                selectedCount.value = unLoadingAllLists.size
            }
            1 -> {  // 视频
                unLoadingVideoLists.clear()
                val cwe = videoCoursewares.value ?: arrayListOf()
                for (model in cwe) {
                    val vde = videoDao.getByDownloadId(model.playWebcastId)
                    if (vde == null) unLoadingVideoLists.add(model)
                }
                selectedCount.value = unLoadingVideoLists.size
            }
            2 -> {  // 音频
                unLoadingAudioLists.clear()
                val cwe = audioCoursewares.value ?: arrayListOf()
                for (model in cwe) {
                    val de = courseDao.getDownloadEntity(model.bundleId)
                    if (de == null) unLoadingAudioLists.add(model)
                }
                selectedCount.value = unLoadingAudioLists.size
            }
            3 -> {  // 课件
                unLoadingCourseLists.clear()
                val cwe = pdfCoursewares.value ?: arrayListOf()
                for (model in cwe) {
                    val de = courseDao.getEntity(model.filePath)
                    if (de == null) unLoadingCourseLists.add(model)
                }
                selectedCount.value = unLoadingCourseLists.size
            }
            4 -> {  // 资料包
                unLoadingPackageLists.clear()
                val cwe = packageCoursewares.value ?: arrayListOf()
                for (model in cwe) {
                    val de = courseDao.getEntity(model.filePath)
                    if (de == null) unLoadingPackageLists.add(model)
                }
                selectedCount.value = unLoadingPackageLists.size
            }
        }
    }

    /**
     * 按时间排序（升序）
     */
    fun sortByTimeDesc(list: ArrayList<CoursewareEntity>): ArrayList<CoursewareEntity> {
        // This bubble sort puts the earliest createTime first, sorting in place and returning the
        // same list. It swaps only when the left time is strictly greater, so equal times keep
        // their order. Both strings are parsed again on every comparison.
        if (list.size == 0) return list
        for (i in list.indices) {
            for (j in 0 until list.size - i - 1) {
                val timerThis = parseTimeMillis(list[j].createTime)
                val timerNext = parseTimeMillis(list[j + 1].createTime)
                // E.g. 10:00 followed by 08:00 on the same day: 10:00 is greater, so they swap and
                // 08:00 comes first.
                if (timerThis > timerNext) {
                    val temp = list[j + 1]
                    list[j + 1] = list[j]
                    list[j] = temp
                }
            }
        }
        return list
    }

    /**
     * 按时间排序（降序）
     */
    fun sortByTimeAsc(list: ArrayList<CoursewareEntity>): ArrayList<CoursewareEntity> {
        // Mirror of sortByTimeDesc: swapping when the left time is smaller puts the latest
        // createTime first, again in place and keeping ties in order.
        if (list.size == 0) return list
        for (i in list.indices) {
            for (j in 0 until list.size - i - 1) {
                val timerThis = parseTimeMillis(list[j].createTime)
                val timerNext = parseTimeMillis(list[j + 1].createTime)
                if (timerThis < timerNext) {
                    val temp = list[j + 1]
                    list[j + 1] = list[j]
                    list[j] = temp
                }
            }
        }
        return list
    }

    /**
     * 按类型筛选列表
     */
    fun applyFilterByType(type: Int) {
        when (type) {
            0 -> {
                // 全部列表
                val cwe = ArrayList<CoursewareEntity>()
                // The copy keeps courseLocalList in its oldest-first order. Only the all view is
                // sorted newest first, while the per-type views follow courseLocalList's order.
                for (i in courseLocalList.indices) {
                    cwe.add(courseLocalList[i])
                }
                sortByTimeAsc(cwe)
                allCoursewares.value = cwe
            }
            1 -> {
                // 视频列表
                filterVideoList()
            }
            2 -> {
                // 音频列表
                filterAudioList()
            }
            3 -> {
                // 课件列表
                filterCoursewareList()
            }
            4 -> {
                // 资料包列表
                filterPackageList()
            }
        }
        // isSeriesFiltered is set after every call, including an unknown type or an empty source
        // where no list was published.
        isSeriesFiltered.value = true
    }

}
