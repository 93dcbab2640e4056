package com.zenvetia.course.ui.video.fragvideo.control

import androidx.lifecycle.MutableLiveData
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote

/**
 * The player's and the room's state as a video screen observes it: playing, position, network
 * speed, end, errors, kick-out, muting, chat messages, in-class quizzes and promotions.
 */
class VideoChatController {
    private val playing = MutableLiveData<Boolean>()
    private val position = MutableLiveData<Long>()
    private val speed = MutableLiveData<String>()
    private val ended = MutableLiveData<Boolean>()
    private val rendering = MutableLiveData<Boolean>()
    private val loginFailed = MutableLiveData<Boolean>()
    private val kicked = MutableLiveData<Boolean>()
    private val muted = MutableLiveData(false)
    private val error = MutableLiveData<Boolean>()
    private val errorText = MutableLiveData<String>()
    private val received = MutableLiveData<ImLiveReceiveMsgNotify.DataBean>()
    private val sent = MutableLiveData<ImLiveSendMsgRes.DataBean>()
    private val records = MutableLiveData<List<PullVideoMsgRecord.MessageRecord>>()
    private val quizSequence = MutableLiveData<Long>()
    private val promoteList = MutableLiveData<List<Promote>>()
    private val blocked = MutableLiveData<Boolean>()

    fun isPlaying(): MutableLiveData<Boolean> = playing

    fun currentPosition(): MutableLiveData<Long> = position

    fun tcpSpeed(): MutableLiveData<String> = speed

    fun playEnded(): MutableLiveData<Boolean> = ended

    fun renderingStarted(): MutableLiveData<Boolean> = rendering

    /** True when the room refused the user's sign-in (403). */
    fun loginError(): MutableLiveData<Boolean> = loginFailed

    fun kickedOut(): MutableLiveData<Boolean> = kicked

    fun forbidden(): MutableLiveData<Boolean> = muted

    fun errorFlag(): MutableLiveData<Boolean> = error

    fun errorMessage(): MutableLiveData<String> = errorText

    fun messages(): MutableLiveData<ImLiveReceiveMsgNotify.DataBean> = received

    fun sentMessage(): MutableLiveData<ImLiveSendMsgRes.DataBean> = sent

    fun recordList(): MutableLiveData<List<PullVideoMsgRecord.MessageRecord>> = records

    fun suiTangSequence(): MutableLiveData<Long> = quizSequence

    fun promotes(): MutableLiveData<List<Promote>> = promoteList

    /** True while the screen holds the video back (e.g. a purchase or a lock over it). */
    fun playBlocked(): MutableLiveData<Boolean> = blocked

    /** Runs an in-class quiz notice unless the video is held back. */
    fun suiTangAction(action: () -> Unit) {
        if (blocked.value != true) action()
    }
}
