/*
 * Turns a tap on a live course's download button into one action: starting or pausing
 * VideoDownloadService for the course, or opening the live room for playback once it is
 * downloaded. handleDownloadClick finds the stored download record by playWebcastId, or builds one
 * from the CoursewareEntity. It maps the record's nStatus to a button state and checks the
 * network: with no network it shows a toast, and on mobile data it asks for confirmation first. It
 * then hands the work to dispatchState. startLiveDownload builds a CoursewareEntity from a
 * LivePlay and enters with INITIAL. Both object fields are shared across calls, and
 * stopDownloadService relies on the repository that handleDownloadClick created.
 */
package com.zenvetia.dailystudy

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.download.VodDownloadRepository
import app.router.LoginNavigator
import app.router.openLiveRoom
import app.util.MessageDialog
import app.util.ToastUtils
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import com.zenvetia.core.greendao.entity.CoursewareEntity
import com.zenvetia.core.net.NetworkUtil
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.course.service.VideoDownloadService
import com.zenvetia.course.ui.Download.DownloadStateButton
import com.zenvetia.dailystudy.learn.entity.LivePlay

/**
 * 直播下载辅助类，用于处理下载相关逻辑
 */
object LiveDownloadHelper {

    /**
     * Replaced on every handleDownloadClick with a repository bound to that call's context;
     * stopDownloadService dereferences it with !!, so it depends on handleDownloadClick having run
     * first.
     */
    private var downloadManager: VodDownloadRepository? = null
    /**
     * Set in handleDownloadClick from the stored nStatus, then overwritten in dispatchState with
     * the state that follows the action taken.
     */
    private var buttonState: DownloadStateButton.ButtonState? = null

    /**
     * 处理下载点击事件
     * 该方法会根据当前下载任务的状态，进行相应操作
     * @param mContext 上下文环境
     * @param coursewareEntity 课程数据实体
     * @param iState 当前下载按钮的状态
     * @param play 直播数据
     */
    fun handleDownloadClick(
        mContext: Context,
        coursewareEntity: CoursewareEntity,
        iState: DownloadStateButton.ButtonState,
        play: LivePlay?
    ) {
        downloadManager = VodDownloadRepository(mContext)
        // Only courses that are not make-up courses are stopped here. A make-up course with
        // replayState 1 passes this check but is still stopped by the same check in dispatchState,
        // which ignores isMakeUp.
        if (!coursewareEntity.isMakeUp && coursewareEntity.replayState == 1) {
            showToast(mContext, "课程已过期，如有问题请联系班主任")
            return
        }
        // A stored record keeps its saved fields and nStatus; only when none exists is a new,
        // unsaved entity filled from the courseware below.
        var vodEntity = downloadManager!!.getByDownloadId(coursewareEntity.playWebcastId)

        if (vodEntity == null) {
            vodEntity = com.zenvetia.core.greendao.dao.VodDownLoadMyEntity()
            vodEntity.liveProvider = coursewareEntity.liveProvider
            vodEntity.downLoadId = coursewareEntity.playWebcastId
            vodEntity.courseId = coursewareEntity.courseId
            vodEntity.vodSubject = coursewareEntity.courseName
            vodEntity.coursePackageName = coursewareEntity.packageName
            // The Int is stored as text, e.g. 0 becomes "0".
            vodEntity.isTraining = coursewareEntity.isTraining.toString() + ""
            vodEntity.isMakeUp = coursewareEntity.isMakeUp
            vodEntity.downLoadUrl = coursewareEntity.filePath
            // Field mapping as written: teacherName receives fileName and readTime receives
            // bundleName.
            vodEntity.teacherName = coursewareEntity.fileName
            vodEntity.courseTime = coursewareEntity.courseTime
            vodEntity.readTime = coursewareEntity.bundleName
            vodEntity.subjectId = coursewareEntity.subjectId
            vodEntity.subjectName = coursewareEntity.subjectName
        }
        // The caller's state stands unless nStatus is 1 through 5. For example, a new record keeps
        // INITIAL when the call comes from startLiveDownload.
        buttonState = iState
        when (vodEntity.nStatus) {
            4 -> buttonState = DownloadStateButton.ButtonState.DONE
            5 -> buttonState = DownloadStateButton.ButtonState.ERROR
            // Status 3 maps to START. For a provider whose name contains "baijia" the tap ends
            // here, with no network check and no dispatch. This check matches a substring, while
            // the other "baijia" checks compare the whole string.
            3 -> {
                buttonState = DownloadStateButton.ButtonState.START
                if (vodEntity.liveProvider.contains("baijia")) {
                    return
                }
            }

            2 -> buttonState = DownloadStateButton.ButtonState.STOP
            1 -> buttonState = DownloadStateButton.ButtonState.WAIT
        }

        // DONE opens playback rather than downloading, so it skips the network check.
        if (iState != DownloadStateButton.ButtonState.DONE) {
            if (NetworkUtil.NETWORK_NONE == NetworkUtil.getNetworkType(mContext)) {
                showToast(mContext, "请检查网络连接")
                return
            } else if (NetworkUtil.getNetworkType(mContext) == NetworkUtil.NETWORK_MOBILE) {
                // Returns at once; dispatch happens later, only if the user presses the continue
                // button.
                showMobileDataDialog(mContext, coursewareEntity, vodEntity, buttonState!!, play)
                return
            }
        }
        // Dispatch and the mobile-data dialog use the state derived from the stored nStatus, while
        // the network check above uses the caller's iState.
        dispatchState(mContext, coursewareEntity, vodEntity, buttonState!!, play)
    }

    /**
     * 提示用户在非Wi-Fi环境下继续下载将消耗流量
     * 如果用户选择继续，则按按钮状态继续处理，否则取消
     * @param mContext 上下文环境
     * @param coursewareEntity 课程数据实体
     * @param vodEntity 点播实体
     * @param iButtonState 当前下载按钮状态
     * @param play 直播数据
     */
    private fun showMobileDataDialog(
        mContext: Context,
        coursewareEntity: CoursewareEntity,
        vodEntity: VodDownLoadMyEntity,
        iButtonState: DownloadStateButton.ButtonState,
        play: LivePlay?
    ) {
        // Both branches build the same dialog and differ only in the continue handler. The
        // positive button is labelled cancel and gets no listener; the negative button is labelled
        // continue and is the one that proceeds.
        if (mContext is BaseActivity) {
            MessageDialog.Builder(mContext).setTitle("网络提示")
                .setMessage("您当期处于非wifi环境下，继续下载将耗费您的移动流量，是否继续")
                .setPositiveText("取消")
                .setNegativeText("继续")
                .setNegativeListener {
                    // Passes the clicked View as the last argument.
                    confirmContinueDownload(
                        coursewareEntity,
                        mContext,
                        vodEntity,
                        iButtonState,
                        play,it)
                }.create().show()
        } else {
            MessageDialog.Builder(mContext).setTitle("网络提示")
                .setMessage("您当期处于非wifi环境下，继续下载将耗费您的移动流量，是否继续")
                .setPositiveText("取消")
                .setNegativeText("继续")
                .setNegativeListener {
                    confirmContinueDownloadNonActivity(
                        coursewareEntity, mContext, vodEntity, iButtonState, play,it
                    )
                }
                .create().show()
        }
    }

    /**
     * 确认继续下载后的逻辑处理
     * @param coursewareEntity 课程数据实体
     * @param mContext 上下文环境
     * @param vodEntity 点播实体
     * @param buttonState 当前下载按钮状态
     * @param play 直播数据
     * @param view 当前视图
     */
    private fun confirmContinueDownload(
        coursewareEntity: CoursewareEntity?,
        mContext: Context,
        vodEntity: VodDownLoadMyEntity,
        buttonState: DownloadStateButton.ButtonState,
        play: LivePlay?,
        view: View
    ) {
        // Proceeds only when the courseware has a non-empty type; startLiveDownload sets "video",
        // so its path passes.
        if (coursewareEntity == null || TextUtils.isEmpty(coursewareEntity.type)) {
            return
        }
        dispatchState(mContext, coursewareEntity, vodEntity, buttonState, play)
    }

    /**
     * 非活动环境下的继续下载确认逻辑
     * @param coursewareEntity 课程数据实体
     * @param mContext 上下文环境
     * @param vodEntity 点播实体
     * @param buttonState 当前下载按钮状态
     * @param play 直播数据
     * @param view 当前视图
     */
    private fun confirmContinueDownloadNonActivity(
        coursewareEntity: CoursewareEntity?,
        mContext: Context,
        vodEntity: VodDownLoadMyEntity,
        buttonState: DownloadStateButton.ButtonState,
        play: LivePlay?,
        view: View
    ) {
        if (coursewareEntity == null || TextUtils.isEmpty(coursewareEntity.type)) {
            return
        }
        dispatchState(mContext, coursewareEntity, vodEntity, buttonState, play)
    }

    /**
     * 根据按钮状态分发不同的操作
     * @param mContext 上下文环境
     * @param coursewareEntity 课程数据实体
     * @param vodEntity 点播实体
     * @param buttonState 当前下载按钮状态
     * @param play 直播数据
     */
    private fun dispatchState(
        mContext: Context,
        coursewareEntity: CoursewareEntity?,
        vodEntity: VodDownLoadMyEntity,
        buttonState: DownloadStateButton.ButtonState,
        play: LivePlay?
    ) {
        // Guard for the nullable parameter; handleDownloadClick always passes a non-null value.
        if (coursewareEntity == null) {
            return
        }
        // replayState 1 ends the action here whatever isMakeUp is.
        if (coursewareEntity.replayState == 1) {
            showToast(mContext, "课程已过期，如有问题请联系班主任")
            return
        }
        // INITIAL, STOP and ERROR start the service and record WAIT; WAIT and START stop it and
        // record STOP; DONE opens playback. For example, nStatus 2 maps to STOP, so the tap
        // resumes the download.
        when (buttonState) {
            DownloadStateButton.ButtonState.INITIAL -> {
                this.buttonState = DownloadStateButton.ButtonState.WAIT
                startDownloadService(mContext, vodEntity)
            }

            DownloadStateButton.ButtonState.WAIT -> {
                this.buttonState = DownloadStateButton.ButtonState.STOP
                stopDownloadService(mContext, vodEntity)
            }

            DownloadStateButton.ButtonState.START -> {
                this.buttonState = DownloadStateButton.ButtonState.STOP
                stopDownloadService(mContext, vodEntity)
            }

            DownloadStateButton.ButtonState.STOP -> {
                this.buttonState = DownloadStateButton.ButtonState.WAIT
                startDownloadService(mContext, vodEntity)
            }

            DownloadStateButton.ButtonState.ERROR -> {
                this.buttonState = DownloadStateButton.ButtonState.WAIT
                startDownloadService(mContext, vodEntity)
            }

            DownloadStateButton.ButtonState.DONE -> {
                // Providers equal to "baijia" get no playback action. With a null play, the live
                // room gets an empty name and "0" or 0 for every id.
                if ("baijia" != coursewareEntity.liveProvider) {
                    LoginNavigator.openLiveRoom(
                        mContext,
                        play?.courseName ?:"",
                        play?.liveId?.toString() ?:"0",
                        4,
                        play?.classId ?:"0",
                        null,
                        play?.liveId ?:0,
                        play?.id ?:0,
                        0,
                        "",
                        play?.brandId ?:0,
                        0,
                        true,
                        play?.id?.toString() ?:"0",
                        null,
                        true,
                        0,
                        play?.liveType ?:0,
                        0
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * 启动下载服务
     * @param mContext 上下文环境
     * @param vodEntity 点播实体
     */
    private fun startDownloadService(mContext: Context, vodEntity: VodDownLoadMyEntity) {
        // An exception while starting the service is printed and swallowed, so the tap produces no
        // visible result; the stop path has no such catch.
        try {
            val startIntent = Intent()
            // Nothing is started for the "baijia" provider.
            if (vodEntity.liveProvider == "baijia") {

            } else {
                startIntent.setClass(mContext, VideoDownloadService::class.java)
                // The whole record travels to the service as an extra under this key.
                startIntent.putExtra("VodDownLoadMyEntity", vodEntity)
                mContext.startService(startIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止下载服务
     * @param mContext 上下文环境
     * @param vodEntity 点播实体
     */
    private fun stopDownloadService(mContext: Context, vodEntity: VodDownLoadMyEntity) {
        val startIntent = Intent()
        if (vodEntity.liveProvider == "baijia") {

        } else {
            startIntent.setClass(mContext, VideoDownloadService::class.java)
            startIntent.putExtra("VodDownLoadMyEntity", vodEntity)
            // The "downStatus" extra set to "stop" marks this as a pause request; start intents to
            // the same service omit it.
            startIntent.putExtra("downStatus", "stop")
            mContext.startService(startIntent)
            // Persists the record after the stop request, using the repository from the latest
            // handleDownloadClick.
            downloadManager!!.updateEntity(vodEntity)
        }

    }

    fun showToast(mContext: Context, msg: String?) {
        ToastUtils.showText(mContext, msg)
    }

    /**
     * Builds a courseware with provider "melsanor", replayState 0 and isMakeUp false, so both
     * expiry checks pass.
     */
    fun startLiveDownload(mContext: Context, courseOneBigModuleModel: LivePlay?) {
        val coursewareEntity = CoursewareEntity()
        // With a null LivePlay, calling toString on the null value gives the text "null", so this
        // id becomes "null".
        coursewareEntity.courseId = courseOneBigModuleModel?.id.toString()
        coursewareEntity.nstatus = 0
        coursewareEntity.bundleId = 0
        coursewareEntity.courseName = courseOneBigModuleModel?.courseName ?: ""
        coursewareEntity.courseOnShowId = courseOneBigModuleModel?.liveId.toString()
        coursewareEntity.filePath = ""
        coursewareEntity.isMakeUp = false
        coursewareEntity.isTraining = 0
        coursewareEntity.ischeckout = false
        coursewareEntity.liveProvider = "melsanor"
        coursewareEntity.packageName = courseOneBigModuleModel?.packageClassName ?: ""
        // The lookup key for the stored record; liveId 123 gives "123".
        coursewareEntity.playWebcastId = courseOneBigModuleModel?.liveId.toString()
        coursewareEntity.replayState = 0
        coursewareEntity.subjectId = courseOneBigModuleModel?.taskId ?: 0
        coursewareEntity.subjectName = courseOneBigModuleModel?.packageClassName ?: ""
        coursewareEntity.teacherUnitId = courseOneBigModuleModel?.liveId.toString()
        // A non-empty type lets the mobile-data confirmation go on to dispatch.
        coursewareEntity.type = "video"

        // Enters as INITIAL, but a stored nStatus from 1 to 5 replaces that state.
        handleDownloadClick(
            mContext,
            coursewareEntity,
            DownloadStateButton.ButtonState.INITIAL,
            courseOneBigModuleModel
        )
    }
}
