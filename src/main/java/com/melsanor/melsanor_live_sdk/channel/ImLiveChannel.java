/*
 * Keeps one live room's chat connection on top of the websocket base channel. Login, heartbeat,
 * chat and logout requests are built here, turned into JSON and sent on the executor. Incoming
 * JSON is routed by its cmd code to handlers that notify an ImLiveListener. A successful login
 * stores the server-issued userToken, which later heartbeats, chat messages and logout carry, and
 * starts the heartbeat manager. Login failure, kick-out and room dissolution set a stopped flag
 * that makes isAvailable report false. Each handler copies the listener into a local before
 * calling it, because release can clear the field at any time.
 */
package com.melsanor.melsanor_live_sdk.channel;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.launch.LauncherConfig;
import com.melsanor.melsanor_live_sdk.launch.LauncherMode;
import com.melsanor.melsanor_live_sdk.utils.JsonParser;
import com.melsanor.melsanor_live_sdk.utils.LiveLog;
import com.melsanor.melsanor_live_sdk.utils.OfflineUtils;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ExpandPlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveAnnouncement;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveChatRoomDissolveNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveHeartbeatReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveHeartbeatRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotifyByTeacher;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLogOutReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLivePlatformLoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveUserBatchOffline;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseRequest;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveBaseResponse;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;

public class ImLiveChannel extends WebSocketChannel<ImLiveBaseRequest> {

    /**
     * Set to null by release, so every use copies it into a local and checks for null before
     * calling.
     */
    private ImLiveListener listener;
    /**
     * Only the token constructor sets this, and only the non-third-party login request reads it.
     */
    private String initialToken;
    /**
     * Stays null until a successful login response arrives, so a heartbeat, chat message or logout
     * sent before then carries a null token.
     */
    private String userToken;

    /**
     * Only non-null when the launcher config was in THIRD_PARTY mode; otherwise sendLogin uses the
     * token login.
     */
    private PlatformInitParam platformParam;

    /**
     * Sent with every request and compared with the liveId in kick-out, dissolve and batch-offline
     * notices, so notices for other rooms are ignored.
     */
    private long liveId;

    /**
     * Set by a failed login, a kick-out or a room dissolution, and never cleared anywhere here.
     */
    private boolean stopped;

    private String tag = ImLiveChannel.class.getSimpleName();

    public ImLiveChannel(ImLiveListener listener, Context context, String url, long uid, String token, long liveId) {
        super(context, uid);
        setUrl(url);
        this.listener = listener;
        this.initialToken = token;
        this.liveId = liveId;
    }

    public ImLiveChannel(ImLiveListener listener, Context context, String url, long uid, LauncherConfig config, long liveId) {
        super(context, uid);
        setUrl(url);
        this.listener = listener;
        this.liveId = liveId;

        // The cast treats a THIRD_PARTY config as a PlatformInitParam; for any other mode
        // platformParam stays null and isThirdParty() returns false.
        if (config.getMode() == LauncherMode.THIRD_PARTY) {
            platformParam = (PlatformInitParam) config;
        }
    }

    @Override
    public void release() {
        // The logout is queued before the listener is cleared and the base release runs, because
        // sendRequest drops anything once isReleased() is true.
        sendLogout();
        listener = null;
        super.release();
    }

    @Override
    public boolean isAvailable() {
        // A stopped channel counts as unavailable even if the socket is still connected.
        return super.isAvailable() && !stopped;
    }

    @Override
    public void sendHeartbeat() {
        ImLiveHeartbeatReq.DataBean data = new ImLiveHeartbeatReq.DataBean(userToken, liveId);
        // The first argument, 1, is the same cmd code that onMessage uses for heartbeat responses.
        ImLiveHeartbeatReq req = new ImLiveHeartbeatReq(1, data);
        sendRequest(req);
    }

    /**
     * 请求im登记
     */
    @Override
    void sendLogin() {
        // Third-party login picks the request constructor that takes the expanded parameter type
        // when it can. Both forms use code 80 and then return, so the token login is skipped.
        if (isThirdParty()) {
            if (platformParam instanceof ExpandPlatformInitParam) {
                ImLivePlatformLoginReq req = new ImLivePlatformLoginReq(80,
                        (ExpandPlatformInitParam) platformParam);
                sendRequest(req);
            } else {
                ImLivePlatformLoginReq req = new ImLivePlatformLoginReq(80,
                        platformParam);
                sendRequest(req);
            }
            return;
        }

        // Token login uses cmd 2, which is the code onMessage matches for the login response.
        ImLiveLoginReq.DataBean data = new ImLiveLoginReq.DataBean();
        data.setLiveId(liveId);
        data.setUserToken(initialToken);
        ImLiveLoginReq req = new ImLiveLoginReq(2, data);

        sendRequest(req);
    }

    /**
     * 发送聊天消息
     */
    public void sendMessage(String msg) {
        // Plain text goes out with msgType 1; sendChatMessage lets callers pick another type.
        sendChatMessage(msg, 1);
    }

    public void sendChatMessage(String msg, final int msgType) {
        ImLiveSendMsgReq.DataBean data = new ImLiveSendMsgReq.DataBean();
        data.setLiveId(liveId);
        data.setMsgData(msg);
        data.setMsgType(msgType);
        data.setUserToken(userToken);
        // Code 4 matches the send-message response case in onMessage, which reports success or
        // failure to the listener.
        ImLiveSendMsgReq req = new ImLiveSendMsgReq(4, data);
        sendRequest(req);
    }

    /**
     * 发送请求
     */
    @Override
    void sendRequest(final ImLiveBaseRequest request) {
        // Requests are dropped rather than queued when the channel is released or disconnected, so
        // a message sent before the connection opens is lost.
        if (isReleased() || !isConnected()) {
            return;
        }
        try {
            // Serialising and sending run on the executor, off the caller's thread. The client is
            // read again when the task runs, since it may be null by then.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    String reqMsg = JsonParser.toJson(request);
                    WebSocketClient client = ImLiveChannel.this.webSocketClient;
                    if (client != null) {
                        client.send(reqMsg);
                    }

                }
            });
        } catch (Exception e) {
            // A failed submission to the executor is only logged; the caller gets no error.
            LiveLog.error(tag, new Object[]{e.getMessage()});
        }
    }

    /**
     * 请求IM退出
     */
    private void sendLogout() {
        // Third-party sessions send no logout request.
        if (!isThirdParty()) {
            ImLiveLogOutReq.DataBean data = new ImLiveLogOutReq.DataBean();
            data.setLiveId(liveId);
            data.setUserToken(userToken);
            sendRequest(new ImLiveLogOutReq(3, data));
        }
    }

    private boolean isThirdParty() {
        return platformParam != null && platformParam.getMode() == LauncherMode.THIRD_PARTY;
    }

    @Override
    void onMessage(String message) {
        try {
            // The message is parsed once as the base response just to read cmd, and each handler
            // parses it again into its own type. Unknown codes are ignored. Any exception thrown
            // by a handler, such as a null dereference on missing fields, lands in the catch below
            // and is logged.
            int cmd = JsonParser.parseJsonObject(message, ImLiveBaseResponse.class).getCmd();
            switch (cmd) {
                //im服务登录返回
                case 2:
                    handleLoginResponse(message);
                    break;
                //用户被踢
                case 9:
                    handleKickOut(message);
                    break;
                //收到信息通知
                case 5:
                    handleReceiveMsg(message);
                    break;
                //功能禁用通知 true
                case 8:
                    handleForbidStatus(message, true);
                    break;
                //功能启用通知 false
                case 14:
                    handleForbidStatus(message, false);
                    break;
                //收到IM服务器的心跳响应
                case 1:
                    handleHeartbeat(message);
                    break;
                //聊天室解散通知
                case 11:
                    handleChatRoomDissolve(message);
                    break;
                //加入或者退出用户的通知
                case 10:
                    handleUserInOut(message);
                    break;
                //用户批量掉线的通知
                case 12:
                    handleUserBatchOffline(message);
                    break;
                //发送聊天信息的响应
                case 4:
                    handleSendMsgResponse(message);
                    break;

                case 21:
                    handleAnnouncement(message);
                    break;
                case 19:
                    handleKickOutByTeacher(message);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LiveLog.error(tag, new Object[]{e});
        }

    }

    @Override
    void onStateChanged(WebSocketClient.State state) {
        // Copying into a local keeps the null check valid even if release clears the field before
        // the call.
        ImLiveListener listener = this.listener;
        if (listener != null) {
            listener.onConnectionState(state);
        }
    }

    /**
     * 处理Im登录返回
     */
    private void handleLoginResponse(String message) {
        ImLiveLoginRes loginRes = JsonParser.parseJsonObject(message, ImLiveLoginRes.class);
        int result = loginRes.getResult();
        //--- result: 0:成功，2:参数错误，3:直播间不存在，15:签名错误，16：partnerId不存在
        if (result == 0) {
            ImLiveLoginRes.DataBean data = loginRes.getData();
            if (data != null) {
                // Portrait URLs are resolved before the callback, so the listener only sees
                // resolved URLs.
                resolvePortraits(data);
                userToken = data.getUserToken();
                ImLiveListener listener = this.listener;
                if (listener != null) {
                    listener.onImLoginSuccess(data);
                }
            }
            heartbeatManager.start();
        } else {
            // Any non-zero result stops the channel. Only codes 2, 3, 15 and 16 reach
            // onImLoginFailed; for example, result 7 stops the channel without any callback.
            stopped = true;
            ImLiveListener listener = this.listener;
            if (listener != null) {
                if (result == 2) {
                    listener.onImLoginFailed(result, "参数错误");
                } else if (result == 3) {
                    listener.onImLoginFailed(result, "直播间不存在");
                } else if (result == 15) {
                    listener.onImLoginFailed(result, "签名错误");
                } else if (result == 16) {
                    listener.onImLoginFailed(result, "partnerId不存在");
                }
            }
        }
    }

    /**
     * Rewrites the user's portrait and each history message portrait in place through
     * OfflineUtils.resolveUrl; a null or empty message list skips the loop.
     */
    private void resolvePortraits(ImLiveLoginRes.DataBean data) {
        data.setPortrait(OfflineUtils.resolveUrl(data.getPortrait()));
        if (data.getMessageData() == null || data.getMessageData().size() == 0) {
            return;
        }
        for (ImLiveLoginRes.DataBean.MessageDataBean bean : data.getMessageData()) {
            bean.setPortrait(OfflineUtils.resolveUrl(bean.getPortrait()));
        }
    }

    private void handleHeartbeat(String message) {
        //Im服务心跳响应
        ImLiveHeartbeatRes heartbeatRes = JsonParser.parseJsonObject(message, ImLiveHeartbeatRes.class);
        int result = heartbeatRes.getResult();
        // Only a result of 0 is passed to the heartbeat manager; any other result is ignored.
        if (result == 0) {
            heartbeatManager.onHeartbeatResponse();
        }
    }

    private void handleAnnouncement(String message) {
        ImLiveAnnouncement announcement = JsonParser.parseJsonObject(message, ImLiveAnnouncement.class);
        ImLiveAnnouncement.DataBean dataBean = announcement.getData();
        ImLiveListener listener = this.listener;
        if (listener != null && dataBean != null) {
            listener.onAnnouncementNotify(dataBean);
        }
    }

    private void handleReceiveMsg(String message) {
        //收到消息
        ImLiveReceiveMsgNotify receiveMsgNotify = JsonParser.parseJsonObject(message, ImLiveReceiveMsgNotify.class);
        // This handler checks the parsed object for null. The other handlers would throw instead,
        // and onMessage logs the exception.
        if (receiveMsgNotify == null) {
            return;
        }
        ImLiveReceiveMsgNotify.DataBean data = receiveMsgNotify.getData();
        ImLiveListener listener = this.listener;
        if (listener != null && data != null) {
            data.setPortrait(OfflineUtils.resolveUrl(data.getPortrait()));
            listener.onReceiveMsgNotify(data);
        }
    }

    private void handleForbidStatus(String message, boolean forbid) {
        // Cmd 8 and cmd 14 share this payload type, and the forbid flag tells disable (true) from
        // enable (false).
        ImLiveForbidStatus forbidStatus = JsonParser.parseJsonObject(message, ImLiveForbidStatus.class);
        ImLiveForbidStatus.DataBean state = forbidStatus.getData();
        ImLiveListener listener = this.listener;
        if (listener != null && state != null) {
            listener.onForbidStatusNotify(state, forbid);
        }
    }

    private void handleKickOutByTeacher(String message) {
        ImLiveKickOutNotifyByTeacher kickOutNotify = JsonParser.parseJsonObject(message, ImLiveKickOutNotifyByTeacher.class);
        ImLiveKickOutNotifyByTeacher.DataBean data = kickOutNotify.getData();
        ImLiveListener listener = this.listener;
        if (listener != null && data != null) {
            listener.onKickOutByTeacher(data);
            // The stopped flag is set after the callback, and only when both a listener and data
            // are present. Unlike a plain kick-out, the liveId is not compared.
            stopped = true;
        }
    }

    private void handleKickOut(String message) {
        ImLiveKickOutNotify kickOutNotify = JsonParser.parseJsonObject(message, ImLiveKickOutNotify.class);
        ImLiveKickOutNotify.DataBean data = kickOutNotify.getData();
        ImLiveListener listener = this.listener;
        // A kick-out counts only when its liveId matches this channel's room.
        if (listener != null && data != null && data.getLiveId() == liveId) {
            listener.onKickOut(data);
            stopped = true;
        }
    }

    private void handleSendMsgResponse(String message) {
        //发送消息响应
        ImLiveSendMsgRes sendMsgRes = JsonParser.parseJsonObject(message, ImLiveSendMsgRes.class);
        ImLiveListener listener = this.listener;
        if (listener != null && sendMsgRes != null) {
            ImLiveSendMsgRes.DataBean data = sendMsgRes.getData();
            // Success needs result 0 and non-null data. Anything else goes to onSendMsgFailed with
            // the result code and data, which may be null.
            if (sendMsgRes.getResult() == 0 && data != null) {
                data.setPortrait(OfflineUtils.resolveUrl(data.getPortrait()));
                listener.onSendMsgSuccess(data);
            } else {
                listener.onSendMsgFailed(sendMsgRes.getResult(), data);
            }
        }
    }

    private void handleUserInOut(String message) {
        //用户进出通知
        ImLiveUserInOutNotify userInOutNotify = JsonParser.parseJsonObject(message, ImLiveUserInOutNotify.class);
        ImLiveUserInOutNotify.DataBean data = userInOutNotify.getData();
        ImLiveListener listener = this.listener;
        if (listener != null && data != null) {
            listener.onUserInOutNotify(data);
        }
    }

    private void handleChatRoomDissolve(String message) {
        //聊天室解散的响应
        ImLiveChatRoomDissolveNotify dissolveNotify = JsonParser.parseJsonObject(message, ImLiveChatRoomDissolveNotify.class);
        ImLiveListener listener = this.listener;
        // If getData() is null this throws, and onMessage logs it. The stopped flag is set before
        // the callback, so the listener already sees isAvailable() as false.
        if (listener != null && dissolveNotify.getData().getLiveId() == liveId) {
            stopped = true;
            listener.onChatRoomDissolve();
        }
    }

    private void handleUserBatchOffline(String message) {
        ImLiveUserBatchOffline batchOffline = JsonParser.parseJsonObject(message, ImLiveUserBatchOffline.class);
        ImLiveUserBatchOffline.DataBean data = batchOffline.getData();
        ImLiveListener listener = this.listener;
        if (listener != null && data != null && data.getLiveId() == liveId) {
            // Only the count from a matching room's notice is passed on, not the users themselves.
            listener.onUserBatchOffline(data.getNumber());
        }
    }

    /**
     * Receives every result and notification this channel produces. Calls stop once release has
     * cleared the listener, and each handler above skips its callback when its payload is missing.
     */
    public interface ImLiveListener {

        void onImLoginSuccess(ImLiveLoginRes.DataBean data);

        void onImLoginFailed(int code, String error);

        void onKickOut(ImLiveKickOutNotify.DataBean data);

        void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean forbid);

        void onSendMsgSuccess(ImLiveSendMsgRes.DataBean data);

        void onSendMsgFailed(int code, ImLiveSendMsgRes.DataBean data);

        void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data);

        void onConnectionState(WebSocketClient.State state);

        void onUserBatchOffline(int count);

        void onChatRoomDissolve();

        void onUserInOutNotify(ImLiveUserInOutNotify.DataBean data);

        void onAnnouncementNotify(ImLiveAnnouncement.DataBean data);

        void onKickOutByTeacher(ImLiveKickOutNotifyByTeacher.DataBean data);
    }
}
