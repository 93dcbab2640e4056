/*
 * Holds one row of the download list as a mutable bean with a getter and setter per field and no
 * logic. The same class carries both video rows and file rows, and the caller decides which fields
 * apply. Nothing links the fields: setting status does not touch nStatus, and videoSizes, size and
 * endPos are stored independently. Fields that a row does not use stay at their defaults, which is
 * null, or 0 for videoSizes.
 */
package com.zenvetia.core.greendao.entity;

/**
 * One row of a subject's download list: a video (courseType empty, nStatus/nPercent) or a courseware, package or audio file (courseType set, status/endPos/size), and its selection state in edit mode.
 */
public class DownloadingVideoAndPdfEntity {
    private String courseType;
    private String downLoadId;
    private String vodSubject;
    private String liveProvider;
    /**
     * nStatus, nPercent and the Boolean fields below are wrappers that start null. Unboxing a null
     * one, as in if (getOpen()) or an int comparison, throws NullPointerException, so check for
     * null before unboxing.
     */
    private Integer nStatus;
    private Integer nPercent;
    private Boolean isMakeUp;
    private Boolean open;
    /**
     * This field is a primitive, so it is 0 until set and never null. By contrast, size and endPos
     * are Long and start null.
     */
    private long videoSizes;
    private Integer bundleId;
    private String bundleName;
    private String fileName;
    private String filePath;
    private String dir;
    private Integer status;
    private Long endPos;
    private Long size;
    private Boolean hasOpen;
    private Integer subjectId;
    private String subjectName;
    /**
     * This is an Integer here, while DownloadSubjectEntity keeps isShowSelect as an int. Passing a
     * null from this getter into that setter throws NullPointerException on unboxing.
     */
    private Integer isShowSelect;

    public DownloadingVideoAndPdfEntity() {
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getDownLoadId() {
        return downLoadId;
    }

    public void setDownLoadId(String downLoadId) {
        this.downLoadId = downLoadId;
    }

    public String getVodSubject() {
        return vodSubject;
    }

    public void setVodSubject(String vodSubject) {
        this.vodSubject = vodSubject;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    /**
     * Because the name has two leading capitals, the JavaBeans introspector keeps the property
     * name as NStatus, not nStatus, and likewise NPercent for the next getter. This matters to any
     * tool that maps fields by bean property names.
     */
    public Integer getNStatus() {
        return nStatus;
    }

    public void setNStatus(Integer nStatus) {
        this.nStatus = nStatus;
    }

    public Integer getNPercent() {
        return nPercent;
    }

    public void setNPercent(Integer nPercent) {
        this.nPercent = nPercent;
    }

    public Boolean getIsMakeUp() {
        return isMakeUp;
    }

    public void setIsMakeUp(Boolean isMakeUp) {
        this.isMakeUp = isMakeUp;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public long getVideoSizes() {
        return videoSizes;
    }

    public void setVideoSizes(long videoSizes) {
        this.videoSizes = videoSizes;
    }

    public Integer getBundleId() {
        return bundleId;
    }

    public void setBundleId(Integer bundleId) {
        this.bundleId = bundleId;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getEndPos() {
        return endPos;
    }

    public void setEndPos(Long endPos) {
        this.endPos = endPos;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Boolean getHasOpen() {
        return hasOpen;
    }

    public void setHasOpen(Boolean hasOpen) {
        this.hasOpen = hasOpen;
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

    public Integer getIsShowSelect() {
        return isShowSelect;
    }

    public void setIsShowSelect(Integer isShowSelect) {
        this.isShowSelect = isShowSelect;
    }
}
