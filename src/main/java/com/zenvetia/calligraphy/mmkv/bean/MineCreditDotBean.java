package com.zenvetia.calligraphy.mmkv.bean;

/**
 * When the learning-score red dot was last dismissed, and by which user.
 */
public class MineCreditDotBean {
    private int userId;
    private long time;

    public MineCreditDotBean() {
    }

    public MineCreditDotBean(int userId, long time) {
        this.userId = userId;
        this.time = time;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
