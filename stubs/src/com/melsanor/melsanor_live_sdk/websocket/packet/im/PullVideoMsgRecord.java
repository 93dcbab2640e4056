// Stand-in for the live SDK's IM socket packet of a recording's chat history (the SDK's socket isn't in the tree and can't be reached here).
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import java.util.ArrayList;
import java.util.List;

/** The chat messages recorded with a replay. */
public class PullVideoMsgRecord {
    private List<MessageRecord> messages = new ArrayList<>();

    public List<MessageRecord> getMessages() { return messages; }
    public void setMessages(List<MessageRecord> messages) { this.messages = messages; }

    public static class MessageRecord {
        private String user_name;
        private String user_portrait;
        private long message_ts;
        private long message_id;
        private String message_content = "";
        private int message_type;

        public String getUser_name() { return user_name; }
        public void setUser_name(String user_name) { this.user_name = user_name; }
        public String getUser_portrait() { return user_portrait; }
        public void setUser_portrait(String user_portrait) { this.user_portrait = user_portrait; }
        public long getMessage_ts() { return message_ts; }
        public void setMessage_ts(long message_ts) { this.message_ts = message_ts; }
        public long getMessage_id() { return message_id; }
        public void setMessage_id(long message_id) { this.message_id = message_id; }
        public String getMessage_content() { return message_content; }
        public void setMessage_content(String message_content) { this.message_content = message_content; }
        public int getMessage_type() { return message_type; }
        public void setMessage_type(int message_type) { this.message_type = message_type; }
    }
}
