// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

/** The live's course: begin, pause, continue, end, in-class quizzes, audience, sockets, kick-out. */
public interface OnLiveListener {
    void onBeginLive(BeginLive beginLive);

    void onContinueLive(ContinueLive continueLive);

    void onEndLive(EndLive endLive);

    void onPauseLive(PauseLive pauseLive);

    void onReceiveSuiTangKaoNotify(SuiTangKaoNotify suiTangKaoNotify);

    void onUserCountChange(int count);

    void onImWebSocketStateChanged(WebSocketClient.State state);

    void onVideoWebSocketStateChanged(WebSocketClient.State state);

    void onVideoKickOutNotify(int reasonCode);
}
