/*
 * Loads local download records and hands them, sorted by subject, to a caller-supplied callback.
 * Finished coursewares come from the courseware DAO's done list and finished videos from the video
 * repository. Both are grouped by subject and only the requested subject's entries are kept. The
 * unfinished lists from both sources are read afterwards and passed whole. All four reads happen
 * on the calling thread before the callback fires once, synchronously.
 */
package app.download2

import android.app.Application
import app.download.VodDownloadRepository
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity

/**
 * 数据加载器，负责从本地数据库加载下载数据。
 */
class DownloadDataLoader(application: Application) {

    /**
     * Supplies both doneList and unDoneList; each property read goes back to this DAO.
     */
    private val downloadDao = DownloadCoursewareDaoUtil(application)
    private val vodDownloadRepository = VodDownloadRepository(application)

    /**
     * A null subjectId is grouped under key 0, so asking loadDownloads for subject 0 also returns
     * entries with no subject. Within each group the input order is kept.
     */
    private fun groupCoursewareBySubject(list: List<DownloadCoursewareEntity>): Map<Int, List<DownloadCoursewareEntity>> {
        return list.groupBy { it.subjectId ?: 0 }
    }

    private fun groupVodBySubject(list: List<VodDownLoadMyEntity>): Map<Int, List<VodDownLoadMyEntity>> {
        return list.groupBy { it.subjectId ?: 0 }
    }

    /**
     * 加载指定科目的已下载数据以及全部未下载完成的数据。
     *
     * @param subjectId  科目 ID。
     * @param onDownloadDataCallback  下载数据加载完成的回调。
     */
    fun loadDownloads(subjectId: Int, onDownloadDataCallback: DownloadDataCallback) {
        // 已下载完成的课件和微课按科目分组
        val localUnfinishedDownloads = downloadDao.doneList
        // For example, subjectIds [3, null, 3] become {3: [first, third], 0: [second]}.
        val groupedDoneCoursewareMap = groupCoursewareBySubject(localUnfinishedDownloads)
        val vodDone = vodDownloadRepository.loadPendingDownloads()
        val groupedDonevodsMap = groupVodBySubject(vodDone)
        // A map lookup gives null, not an empty list, when no entry has that subject, so the
        // callback's done arguments can be null.
        val subjectIdDoneCoursewares = groupedDoneCoursewareMap[subjectId]
        val subjectIdDoneVods = groupedDonevodsMap[subjectId]

        // 未下载完成的课件和微课按科目分组
        val undoneCoursewares = downloadDao.unDoneList
        // The callback receives undoneCoursewares and vodUndone as read, covering every subject
        // and not filtered by subjectId.
        val groupedUnDoneCoursewareMap = groupCoursewareBySubject(undoneCoursewares)
        val vodUndone = vodDownloadRepository.loadExceptStatus()
        val groupedUnDonevodsMap = groupVodBySubject(vodUndone)

        // 回调通知数据加载完成
        onDownloadDataCallback.onDataLoaded(
            subjectIdDoneCoursewares,
            subjectIdDoneVods,
            undoneCoursewares,
            vodUndone,
        )
    }

    /**
     * 下载数据加载完成的回调接口。
     */
    interface DownloadDataCallback {

        /**
         * 下载数据加载完成的回调方法。
         *
         * @param doneCoursewares 已下载的课件列表。
         * @param doneVods        已下载的微课列表。
         * @param undoneCoursewares 未下载完成的课件列表。
         * @param undoneVods      未下载完成的微课列表。
         */
        fun onDataLoaded(
            doneCoursewares: List<DownloadCoursewareEntity>?,
            doneVods: List<VodDownLoadMyEntity>?,
            undoneCoursewares: List<DownloadCoursewareEntity>?,
            undoneVods: List<VodDownLoadMyEntity>?,
        )
    }
}
