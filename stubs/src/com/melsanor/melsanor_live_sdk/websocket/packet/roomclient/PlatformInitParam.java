// Stand-in for the live SDK's offline-download core (not in the tree, not served; its servers can't be reached here).
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/** What a recording is opened or downloaded with; only its live id is read here. */
public class PlatformInitParam {
    private final long liveId;

    public PlatformInitParam(long liveId) {
        this.liveId = liveId;
    }

    public long getLiveId() {
        return liveId;
    }
}
