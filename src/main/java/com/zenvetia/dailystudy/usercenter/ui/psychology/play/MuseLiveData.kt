package com.zenvetia.dailystudy.usercenter.ui.psychology.play

import androidx.lifecycle.MutableLiveData
import com.zenvetia.dailystudy.usercenter.ui.psychology.MuseDetailList

/**
 * What the player posts: the lesson playing and the one just finished, the play state (100
 * stopped, 200 loading, 300 playing, 400 paused), the progress, the duration and the position
 * played (milliseconds), the play mode and a reset of the list position.
 */
class MuseLiveData {
    val currentMuse = MutableLiveData<MuseDetailList>()
    val finishedMuse = MutableLiveData<MuseDetailList>()
    val playState = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()
    val duration = MutableLiveData<Int>()
    val currentDuration = MutableLiveData<Int>()
    val playListIndex = MutableLiveData<Int>()
    val resetIndex = MutableLiveData<Int>()
}
