/*
 * Runs a live class on top of the playback room. launch opens a room signalling channel. Its
 * platform-login callback records the room's status and watch position, starts the video playback
 * channel at once when the room is already live, and then opens a separate IM chat channel with
 * the room's IM id. Signalling and IM events are re-posted through the inherited handler to the
 * live, IM and error listeners, while promotion events go straight to the promotes listener.
 * release tears down the signalling channel, then the IM channel, then the playback side.
 */
package com.melsanor.melsanor_live_sdk.room;

import android.content.Context;

import androidx.annotation.Nullable;

import com.melsanor.melsanor_live_sdk.channel.ImLiveChannel;
import com.melsanor.melsanor_live_sdk.channel.LiveRoomChannel;
import com.melsanor.melsanor_live_sdk.state.LiveState;
import com.melsanor.melsanor_live_sdk.launch.LauncherConfig;
import com.melsanor.melsanor_live_sdk.listener.OnLiveListener;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveAnnouncement;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveKickOutNotifyByTeacher;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ChangeCdnNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.LoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PromoteNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PseudoInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RaffleNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RaffleResultNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.cluster.ClusterNty;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.question.QuestionBeginNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.question.QuestionEndNotify;

import java.lang.ref.WeakReference;

public class LiveRoom extends PlaybackRoom {
    /**
     * Timeout handed to each new ImLiveChannel, in whatever unit that channel expects.
     */
    private static final long CHANNEL_TIMEOUT = 20;

    /**
     * The platform parameters go only to the base classes; the initParam field below stays null
     * until a platform login succeeds and applyRoomInfo fills it.
     */
    public LiveRoom(final WeakReference<Context> contextRef,
                    final PlatformInitParam initParam) {
        super(contextRef, initParam);
    }

    private LiveRoomChannel roomChannel;
    private ImLiveChannel imChannel;
    /**
     * Launcher config captured at platform login and later reused by onBeginLive to start
     * playback; it is null before that login.
     */
    private PlatformInitParam initParam;
    /**
     * Each posted runnable reads this field when it runs, so a listener cleared by reset in the
     * meantime is simply skipped.
     */
    private OnLiveListener liveListener;

    /**
     * Receives signalling events from the room channel; most are copied into final locals and
     * posted through handler, so listener calls happen there rather than on the channel's calling
     * thread.
     */
    private LiveRoomChannel.LiveRoomListener roomCallback  = new LiveRoomChannel.LiveRoomListener() {

        @Override
        public void onPlatformLoginSuccess(final LoginRes res, final LauncherConfig launcherConfig) {
            // handleLogin returns null when the response has no RoomInfo, and then no IM channel
            // is opened.
            RoomInfo roomInfo = handleLogin(res, launcherConfig);
            if (roomInfo == null) {
                return;
            }
            // IM starts only after the room info has been applied, because its id comes from that
            // same room info.
            startImChannel(launcherConfig, roomInfo.getiImId());
        }

        @Override
        public void onLoginSuccess(final LoginRes res) {

        }

        @Override
        public void onBeginLive(final BeginLive live) {
            // The status is updated before the listener is told and before playback starts, so the
            // player already holds 2 (live in progress, as handleLogin's own comment names it)
            // when the stream opens.
            notifyStatus(2);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveListener != null) {
                        liveListener.onBeginLive(live);
                    }
                }
            });
            // Uses the config saved by applyRoomInfo at login; startChannel then builds a fresh
            // playback channel with no room listener, unless playback has already ended.
            startPlayback(initParam);
        }

        @Override
        public void onContinueLive(final ContinueLive live) {

        }

        @Override
        public void onPauseLive(final PauseLive live) {

        }

        @Override
        public void onEndLive(final EndLive live) {
            // This process-wide flag is set at once, even though the listener is told only later.
            LiveState.ended = true;
            // Without a player nothing is posted, so the live listener never hears of the end.
            if (player != null) {
                // Reporting the end after player.getDelay() lines the end notice and the status
                // change up with what the player is showing, rather than with when the packet
                // arrived.
                long delay = player.getDelay();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 这里吧当前状态设置成为结束
                        notifyStatus(4);
                        if (liveListener != null) {
                            liveListener.onEndLive(live);
                        }
                    }
                }, delay);
            }
        }

        @Override
        public void onLiveError(final com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
            // -1 is pushed to the player synchronously, before the error reaches errorListener
            // through the handler.
            notifyStatus(-1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onLiveError(error);
                    }
                }
            });
        }

        @Override
        public void onConnectTimeout() {

        }

        @Override
        public void onRaffleBeginNotify(final RaffleNotify notify) {

        }

        @Override
        public void onRaffleResult(final RaffleResultNotify notify) {

        }

        @Override
        public void onQuestionBegin(final QuestionBeginNotify notify) {

        }

        @Override
        public void onQuestionEnd(final QuestionEndNotify notify) {

        }

        @Override
        public void onChangeCdn(final ChangeCdnNotify notify) {

        }

        @Override
        public void onConnectionStateChanged(final WebSocketClient.State state) {
            // The video signalling socket state is forwarded as onVideoWebSocketStateChanged, kept
            // apart from the IM socket state reported by imCallback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveListener != null) {
                        liveListener.onVideoWebSocketStateChanged(state);
                    }
                }
            });
        }

        @Override
        public void onReceiveSuiTangKaoNotify(final SuiTangKaoNotify notify) {
            // With no player the quiz notify is dropped, since there is no sequence to measure
            // against.
            if (player != null) {
                // The delay is the gap between the notify's sequence and the player's current
                // sequence, so the notice fires as playback catches up; for example, a notify at
                // 5200 with the player at 5000 posts after 200.
                long delay = notify.getlSequence() - player.getSequence();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (liveListener != null) {
                            liveListener.onReceiveSuiTangKaoNotify(notify);
                        }
                    }
                }, delay);
            }
        }

        @Override
        public void onUserCountChange(final int count) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveListener != null) {
                        liveListener.onUserCountChange(count);
                    }
                }
            });
        }

        @Override
        public void onVideoKickOutNotify(final int code) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveListener != null) {
                        liveListener.onVideoKickOutNotify(code);
                    }
                }
            });
        }

        @Override
        public void onPromote(final PromoteNotify promoteNotify) {
            // Rebuilds the notify as a Promote from its operate, sequence and data; unlike the
            // other events it is delivered directly on the calling thread, not through handler.
            Promote promote = new Promote(
                    promoteNotify.getOperate(), promoteNotify.getLSequence(), promoteNotify.getData());
            if (promotesListener != null) {
                promotesListener.onLivePromotesNotify(promote);
            }
        }

        @Override
        public void onEnterClusterNty(final ClusterNty nty) {

        }

        @Override
        public void onLeaveClusterNty(final ClusterNty nty) {

        }
    };

    /**
     * Receives IM channel events and forwards each one to imListener through handler; only the IM
     * socket state goes to liveListener instead.
     */
    private ImLiveChannel.ImLiveListener imCallback = new ImLiveChannel.ImLiveListener() {
        // Codes passed to onImKickOutNotify so that one callback can tell onKickOut (1) from
        // onKickOutByTeacher (2); the packet data itself is not passed on.
        public static final int KICK_OUT_SELF = 1;
        public static final int KICK_OUT_TEACHER = 2;

        @Override
        public void onImLoginSuccess(final ImLiveLoginRes.DataBean data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onImLoginSuccess(data);
                    }
                }
            });
        }

        @Override
        public void onImLoginFailed(final int iErrorCode, final String strErrorMsg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onImLoginFailed(iErrorCode, strErrorMsg);
                    }
                }
            });
        }

        @Override
        public void onSendMsgSuccess(final ImLiveSendMsgRes.DataBean data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onSendMsgSuccess(data);
                    }
                }
            });
        }

        @Override
        public void onSendMsgFailed(final int code, final ImLiveSendMsgRes.DataBean data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onSendMsgFailed(code, data);
                    }
                }
            });
        }

        @Override
        public void onReceiveMsgNotify(final ImLiveReceiveMsgNotify.DataBean data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onReceiveMsgNotify(data);
                    }
                }
            });
        }

        @Override
        public void onAnnouncementNotify(final ImLiveAnnouncement.DataBean data) {
        }

        @Override
        public void onUserBatchOffline(final int count) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onUserBatchOffline(count);
                    }
                }
            });
        }

        @Override
        public void onUserInOutNotify(final ImLiveUserInOutNotify.DataBean data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onUserInOutNotify(data);
                    }
                }
            });
        }

        @Override
        public void onKickOut(final ImLiveKickOutNotify.DataBean data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onImKickOutNotify(KICK_OUT_SELF);
                    }
                }
            });
        }

        @Override
        public void onKickOutByTeacher(final ImLiveKickOutNotifyByTeacher.DataBean data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onImKickOutNotify(KICK_OUT_TEACHER);
                    }
                }
            });
        }

        @Override
        public void onForbidStatusNotify(final ImLiveForbidStatus.DataBean data, final boolean isGlobalForbid) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onForbidStatusNotify(data, isGlobalForbid);
                    }
                }
            });
        }

        @Override
        public void onChatRoomDissolve() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imListener != null) {
                        imListener.onChatRoomDissolve();
                    }
                }
            });
        }

        // Reported through liveListener as onImWebSocketStateChanged, not through imListener.
        @Override
        public void onConnectionState(WebSocketClient.State state) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveListener != null) {
                        liveListener.onImWebSocketStateChanged(state);

                    }
                }
            });
        }
    };

    /**
     * The field is nulled after release, so a later sendMessage sees no channel and a second call
     * does nothing.
     */
    private void releaseImChannel() {
        if (imChannel != null) {
            imChannel.release();
            imChannel = null;
        }
    }

    /**
     * Closes the channel through onClosed; nulling the field makes a repeat call do nothing.
     */
    private void releaseRoomChannel() {
        if (roomChannel != null) {
            roomChannel.onClosed();
            roomChannel = null;
        }
    }

    public void setOnLiveListener(OnLiveListener listener) {
        liveListener = listener;
    }

    /**
     * Each launch first closes any earlier signalling channel, so only one is open; the new
     * channel reports to roomCallback, and contextRef.get() yields null if the Context has been
     * collected.
     */
    @Override void launch(final LauncherConfig launcherConfig) {
        releaseRoomChannel();
        roomChannel = new LiveRoomChannel(roomCallback, contextRef.get(), launcherConfig);
        roomChannel.onChannelOpen();
    }

    /**
     * After the base classes reset, the live listener is dropped too, so runnables that are still
     * pending find it null and skip.
     */
    @Override void reset() {
        super.reset();
        liveListener = null;
    }

    /**
     * Messages sent before the IM channel exists, or after it is released, are dropped without
     * notice.
     */
    public void sendMessage(final String message) {
        if (imChannel != null) {
            imChannel.sendMessage(message);
        }
    }



    /**
     * Releases the room signalling channel first, then IM, then the base classes, which drop the
     * IM client and then the playback channel.
     */
    @Override void release() {
        releaseRoomChannel();
        releaseImChannel();
        super.release();
    }

    /**
     * Returns the room info for the caller, or returns null with nothing changed when the response
     * carries none.
     */
    @Nullable private RoomInfo handleLogin(final LoginRes res, LauncherConfig launcherConfig) {
        RoomInfo roomInfo = res.getRoomInfo();
        if (roomInfo == null) {
            return null;
        }
        // The server-reported status reaches the player first, and the watch position is applied
        // next, so startChannel below already sees the new PseudoInitParam.
        notifyStatus(roomInfo.getiStatus());
        applyRoomInfo(launcherConfig,roomInfo);
        if (roomInfo.getiStatus() == 2) {
            // 直播进行中，同时启动播放通道
            LiveRoomChannel.LiveRoomListener liveRoomListener =
                    roomChannel != null ? roomChannel.getListener() : null;
            startChannel(initParam, liveRoomListener);
        }
        return roomInfo;
    }

    /**
     * 根据房间信息设置初始化参数
     */
    private void applyRoomInfo(LauncherConfig launcherConfig,RoomInfo roomInfo) {
        long iResourceId = roomInfo.getiResourceId();
        long lWatchSequence = roomInfo.getlWatchSequence();
        // launcherConfig must really be a PlatformInitParam, or this cast throws
        // ClassCastException.
        initParam = (PlatformInitParam) launcherConfig;
        // Stores the watch sequence and resource id as the pseudo init param, which startChannel
        // prefers over the short-video login param.
        setInitParam(new PseudoInitParam(lWatchSequence, iResourceId));
    }

    /**
     * 更新直播的状态
     */
    private void notifyStatus(int status) {
        // Status changes made while no player exists are lost; nothing queues them.
        if (null != player) {
            player.setStatus(status);
        }
    }

    /**
     * Replaces any earlier IM channel, so a repeated platform login does not leave two chat
     * connections open.
     */
    void startImChannel(final LauncherConfig launcherConfig, long iImId) {
        releaseImChannel();
        imChannel = new ImLiveChannel(imCallback, contextRef.get(),
                LiveNetEnv.getImUrl(), CHANNEL_TIMEOUT, launcherConfig, iImId);
        imChannel.start();
    }

    /**
     * Works like sendMessage but passes a chat type to sendChatMessage; it is also dropped when no
     * IM channel exists.
     */
    public void sendMessageWithType(final String message, final int type) {
        if (imChannel != null) {
            imChannel.sendChatMessage(message, type);
        }
    }
}
