package download

import android.content.Context
import android.content.Intent
import app.download.VodDownloadRepository
import com.zenvetia.core.greendao.entity.CoursewareEntity
import com.zenvetia.course.service.VideoDownloadService

/**
 * Hands a lesson video that already has a download record to the video download service, which
 * resumes it. [listener] is told when the service was asked to start.
 */
class VodDownloader(private val context: Context, private val listener: (() -> Unit)?) {

    fun download(courseware: CoursewareEntity) {
        val record = VodDownloadRepository(context).getByDownloadId(courseware.playWebcastId) ?: return
        val intent = Intent()
        intent.setClass(context, VideoDownloadService::class.java)
        intent.putExtra("VodDownLoadMyEntity", record)
        context.startService(intent)
        listener?.invoke()
    }
}
