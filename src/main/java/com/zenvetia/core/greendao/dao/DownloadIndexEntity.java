/*
 * A greenDAO entity for one course-data download, with eleven stored columns plus one in-memory
 * flag. DownloadIndexDaoUtil inserts and updates rows, and looks them up by filePath taking the
 * first match. If two rows share a path, that lookup returns only one of them.
 */
package com.zenvetia.core.greendao.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * One file of the course-data download screen (a lesson's material sent as a message): where it
 * comes from, where it is saved and how far its download got. Status: 1 waiting, 2 paused, 3
 * downloading, 4 done, 5 failed.
 */
@Entity
public class DownloadIndexEntity implements Serializable {
    /**
     * Null on a new entity so insert assigns the key; update finds the row by it.
     */
    @Id(autoincrement = true)
    private Long id;
    private Integer bundleId;
    private String bundleName;
    private String fileName;
    private String filePath;
    private String dir;
    /**
     * createTime is a String while addTime is a Long; both are stored as given, with no parsing
     * here.
     */
    private String createTime;
    private Long addTime;
    private Integer status;
    private Long size;
    /** The bytes written so far (0 for a new download). */
    private Long endPos = 0L;
    // Screen state, not stored: whether the file was opened since its download started.
    @Transient
    private Boolean hasOpen;

    /**
     * greenDAO builds loaded rows through this constructor, so the endPos it passes replaces the 0
     * default, and a null column yields null.
     */
    public DownloadIndexEntity(Long id, Integer bundleId, String bundleName, String fileName, String filePath, String dir, String createTime, Long addTime, Integer status, Long size, Long endPos) {
        this.id = id;
        this.bundleId = bundleId;
        this.bundleName = bundleName;
        this.fileName = fileName;
        this.filePath = filePath;
        this.dir = dir;
        this.createTime = createTime;
        this.addTime = addTime;
        this.status = status;
        this.size = size;
        this.endPos = endPos;
    }

    /**
     * For new downloads: endPos starts at 0, and every other field, id included, is null.
     */
    public DownloadIndexEntity() {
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    /**
     * Returns the boxed code from the class comment, or null when never set.
     */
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

    /**
     * Non-null on a fresh instance, but may be null for an entity built with the all-argument
     * constructor.
     */
    public Long getEndPos() {
        return endPos;
    }

    public void setEndPos(Long endPos) {
        this.endPos = endPos;
    }

    /**
     * Not a stored column, so it is null until set on this instance; Java serialization still
     * carries it.
     */
    public Boolean getHasOpen() {
        return hasOpen;
    }

    public void setHasOpen(Boolean hasOpen) {
        this.hasOpen = hasOpen;
    }
}
