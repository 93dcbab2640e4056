/*
 * Holds one shared playlist, a current position and a play mode, and works out which item comes
 * next or previous. setAudioList fills the list and picks a default mode from its size, and
 * setCurrentAudio locates an item in it. nextAudio, previousAudio and reloadCurrentAudio then move
 * or clamp currentIndex and set currentAudio from it. togglePlayMode cycles the modes and shows a
 * toast for each change. Only creating the single instance is synchronized; its fields have no
 * locking.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology.play

import app.util.ToastUtils
import com.zenvetia.calligraphy.base.AppContextHolder
import com.zenvetia.dailystudy.usercenter.ui.psychology.MuseDetailList

/**
 * 音频播放队列管理
 */
class PlayerQueue private constructor() {
    /**
     * Changed in place by setAudioList and never reassigned, so references to it see later
     * changes.
     */
    var audioList = mutableListOf<MuseDetailList>()
        private set
    var currentAudio: MuseDetailList? = null // 当前播放音频
        private set
    /**
     * The setter is public, so every reader clamps an out-of-range value to 0 before indexing.
     */
    var currentIndex = 0 // 当前播放音频索引
    /**
     * Holds 9 until a list is set.
     */
    var playMode = PLAY_MODE_SINGLE_LOOP_LIST //音频单曲、音频列表播放模式

    companion object {
        //PlayQueue 当前支持的音频播放模式
        const val PLAY_MODE_SINGLE_LOOP_LIST = 9 // 列表循环 全部播放
        const val PLAY_MODE_SINGLE_LOOP_RANDOM = 99 // 单曲循环
        const val PLAY_MODE_PLAY_IN_ORDER = 999 // 顺序播放

        val instance: PlayerQueue by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { PlayerQueue() }
    }

    /**
     * Sets currentAudio even when the item is absent; it then returns 0. For example, an item
     * missing from a 5-item list gives index 0 while currentAudio still points to the missing
     * item.
     */
    private fun indexOfAudio(audioBean: MuseDetailList):Int {
        currentAudio = audioBean
        val index = audioList.indexOf(audioBean)
        return if (index == -1) 0 else index
    }

    /**
     * 清除当前播放的音频
     */
    fun clearCurrent(){
        // currentIndex is kept, so reloadCurrentAudio restores the item at that index.
        currentAudio = null
    }

    /**
     * 播放下一首 （根据设置的播放模式获取下一个播放的音频）
     */
    fun nextAudio(): MuseDetailList? {
        // In mode 99 the index does not move, so the same item is returned. In modes 9 and 999 it
        // wraps around: with size 3 and index 2, the next index is 0.
        if (audioList.isNotEmpty()) {
            when (playMode) {
                PLAY_MODE_SINGLE_LOOP_LIST,  PLAY_MODE_PLAY_IN_ORDER-> {
                    // 列表循环：播放下一个，如果到达列表末尾，则回到第一个
                    currentIndex = if (currentIndex < audioList.size - 1) currentIndex + 1 else 0
                }
            }
            if (currentIndex !in audioList.indices) currentIndex = 0
            currentAudio = audioList[currentIndex]
        } else {
            currentAudio = null
        }
        return currentAudio
    }

    /**
     * Wraps backward: with size 4, index 0 becomes 3 and index 2 becomes 1. Mode 99 keeps the
     * index.
     */
    fun previousAudio(): MuseDetailList? {
        if (audioList.isNotEmpty()) {
            when (playMode) {
                PLAY_MODE_SINGLE_LOOP_LIST,  PLAY_MODE_PLAY_IN_ORDER-> {
                    // 列表循环：播放上一个，如果到达列表开头，则跳到最后一个
                    currentIndex = (if (currentIndex > 0) currentIndex else audioList.size) - 1
                }
            }
            if (currentIndex !in audioList.indices) currentIndex = 0
            currentAudio = audioList[currentIndex]
        } else {
            currentAudio = null
        }
        return currentAudio
    }

    /**
     * 设置整个播放列表
     */
    fun setAudioList(list: List<MuseDetailList>) {
        // currentIndex is not reset here; readers clamp it later if it falls out of range.
        audioList.clear()
        audioList.addAll(list)
        //1个只能单曲循环 2个以上可以设置播放模式
        playMode = if (audioList.size>1)PLAY_MODE_SINGLE_LOOP_LIST else PLAY_MODE_SINGLE_LOOP_RANDOM
    }

    /**
     * 设置当前播放 索引位置
     */
    fun setCurrentAudio(audioBeans: MuseDetailList){
        currentIndex = indexOfAudio(audioBeans)
    }

    /**
     * 重新加载当前音频
     */
    fun reloadCurrentAudio():MuseDetailList? {
        // With an empty list, currentAudio is returned unchanged, possibly null or an item from
        // the old list.
        if (audioList.isNotEmpty()) {
            if (currentIndex !in audioList.indices) currentIndex = 0
            currentAudio = audioList[currentIndex]
        }
        return currentAudio
    }

    /**
     * 切换播放模式
     */
    fun togglePlayMode(): Int {
        // With more than one item, modes cycle 9 → 99 → 999 → 9. With one item or none, they
        // switch between 9 and 99. Any other value is left unchanged, and the method returns the
        // resulting mode.
        when(playMode){
            PLAY_MODE_SINGLE_LOOP_LIST -> {
                if (audioList.size>1) {
                    ToastUtils.showText(
                        AppContextHolder.instance().getContext(),
                        "单曲循环"
                    )
                    playMode = PLAY_MODE_SINGLE_LOOP_RANDOM
                }else{
                    ToastUtils.showText(
                        AppContextHolder.instance().getContext(),
                        "打开循环"
                    )
                    playMode = PLAY_MODE_SINGLE_LOOP_RANDOM
                }
            }
            PLAY_MODE_SINGLE_LOOP_RANDOM -> {
                if (audioList.size>1) {
                    ToastUtils.showText(
                        AppContextHolder.instance().getContext(),
                        "顺序播放"
                    )
                    playMode = PLAY_MODE_PLAY_IN_ORDER
                }else{
                    ToastUtils.showText(
                        AppContextHolder.instance().getContext(),
                        "关闭循环"
                    )
                    playMode = PLAY_MODE_SINGLE_LOOP_LIST
                }
            }
            // Returns to 9 whatever the list size.
            PLAY_MODE_PLAY_IN_ORDER ->{
                ToastUtils.showText(
                    AppContextHolder.instance().getContext(),
                    "单节播放"
                )
                playMode = PLAY_MODE_SINGLE_LOOP_LIST
            }
        }
        return playMode
    }

    /**
     * 获取当前播放队列内的音频数量
     */
    fun getAudioCount():Int{
        return audioList.size
    }


}
