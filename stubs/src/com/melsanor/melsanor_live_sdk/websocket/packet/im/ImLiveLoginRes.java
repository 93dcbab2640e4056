// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

/** The chat's answer to signing in: whether the room or this user is muted. */
public class ImLiveLoginRes {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int forbiddenStatus;
        private int forbiddenStatusSingle;

        public int getForbiddenStatus() { return forbiddenStatus; }
        public void setForbiddenStatus(int forbiddenStatus) { this.forbiddenStatus = forbiddenStatus; }
        public int getForbiddenStatusSingle() { return forbiddenStatusSingle; }
        public void setForbiddenStatusSingle(int forbiddenStatusSingle) { this.forbiddenStatusSingle = forbiddenStatusSingle; }
    }
}
