/*
 * Holds one lesson as a mutable Serializable bean. It has scalar fields for the lesson's schedule,
 * its live and replay state and its two video sources, plus a nested make-up file and a list of
 * files. Getters return the very objects the setters stored, without copying, so a caller that
 * changes the returned list or make-up object changes this lesson too. courseOnShowId,
 * attendClassDate, attendClassTime, replayState, isTraining, liveProvider and playWebcastId have
 * the same names and types as the matching fields of CoursewareEntity, so they copy across without
 * conversion.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A lesson of a subject as the course download screen lists it: its live and replay video, audio, make-up (essence) version and files.
 */
public class LessonEntity implements Serializable {
    private Integer order;
    private Integer teachUnitId;
    private String teachUnitName;
    private String courseOnShowId;
    private String attendClassDate;
    private String attendClassTime;
    /**
     * courseLiveStatus, replayState and isTraining are Integer and start null. Compare them with
     * equals or check for null first, rather than unboxing them.
     */
    private Integer courseLiveStatus;
    private Integer replayState;
    private Integer isTraining;
    private String liveProvider;
    /**
     * The make-up video has its own provider and id pair. The id is spelled
     * playWebCastIdForMakeUp, with a capital C, unlike playWebcastId, so a text search for one
     * name misses the other.
     */
    private String liveProviderMakeUp;
    private String playWebcastId;
    private String playWebCastIdForMakeUp;
    private String audioURL;
    private LessonMakeUpAttachmentEntity attachmentForMakeUp;
    /**
     * Serialization writes this list through whatever List object was set. If that implementation
     * is not Serializable, writing the whole lesson throws NotSerializableException; ArrayList
     * works. The field is null until set, and iterating a null list throws NullPointerException.
     */
    private List<LessonAttachmentEntity> attachmentList;

    public LessonEntity() {
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(Integer teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public String getTeachUnitName() {
        return teachUnitName;
    }

    public void setTeachUnitName(String teachUnitName) {
        this.teachUnitName = teachUnitName;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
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

    public Integer getCourseLiveStatus() {
        return courseLiveStatus;
    }

    public void setCourseLiveStatus(Integer courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    public Integer getReplayState() {
        return replayState;
    }

    public void setReplayState(Integer replayState) {
        this.replayState = replayState;
    }

    public Integer getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(Integer isTraining) {
        this.isTraining = isTraining;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getLiveProviderMakeUp() {
        return liveProviderMakeUp;
    }

    public void setLiveProviderMakeUp(String liveProviderMakeUp) {
        this.liveProviderMakeUp = liveProviderMakeUp;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public String getPlayWebCastIdForMakeUp() {
        return playWebCastIdForMakeUp;
    }

    public void setPlayWebCastIdForMakeUp(String playWebCastIdForMakeUp) {
        this.playWebCastIdForMakeUp = playWebCastIdForMakeUp;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public void setAudioURL(String audioURL) {
        this.audioURL = audioURL;
    }

    public LessonMakeUpAttachmentEntity getAttachmentForMakeUp() {
        return attachmentForMakeUp;
    }

    public void setAttachmentForMakeUp(LessonMakeUpAttachmentEntity attachmentForMakeUp) {
        this.attachmentForMakeUp = attachmentForMakeUp;
    }

    public List<LessonAttachmentEntity> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<LessonAttachmentEntity> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
