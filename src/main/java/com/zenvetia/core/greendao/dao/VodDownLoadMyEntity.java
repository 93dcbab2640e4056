/*
 * A greenDAO entity with six stored columns: id, download id, course id, subject id, status and
 * percent. Many @Transient fields carry display and playback details only in memory. The
 * all-argument constructor takes just the stored columns; everything else is set with setters
 * after loading or creating. Being Serializable, the whole object, @Transient fields included, can
 * pass through Java serialization.
 */
package com.zenvetia.core.greendao.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * One video the user downloads for watching offline, and how far its download got.
 */
@Entity
public class VodDownLoadMyEntity implements Serializable {
    /**
     * Null on a new entity so insert assigns the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * downLoadId and courseId are Strings, unlike the Integer course id in CourseEntity, so a
     * value taken from there must be converted.
     */
    private String downLoadId;
    private String courseId;
    private Integer subjectId;
    /** 0 not started (a new download), 1 waiting, 2 paused, 3 downloading, 4 done, 5 failed. */
    private Integer nStatus = 0;
    /**
     * Boxed and without a default, so it is null until the first progress value is set.
     */
    private Integer nPercent;
    /** Shown with the download; not stored. */
    @Transient
    private String liveProvider;
    @Transient
    private String vodSubject;
    @Transient
    private String coursePackageName;
    @Transient
    private String isTraining;
    /**
     * Primitive, so it is false until setMakeUp(true) and never null.
     */
    @Transient
    private boolean isMakeUp;
    @Transient
    private String downLoadUrl;
    @Transient
    private String teacherName;
    @Transient
    private String courseTime;
    @Transient
    private String readTime;
    @Transient
    private String subjectName;
    /**
     * nLength and totalTime are boxed Longs and null until set.
     */
    @Transient
    private Long nLength;
    @Transient
    private Long totalTime;
    @Transient
    private String token;
    /**
     * Primitive, so it reads false until set; the accessor is getIsOpen, not isOpen.
     */
    @Transient
    private boolean isOpen;
    /** The selection mark of the edit mode: 0 hidden, 1 shown, 2 selected. */
    @Transient
    private Integer isShowSelect;

    /**
     * Sets only the six stored columns. The nStatus passed in replaces the 0 default, so a row
     * read with a null status gives null here.
     */
    public VodDownLoadMyEntity(Long id, String downLoadId, String courseId, Integer subjectId, Integer nStatus, Integer nPercent) {
        this.id = id;
        this.downLoadId = downLoadId;
        this.courseId = courseId;
        this.subjectId = subjectId;
        this.nStatus = nStatus;
        this.nPercent = nPercent;
    }

    /**
     * A new entity: nStatus is 0, isMakeUp and isOpen are false, and every other field is null.
     */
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

    /**
     * Boxed: comparing it with == to another Integer compares references, so use equals or unbox,
     * and check for null first.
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

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getVodSubject() {
        return vodSubject;
    }

    public void setVodSubject(String vodSubject) {
        this.vodSubject = vodSubject;
    }

    public String getCoursePackageName() {
        return coursePackageName;
    }

    public void setCoursePackageName(String coursePackageName) {
        this.coursePackageName = coursePackageName;
    }

    public String getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(String isTraining) {
        this.isTraining = isTraining;
    }

    public boolean isMakeUp() {
        return isMakeUp;
    }

    public void setMakeUp(boolean isMakeUp) {
        this.isMakeUp = isMakeUp;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Long getNLength() {
        return nLength;
    }

    public void setNLength(Long nLength) {
        this.nLength = nLength;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Null until set, which matches none of the marks 0, 1 or 2.
     */
    public Integer getIsShowSelect() {
        return isShowSelect;
    }

    public void setIsShowSelect(Integer isShowSelect) {
        this.isShowSelect = isShowSelect;
    }
}
