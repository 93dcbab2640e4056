// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

/** The chat's notice that muting changed (status 1: muted). */
public class ImLiveForbidStatus {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int status;

        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
