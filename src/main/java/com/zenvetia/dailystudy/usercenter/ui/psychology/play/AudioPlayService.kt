/*
 * Runs audio playback as a foreground service whose custom notification shows the current title,
 * the cover and a play/pause icon. onStartCommand passes the chosen list and item to MusePlayer.
 * The service then observes MusePlayer's live data, and each change rebuilds the views through
 * renewRemoteViews and re-posts the one shared notification. Notification buttons send
 * "action_notification" broadcasts with an action id back to this service's receiver, which drives
 * MusePlayer. The service is its own LifecycleOwner, so the observers and the record-upload
 * coroutine follow the lifecycle states it sets by hand.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology.play

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope

import app.api.MainRetrofit as RetrofitManager
import app.util.ToastUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.dailystudy.usercenter.ui.psychology.MuseDetailList
import com.zenvetia.dailystudy.usercenter.ui.psychology.PlayRecordApi
import com.zenvetia.dailystudy.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 音频播放service
 */
class AudioPlayService : Service(), LifecycleOwner {
    private val tag = AudioPlayService::class.java.simpleName
    /**
     * Replaced on every onStartCommand; it is empty when the intent is null or lacks the extra.
     */
    private var audioList = arrayListOf<MuseDetailList>() //传递过来的音乐列表
    /**
     * Matched against courseDetailId; it falls back to 0 when the intent or the extra is missing.
     */
    private var currentAudioId = 0 //当前播放的音乐id

    /**
     * Built once and reused. Every update below gives it fresh remoteViews and re-posts this
     * same object under id 9999. That is the id passed to startForeground, so it replaces the
     * foreground notification instead of adding another.
     */
    private val notification by lazy { createNotification() } //常量Notification
    private val notificationManager by lazy { NotificationManagerCompat.from(this) }
    /**
     * First assigned inside createNotification, so it stays null until notification is first read.
     * The startForeground call in onCreate is that first read.
     */
    private var remoteViews: RemoteViews? = null //通知栏加载的 remoteViews
    /**
     * These three fields hold the latest notification state. renewRemoteViews reads all of them,
     * so a rebuild for one change keeps the others; for example, a state change does not drop the
     * loaded cover.
     */
    private var notificationTitle = "正在播放"
    private var notificationCover: Bitmap? = null
    /**
     * A value of 0 means no state has arrived yet, and renewRemoteViews then leaves the layout's
     * own play button image in place.
     */
    private var notificationPlayIcon = 0

    /**
     * The lifecycle callbacks below set its state by hand. LiveData observers registered against
     * it only receive values while it is STARTED or RESUMED.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    /**
     * The service is passed as its context, and the controller is released in onDestroy.
     */
    private val playerController: PlayerController by lazy { PlayerController(this) } // 播放器控制器

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    companion object {
        /**
         * Kept in the companion so callers can check it without a service instance. It is set in
         * onCreate and cleared in onDestroy.
         */
        private var isRunning = false

        fun isServiceRunning() = isRunning

        /**
         * Uses the same extra keys that onStartCommand reads back. currentId must equal some
         * item's courseDetailId, or onStartCommand resolves the current audio to null.
         */
        fun createIntent(context: Context, audios: ArrayList<MuseDetailList>, currentId: Int): Intent {
            return Intent(context, AudioPlayService::class.java).apply {
                putParcelableArrayListExtra("audioList", audios)
                putExtra("currentAudioId", currentId)
            }
        }
    }

    /**
     * Returning null means binding provides no interface; the only effect is moving the lifecycle
     * to RESUMED.
     */
    override fun onBind(intent: Intent?): IBinder? {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        return null
    }

    override fun onCreate() {
        super.onCreate()
        //标记当前运行状态
        isRunning = true
        // Observers added later in onCreate stay inactive at CREATED until onStartCommand moves
        // the lifecycle to STARTED. Reading notification in startForeground first runs
        // createNotification, which also sets remoteViews.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        //初始化
        MusePlayer.instance.init()

        //显示通知栏
        startForeground(9999, notification)

        //注册广播接收者
        val audioIntentFilter = IntentFilter()
        audioIntentFilter.addAction("action_notification")
        // The flag keeps broadcasts from other apps out; the button PendingIntents from
        // createButtonPendingIntent carry this action.
        registerReceiver(receiver, audioIntentFilter, Context.RECEIVER_NOT_EXPORTED)

        //处理数据
        observeQueue()

        //处理播放
        bindControllerListeners()
    }

    /**
     * isRunning is cleared first, and the players are released before the notification is removed.
     */
    override fun onDestroy() {
        isRunning = false
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED

        //注销
        unregisterReceiver(receiver)
        // The shared player and the controller are released separately; both are set up by this
        // service.
        MusePlayer.instance.release()
        playerController.release()

        //移除通知栏
        stopForeground(true)

        super.onDestroy()
    }

    /**
     * The playlist is replaced only when MusePlayer's list lacks the chosen item, so restarting
     * with an item from the current queue keeps that queue. Playback restarts only when the chosen
     * item differs from the one playing. If no item matches the id, currentAudio is null and
     * passes through both checks unchanged.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED

        audioList = intent?.getParcelableArrayListExtra("audioList") ?: arrayListOf()
        currentAudioId = intent?.getIntExtra("currentAudioId", 0) ?: 0

        //获取当前正在播放的音乐
        val currentAudioPlay = MusePlayer.instance.getCurrentMuse()
        val currentAudio = audioList.firstOrNull { it.courseDetailId == currentAudioId }

        // Both this contains check and the != below rely on MuseDetailList's equals.
        if (!(MusePlayer.instance.getAudioList()).contains(currentAudio)) {
            MusePlayer.instance.setPlayList(audioList)
        }

        if (currentAudioPlay != currentAudio) {
            MusePlayer.instance.playMuse(currentAudio)
        }
        // Returns whatever the base Service implementation returns.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 观察播放队列
     */
    private fun observeQueue() {
        // 观察当前播放音频的更新
        MusePlayer.instance.liveData.currentMuse.observe(this) { audio ->
            updateNotificationForAudio(audio)
        }
        // 观察播放状态的更新
        MusePlayer.instance.liveData.playState.observe(this) { state ->
            updateNotificationForState(state)
        }
    }

    /**
     * 更新通知栏内的当前播放音乐
     */
    private fun updateNotificationForAudio(audio: MuseDetailList) {
        //通知标题
        notificationTitle = audio.title ?: "正在播放"
        // The new title is posted at once, still with the previous cover, because the Glide
        // request below loads asynchronously. It rounds corners by 4 dp in pixels (density 3.0
        // gives 12 px) and re-posts from either callback. A null backgroundImg is requested as an
        // empty string.
        renewRemoteViews()
        //刷新通知栏
        notificationManager.notify(9999, notification)

        //使用Glide加载网络url图片
        Glide.with(this)
            .asBitmap()
            .load(audio.backgroundImg ?: "")
            .placeholder(R.drawable.icon_placeholder)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners((DisplayUtils.getDensity() * 4).toInt())
                )
            )
            .format(DecodeFormat.PREFER_RGB_565)
            .into(object : SimpleTarget<Bitmap>() {
                // Clears the cover so the rebuilt views fall back to the placeholder instead of
                // keeping the previous track's image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    notificationCover = null
                    renewRemoteViews()
                    notificationManager.notify(
                        9999,
                        notification
                    )
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The compressed copy, not Glide's resource, is what gets stored and sent into
                    // the notification views.
                    val compressedBitmap = ImageUtils.compressBitmap(
                        resource,
                        102400
                    )
                    notificationCover = compressedBitmap
                    renewRemoteViews()

                    //图片加载完成后 再次发出通知
                    notificationManager.notify(
                        9999,
                        notification
                    )
                }
            })
    }

    /**
     * 更新通知栏内的播放状态
     */
    private fun updateNotificationForState(state: Int) {
        // Only the icon and side effects depend on the state. Every branch re-posts the
        // notification so the renewed remoteViews are shown.
        when (state) {
            // States 100 and 400 show the pause image. Each emission goes through this method, and
            // an observer that becomes active again also receives the latest value.
            100, 400 -> {
                notificationPlayIcon = R.drawable.notification_pause_icon
                renewRemoteViews()
                notificationManager.notify(
                    9999,
                    notification
                )
            }

            200, 300 -> {
                notificationPlayIcon = R.drawable.notification_play_icon
                renewRemoteViews()
                // Runs on every emission of 200 or 300, so each such emission pauses the
                // controller and starts another record upload.
                playerController.pause()
                addPlayRecord()
                notificationManager.notify(
                    9999,
                    notification
                )
            }

            else -> {
                // Other states only re-post, so the icon stays as the last matched state left it.
                notificationManager.notify(
                    9999,
                    notification
                )
            }
        }
    }

    //使用 Intent 广播监听通知栏事件
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("action_notification" == intent?.action) {
                // A missing extra gives -1, which falls to the toast branch below.
                val audioActionId = intent.getIntExtra(
                    "notification_btn_state",
                    -1
                )
                // Ids 0, 1 and 2 match the arguments given to createButtonPendingIntent for the
                // previous, play and next buttons.
                when (audioActionId) {
                    0 -> {
                        //跳转上一首
                        MusePlayer.instance.playPrevious()
                    }

                    1 -> {
                        //当前控制按钮状态处于播放或暂停，切换播放
                        MusePlayer.instance.togglePlayPause()
                    }

                    2 -> {
                        //跳转下一首
                        MusePlayer.instance.playNext()
                    }

                    else -> ToastUtils.showText(applicationContext, "请稍后重试~")
                }
            }
        }
    }

    /**
     * 添加播放音频记录
     */
    private fun addPlayRecord() {
        // Runs on the IO dispatcher in lifecycleScope, so it is cancelled when onDestroy sets
        // DESTROYED. The current item is read when the coroutine runs, not when it is launched.
        // With no current item, both ids are sent as 0.
        lifecycleScope.launch(Dispatchers.IO) {
            val currentPlayAudio: MuseDetailList? = MusePlayer.instance.getCurrentMuse()
            val param = JSONObject().apply {
                put("courseId", currentPlayAudio?.courseId ?: 0)
                put("courseDetailId", currentPlayAudio?.courseDetailId ?: 0)
            }
            // Any exception from creating the service or making the call is caught, and the result
            // is not used.
            kotlin.runCatching {
                RetrofitManager.createService(PlayRecordApi::class.java)
                    .addPlayRecord(param)
            }
        }
    }

    /**
     * 绑定PlayerController的监听器
     */
    private fun bindControllerListeners() {
        playerController.setStateListener(object : PlayerController.StateListener {
            override fun onStateChanged(state: Int) {
            }
        })

        // All three loss kinds take the same path; any other focus change, such as a gain, is
        // ignored.
        playerController.setAudioFocusListener(object : PlayerController.AudioFocusListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        resumePlaybackIfNeeded()
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        resumePlaybackIfNeeded()
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        resumePlaybackIfNeeded()
                    }
                }
            }
        })
    }

    /**
     * 自定义通知栏
     */
    private fun createNotification(): Notification {
        // 创建通知渠道
        val channelId = "999"
        // Channels exist only from Android O onward. channelId must match the id given to the
        // builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, "audioChannel", NotificationManager.IMPORTANCE_HIGH)
            channel.lockscreenVisibility =
                NotificationCompat.VISIBILITY_PUBLIC //设置在lock screen的可见性
            channel.enableVibration(false) //不振动
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager.createNotificationChannel(channel)
        }

        // 创建点击通知栏后跳转的 Intent
        val jumpIntent = Intent(this, AudioPlayerActivity::class.java)
        // Tapping the notification body opens AudioPlayerActivity.
        val jumpPendingIntent = PendingIntent.getActivity(this, 0, jumpIntent, PendingIntent.FLAG_IMMUTABLE)

        //加载自定义通知
        val views = RemoteViews(packageName, R.layout.layout_audio_notification)
        views.setTextViewText(R.id.tv_title, "正在播放")
        views.setImageViewResource(
            R.id.iv_cover,
            R.drawable.icon_placeholder
        )

        //设置remoteViews的点击事件
        views.setOnClickPendingIntent(R.id.iv_previous, createButtonPendingIntent(0))
        // Same wiring as renewRemoteViews, so the first posted views already respond to taps.
        views.setOnClickPendingIntent(R.id.iv_play, createButtonPendingIntent(1))
        views.setOnClickPendingIntent(R.id.iv_next, createButtonPendingIntent(2))
        // Stored as the views currently shown; later updates replace them before re-posting.
        remoteViews = views

        val builder =
            NotificationCompat.Builder(this, channelId) //设置专属通道：audioChannel,与创建的通道对应
        builder.setPriority(NotificationCompat.PRIORITY_HIGH) //设置优先级
        builder.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE) //设置默认通知选项
        // Sets the timestamp one day ahead: 1000*60*60*24 = 86,400,000 ms.
        builder.setWhen(System.currentTimeMillis() + (1000 * 60 * 60 * 24)) //控制时间
        builder.setSilent(true) //静音模式
        builder.setSmallIcon(R.mipmap.ic_launcher) //设置图标
        // Uses the views just stored in remoteViews; later updates swap the content view through
        // renewRemoteViews.
        builder.setCustomContentView(remoteViews) //设置自定义的View
        builder.setOngoing(true) //设置为常驻通知
        builder.setContentIntent(jumpPendingIntent) //设置点击跳转
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC) //设置再lock screen可见状态
        return builder.build()
    }

    /**
     * 创建按钮点击的 PendingIntent
     */
    private fun createButtonPendingIntent(actionId: Int): PendingIntent {
        //使用隐式启动 需要的数据来自intent
        val intent = Intent()
        //设置自定义的Action标识
        intent.action =
            "action_notification"
        val bundle = Bundle()
        bundle.putInt(
            "notification_btn_state",
            actionId
        )
        intent.putExtras(bundle)
        // The request codes 1, 2 and 3 keep the three PendingIntents apart. Intents that differ
        // only in extras would otherwise match one PendingIntent, and FLAG_UPDATE_CURRENT would
        // overwrite its extras, so every button would send the last id. Any id other than 0 or 1
        // shares code 3 with id 2.
        return when (actionId) {
            0 -> PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            1 -> PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            else -> PendingIntent.getBroadcast(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }

    /**
     * 在指定播放状态下切换播放/暂停
     */
    private fun resumePlaybackIfNeeded() {
        val mediaState =
            MusePlayer.instance.playState
        // Toggles only when MusePlayer's playState is 200 or 300; any other state is left alone.
        if (mediaState == 200 || mediaState == 300) {
            MusePlayer.instance.togglePlayPause()
        }
    }

    /**
     * 以当前标题、封面和播放图标重建通知栏 views
     */
    @Suppress("DEPRECATION")
    private fun renewRemoteViews() {
        // Builds fresh views each time rather than editing the old ones. Click intents must
        // therefore be attached again, or the buttons would stop responding after an update.
        val views = RemoteViews(packageName, R.layout.layout_audio_notification)
        views.setTextViewText(R.id.tv_title, notificationTitle)
        val cover = notificationCover
        if (cover != null) {
            views.setImageViewBitmap(R.id.iv_cover, cover)
        } else {
            views.setImageViewResource(R.id.iv_cover, R.drawable.icon_placeholder)
        }
        if (notificationPlayIcon != 0) {
            views.setImageViewResource(R.id.iv_play, notificationPlayIcon)
        }
        views.setOnClickPendingIntent(R.id.iv_previous, createButtonPendingIntent(0))
        views.setOnClickPendingIntent(R.id.iv_play, createButtonPendingIntent(1))
        views.setOnClickPendingIntent(R.id.iv_next, createButtonPendingIntent(2))
        remoteViews = views
        // Writing the deprecated contentView field, hence the suppression, is what makes the
        // following notify calls show these views.
        notification.contentView = views
    }
}
