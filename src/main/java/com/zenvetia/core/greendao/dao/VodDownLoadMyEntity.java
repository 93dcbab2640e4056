package com.zenvetia.core.greendao.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One video the user downloads for watching offline, and how far its download got.
 */
@Entity
public class VodDownLoadMyEntity {
    @Id(autoincrement = true)
    private Long id;
    private String downLoadId;
    private String courseId;
    private Integer subjectId;
    private Integer nStatus;
    private Integer nPercent;

    public VodDownLoadMyEntity(Long id, String downLoadId, String courseId, Integer subjectId, Integer nStatus, Integer nPercent) {
        this.id = id;
        this.downLoadId = downLoadId;
        this.courseId = courseId;
        this.subjectId = subjectId;
        this.nStatus = nStatus;
        this.nPercent = nPercent;
    }

    public VodDownLoadMyEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownLoadId() {
        return downLoadId;
    }

    public void setDownLoadId(String downLoadId) {
        this.downLoadId = downLoadId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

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
}
