/*
 * Holds one lesson file as a Serializable bean of five String fields. Each is null until its
 * setter runs, and its getter returns it exactly as stored.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

/**
 * A file (courseware) of a lesson.
 */
public class LessonAttachmentEntity implements Serializable {
    private String coursePdfId;
    private String coursePdfName;
    /**
     * The prefix and coursePdfUrL are kept apart, and this class never joins them. fileSize stays
     * as text and is never parsed.
     */
    private String coursePdfUrlPrefix;
    private String coursePdfUrL;
    private String fileSize;

    public LessonAttachmentEntity() {
    }

    public String getCoursePdfId() {
        return coursePdfId;
    }

    public void setCoursePdfId(String coursePdfId) {
        this.coursePdfId = coursePdfId;
    }

    public String getCoursePdfName() {
        return coursePdfName;
    }

    public void setCoursePdfName(String coursePdfName) {
        this.coursePdfName = coursePdfName;
    }

    public String getCoursePdfUrlPrefix() {
        return coursePdfUrlPrefix;
    }

    public void setCoursePdfUrlPrefix(String coursePdfUrlPrefix) {
        this.coursePdfUrlPrefix = coursePdfUrlPrefix;
    }

    public String getCoursePdfUrL() {
        return coursePdfUrL;
    }

    public void setCoursePdfUrL(String coursePdfUrL) {
        this.coursePdfUrL = coursePdfUrL;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
