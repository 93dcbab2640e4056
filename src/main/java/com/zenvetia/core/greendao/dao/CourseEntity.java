/*
 * Carries one lesson's identifiers, teacher details, live state and player-related values between
 * learning screens as a Parcelable. The Parcel constructor and writeToParcel walk the same
 * thirty-one fields in the same order. Nullable Integer and String fields go through writeValue
 * and readValue so a null survives the trip; primitive ints go through writeInt, booleans as 1 or
 * 0, and the short-video entity as a Serializable. Getters and setters do nothing beyond reading
 * and writing the fields.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.nodestudy.ShortVideoEntity;

/**
 * One lesson of a course as the learning screens pass it around: what it is, who teaches it, its
 * live state and which player shows it.
 */
public class CourseEntity implements Parcelable {
    /**
     * Boxed fields like this one start as null and stay null unless set. Unboxing one into an int,
     * e.g. int id = getCourseId() on a fresh instance, throws NullPointerException.
     */
    private Integer courseId;
    private String courseName;
    private String productionName;
    private Integer courseLiveStatus;
    /**
     * Unlike the boxed ids around it, classType is a primitive, so an unset value reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    private int classType;
    private String classId;
    private Integer subjectId;
    private Integer ordDetailId;
    private String teacherEmail;
    private String courseTeacherName;
    private String quizzesGroupId;
    private String playWebcastId;
    private String courseOnShowId;
    private String type;
    private String liveProvider;
    private Integer videoTimeForReplay;
    private Integer videoTimeForMakeup;
    /**
     * writeSerializable accepts it because its type is Serializable, but every object it reaches
     * must be serializable as well, or writing the parcel throws.
     */
    private ShortVideoEntity shortVideoEntity;
    // The video room's fields (limitedTime: the free seconds of a VIP video).
    private int videoId;
    private int taskDetailId;
    private int taskId;
    private int brandId;
    private int skuId;
    private int limitedTime;
    /**
     * videoType and normalCourseRoundId are boxed again and may be null; both go through
     * writeValue.
     */
    private Integer videoType;
    private Integer normalCourseRoundId;
    /**
     * The three Strings from here go through writeString and readString rather than writeValue.
     * Both keep null, but the two encodings differ, so each field must use the same pair on both
     * sides.
     */
    private String teacherWeChatNumber;
    private String teacherWx;
    private String itemNo;
    /**
     * Parcelled as the int 1 or 0 and read back as true only for exactly 1.
     */
    private boolean isStudyPunch;
    private boolean isFakeLive;

    public CourseEntity() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel, in both order and
     * method. A boxed value read with readInt, or a skipped field, shifts every later read onto
     * the wrong bytes.
     */
    protected CourseEntity(Parcel in) {
        courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Strings are read with readValue here, matching the writeValue calls for these fields;
        // the cast succeeds for a String or for null.
        courseName = (String) in.readValue(String.class.getClassLoader());
        productionName = (String) in.readValue(String.class.getClassLoader());
        courseLiveStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read with readInt because classType is written with writeInt, not writeValue.
        classType = in.readInt();
        classId = (String) in.readValue(String.class.getClassLoader());
        subjectId = (Integer) in.readValue(Integer.class.getClassLoader());
        ordDetailId = (Integer) in.readValue(Integer.class.getClassLoader());
        teacherEmail = (String) in.readValue(String.class.getClassLoader());
        courseTeacherName = (String) in.readValue(String.class.getClassLoader());
        quizzesGroupId = (String) in.readValue(String.class.getClassLoader());
        playWebcastId = (String) in.readValue(String.class.getClassLoader());
        courseOnShowId = (String) in.readValue(String.class.getClassLoader());
        type = (String) in.readValue(String.class.getClassLoader());
        liveProvider = (String) in.readValue(String.class.getClassLoader());
        videoTimeForReplay = (Integer) in.readValue(Integer.class.getClassLoader());
        videoTimeForMakeup = (Integer) in.readValue(Integer.class.getClassLoader());
        shortVideoEntity = (ShortVideoEntity) in.readSerializable();
        videoId = in.readInt();
        taskDetailId = in.readInt();
        taskId = in.readInt();
        brandId = in.readInt();
        skuId = in.readInt();
        limitedTime = in.readInt();
        videoType = (Integer) in.readValue(Integer.class.getClassLoader());
        normalCourseRoundId = (Integer) in.readValue(Integer.class.getClassLoader());
        // From here on the strings use readString, pairing with writeString in writeToParcel.
        teacherWeChatNumber = in.readString();
        teacherWx = in.readString();
        itemNo = in.readString();
        // Any int other than 1 reads as false; writeToParcel only ever writes 1 or 0.
        isStudyPunch = in.readInt() == 1;
        isFakeLive = in.readInt() == 1;
    }

    /**
     * Parcelable needs this to rebuild a CourseEntity, or an array of them, from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<CourseEntity> CREATOR = new Creator<CourseEntity>() {
        @Override
        public CourseEntity createFromParcel(Parcel in) {
            return new CourseEntity(in);
        }

        @Override
        public CourseEntity[] newArray(int size) {
            return new CourseEntity[size];
        }
    };

    /**
     * flags is ignored; the write is the same whatever context the parcel is built for.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(courseId);
        dest.writeValue(courseName);
        dest.writeValue(productionName);
        dest.writeValue(courseLiveStatus);
        dest.writeInt(classType);
        dest.writeValue(classId);
        dest.writeValue(subjectId);
        dest.writeValue(ordDetailId);
        dest.writeValue(teacherEmail);
        dest.writeValue(courseTeacherName);
        dest.writeValue(quizzesGroupId);
        dest.writeValue(playWebcastId);
        dest.writeValue(courseOnShowId);
        dest.writeValue(type);
        dest.writeValue(liveProvider);
        dest.writeValue(videoTimeForReplay);
        dest.writeValue(videoTimeForMakeup);
        dest.writeSerializable(shortVideoEntity);
        dest.writeInt(videoId);
        dest.writeInt(taskDetailId);
        dest.writeInt(taskId);
        dest.writeInt(brandId);
        dest.writeInt(skuId);
        dest.writeInt(limitedTime);
        dest.writeValue(videoType);
        dest.writeValue(normalCourseRoundId);
        dest.writeString(teacherWeChatNumber);
        dest.writeString(teacherWx);
        dest.writeString(itemNo);
        dest.writeInt(isStudyPunch ? 1 : 0);
        dest.writeInt(isFakeLive ? 1 : 0);
    }

    /**
     * 0 declares that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the boxed value: null when never set, or when the sender's value was null.
     */
    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getProductionName() {
        return productionName;
    }

    public void setProductionName(String productionName) {
        this.productionName = productionName;
    }

    public Integer getCourseLiveStatus() {
        return courseLiveStatus;
    }

    public void setCourseLiveStatus(Integer courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    /**
     * Returns 0 when never set, since the field is primitive.
     */
    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public Integer getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(Integer ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public String getTeacherEmail() {
        return teacherEmail;
    }

    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }

    public String getCourseTeacherName() {
        return courseTeacherName;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public Integer getVideoTimeForReplay() {
        return videoTimeForReplay;
    }

    public void setVideoTimeForReplay(Integer videoTimeForReplay) {
        this.videoTimeForReplay = videoTimeForReplay;
    }

    public Integer getVideoTimeForMakeup() {
        return videoTimeForMakeup;
    }

    public void setVideoTimeForMakeup(Integer videoTimeForMakeup) {
        this.videoTimeForMakeup = videoTimeForMakeup;
    }

    /**
     * Returns the stored reference as is; after a parcel round trip it is the object
     * readSerializable produced.
     */
    public ShortVideoEntity getShortVideoEntity() {
        return shortVideoEntity;
    }

    public void setShortVideoEntity(ShortVideoEntity shortVideoEntity) {
        this.shortVideoEntity = shortVideoEntity;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(int taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getLimitedTime() {
        return limitedTime;
    }

    public void setLimitedTime(int limitedTime) {
        this.limitedTime = limitedTime;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public Integer getNormalCourseRoundId() {
        return normalCourseRoundId;
    }

    public void setNormalCourseRoundId(Integer normalCourseRoundId) {
        this.normalCourseRoundId = normalCourseRoundId;
    }

    public String getTeacherWeChatNumber() {
        return teacherWeChatNumber;
    }

    public void setTeacherWeChatNumber(String teacherWeChatNumber) {
        this.teacherWeChatNumber = teacherWeChatNumber;
    }

    public String getTeacherWx() {
        return teacherWx;
    }

    public void setTeacherWx(String teacherWx) {
        this.teacherWx = teacherWx;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    /**
     * The boolean accessors drop the field's is prefix in the setter: setStudyPunch and
     * setFakeLive.
     */
    public boolean isStudyPunch() {
        return isStudyPunch;
    }

    public void setStudyPunch(boolean isStudyPunch) {
        this.isStudyPunch = isStudyPunch;
    }

    public boolean isFakeLive() {
        return isFakeLive;
    }

    public void setFakeLive(boolean isFakeLive) {
        this.isFakeLive = isFakeLive;
    }

    /**
     * Lists only four fields: courseId, courseName, courseLiveStatus and liveProvider. A null one
     * prints as null, e.g. CourseEntity{courseId=null, courseName=null, courseLiveStatus=null,
     * liveProvider=null} for a new instance.
     */
    @Override
    public String toString() {
        return "CourseEntity{courseId=" + courseId + ", courseName=" + courseName
                + ", courseLiveStatus=" + courseLiveStatus + ", liveProvider=" + liveProvider + "}";
    }
}
