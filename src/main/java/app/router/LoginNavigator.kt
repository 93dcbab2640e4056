package app.router

import android.content.Context
import app.storage.AppCache
import web.launcher.ZenvetiaWebLauncher
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.greendao.dao.CourseEntity
import cb.CacheManager
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.dailystudy.usercenter.utils.AppHolder

/**
 * Opens the app's screens by their ARouter paths. Screens that live outside this app (the question
 * bank, the visit records) are asked for by path too; ARouter finds no route for them here.
 */
object LoginNavigator {

    /** The one-tap sign-in when the device allows it, else the SMS sign-in. */
    @JvmStatic
    fun openLogin(context: Context) {
        val path = if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
        ARouter.getInstance().build(path).navigation(context)
    }

    /** Home, switched to the tab of the given HomeTab ordinal. */
    @JvmStatic
    fun openHome(tabIndex: Int) {
        ARouter.getInstance().build("/app/HomeActivity")
            .withBoolean("isSwitchTab", true)
            .withInt("targetIndex", tabIndex)
            .navigation()
    }

    /** A web page (an article, a banner's target) in the app's web view, under the given title. */
    @JvmStatic
    fun openPage(url: String?, title: String?) {
        ZenvetiaWebLauncher().withUrl(url ?: "").withTitle(title ?: "").navigate()
    }

    /** A video by its address, played in the app's web view. */
    @JvmStatic
    fun openVideo(url: String?, title: String?) = openPage(url, title)

    /** The teacher's WeChat QR code picture. */
    @JvmStatic
    fun showQRCodeForDialog(url: String) {
        ARouter.getInstance().build("/app/TeacherQRCodeActivity")
            .withString("QRUrl", url)
            .navigation()
    }

    @JvmStatic
    fun pushToAdminVisitRecordActivity(type: Int) {
        ARouter.getInstance().build("/app/AdminVisitRecordActivity")
            .withInt("type", type)
            .navigation()
    }

    /** The lesson's room: the base room, with the lesson as the CourseEntity it reads. */
    @JvmStatic
    fun navigateToLive(
        activity: CourseEntity,
        lessonType: Int,
        courseName: String?,
        lessonName: String,
        isManageMode: Boolean,
        liveProvider: String?
    ) {
        openCourseRoom(AppHolder.application, ROOM_BASE, activity)
    }

    /** The video room of a lesson: the room reads the course from CacheManager under its key. */
    @JvmStatic
    fun openCourseRoom(context: Context, path: String, course: CourseEntity) {
        CacheManager.getInstance().put(BFFragmentVideoLandActivity.COURSE_KEY, course)
        ARouter.getInstance().build(path).navigation(context)
    }

    const val ROOM_BASE = "/bf/BFFragmentVideoLandActivity"

    @JvmStatic
    fun openQuestionLibrary() {
        ARouter.getInstance().build("/question/QuestionLibraryActivity").navigation()
    }

    @JvmStatic
    fun openIntelligentPractice() {
        ARouter.getInstance().build("/question/IntelligentPracticeActivity").navigation()
    }

    @JvmStatic
    fun openQuestionAnalysis(recordId: Int, pushQuestionId: Int, from: Int) {
        ARouter.getInstance().build("/question/QuestionAnalysisActivity")
            .withInt("recordId", recordId)
            .withInt("pushQuestionId", pushQuestionId)
            .withInt("from", from)
            .navigation()
    }

    @JvmStatic
    fun openExercise(packageId: Int, subjectId: Int, subjectName: String, examType: Int) {
        ARouter.getInstance().build("/question/ExerciseActivity")
            .withInt("packageId", packageId)
            .withInt("subjectId", subjectId)
            .withString("subjectName", subjectName)
            .withInt("examType", examType)
            .navigation()
    }

    @JvmStatic
    fun openChapterDone(chapterId: Int, exerciseType: String) {
        ARouter.getInstance().build("/question/ChapterDoneActivity")
            .withInt("chapterId", chapterId)
            .withString("exerciseType", exerciseType)
            .navigation()
    }

    @JvmStatic
    fun openChapterExercise(chapterId: Int, position: Int, exerciseType: String) {
        ARouter.getInstance().build("/question/ChapterExerciseActivity")
            .withInt("chapterId", chapterId)
            .withInt("position", position)
            .withString("exerciseType", exerciseType)
            .navigation()
    }
}
