/*
 * Holds one subject-wide file as a Serializable bean of six fields, with plain getters and setters
 * and no checks. bundleId is an Integer that starts null; the other fields are Strings.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

/**
 * A material package of a subject (a file for the whole subject rather than one lesson).
 */
public class PackageDatumEntity implements Serializable {
    private Integer bundleId;
    private String bundleName;
    private String fileName;
    /**
     * prefix and filePath are stored separately and never combined here. bundleName, fileName,
     * filePath and createTime have the same names and types as in CoursewareEntity, and createTime
     * is a String that is never parsed as a date.
     */
    private String prefix;
    private String filePath;
    private String createTime;

    public PackageDatumEntity() {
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

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
