/*
 * A greenDAO entity whose twelve non-transient fields are the stored columns; the all-argument
 * constructor takes them in declaration order, id first. The four @Transient fields live only in
 * memory and stay null until set. DownloadCoursewareDaoUtil reads and writes rows of this type. It
 * treats status 4 as finished and any other status, or null, as unfinished.
 */
package com.zenvetia.core.greendao.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * One courseware or audio file the user downloads, where it is saved and how far its download got.
 */
@Entity
public class DownloadCoursewareEntity implements Serializable {
    /**
     * Leave null on a new entity so insert lets the database assign the next key; update matches
     * rows by this value.
     */
    @Id(autoincrement = true)
    private Long id;
    private Integer bundleId;
    private String bundleName;
    private String fileName;
    private String filePath;
    private String dir;
    private String courseType;
    private Integer subjectId;
    private String subjectName;
    /**
     * No default, so a new entity has a null status, which the unfinished query includes through
     * its isNull branch.
     */
    private Integer status;
    private Long size;
    /**
     * Also has no default, so it is null until set, unlike DownloadIndexEntity, which starts at 0.
     */
    private Long endPos;
    // Screen state, not stored: the live provider, whether the file was opened, and the
    // selection mark of the edit mode (0 hidden, 1 shown, 2 selected).
    @Transient
    private String liveProvider;
    @Transient
    private Boolean hasOpen;
    @Transient
    private Integer isShowSelect;
    // When a course-data file was asked for (its download row's time); not stored.
    @Transient
    private String createTime;

    public DownloadCoursewareEntity(Long id, Integer bundleId, String bundleName, String fileName, String filePath, String dir, String courseType, Integer subjectId, String subjectName, Integer status, Long size, Long endPos) {
        this.id = id;
        this.bundleId = bundleId;
        this.bundleName = bundleName;
        this.fileName = fileName;
        this.filePath = filePath;
        this.dir = dir;
        this.courseType = courseType;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.status = status;
        this.size = size;
        this.endPos = endPos;
    }

    /**
     * Leaves every field null, including id, as a new row needs before insert.
     */
    public DownloadCoursewareEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Long getEndPos() {
        return endPos;
    }

    public void setEndPos(Long endPos) {
        this.endPos = endPos;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    /**
     * Boxed and null until set, so a caller using it directly in an if must handle null.
     */
    public Boolean getHasOpen() {
        return hasOpen;
    }

    public void setHasOpen(Boolean hasOpen) {
        this.hasOpen = hasOpen;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getIsShowSelect() {
        return isShowSelect;
    }

    public void setIsShowSelect(Integer isShowSelect) {
        this.isShowSelect = isShowSelect;
    }
}
