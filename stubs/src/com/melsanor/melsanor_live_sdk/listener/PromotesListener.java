// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote;

/** Goods pushed into a live room, and those recorded with a replay. */
public interface PromotesListener {
    void onLivePromotesNotify(Promote promote);

    void onPlaybackPromotesNotify(Promote[] promotes);
}
