package com.zenvetia.core.greendao.entity;

/**
 * One subject folder on the "my downloads" page: its finished downloads, how many and how large, and its selection state in edit mode (0 hidden, 1 shown, 2 selected). The subject id -1 is the row of downloads still running.
 */
public class DownloadSubjectEntity {
    private Integer subjectId;
    private String subjectName;
    private int downloadNum;
    private long fileAllSize;
    private int isShowSelect;

    public DownloadSubjectEntity() {
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public long getFileAllSize() {
        return fileAllSize;
    }

    public void setFileAllSize(long fileAllSize) {
        this.fileAllSize = fileAllSize;
    }

    public int getIsShowSelect() {
        return isShowSelect;
    }

    public void setIsShowSelect(int isShowSelect) {
        this.isShowSelect = isShowSelect;
    }
}
