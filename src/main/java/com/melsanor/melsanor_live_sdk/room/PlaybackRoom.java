/*
 * Drives recorded playback. startChannel builds a PlaybackChannel and starts it with either a
 * pseudo init param or a short-video login param, and the channel's login callback then sets up
 * the IM client, session, player URL and promotions. An ended flag, set when the channel reports
 * the end, stops new channels from being built. Seek and speed are forwarded to the channel when
 * one exists, and time sync to the IM client when one exists.
 */
package com.melsanor.melsanor_live_sdk.room;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.ImClient;
import com.melsanor.melsanor_live_sdk.channel.LiveRoomChannel;
import com.melsanor.melsanor_live_sdk.channel.PlaybackChannel;
import com.melsanor.melsanor_live_sdk.launch.LauncherConfig;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.PromotesListener;
import com.melsanor.melsanor_live_sdk.utils.GsonUtil;
import com.melsanor.melsanor_live_sdk.utils.OfflineUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PseudoInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.ShortVideoLoginParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.videoclient.VideoLoginRes;

import java.lang.ref.WeakReference;

public class PlaybackRoom extends RoomBase implements PlaybackControl {

    private PlaybackChannel channel;
    /**
     * When set, it takes precedence over shortVideoLoginParam in startChannel.
     */
    private PseudoInitParam pseudoInitParam;
    private ShortVideoLoginParam shortVideoLoginParam;
    /**
     * Set by onEnded; once it is true, startChannel stops replacing the channel and only restarts
     * an existing one.
     */
    private boolean ended;
    protected PromotesListener promotesListener;
    /**
     * Callbacks from the playback channel; only onVideoError is posted through handler, and the
     * rest run on the calling thread.
     */
    private PlaybackChannel.PlaybackChannelListener channelListener = new PlaybackChannel.PlaybackChannelListener() {
        @Override
        public void onLoginSuccess(final VideoLoginRes res) {
            RoomInfo roomInfo = res.getRoomInfo();
            // Playback always marks the room as status 2, whatever the server sent.
            roomInfo.setiStatus(2);
            PlaybackUrlInfo[] urlInfos = res.getVideoPlayUrls();
            PlaybackUrlInfo urlInfo = urlInfos != null && urlInfos.length > 0 ? urlInfos[0] : null;
            if (urlInfo != null) {
                GsonUtil.objToJson(urlInfo);
            }
            // A new login releases any earlier ImClient before replacing it, so only one client
            // exists.
            if (im != null) {
                im.release();
            }
            im = new ImClient(imListener, roomInfo.getiImId());
            initSession(roomInfo.getPage(), res.getiUserId(), roomInfo.getiRoomId(), false);
            // The playback URLs become the pseudo init param, so a later startChannel starts from
            // them rather than from the login param.
            PseudoInitParam initParam = OfflineUtils.toPseudoInitParam(urlInfos);
            setInitParam(initParam);
            applyPlaybackInfo(roomInfo, 0);
            // For a recording already reported as ended, the playback URL is not applied.
            if (!res.isEnded()) {
                updatePlayback(roomInfo, urlInfos);
            }
            Promote[] promotes = res.getPromotes();
            // Promotions are forwarded only when the array is non-empty and a listener is set.
            if (promotes.length != 0 && promotesListener != null) {
                promotesListener.onPlaybackPromotesNotify(promotes);
            }
        }

        @Override public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        @Override public void onEnded() {
            // Without a player holder nothing changes, not even the ended flag.
            if (playerHolder != null) {
                ended = true;
                playerHolder.release();
            }
        }

        @Override public void onVideoError(final com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onVideoError(error);
                    }
                }
            });
        }

        @Override public void onPause() {
            if (player != null) {
                player.pause();
            }
        }
    };

    void startPlayback(final LauncherConfig launcherConfig) {
        startChannel(launcherConfig, null);
    }

    void startChannel(final LauncherConfig launcherConfig, final LiveRoomChannel.LiveRoomListener roomListener) {
        // After the end, no new channel is made; an existing one is restarted below, and with none
        // the call returns.
        if (!ended) {
            if (channel != null) {
                // 先释放
                channel.release();
                channel = null;
            }
            channel = new PlaybackChannel(channelListener, contextRef.get(), roomListener);
        }
        if (channel == null) {
            return;
        }
        // For example, LiveRoom sets pseudoInitParam in applyRoomInfo, so its live start uses the
        // watch sequence and resource id, while a room given only setLoginParam starts with the
        // short-video login param.
        if (pseudoInitParam == null) {
            channel.start(launcherConfig, shortVideoLoginParam);
        } else {
            channel.start(launcherConfig, pseudoInitParam);
        }
    }

    /**
     * The base release runs first and drops the IM client; the playback channel is released after
     * it.
     */
    @Override void release() {
        super.release();
        if (channel != null) {
            channel.release();
            channel = null;
        }
    }

    public PlaybackRoom(final WeakReference<Context> contextRef,
                        final String platformId,
                        final String appId,
                        final String userId,
                        final boolean isPlayback, final OnAuthListener authListener) {
        super(contextRef, platformId, appId, userId, isPlayback, authListener);
    }

    public void setInitParam(PseudoInitParam initParam) {
        pseudoInitParam = initParam;
    }

    @Override
    public void setPromotesListener(PromotesListener promotesListener) {
        this.promotesListener = promotesListener;
    }

    public void setLoginParam(final ShortVideoLoginParam loginParam) {
        shortVideoLoginParam = loginParam;
    }

    /**
     * Playback rooms start the video channel directly, with no signalling listener.
     */
    @Override void launch(final LauncherConfig launcherConfig) {
        startPlayback(launcherConfig);
    }

    @Override void reset() {
        super.reset();
        promotesListener = null;
    }

    public PlaybackRoom(final WeakReference<Context> contextRef,
                        final PlatformInitParam initParam) {
        super(contextRef, initParam);
    }

    @Override public void seekTo(final long sequence) {
        if (channel != null) {
            channel.seekTo(sequence);
        }
    }

    @Override public void setSpeed(final long arg, final int code) {
        if (channel != null) {
            channel.setSpeed(arg, code);
        }
    }

    /**
     * Passes false as the third argument; this does nothing until a login has created the IM
     * client.
     */
    @Override public void syncTime(final long serverTime, final long localTime) {
        if (im != null) {
            im.syncTime(serverTime, localTime, false);
        }
    }
}
