// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The player's state: ready to play, first frame drawn, played to the end. */
public interface PlayerListener {
    void onPrepared(IMediaPlayer player);

    void onVideoRenderingStart();

    void onCompletion(IMediaPlayer player);
}
