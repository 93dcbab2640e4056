/*
 * Holds the IM client shared with subclasses and provides no-op defaults for launch, time sync,
 * seek and speed, which PlaybackRoom and LiveRoom override. updatePlayback applies the room's page
 * status and a chosen playback URL to the player.
 */
package com.melsanor.melsanor_live_sdk.room;

import android.content.Context;

import com.melsanor.melsanor_live_sdk.ImClient;
import com.melsanor.melsanor_live_sdk.launch.LauncherConfig;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.utils.OfflineUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

import java.lang.ref.WeakReference;

public class RoomBase extends RoomCore implements RoomListener {
    /**
     * Package-private so that PlaybackRoom can create and replace it; release nulls it.
     */
    ImClient im;

    @Override void release() {
        if (im != null) {
            im.release();
            im = null;
        }
    }

    public RoomBase() {
    }

    public RoomBase(final WeakReference<Context> contextRef,
                    final String platformId,
                    final String appId,
                    final String userId,
                    final boolean isPlayback, final OnAuthListener authListener) {
        super(contextRef, platformId, appId, userId, isPlayback, false, authListener);
    }

    @Override public void setImListener(final ImListener imListener) {
        super.setImListener(imListener);
    }

    @Override public void setStateListener(final RoomCore.Player stateListener) {
        super.setStateListener(stateListener);
    }

    @Override void launch(final LauncherConfig launcherConfig) {

    }

    public RoomBase(final WeakReference<Context> contextRef,
                    final PlatformInitParam initParam) {
        super(contextRef, initParam);
    }

    /**
     * No-op here; PlaybackRoom forwards time sync, seek and speed to its IM client or channel.
     */
    @Override public void syncTime(final long serverTime, final long localTime) {

    }

    @Override public void seekTo(final long sequence) {

    }

    @Override public void setSpeed(final long arg, final int code) {

    }

    /**
     * Needs a non-null player, because the status is set before any check; a null or empty URL
     * array changes only the status, and otherwise OfflineUtils.selectPlaybackUrl picks the entry
     * handed to the player.
     */
    void updatePlayback(final RoomInfo room, final PlaybackUrlInfo[] videoUrls) {
        player.setStatus(room.getPage());
        if (videoUrls == null || videoUrls.length == 0) {
            return;
        }
        PlaybackUrlInfo urlInfo = OfflineUtils.selectPlaybackUrl(videoUrls);
        player.setPlaybackUrl(urlInfo);
    }
}
