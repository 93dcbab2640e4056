// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** Errors of the live room, of a recording and of the player. */
public interface OnErrorListener {
    void onLiveError(Error error);

    void onVideoError(Error error);

    void onPlayError(IMediaPlayer player, int what, int extra);
}
