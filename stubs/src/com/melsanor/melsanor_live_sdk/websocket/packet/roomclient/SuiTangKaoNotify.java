// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/** The room's notice of an in-class quiz; its sequence number names the quiz. */
public class SuiTangKaoNotify {
    private long lSequence;

    public long getlSequence() { return lSequence; }
    public void setlSequence(long lSequence) { this.lSequence = lSequence; }
}
