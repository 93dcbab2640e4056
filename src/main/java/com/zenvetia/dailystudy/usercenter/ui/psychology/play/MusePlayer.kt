/*
 * Plays a queue of MuseDetailList audio tracks through a single shared player and publishes its
 * state to observers. Callers must run init first: it creates the PlayerHelper, takes the shared
 * PlayerQueue, registers this object as the helper's listener and starts a one-second progress
 * timer. Only the three getters that check isInitialized avoid failing before that. Commands and
 * helper callbacks update playState and the queue's current track, then push values into
 * MuseLiveData with postValue, so the timer thread can post too. When a track completes, the
 * queue's playMode decides whether to stop, pause on the last track or load the next one.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology.play

import android.media.MediaPlayer
import player.MediaPlayerHelper
import player.PlayerHelper
import player.PlayerListener
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.dailystudy.usercenter.ui.psychology.MuseDetailList
import java.util.Timer
import java.util.TimerTask

/**
 * Singleton reached through instance; it listens to the helper it creates in init.
 */
class MusePlayer private constructor(): PlayerListener {

    private lateinit var playerHelper : PlayerHelper
    private lateinit var playList : PlayerQueue
    /**
     * Every field is written with postValue, never setValue, so posting from the timer thread or
     * from helper callbacks is allowed.
     */
    val liveData = MuseLiveData()
    private var progressTimer: Timer? = null
    // 播放状态：100 停止，200 加载，300 播放，400 暂停
    var playState = 200
        private set

    /** 初始化函数 */
    fun init() {

        playerHelper = MediaPlayerHelper()
        playList = PlayerQueue.instance

        playerHelper.setListener(this)

        startProgressTimer()
    }

    /**
     *  释放对象
     */
    fun release() {

        //定时器停止
        progressTimer?.cancel()
        // Nulled after cancelling so a later init starts from an empty timer reference.
        progressTimer = null

        //播放器停止
        playList.clearCurrent()
        // The player is reset before release, and the queue's current track is cleared first so
        // getCurrentMuse returns null afterwards.
        playerHelper.reset()
        playerHelper.release()
    }

    /** 计算下一首歌 */
    private fun playFirst() {
        // Used only when the queue has no current track; it loads whatever reloadCurrentAudio
        // returns, and null resets the player instead.
        playMuse(playList.reloadCurrentAudio())
    }

    fun getCurrentMuse() : MuseDetailList? {
        return if (::playList.isInitialized) {
            playList.currentAudio
        } else {
            null
        }
    }

    fun getDuration() : Int {
        return playerHelper.getDuration()
    }

    fun getAudioList() : List<MuseDetailList> {
        return if (::playList.isInitialized) {
            playList.audioList
        } else {
            ArrayList()
        }
    }

    fun getCurrentIndex() : Int {
        return if (::playList.isInitialized) {
            // Returns the queue's getAudioCount(), not a position; onComplete subtracts 1 to get
            // the index of the last track.
            playList.getAudioCount()
        } else {
            0
        }
    }

    /** 设置播放队列  */
    fun setPlayList(list: List<MuseDetailList>) {
        playList.setAudioList(list)
    }

    /** 切换下一首  */
    fun playNext() {
        playMuse(playList.nextAudio())
    }

    /** 切换上一首  */
    fun playPrevious() {
        playMuse(playList.previousAudio())
    }

    /** 播放/暂停状态切换  */
    fun togglePlayPause() {
        // With no current track this starts playback from the queue; otherwise it toggles only
        // after the helper reports ready, and shows a toast while loading.
        if (playList.currentAudio == null) {
            playFirst()
        } else {
            if (isReady()) {
                if (isPlaying()) {
                    pausePlayback()
                } else {
                    resumePlayback()
                }
            } else {
                ToastUtils.show("正在准备资源")
            }
        }
    }

    /** 播放器重置 */
    private fun postResetIndex() {
        liveData.resetIndex.postValue(0)
    }

    /** 广播当前歌曲进度 */
    private fun postProgress(progress: Int) {
        liveData.progress.postValue(progress)
    }

    private fun startProgressTimer() {
        // The Timer runs on its own thread; the first run is after 1000 ms, then every 1000 ms,
        // and it posts only while playing, so a paused track keeps its last progress.
        progressTimer = Timer().apply {
            schedule(object: TimerTask() {
                override fun run() {
                    if (isPlaying()) {
                        val progress = playerHelper.getProgress()
                        postProgress(progress)
                    }
                }
            }, 1000, 1000)
        }
    }

    /** 广播歌曲总数 */
    fun postTotalCount() {
        // Posts whatever togglePlayMode returns as playListIndex.
        postPlayListIndex(playList.togglePlayMode())
    }

    /** 广播播放状态   */
    private fun postPlayState() {
        liveData.playState.postValue(playState)
    }

    /** 播放   */
    fun playMuse(detail: MuseDetailList?) {
        // A null track, for example when the queue has nothing further, resets the player and
        // posts 0 to resetIndex, while playState is left unchanged.
        if (detail == null) {
            playerHelper.reset()
            postResetIndex()
        } else {
            // In this class playState becomes 300 only in resumePlayback, so it stays 200 after a
            // load.
            playState = 200
            playList.setCurrentAudio(detail)
            // A track without audioUrl is not loaded, but it still becomes current and is posted.
            detail.audioUrl?.let {  playerHelper.load(it) }
            postCurrentMuse(detail)
            postPlayState()
        }
    }

    /** 广播当前播放   */
    private fun postCurrentMuse(detail: MuseDetailList) {
        liveData.currentMuse.postValue(detail)
    }

    /** 广播播放结束  */
    private fun postFinishedMuse(detail: MuseDetailList) {
        liveData.finishedMuse.postValue(detail)
    }

    /** 广播播放队列  */
    private fun postPlayListIndex(index: Int) {
        liveData.playListIndex.postValue(index)
    }

    fun isReady() : Boolean {
        return playerHelper.isReady()
    }

    /** 暂停播放  */
    private fun pausePlayback() {
        playState = 400
        playerHelper.pause()
        postPlayState()
    }

    /** 恢复播放  */
    private fun resumePlayback() {
        playState = 300
        playerHelper.resume()
        postPlayState()
    }

    /** seekTo  */
    fun seekTo(progress: Int) {
        playerHelper.seekTo(progress)
    }

    /**
     *  停止播放
     */
    override fun onStopped() {
        playState = 100
        playList.clearCurrent()
        postPlayState()
    }

    /** 已准备就绪，开始时
     *
     */
    override fun onPrepared(mp: MediaPlayer?) {
        val duration = getDuration()
        liveData.duration.postValue(duration)
    }

    /**
     * 播放器进度改变 后
     *
     * @param progress
     */
    override fun onProgressUpdate(progress: Int) {
        val duration = getDuration()
        // The value is read as a percentage, e.g. progress 25 with duration 200000 gives 50000.
        val currentDuration = (progress.toDouble() / 100 * duration).toInt()
        liveData.currentDuration.postValue(currentDuration)
    }

    override fun onComplete() {
        // The finished track is posted before the next one is chosen.
        val currentMuse = getCurrentMuse()!!
        postFinishedMuse(currentMuse)
        // 播放模式 9：停在当前曲目；999：播完最后一首后停止
        if (playList.playMode == 9) {
            pausePlayback()
            postProgress(0)
        } else if (playList.playMode == 999) {
            val count = getCurrentIndex() - 1
            // On the last track, the track nextAudio returns is posted as current but not loaded.
            // Playback is then paused, progress is reset and the queue's current track is cleared,
            // so the next togglePlayPause goes through playFirst.
            if(count == playList.currentIndex) {
                playList.nextAudio()?.let {
                    postCurrentMuse(it)
                    pausePlayback()
                    postProgress(0)
                    playList.clearCurrent()
                }
            } else {
                val nextMuse = playList.nextAudio()
                nextMuse?.let { playMuse(it) }
            }
        } else {
            // Any other mode loads the next track; a null from nextAudio leaves the player as it
            // is.
            val nextMuse = playList.nextAudio()
            nextMuse?.let { playMuse(it) }
        }

    }

    /** 是否正在播放  */
    fun isPlaying(): Boolean {
        return playerHelper.isPlaying()
    }

    companion object {
        /**
         * Created once, on first access, under a lock.
         */
        val instance: MusePlayer by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MusePlayer()
        }
    }

}
