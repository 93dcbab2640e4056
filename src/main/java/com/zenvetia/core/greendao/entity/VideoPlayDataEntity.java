package com.zenvetia.core.greendao.entity;

/**
 * How far a downloaded video has been watched: the position and the length, in milliseconds.
 */
public class VideoPlayDataEntity {
    private String downLoadId;
    private Long playPosition;
    private Long totalTime;

    public VideoPlayDataEntity() {
    }

    public String getDownLoadId() {
        return downLoadId;
    }

    public void setDownLoadId(String downLoadId) {
        this.downLoadId = downLoadId;
    }

    public Long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(Long playPosition) {
        this.playPosition = playPosition;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }
}
