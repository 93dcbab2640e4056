/*
 * Gives empty bodies to the chat listener's login, send, receive, offline, kick-out, forbid,
 * dissolve and record events. A subclass overrides only the events it handles, and the others are
 * ignored.
 */
package live.callback

import com.melsanor.melsanor_live_sdk.listener.ImListener
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord

/**
 * Empty defaults for the chat events, so subclasses override only the ones they handle.
 */
abstract class BaseImListener : ImListener {

    /**
     * Login success and failure come as a pair. A subclass that waits for the login outcome should
     * override both, or one outcome goes unnoticed.
     */
    override fun onImLoginSuccess(imLoginResponse: ImLiveLoginRes.DataBean) {
    }

    override fun onImLoginFailed(errorCode: Int, errorMsg: String?) {
    }

    override fun onSendMsgSuccess(msgData: ImLiveSendMsgRes.DataBean) {
    }

    /**
     * The failure carries the message data that was being sent, so an override can mark that
     * message as failed.
     */
    override fun onSendMsgFailed(errorMsg: Int, msgData: ImLiveSendMsgRes.DataBean) {
    }

    override fun onReceiveMsgNotify(msgNotify: ImLiveReceiveMsgNotify.DataBean) {
    }

    override fun onUserBatchOffline(count: Int) {
    }

    override fun onImKickOutNotify(reason: Int) {
    }

    override fun onForbidStatusNotify(dataBean: ImLiveForbidStatus.DataBean, isForbidAll: Boolean) {
    }

    override fun onChatRoomDissolve() {
    }

    /**
     * The fetched records arrive as one list, which this default discards.
     */
    override fun onVideoMsgRecordFetch(msgRecords: List<PullVideoMsgRecord.MessageRecord>) {
    }
}
