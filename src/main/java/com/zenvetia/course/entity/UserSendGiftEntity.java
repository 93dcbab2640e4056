package com.zenvetia.course.entity;

/**
 * A gift a user sent to the teacher in the room's chat: who, which gift, how many, and a tag that makes it unique.
 */
public class UserSendGiftEntity {
    private String userTag;
    private String userName;
    private String userGiftName;
    private int giftNumber;

    public UserSendGiftEntity() {
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGiftName() {
        return userGiftName;
    }

    public void setUserGiftName(String userGiftName) {
        this.userGiftName = userGiftName;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }
}
