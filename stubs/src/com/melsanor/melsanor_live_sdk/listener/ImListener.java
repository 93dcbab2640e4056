// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.List;

/** The room's chat: sign-in, messages sent and received, muting, kick-out, recorded history. */
public interface ImListener {
    void onImLoginSuccess(ImLiveLoginRes.DataBean data);

    void onImLoginFailed(int errorCode, String errorMsg);

    void onSendMsgSuccess(ImLiveSendMsgRes.DataBean data);

    void onSendMsgFailed(int errorCode, ImLiveSendMsgRes.DataBean data);

    void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data);

    void onUserBatchOffline(int count);

    void onImKickOutNotify(int reason);

    void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean isForbidAll);

    void onChatRoomDissolve();

    void onVideoMsgRecordFetch(List<PullVideoMsgRecord.MessageRecord> records);
}
