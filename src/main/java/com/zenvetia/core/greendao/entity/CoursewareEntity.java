/*
 * Carries one courseware item between screens as a plain mutable bean. Each field has a getter
 * that returns it unchanged and a setter that overwrites it, with no validation, defaults or
 * derived values. The class is Serializable but declares no serialVersionUID, so the JVM derives
 * one from the class's members. Adding, removing or retyping a field therefore changes that id,
 * and copies serialized under the old shape will fail to deserialize.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

/**
 * A lesson's courseware (its replay video or a file) as the download screens list and download it:
 * the lesson, where the file is, whether it is a make-up or expired replay, and its download state.
 */
public class CoursewareEntity implements Serializable {
    private String courseId;
    /**
     * Integer fields such as this one start as null, and their getters hand null straight back.
     * Unboxing one into an int, for example in a switch or an int comparison, throws
     * NullPointerException until a setter has stored a value.
     */
    private Integer nstatus;
    private Integer bundleId;
    private String bundleName;
    private String courseName;
    private String courseOnShowId;
    private String courseTime;
    private String fileName;
    private String filePath;
    /**
     * This flag is a primitive, so it is false until set. Its accessors are isMakeUp() and
     * setMakeUp(), so tools that read JavaBeans accessors see a property named makeUp, not
     * isMakeUp.
     */
    private boolean isMakeUp;
    private Integer isTraining;
    /**
     * This is also a primitive flag and false by default. It is read through getIscheckout()
     * rather than an is-getter, so an unset flag cannot be told from false.
     */
    private boolean ischeckout;
    private String liveProvider;
    private String packageName;
    private String playWebcastId;
    private Integer replayState;
    private Integer subjectId;
    private String subjectName;
    private String teacherUnitId;
    private String type;
    private String createTime;
    private String attendClassDate;
    private String attendClassTime;
    /**
     * The size is kept as text exactly as set, and nothing here parses it. Sorting or summing
     * sizes needs a conversion, and Integer.parseInt or Long.parseLong throws
     * NumberFormatException on non-numeric text.
     */
    private String fileSize;
    private String quizzesGroupId;

    public CoursewareEntity() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Integer getNstatus() {
        return nstatus;
    }

    public void setNstatus(Integer nstatus) {
        this.nstatus = nstatus;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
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

    /**
     * The path is stored as given, without checking that a file exists there or that the path is
     * non-empty.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isMakeUp() {
        return isMakeUp;
    }

    public void setMakeUp(boolean isMakeUp) {
        this.isMakeUp = isMakeUp;
    }

    public Integer getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(Integer isTraining) {
        this.isTraining = isTraining;
    }

    public boolean getIscheckout() {
        return ischeckout;
    }

    public void setIscheckout(boolean ischeckout) {
        this.ischeckout = ischeckout;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public Integer getReplayState() {
        return replayState;
    }

    public void setReplayState(Integer replayState) {
        this.replayState = replayState;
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

    public String getTeacherUnitId() {
        return teacherUnitId;
    }

    public void setTeacherUnitId(String teacherUnitId) {
        this.teacherUnitId = teacherUnitId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAttendClassDate() {
        return attendClassDate;
    }

    public void setAttendClassDate(String attendClassDate) {
        this.attendClassDate = attendClassDate;
    }

    public String getAttendClassTime() {
        return attendClassTime;
    }

    public void setAttendClassTime(String attendClassTime) {
        this.attendClassTime = attendClassTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }
}
