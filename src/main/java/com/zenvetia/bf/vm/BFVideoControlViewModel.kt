/*
 * Holds data-binding state for a video player's controls: visibility, progress, speed label and
 * knowledge-node text. Progress is kept relative to one clip. startOffsetMs is the clip's start
 * inside the whole video, and every seek adds it back before calling control.seekToVideo.
 * onPlayProgressChanged turns absolute player positions into clip-relative progressMs and
 * progressFraction, and an init callback mirrors the fraction into progressPercent. Horizontal
 * drags seek or preview, vertical drags change music volume, and a Timer hides the controls 5 s
 * after the last interaction. Most methods cast context to BFFragmentVideoLandActivity directly,
 * so it must be one.
 */
package com.zenvetia.bf.vm

import android.content.Context
import android.media.AudioManager
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.zenvetia.bf.activity.BFFragmentVideoLandActivity
import com.zenvetia.core.utils.DensityUtils
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.ScreenUtils
import com.zenvetia.course.ui.video.fragvideo.control.LiveVideoController
import com.zenvetia.course.ui.video.fragvideo.entity.FragShortVideoEntity
import java.util.Timer
import java.util.TimerTask
import app.util.ActionStatistics
import app.util.CollectionUtils
import app.util.DateUtils

class BFVideoControlViewModel(
    private val context: Context,
    val actVmodel: BFFragmentVideoViewModel,
    private val control: LiveVideoController,
    val videoIndex: Int
) : ViewModel() {

    val controlsVisible = ObservableBoolean(true)
    val progressVisible = ObservableBoolean(false)
    val playing = ObservableBoolean(false)
    val dragDirection = ObservableField<TouchProgressMode>()
    val switchingVideo = ObservableBoolean(false)

    val knowledgeNodeName = ObservableField<String>()
    val knowledgeNodeTitle = ObservableField<String>()

    /**
     * This is set by bindVideoInfo to the preceding duration times 1000, and resetProgress sets it
     * back to 0.
     */
    private val startOffsetMs = ObservableLong()
    val progressMs = ObservableLong()
    val durationMs = ObservableLong()
    val progressFraction = ObservableFloat()
    val progressPercent = ObservableInt(0)
    val progressText = ObservableField<String>()
    val seekPercent = ObservableInt()
    val speedIndex = ObservableInt()
    val speedText = ObservableField("1.0X")

    val landscapeFlag = actVmodel.isLandscape.map(this::passThroughLandscape)
    val pointFlag = actVmodel.isPoint.map(this::passThroughPoint)

    var controlTimer: Timer? = null

    private val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 0f
    /**
     * The volume is read once at construction and then tracked locally, so volume changes made
     * outside this class are not seen here.
     */
    private var currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 0f
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val screenHeight = DensityUtils.getScreenHeight(context)
    /**
     * The shorter screen side is the drag length that maps to the full volume range.
     */
    private val minScreenSide = kotlin.math.min(screenWidth, screenHeight).toFloat()

    private fun notifyLandscapeActivity() {
        (context as? BFFragmentVideoLandActivity)?.toggleInputKeyboard()
    }

    private fun setSystemVolume(currentVolume: Float) {
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume.toInt(), AudioManager.FLAG_SHOW_UI)
    }

    private fun calcTargetProgress(current: Long, total: Long, dragMin: Float, dragMax: Float): Float {
        // One full screen width of drag moves 360000 ms. For example, on a 1080 px wide screen, a
        // 540 px drag to the right from 60000 ms gives 60000 + 0.5 × 360000 = 240000 ms, which is
        // then clamped to 0..total.
        var targetTime = current + (dragMax - dragMin) / screenWidth * 360000
        if (targetTime > total.toFloat()) {
            targetTime = total.toFloat()
        } else if (targetTime < 0f) {
            targetTime = 0f
        }
        return targetTime
    }

    fun showProgress() {
        progressVisible.set(true)
    }

    fun isClassTypeOne(): Boolean {
        return (context as BFFragmentVideoLandActivity).courseEntity.classType == 1
    }

    fun isClassTypeThree(): Boolean {
        return (context as BFFragmentVideoLandActivity).courseEntity.classType == 3
    }

    fun updateDragProgress(startX: Float, endX: Float) {
        dragDirection.set(if (endX > startX) TouchProgressMode.ProgressRight else TouchProgressMode.ProgressLeft)
        val current = progressMs.get()
        val total = durationMs.get()
        // This returns before calcTargetProgress can divide by a zero width or seek against a zero
        // duration.
        if (total == 0L || screenWidth == 0) {
            return
        }

        val targetTime = calcTargetProgress(current, total, startX, endX)
        // targetTime is relative to the clip, so the clip's offset is added to get the player's
        // absolute position.
        control.seekToVideo((targetTime + startOffsetMs.get()).toInt())
    }

    fun seekToFraction(progress: Int, max: Int) {
        val startOffsetMs = startOffsetMs.get()
        val totalDuration = durationMs.get()
        // Negative progress counts as 0. For example, progress 50 of max 100 with an offset of
        // 120000 and a duration of 60000 seeks to 150000.
        val positionMs = startOffsetMs + kotlin.math.max(progress, 0) / max.toFloat() * totalDuration
        control.seekToVideo(positionMs.toInt())
    }

    fun togglePlay() {
        // The flag is flipped first, and the branch acts on the new value.
        playing.set(!playing.get())
        if (!playing.get()) {// 暂停
            control.pause()
            ActionStatistics.recordWithExtras("click_pause", "short_replay_page", "id", (context as BFFragmentVideoLandActivity).courseEntity.courseId.toString())
        } else {// 播放
            control.start()
            ActionStatistics.recordWithExtras("click_play", "short_replay_page", "id", (context as BFFragmentVideoLandActivity).courseEntity.courseId.toString())

        }
        restartHideTimer()
    }

    /**
     * This is synchronized because the TimerTask runs on the timer's own thread. Its cleanup
     * clears controlTimer only if it still points to this same timer, so a newer timer created in
     * the meantime is not lost.
     */
    @Synchronized
    fun restartHideTimer() {
        controlTimer?.cancel()
        controlTimer = Timer().apply {
            val timerTask = object : TimerTask() {
                override fun run() {
                    if (controlsVisible.get()){
                        controlsVisible.set(false)
                    }
                    synchronized(this@BFVideoControlViewModel) {
                        if (controlTimer === this@apply) controlTimer = null
                    }
                }
            }
            // This is a one-shot delay; each call cancels the previous timer and starts counting
            // again.
            schedule(timerTask, 5000L)
        }
    }

    override fun onCleared() {
        controlTimer?.cancel()
        super.onCleared()
    }

    fun bindVideoInfo(it: FragShortVideoEntity) {
        val preceding = actVmodel.getPrecedingDuration(it)
        startOffsetMs.set(preceding * 1000)
        // 初始值
        progressMs.set(0L)
        progressFraction.set(0f)
        durationMs.set(it.duration * 1000L)
        // The first knowledge node supplies both the name and the title. Without any nodes, the
        // course name and a fixed title are used instead.
        if (CollectionUtils.isNotEmpty(it.knowledgeNodeList)) {
            knowledgeNodeName.set(it.knowledgeNodeList!![0].knowledgeNodeName)
            knowledgeNodeTitle.set(it.knowledgeNodeList!![0].knowledgeNodeName)
        } else {
            knowledgeNodeName.set((context as BFFragmentVideoLandActivity).courseEntity.courseName)
            knowledgeNodeTitle.set("未划分知识点")
        }
    }

    fun resetProgress() {
        startOffsetMs.set(0)
        progressMs.set(0L)
        progressFraction.set(0f)
        // The whole video is treated as a single clip: no offset, and the player's full duration.
        durationMs.set(control.getDuration().toLong())
    }

    fun onPlayProgressChanged(currentMs: Long) {
        // Positions reported before rendering starts are ignored.
        if (control.viewModel.renderingStarted().value != true) {
            return
        }
        // This check runs before the unchanged-progress return, so it records for every update in
        // the last second of the player's duration.
        if (kotlin.math.abs(currentMs - control.getDuration()) < 1000) {
            ActionStatistics.recordWithCount("full_viedo_over", "short_replay_page", videoIndex)
        }
        // With an offset of 120000 and a duration of 60000, a position of 130000 gives 10000,
        // 200000 is clamped to 60000, and 100000 is clamped to 0.
        val offset = currentMs - startOffsetMs.get()
        val newOffset = if (offset > durationMs.get()) durationMs.get()
                        else if (offset < 0) 0L
                        else offset

        // If the clip-relative progress has not changed, chapter selection and the fraction update
        // are skipped.
        if (newOffset == progressMs.get()) {
            return
        }
        progressMs.set(newOffset)
        // The absolute position is passed here, not the clip-relative one.
        actVmodel.selectChapterAt(currentMs)

        // 距结尾不足1秒时视为播放结束
        if (durationMs.get() - newOffset < 1000) {
            actVmodel.getVideoState().set(true)
        }
        // This guards the division below. At or before the clip start, progressFraction keeps its
        // previous value, and bindVideoInfo resets it to 0.
        if (durationMs.get() == 0L || currentMs <= startOffsetMs.get()) {
            return
        }
        progressFraction.set(newOffset.toFloat() / durationMs.get().toFloat())
    }

    fun onSwitchVideo() {
        switchingVideo.set(true)
        ActionStatistics.recordWithExtras("switch_short_viedo", "short_replay_page", "id", (context as BFFragmentVideoLandActivity).courseEntity.courseId.toString())
    }

    fun toggleControls() {
        notifyLandscapeActivity()
        // Showing the controls restarts the hide timer, and hiding them cancels any pending hide.
        controlsVisible.set(!controlsVisible.get())
        if (controlsVisible.get()) {
            restartHideTimer()
        } else {
            controlTimer?.cancel()
        }
    }

    fun updateSeekPreview(startX: Float, endX: Float) {
        dragDirection.set(if (endX > startX) TouchProgressMode.ProgressRight else TouchProgressMode.ProgressLeft)
        val current = progressMs.get()
        val total = durationMs.get()
        if (total == 0L || screenWidth == 0) {
            return
        }
        val time = calcTargetProgress(current, total, startX, endX)
        // time is clamped to 0..total, so seekPercent stays between 0 and 100.
        seekPercent.set((100 * time / total).toInt())
        progressText.set("${DateUtils.formatMillisAsClock(time.toLong())}/${DateUtils.formatMillisAsClock(total)}")
    }

    fun adjustVolumeByDrag(startX: Float, endX: Float) {
        val diff = (endX - startX).toInt()
        // A right drag (diff > 0) lowers the volume only while it is above 0, and a left drag
        // raises it only while it is below the maximum.
        if ((diff <= 0 || currentVolume > 0)
            && (diff >= 0 || currentVolume < maxVolume)
        ) {
            // For example, with a maximum of 15 and a shorter side of 1080, a 540 px left drag
            // adds 7.5.
            val delta = -diff * maxVolume / minScreenSide
            currentVolume += delta
        }
        if (currentVolume < 0) {
            currentVolume = 0f
        } else if (currentVolume > maxVolume) {
            currentVolume = maxVolume
        }
        // toInt truncates, so a tracked volume of 7.5 sets the system volume to 7 while
        // currentVolume keeps the fractional part.
        setSystemVolume(currentVolume)
    }

    /**
     * These identity functions let map produce landscapeFlag and pointFlag, which follow
     * actVmodel's LiveData.
     */
    private fun passThroughLandscape(landscape: Boolean) = landscape

    private fun passThroughPoint(point: Boolean) = point

    init {
        progressFraction.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The percent is truncated and capped at 100; for example, a fraction of 0.456
                // gives 45.
                progressPercent.set(minOf(100, (progressFraction.get() * 100).toInt()))
            }
        })
        speedIndex.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Indexes -1 and 0 both show 1.0X, 1 to 3 map to faster rates, and any other value
                // shows a generic label.
                speedText.set(
                        when (speedIndex.get()) {
                            -1, 0 -> "1.0X"
                            1 -> "1.25X"
                            2 -> "1.5X"
                            3 -> "2.0X"
                            else -> "倍速"
                        }
                )
            }
        })
    }
}
