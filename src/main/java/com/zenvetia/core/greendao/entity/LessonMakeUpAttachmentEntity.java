/*
 * Holds a lesson's make-up file as a Serializable bean whose setters store values and whose
 * getters return them unchanged. The size and read time are kept as text, not numbers, and nothing
 * here parses or formats them.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

/**
 * The make-up (essence) version of a lesson: its file and how long it takes to read.
 */
public class LessonMakeUpAttachmentEntity implements Serializable {
    /**
     * This is an Integer, the same type as LessonEntity's teachUnitId. Compare the two with
     * equals, not ==, because == on boxed Integers only matches reliably inside the cached range
     * -128 to 127. Two separately boxed ids of 1000 can compare unequal with ==.
     */
    private Integer teachUnitId;
    private String pdfIdForMakeUp;
    private String pdfNameForMakeUp;
    private String pdfUrlForMakeUpPrefix;
    private String pdfUrlForMakeUp;
    private String pdfSizeForMakeUp;
    private String pdfReadTimeForMakeUp;

    public LessonMakeUpAttachmentEntity() {
    }

    public Integer getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(Integer teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public String getPdfIdForMakeUp() {
        return pdfIdForMakeUp;
    }

    public void setPdfIdForMakeUp(String pdfIdForMakeUp) {
        this.pdfIdForMakeUp = pdfIdForMakeUp;
    }

    public String getPdfNameForMakeUp() {
        return pdfNameForMakeUp;
    }

    public void setPdfNameForMakeUp(String pdfNameForMakeUp) {
        this.pdfNameForMakeUp = pdfNameForMakeUp;
    }

    public String getPdfUrlForMakeUpPrefix() {
        return pdfUrlForMakeUpPrefix;
    }

    public void setPdfUrlForMakeUpPrefix(String pdfUrlForMakeUpPrefix) {
        this.pdfUrlForMakeUpPrefix = pdfUrlForMakeUpPrefix;
    }

    public String getPdfUrlForMakeUp() {
        return pdfUrlForMakeUp;
    }

    public void setPdfUrlForMakeUp(String pdfUrlForMakeUp) {
        this.pdfUrlForMakeUp = pdfUrlForMakeUp;
    }

    public String getPdfSizeForMakeUp() {
        return pdfSizeForMakeUp;
    }

    public void setPdfSizeForMakeUp(String pdfSizeForMakeUp) {
        this.pdfSizeForMakeUp = pdfSizeForMakeUp;
    }

    public String getPdfReadTimeForMakeUp() {
        return pdfReadTimeForMakeUp;
    }

    public void setPdfReadTimeForMakeUp(String pdfReadTimeForMakeUp) {
        this.pdfReadTimeForMakeUp = pdfReadTimeForMakeUp;
    }
}
