/*
 * Runs the course room's live or pseudo-live player through the SDK singleton and passes its
 * player, room, chat, error and promotion events into the VideoChatController LiveData. initPlayer
 * resets local state and loads the room parameters through RoomLoader. If that load fails, it
 * falls back to a finished download record. It then initializes the SDK and only after that binds
 * the listeners. Most controls act only while isReady holds, meaning onPrepared has posted
 * isPlaying true and release has not run, and while isPlayBlocked is false. onPrepared starts a
 * one-second poll that posts position and TCP speed, and release cancels that poll.
 */
package com.zenvetia.course.ui.video.fragvideo.control

import app.download.VodDownloadRepository
import app.log.ClickLogger
import app.room.RoomLoader
import app.util.AppInfo
import app.util.AppNameProvider
import app.util.ToastUtils
import android.app.Application
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.zenvetia.core.net.ResultCallback
import com.zenvetia.course.entity.NewVideoEntity
import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ExpandPlatformInitParam
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import live.callback.BaseErrorListener
import live.callback.BaseImListener
import live.callback.BaseLiveListener
import live.callback.BasePlayerListener
import live.callback.BasePromotesListener
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer

open class LiveVideoController : VideoControl {
    /**
     * Cached total length in SDK units; initPlayer resets it to 0 and getDuration fills it the
     * first time the SDK reports a positive value.
     */
    private var duration: Int = 0

    /**
     * Written by initPlayer and release and read through isReady from listener callbacks and the
     * polling thread, hence volatile.
     */
    @Volatile
    private var destroyed = false
    protected val sdk: MelsanorLiveSdk = MelsanorLiveSdk.getInstance()
    protected val downloadRepo = VodDownloadRepository(AppInfo.getInstance().application)
    private val scheduledPool: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Handle of the running position poll; onPrepared cancels it before replacing it, and release
     * cancels it.
     */
    private var pollTask: ScheduledFuture<*>? = null
    override val viewModel = VideoChatController()

    /**
     * Runs on the scheduler thread, so results go out through postValue; the catch keeps a
     * throwing SDK call from ending the fixed-rate schedule, which stops repeating once a run
     * throws.
     */
    private fun updatePosition() {
        try {
            if (!isReady()) return
            viewModel.currentPosition().postValue(sdk.getCurrentPosition().toLong())
            viewModel.tcpSpeed().postValue(sdk.getTcpSpeedText())
        } catch (e: Exception) {
        }
    }

    /**
     * One Runnable is shared by every poll that onPrepared schedules.
     */
    private val positionTask = Runnable { updatePosition() }


    /**
     * Hands the loaded PlatformInitParam to callback; on failure, callback runs only through the
     * download fallback, so a failure without a usable download never reaches SDK init or listener
     * binding.
     */
    private fun initRoom(roomId: String, callback: (PlatformInitParam) -> Unit) {
        val application: Application = AppInfo.getInstance().application
        RoomLoader.load(
            application,
            roomId,
            object : ResultCallback<PlatformInitParam> {
                override fun onSuccess(result: PlatformInitParam) {
                    callback.invoke(result)
                }

                override fun onFailure(e: Exception) {
                    // A "403" in either message only raises loginError, with no toast and no
                    // download fallback.
                    if ((e.message?.contains("403") == true) || (e.localizedMessage?.contains("403") == true)) {
                        viewModel.loginError().postValue(true)
                        return
                    }
                    val info = "platform为空，请退出后尝试重新进入 ${e.message}"
                    // The room id doubles as the download id when looking up a local record.
                    val download = downloadRepo.getByDownloadId(roomId)
                    //没有下载记录、未下载完成或没有下载id，就直接显示错误
                    if (download == null || download.nStatus != 4 || TextUtils.isEmpty(
                            download.downLoadId
                        )
                    ) {
                        ToastUtils.showText(application, info)
                        return
                    }
                    // Only the download id parsed to Long carries data, and the other fields are
                    // empty strings or -1; a non-numeric id or an exception inside callback lands
                    // in the catch and shows the same toast.
                    try {
                        callback.invoke(
                            PlatformInitParam(
                                "",
                                -1, download.downLoadId.toLong()
                                , "", "", -1, "", -1
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showText(application, info)
                    }
                }
            }
        )
    }

    /**
     * Each control below returns silently unless the player is ready and not blocked.
     */
    override fun pause() {
        if (!isReady() || isPlayBlocked()) return
        sdk.pause()
        ClickLogger.logPause()
    }

    override fun sendGift(content: String) {
        if (!isReady() || isPlayBlocked()) return
        sdk.sendMsg(content, 6)
    }

    /**
     * Sends the body {"type":3} as message kind 7.
     */
    override fun sendStopControl() {
        if (!isReady() || isPlayBlocked()) return
        val jsonObject = JSONObject()
        jsonObject.put("type", 3)
        sdk.sendMsg(jsonObject.toString(), 7)
    }

    override fun seekToVideo(position: Int) {
        if (!isReady() || isPlayBlocked()) return
        sdk.seekTo(position)
    }

    override fun start() {
        if (!isReady() || isPlayBlocked()) return
        sdk.start()
        ClickLogger.logPlay()
    }

    /**
     * Unlike the controls, this ignores the blocked flag.
     */
    override fun isPlayable(): Boolean {
        return isReady()
    }

    override fun getCurrentPosition(): Int {
        return if (isReady()) sdk.getCurrentPosition() else 0
    }

    /**
     * Example: before ready it returns 0 without caching; once the SDK reports 120000 that value
     * is kept and returned on later calls, even after release, until initPlayer resets it.
     */
    override fun getDuration(): Int {
        if (duration > 0) return duration
        if (!isReady()) return 0
        if (sdk.getDuration() > 0) this.duration = sdk.getDuration()
        return duration
    }

    /**
     * Null until ready, also null if the SDK has no render view.
     */
    override fun getRenderView(): View? {
        return if (isReady()) sdk.getRenderView()?.view else null
    }

    override fun switchVideoAndPpt() {
        if (!isReady() || isPlayBlocked()) return
        sdk.exchangeVideoAndPpt()
    }

    override fun sendMessage(content: String) {
        if (!isReady() || isPlayBlocked()) return
        sdk.sendMsg(content)
    }

    /**
     * Order matters: state is reset first, the room is loaded, the SDK is initialized, and only
     * then are listeners bound inside the load callback.
     */
    override fun initPlayer(initParam: NewVideoEntity) {
        // Assigned directly instead of posted, so isReady is false as soon as this line runs.
        viewModel.isPlaying().value = false
        destroyed = false
        duration = 0
        sdk.setEnvironment(LiveNetEnv.Env.RELEASE)
        // An empty version name is replaced by fixed text before being passed to the SDK.
        val appVersion =
            AppNameProvider.versionName(AppInfo.getInstance().application)
                .let { if (TextUtils.isEmpty(it)) "版本号未知" else it }
        val roomId = initParam.classNumber
        initRoom(roomId) { platformInitParam ->
            val platformInitParamExp = ExpandPlatformInitParam(
                platformInitParam,
                initParam.watchVideoDuration
            )
            sdk.setRenderType(2)
            // Pseudo-live mode needs isFakeLive true and isPoint false; a fake live with isPoint
            // true goes to the regular branch with false as its third argument.
            if (initParam.isFakeLive && !initParam.isPoint) {
                sdk.initSDKWithPseudoLive(
                    initParam.pptView as ViewGroup,
                    initParam.videoView as ViewGroup,
                    appVersion,
                    platformInitParamExp
                )
            } else {
                sdk.initSDK(
                    initParam.pptView as ViewGroup,
                    initParam.videoView as ViewGroup,
                    !(initParam.isPoint),
                    appVersion,
                    platformInitParamExp
                )
            }
            bindListeners()
        }
    }

    /**
     * destroyed is set first so polls and callbacks already in flight see isReady false before the
     * SDK is torn down; cancel(true) may interrupt a running poll.
     */
    override fun release() {
        destroyed = true
        sdk.onDestroy()
        pollTask?.cancel(true)
    }

    /**
     * isPlaying is set through postValue in onPrepared, so readiness turns true only after the
     * main thread applies that post, not at the callback itself.
     */
    @Synchronized
    fun isReady(): Boolean {
        return (viewModel.isPlaying().value == true) && !destroyed
    }

    override fun setSpeed(speed: Float) {
        if (!isReady() || isPlayBlocked()) return
        sdk.setSpeed(speed)
    }


    /**
     * Known codes post a message; null or unlisted codes post nothing, though the error listeners
     * still raise errorFlag.
     */
    fun showErrorCode(code: Int?) {
        when (code) {
            1002 -> {
                viewModel.errorMessage().postValue("错误码[1002]：登录超时，请重新登录。")
            }
            1003 -> {
                viewModel.errorMessage().postValue("错误码[1003]：您的账号在其他设备登录，需要退出重新登录。")
            }
            40004 -> {
                viewModel.errorMessage().postValue("错误码[40004]：房间进入失败，请重新登录后进入房间")
            }
            10008 -> {
                viewModel.errorMessage()
                    .postValue("错误码[10008]：您的账号在其他设备登录，需要退出重新登录。")
            }
            10009 -> {
                viewModel.errorMessage().postValue("错误码[10009]：连接超时，请重新登录后进入房间。")
            }
            10010 -> {
                viewModel.errorMessage().postValue("错误码[10010]：服务超时，请重新登录后进入房间")
            }
            10020 -> {
                viewModel.errorMessage().postValue("错误码[10020]服务异常，请退出直播间后重新进入")
            }
        }
    }


    /**
     * Each listener checks isPlayBlocked at event time, so toggling the block takes effect without
     * rebinding.
     */
    protected fun bindListeners() {
        sdk.setPlayerListener(object : BasePlayerListener() {
            override fun onCompletion(player: IMediaPlayer) {
                if (!isPlayBlocked()) viewModel.playEnded().postValue(true)
            }

            // The old poll is cancelled first so repeated prepares never stack schedules; the
            // first run comes one second later.
            override fun onPrepared(player: IMediaPlayer) {
                viewModel.isPlaying().postValue(true)
                viewModel.playEnded().postValue(false)
                pollTask?.cancel(true)
                // A prepare that arrives after release posts the flags but starts no poll.
                if (!destroyed) {
                    val future = scheduledPool.scheduleAtFixedRate(
                        positionTask,
                        1,
                        1,
                        TimeUnit.SECONDS
                    )
                    pollTask = future
                }
            }

            override fun onVideoRenderingStart() {
                viewModel.renderingStarted().postValue(true)
            }
        })
        sdk.setOnLiveListener(object : BaseLiveListener() {
            override fun onEndLive(endLive: EndLive) {
                super.onEndLive(endLive)
                if (!isPlayBlocked()) {
                    viewModel.playEnded().postValue(true)
                }
            }

            override fun onReceiveSuiTangKaoNotify(suiTangKaoNotify: SuiTangKaoNotify) {
                super.onReceiveSuiTangKaoNotify(suiTangKaoNotify)
                viewModel.suiTangAction {
                    viewModel.suiTangSequence().postValue(suiTangKaoNotify.getlSequence())
                }
            }

            // The kick reason is ignored; this and the IM kick-out post the same flag.
            override fun onVideoKickOutNotify(reasonCode: Int) {
                if (!isPlayBlocked())
                    viewModel.kickedOut().postValue(true)
            }
        })
        sdk.setImListener(object : BaseImListener() {
            override fun onForbidStatusNotify(
                dataBean: ImLiveForbidStatus.DataBean,
                isForbidAll: Boolean
            ) {
                super.onForbidStatusNotify(dataBean, isForbidAll)
                if (!isPlayBlocked()) {
                    // Only dataBean.status decides the value: 1 posts true, anything else false.
                    viewModel.forbidden().postValue(dataBean.status == 1)
                }
            }

            override fun onImKickOutNotify(reason: Int) {
                super.onImKickOutNotify(reason)
                if (!isPlayBlocked()) {
                    viewModel.kickedOut().postValue(true)
                }
            }

            // Posted even while blocked; true if either the room-wide or the single-user status
            // equals 1.
            override fun onImLoginSuccess(imLoginResponse: ImLiveLoginRes.DataBean) {
                super.onImLoginSuccess(imLoginResponse)
                val imLiveForbiddenStatus =
                    (imLoginResponse.forbiddenStatus == 1) || imLoginResponse.forbiddenStatusSingle == 1
                viewModel.forbidden().postValue(imLiveForbiddenStatus)
            }

            // Logging runs whether or not the message reaches the UI.
            override fun onReceiveMsgNotify(msgNotify: ImLiveReceiveMsgNotify.DataBean) {
                super.onReceiveMsgNotify(msgNotify)
                if (!isPlayBlocked()) {
                    viewModel.messages().postValue(msgNotify)
                }
                Log.e(
                    "ykn", "直播接收消息：" +
                            "userName:${msgNotify.name}" +
                            " userLevel:${msgNotify.userLevel}" +
                            " msgTpye:${msgNotify.msgType}" +
                            "  content:${msgNotify.msgData}"
                )
            }

            // The toast appears even while playback is blocked.
            override fun onSendMsgFailed(errorMsg: Int, msgData: ImLiveSendMsgRes.DataBean) {
                super.onSendMsgFailed(errorMsg, msgData)
                Log.e(
                    "iii", "发送消息失败：" +
                            "userName:${msgData.name}" +
                            " userLevel${msgData.userLevel}" +
                            " msgTpye:${msgData.msgType}" +
                            "  content:${msgData.msgData}"
                )
                // Message kind "6" gets gift wording, and errorMsg 14 gets the "retry in 2
                // seconds" wording; for example kind "6" with code 14 shows the gift-frequency
                // text.
                val error = if (msgData.msgType == "6") {
                    if (errorMsg == 14) "发送礼物频繁，请2秒后重试" else "发送礼物失败"
                } else {
                    if (errorMsg == 14) "发送消息频繁，请2秒后重试" else "发送消息失败"
                }
                ToastUtils.showText(AppInfo.getInstance().application, error)
            }

            override fun onSendMsgSuccess(msgData: ImLiveSendMsgRes.DataBean) {
                super.onSendMsgSuccess(msgData)
                if (!isPlayBlocked()) {
                    viewModel.sentMessage().postValue(msgData)
                }
            }

            override fun onVideoMsgRecordFetch(msgRecords: List<PullVideoMsgRecord.MessageRecord>) {
                if (!isPlayBlocked()) {
                    viewModel.recordList().postValue(msgRecords)
                }
            }
        })

        // Each path maps a code to text and then raises errorFlag; onPlayError maps the player's
        // what value, so only a what that matches a listed code produces text.
        sdk.setOnErrorListener(object : BaseErrorListener() {
            override fun onLiveError(error: com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error?) {
                super.onLiveError(error)
                showErrorCode(error?.getiCode())
                viewModel.errorFlag().postValue(true)
            }

            override fun onPlayError(player: IMediaPlayer?, what: Int, extra: Int) {
                super.onPlayError(player, what, extra)
                showErrorCode(what)
                viewModel.errorFlag().postValue(true)
            }

            override fun onVideoError(error: com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error?) {
                super.onVideoError(error)
                showErrorCode(error?.getiCode())
                viewModel.errorFlag().postValue(true)
            }
        })
        sdk.setPromotesListener(object : BasePromotesListener() {
            override fun onLivePromotesNotify(promote: Promote?) {
                super.onLivePromotesNotify(promote)
                // A single live promotion is wrapped in a list; a null promotion still posts an
                // empty list, which clears earlier items.
                val list = ArrayList<Promote>()
                if (promote != null) list.add(promote)
                if (!isPlayBlocked())
                    viewModel.promotes().postValue(list)
            }

            override fun onPlaybackPromotesNotify(promotes: Array<out Promote>?) {
                super.onPlaybackPromotesNotify(promotes)
                // A null playback array posts an empty list.
                val list = (promotes?.toList() ?: emptyList<Promote>())
                if (!isPlayBlocked()) viewModel.promotes().postValue(list)
            }
        })
    }

    /**
     * An unset flag counts as not blocked.
     */
    fun isPlayBlocked() = viewModel.playBlocked().value == true
}
