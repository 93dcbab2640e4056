/*
 * Opens the replay video page for a course, clearing the current task.
 */
package nordetro

import android.content.Intent
import android.util.Log
import app.util.AppInfo
import com.zenvetia.core.greendao.dao.CourseEntity
import cb.CacheManager
import router.ARouterHolder

/**
 * 进入回放页
 */
object ReplaySkipHandler : SkipHandler {
    override fun handle(item: CourseEntity) {
        Log.e("nordetro", "ABtest skip $item")
        // Broadcasts the FINISH_NEW_PIP_ACTION intent first.
        AppInfo.getInstance().application.sendBroadcast(Intent("com.zenvetia.course.FINISH_NEW_PIP_ACTION"))
        // The route carries no extras, so the course is stored under this key before navigating.
        CacheManager.getInstance()
            .put("BFFragmentVideoLandActivity.courseEntity", item)
        ARouterHolder.getInstance().build("/bf/BFFragmentVideoLandActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }
}
