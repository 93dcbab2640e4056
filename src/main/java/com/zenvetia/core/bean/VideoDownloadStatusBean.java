package com.zenvetia.core.bean;

/**
 * A video download's new state, as the download service broadcasts it: the download's uuid and
 * the DownloadStatus ordinal it reached.
 */
public class VideoDownloadStatusBean {
    private String uuid;
    private Integer status;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
