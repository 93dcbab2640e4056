package com.zenvetia.core.greendao.entity;

/**
 * One line of a video room's chat: who sent it (name, avatar, level), its text (emoji spans
 * parsed; the raw text kept as rich), its type (1 a chat message, 7 a clock-in), when (ms) and
 * whether it is a gift, with the gift count.
 */
public class GenseeChatEntity {
    private String mSendName = "";
    private String mUserHeadPortrait;
    private CharSequence msg = "";
    private String rich;
    private int msgType;
    private long time;
    private int userLevel;
    private boolean giftChat;
    private String giftNumber;
    private boolean talkFun;

    public String getmSendName() { return mSendName; }
    public void setmSendName(String mSendName) { this.mSendName = mSendName == null ? "" : mSendName; }
    public String getmUserHeadPortrait() { return mUserHeadPortrait; }
    public void setmUserHeadPortrait(String mUserHeadPortrait) { this.mUserHeadPortrait = mUserHeadPortrait; }
    public CharSequence getMsg() { return msg; }
    public void setMsg(CharSequence msg) { this.msg = msg == null ? "" : msg; }
    public String getRich() { return rich; }
    public void setRich(String rich) { this.rich = rich; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getUserLevel() { return userLevel; }
    public void setUserLevel(int userLevel) { this.userLevel = userLevel; }
    public boolean isGiftChat() { return giftChat; }
    public void setGiftChat(boolean giftChat) { this.giftChat = giftChat; }
    public String getGiftNumber() { return giftNumber; }
    public void setGiftNumber(String giftNumber) { this.giftNumber = giftNumber; }
    /** Marks a line that came over the live room's own IM (not a third-party chat). */
    public boolean isTalkFun() { return talkFun; }
    public void setTalkFun() { this.talkFun = true; }
}
