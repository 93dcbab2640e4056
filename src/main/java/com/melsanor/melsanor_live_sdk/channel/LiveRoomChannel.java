/*
 * Runs the live-room WebSocket session: it connects, sends a login packet chosen by the launch
 * mode, and guards the login with a 5-second timeout that reconnects up to two more times before
 * giving up. Incoming text is parsed into a ClientMsgBody envelope whose numeric type selects a
 * handler. Each handler parses the inner JSON payload and forwards it to the single
 * LiveRoomListener, and every dispatched message is also handed to the event collector. Outgoing
 * packets are wrapped in the same envelope and written on the base class's executor. The timeout
 * handler, the login and error handlers and isAvailable all share the loggedIn and stopped flags,
 * which track whether the room session is usable.
 */
package com.melsanor.melsanor_live_sdk.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melsanor.melsanor_live_sdk.collect.LiveEventCollector;
import com.melsanor.melsanor_live_sdk.report.LiveState;
import com.melsanor.melsanor_live_sdk.launch.InnerTokenLauncherConfig;
import com.melsanor.melsanor_live_sdk.launch.LauncherConfig;
import com.melsanor.melsanor_live_sdk.launch.LauncherMode;
import com.melsanor.melsanor_live_sdk.utils.JsonParser;
import com.melsanor.melsanor_live_sdk.utils.LiveLog;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ChangeCdnNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ClientMsgBody;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.HeartBeat;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginReq;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PromoteNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RaffleNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RaffleResultNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.cluster.ClusterNty;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.question.QuestionAnswer;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.question.QuestionBeginNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.question.QuestionEndNotify;

import java.util.Date;

/**
 * @description: 直播房间消息通道（ws）
 */
public class LiveRoomChannel extends WebSocketChannel<ClientMsgBody> {
    /**
     * Passed to the base channel constructor as its connect timeout; that constructor decides its
     * unit.
     */
    private static final long connectTimeout = 30L;
    private static final int LOGIN_TIMEOUT_WHAT = 100;// 登录超时消息码
    private static final long LOGIN_TIMEOUT_MILLIS = 5000;// 登录超时时间5s
    /**
     * Counts retries after the first attempt, so a login can be tried three times in all, about 15
     * seconds before onConnectTimeout.
     */
    private static final long MAX_LOGIN_RETRIES = 2;
    private final String tag = LiveRoomChannel.class.getSimpleName();
    /**
     * Set by any login response, including a failed one, so the pending timeout stops retrying
     * once the server has replied at all.
     */
    private boolean loggedIn;// 是否收到登录响应
    private int loginRetryCount = 0;// 超时重试次数
    /**
     * Cleared only by a login response. A failed login, an error packet, end of live or a new
     * connectRoom sets it again. While true, isAvailable reports false whatever the socket state.
     */
    private boolean stopped;
    private LiveRoomListener listener;
    private LauncherConfig launchConfig;
    private LiveEventCollector eventCollector;
    /**
     * Created in initConfig and used only by the timeout handler to report retried logins.
     */
    private LiveState statusReporter;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the channel. Trace with no reply: the first firing (count 0) reconnects without
     * reporting and sets count to 1. The second reports, reconnects and sets count to 2. The third
     * reports, finds 2 not below 2, resets the count, disconnects and calls onConnectTimeout.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The delayed message still fires after a successful login; it then only resets the
            // counter and removes any other queued timeout.
            if (loggedIn) {
                loginRetryCount = 0;
                cancelLoginTimeout();
                return;
            } else {
                if (loginRetryCount>0) {
                    statusReporter.report(16, "");// 首次连接超时, 不上报
                }
            }

            if (loginRetryCount < MAX_LOGIN_RETRIES) {
                // 登录超时进行重试
                connectRoom();
                loginRetryCount += 1;
                LiveLog.d("ws超时", "登录超时重试，第" + loginRetryCount + "次");
            } else {
                loginRetryCount = 0;
                // If release has already cleared the listener, nothing is disconnected or reported
                // here.
                LiveRoomListener listener = LiveRoomChannel.this.listener;
                if (listener != null) {
                    LiveRoomChannel.this.disconnect();
                    listener.onConnectTimeout();
                }
            }
        }
    };

    public LiveRoomChannel(LiveRoomListener listener, Context context, LauncherConfig launchConfig) {
        super(context, connectTimeout);
        this.listener = listener;
        // initConfig must run before any login timeout fires, because it creates the status
        // reporter that the handler uses.
        initConfig(launchConfig);
        this.eventCollector = new LiveEventCollector(context, PlayType.LIVE);
    }

    private void handleEnterCluster(String json) {
        // A payload that parses to null is dropped without a callback.
        ClusterNty clusterNty = JsonParser.parseJsonObject(json, ClusterNty.class);
        LiveRoomListener listener = this.listener;
        if (clusterNty != null && listener != null) {
            listener.onEnterClusterNty(clusterNty);
        }
    }

    /**
     * 处理错误信息
     */
    private void handleError(String json) {
        com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error = JsonParser.parseJsonObject(json, com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error.class);
        LiveRoomListener listener = this.listener;
        if (listener != null) {
            // Codes 10008 and 10034 go to onVideoKickOutNotify with only the code; every other
            // code goes to onLiveError as the full Error.
            if (error.getiCode() == 10008 || error.getiCode() == 10034) {
                listener.onVideoKickOutNotify(error.getiCode());
            } else {
                listener.onLiveError(error);
            }
        }
        // Every operation value marks the channel stopped. Value 1 also stops the stream monitor,
        // and 3 disconnects and then stops the monitor. Value 2 or any other value changes only
        // the flag.
        switch (error.getOperation()) {
            case 1:
                // 关闭流监听
                stopped = true;
                streamMonitor.stop();
                break;
            case 2:
                stopped = true;
                break;
            case 3:
                // 断开连接，关闭流监听
                stopped = true;
                disconnect();
                streamMonitor.stop();
                break;
            default:
                stopped = true;
                break;
        }
    }

    private void handleLeaveCluster(String json) {
        ClusterNty clusterNty = JsonParser.parseJsonObject(json, ClusterNty.class);
        LiveRoomListener listener = this.listener;
        if (clusterNty != null && listener != null) {
            listener.onLeaveClusterNty(clusterNty);
        }
    }

    private void handleLoginResponse(String json) {
        // Both flags are set before the code is checked, so even a rejected login ends the timeout
        // retries; stopped goes back to true below when the code is not 0.
        loggedIn = true;
        stopped = false;
        LoginRes res = JsonParser.parseJsonObject(json, LoginRes.class);
        LiveRoomListener listener = this.listener;
        if (listener != null) {
            if (res.getiCode() == 0) {
                // Inner-token mode reports through onLoginSuccess; any other mode gets
                // onPlatformLoginSuccess along with the launch config it logged in with.
                if (launchConfig.getMode() == LauncherMode.INNER_TOKEN) {
                    listener.onLoginSuccess(res);
                } else {
                    // 第三方登录
                    listener.onPlatformLoginSuccess(res, launchConfig);
                }
                // Heartbeats start only after a login with code 0.
                heartBeatTimer.start();
            } else {
                stopped = true;
                handleLoginError(listener, res);
            }
        }
    }

    /**
     * Turns login failure codes into Error objects for onLiveError. Codes 2, 40003, 40004, 40007
     * and 40008 get their own messages, and anything else gets the generic one. The third argument
     * is 2 only for 40003 and 1 in every other case.
     */
    private void handleLoginError(LiveRoomListener listener, LoginRes res) {
        if (res.getiCode() == 2) {
            listener.onLiveError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("直播房间未发现", res.getiCode(), 1));
        } else if (res.getiCode() == 40003) {
            listener.onLiveError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("直播内部服务错误", res.getiCode(), 2));
        } else if (res.getiCode() == 40004) {
            listener.onLiveError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("直播token过期，请退出重进", res.getiCode(), 1));
        } else if (res.getiCode() == 40007) {
            listener.onLiveError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("第三方签名校验错误", res.getiCode(), 1));
        } else if (res.getiCode() == 40008) {
            listener.onLiveError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("第三方合作方id不存在", res.getiCode(), 1));
        } else {
            listener.onLiveError(new com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error("直播登录失败", res.getiCode(), 1));
        }
    }

    /**
     * 开始计算登录超时时间
     */
    private void scheduleLoginTimeout() {
        // Every call queues a new message under the same what code, so cancelLoginTimeout removes
        // all pending ones at once.
        Message loginTimeout = Message.obtain();
        loginTimeout.what = LOGIN_TIMEOUT_WHAT;
        timeoutHandler.sendMessageDelayed(loginTimeout, LOGIN_TIMEOUT_MILLIS);
    }

    /**
     * 处理答题开始通知
     */
    private void handleQuestionBegin(String json) {
        QuestionBeginNotify questionBeginNotify = JsonParser.parseJsonObject(json, QuestionBeginNotify.class);
        LiveRoomListener listener = this.listener;
        if (questionBeginNotify != null && listener != null) {
            listener.onQuestionBegin(questionBeginNotify);
        }
    }

    /**
     * 取消登录超时消息
     */
    private void cancelLoginTimeout() {
        timeoutHandler.removeMessages(LOGIN_TIMEOUT_WHAT);
    }

    /**
     * 处理抽奖开始通知
     */
    private void handleRaffleBegin(String json) {
        RaffleNotify raffleNotify = JsonParser.parseJsonObject(json, RaffleNotify.class);
        LiveRoomListener listener = this.listener;
        if (raffleNotify != null && listener != null) {
            listener.onRaffleBeginNotify(raffleNotify);
        }
    }

    /**
     * 处理抽奖信息
     */
    private void handleRaffleResult(String json) {
        RaffleResultNotify raffleResultNotify = JsonParser.parseJsonObject(json, RaffleResultNotify.class);
        LiveRoomListener listener = this.listener;
        if (raffleResultNotify != null && listener != null) {
            listener.onRaffleResult(raffleResultNotify);
        }
    }

    /**
     * 处理心跳
     */
    private void handleHeartBeat(String json) {
        HeartBeat response = JsonParser.parseJsonObject(json, HeartBeat.class);
        // Any heartbeat packet resets the heartbeat timer before the user count it carries is
        // reported.
        heartBeatTimer.reset();
        LiveRoomListener listener = this.listener;
        if (listener != null) {
            listener.onUserCountChange(response.getiUserCount());
        }
    }

    private void handleSuiTangKao(String json) {
        SuiTangKaoNotify suiTangKaoNotify = JsonParser.parseJsonObject(json, SuiTangKaoNotify.class);
        LiveRoomListener listener = this.listener;
        if (suiTangKaoNotify != null && listener != null) {
            listener.onReceiveSuiTangKaoNotify(suiTangKaoNotify);
        }
    }

    @Override
    public void sendLoginRequest() {
        // The packet type depends on mode: 9 carries a LoginReq with the inner token, and 23
        // carries the launch config serialized as PlatformInitParam. In any other mode the config
        // object must itself be a PlatformInitParam, or the cast fails.
        if (launchConfig.getMode() == LauncherMode.INNER_TOKEN) {
            InnerTokenLauncherConfig innerTokenConfig = (InnerTokenLauncherConfig) launchConfig;
            LoginReq msgBody = new LoginReq(innerTokenConfig.getToken());
            this.sendMessage(new ClientMsgBody(9, JsonParser.toJson(msgBody)));
        } else {
            // 第三方登录
            PlatformInitParam param = (PlatformInitParam) this.launchConfig;
            String json = JsonParser.toJson(param, PlatformInitParam.class);
            this.sendMessage(new ClientMsgBody(23, json));
        }
    }

    /**
     * Order matters: the socket connect starts first, then the flags mark the session as not
     * logged in and unavailable, then the login timeout is armed. The retry counter is left alone,
     * so retries from the timeout handler keep counting.
     */
    public void connectRoom() {
        super.connect();
        loggedIn = false;
        stopped = true;
        scheduleLoginTimeout();
    }

    /**
     * 提交答案
     */
    public void sendQuestionAnswer(String questionOptions1) {
        // The answer is stamped with the client's current time in milliseconds and sent as packet
        // type 30.
        QuestionAnswer questionAnswer = new QuestionAnswer(System.currentTimeMillis(), questionOptions1);
        String json = JsonParser.toJson(questionAnswer);
        ClientMsgBody req = new ClientMsgBody(30, json);
        this.sendMessage(req);
    }

    /**
     * 处理直播开始通知
     */
    private void handleBeginLive(String json) {
        BeginLive beginLive = JsonParser.parseJsonObject(json, BeginLive.class);
        LiveRoomListener listener = this.listener;
        if (listener != null) {
            listener.onBeginLive(beginLive);
        }
    }

    private void handleChangeCdn(String json) {
        ChangeCdnNotify changeCdnNotify = JsonParser.parseJsonObject(json, ChangeCdnNotify.class);
        LiveRoomListener listener = this.listener;
        if (listener != null) {
            listener.onChangeCdn(changeCdnNotify);
        }
    }

    /**
     * 处理继续播放
     */
    private void handleContinueLive(String json) {
        ContinueLive continueLive = JsonParser.parseJsonObject(json, ContinueLive.class);
        LiveRoomListener listener = this.listener;
        if (listener != null) {
            listener.onContinueLive(continueLive);
        }
    }

    /**
     * 处理答题结束通知
     */
    private void handleQuestionEnd(String json) {
        QuestionEndNotify questionEndNotify = JsonParser.parseJsonObject(json, QuestionEndNotify.class);
        LiveRoomListener listener = this.listener;
        if (questionEndNotify != null && listener != null) {
            listener.onQuestionEnd(questionEndNotify);
        }
    }

    @Override
    void sendMessage(final ClientMsgBody body) {
        // After release the packet is dropped at once. Otherwise it is written on the executor,
        // where the connection is checked again, so a packet queued before a disconnect is
        // skipped.
        if (isReleased()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    return;
                }
                // 发送消息
                String msg = JsonParser.toJson(body);
                client.send(msg);
            }
        });
    }

    private void initConfig(LauncherConfig launchConfig) {
        this.launchConfig = launchConfig;
        String liveUrl;
        // Inner-token mode takes the socket URL from its own config; every other mode uses the URL
        // from LiveNetEnv.
        if (launchConfig.getMode() == LauncherMode.INNER_TOKEN) {
            InnerTokenLauncherConfig innerTokenConfig = (InnerTokenLauncherConfig) launchConfig;
            liveUrl = innerTokenConfig.getSocketUrl();
        } else {
            // 第三方登录
            liveUrl = LiveNetEnv.getRoomSocketUrl();
        }
        setUrl(liveUrl);
        statusReporter = new LiveState();
    }

    /**
     * 处理直播暂停通知
     */
    private void handlePauseLive(String json) {
        PauseLive pauseLive = JsonParser.parseJsonObject(json, PauseLive.class);
        LiveRoomListener listener = this.listener;
        if (listener != null) {
            listener.onPauseLive(pauseLive);
        }
    }

    @Override
    public void onStateChanged(WebSocketClient.State state) {
        LiveRoomListener listener = this.listener;
        if (listener != null) {
            listener.onConnectionStateChanged(state);
        }

    }

    @Override
    public boolean isAvailable() {
        // True only after a login response with code 0, and only while the base channel is
        // available.
        return super.isAvailable() && !stopped;
    }

    public LiveRoomListener getListener() {
        return listener;
    }

    /**
     * 处理推广通知
     */
    private void handlePromote(String json) {
        PromoteNotify promoteNotify = JsonParser.parseJsonObject(json, PromoteNotify.class);
        LiveRoomListener listener = this.listener;
        if (promoteNotify != null && listener != null) {
            listener.onPromote(promoteNotify);
        }
    }

    @Override
    public void sendHeartBeat() {
        // Sent as packet type 3 with the current time in milliseconds and a user count of 0;
        // incoming type 10005 packets are handled by handleHeartBeat.
        ClientMsgBody msg = new ClientMsgBody(3, JsonParser.toJson(HeartBeat.builder().withLTimestamp(new Date().getTime()).withIUserCount(0).build()));
        this.sendMessage(msg);
    }

    /**
     * 处理直播结束通知
     */
    private void handleEndLive(String json) {
        EndLive endLive = JsonParser.parseJsonObject(json, EndLive.class);
        LiveRoomListener listener = this.listener;
        // The listener is told first, before the socket is closed and the stream monitor stopped.
        // The channel is marked stopped whether or not a listener is set.
        if (listener != null) {
            listener.onEndLive(endLive);
        }
        stopped = true;
        disconnect();
        streamMonitor.stop();
    }

    @Override
    public void onMessage(String data) {
        ClientMsgBody message = null;
        try {
            // A parse failure is logged and leaves message null; the finally block still calls
            // dispatchMessage, which logs and drops the null.
            message = JsonParser.parseJsonObject(data, ClientMsgBody.class);
        } catch (Exception e) {
            LiveLog.e(tag, e);
        } finally {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(ClientMsgBody message) {
        if (message == null) {
            LiveLog.e(tag, "clientMsgBody is null");
            return;
        }
        // Exceptions from any handler are caught and logged, so one bad packet does not escape the
        // socket callback. If the handler throws, that packet never reaches the event collector.
        try {
            int type = message.geteType();
            String msg = message.getBytes();
            LiveLog.d(tag, "收到数据 type:" + type + "  bytes:" + msg);
            dispatchByType(type, msg);
            // Collection runs after the handler, for every type, including those the switch
            // ignores.
            eventCollector.collect(type, msg);
        } catch (Exception ex) {
            LiveLog.e(tag, ex);
        }
    }

    @Override
    public void release() {
        // The listener is cleared first so no callback reaches the caller once release starts. The
        // timeout is cancelled so the handler cannot reconnect a released channel.
        listener = null;
        cancelLoginTimeout();
        loggedIn = false;
        super.release();
    }

    private void dispatchByType(int type, String msg) {
        // Unknown types fall to default and reach only the event collector.
        switch (type) {
            case 10001:
                handleLoginResponse(msg);
                break;
            case 10010:
                handleError(msg);
                break;
            case 10005:
                handleHeartBeat(msg);
                break;
            case 10003:
                handleBeginLive(msg);
                break;
            case 10004:
                handleEndLive(msg);
                break;
            case 10016:
                handlePauseLive(msg);
                break;
            case 10017:
                handleContinueLive(msg);
                break;
            case 10018:
                handleSuiTangKao(msg);
                break;
            case 10026:
                handlePromote(msg);
                break;
            case 10027:
                handleRaffleBegin(msg);
                break;
            case 10028:
                handleRaffleResult(msg);
                break;
            case 10040:
                handleQuestionBegin(msg);
                break;
            case 10042:
                handleQuestionEnd(msg);
                break;
            case 10032:
                handleEnterCluster(msg);
                break;
            case 10033:
                handleLeaveCluster(msg);
                break;
            case 10015:
                handleChangeCdn(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Single receiver of room events; after release no callback is made, because the channel's
     * reference to it is cleared.
     */
    public interface LiveRoomListener {
        /**
         * Called only in inner-token mode, after a login response with code 0.
         */
        void onLoginSuccess(LoginRes loginRes);

        /**
         * 直播开始
         */
        void onBeginLive(BeginLive beginLive);

        /**
         * Called in any mode other than inner-token, after a login response with code 0, along
         * with the config used.
         */
        void onPlatformLoginSuccess(LoginRes loginRes, LauncherConfig launchConfig);

        /**
         * 暂停播放
         */
        void onPauseLive(PauseLive pauseLive);

        /**
         * 继续播放
         */
        void onContinueLive(ContinueLive continueLive);

        /**
         * 直播结束
         */
        void onEndLive(EndLive endLive);

        /**
         * 直播错误
         */
        void onLiveError(com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error);

        /**
         * Receives the raw code, 10008 or 10034, from an error packet; no onLiveError call is made
         * for these.
         */
        void onVideoKickOutNotify(int code);
        /**
         * 服务器连接超时
         */
        void onConnectTimeout();

        /**
         * 连接状态改变
         */
        void onConnectionStateChanged(WebSocketClient.State state);

        /**
         * 答题开始通知
         */
        void onQuestionBegin(QuestionBeginNotify notify);

        /**
         * 答题结束通知
         */
        void onQuestionEnd(QuestionEndNotify notify);

        /**
         * 抽奖开始通知
         */
        void onRaffleBeginNotify(RaffleNotify raffleNotify);

        /**
         * 抽奖结果
         */
        void onRaffleResult(RaffleResultNotify raffleResultNotify);

        /**
         * 当前人数变化通知
         */
        void onUserCountChange(int count);

        /**
         * 推流服务切换通知
         */
        void onChangeCdn(ChangeCdnNotify changeCdnNotify);

        /**
         * Fed by type 10026 packets; a payload that fails to parse produces no call.
         */
        void onPromote(PromoteNotify promoteNotify);

        /**
         * Fed by type 10018 packets; a payload that fails to parse produces no call.
         */
        void onReceiveSuiTangKaoNotify(SuiTangKaoNotify suiTangKaoNotify);

        /**
         * Fed by type 10032 packets; a payload that parses to null produces no call.
         */
        void onEnterClusterNty(ClusterNty enterClusterNty);

        /**
         * Fed by type 10033 packets; a payload that parses to null produces no call.
         */
        void onLeaveClusterNty(ClusterNty leaveClusterNty);
    }
}
