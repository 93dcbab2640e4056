package com.zenvetia.course.ui.video.fragvideo.control

import android.view.View
import com.zenvetia.course.entity.NewVideoEntity

/**
 * What a video screen asks of its player: open a room, play, pause, seek, speed, chat and gifts,
 * and the state it reports through [viewModel].
 */
interface VideoControl {
    val viewModel: VideoChatController

    fun initPlayer(initParam: NewVideoEntity)

    fun start()

    fun pause()

    fun seekToVideo(position: Int)

    fun setSpeed(speed: Float)

    fun isPlayable(): Boolean

    fun getCurrentPosition(): Int

    fun getDuration(): Int

    fun getRenderView(): View?

    fun switchVideoAndPpt()

    fun sendMessage(content: String)

    fun sendGift(content: String)

    fun sendStopControl()

    fun release()
}
