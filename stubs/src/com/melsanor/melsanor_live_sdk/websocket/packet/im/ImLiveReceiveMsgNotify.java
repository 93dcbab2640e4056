// Stand-in for the live SDK's IM socket packet (the SDK's socket isn't in the tree and can't be reached here).
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

/** The packet of a chat message another user sent into the room. */
public class ImLiveReceiveMsgNotify {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int msgType;
        private String name;
        private String portrait;
        private String msgData = "";
        private int userLevel;
        private long msgTimestamp;

        public int getMsgType() { return msgType; }
        public void setMsgType(int msgType) { this.msgType = msgType; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPortrait() { return portrait; }
        public void setPortrait(String portrait) { this.portrait = portrait; }
        public String getMsgData() { return msgData; }
        public void setMsgData(String msgData) { this.msgData = msgData; }
        public int getUserLevel() { return userLevel; }
        public void setUserLevel(int userLevel) { this.userLevel = userLevel; }
        public long getMsgTimestamp() { return msgTimestamp; }
        public void setMsgTimestamp(long msgTimestamp) { this.msgTimestamp = msgTimestamp; }
    }
}
