/*
 * A formal lesson's server fields, bridged to ClassInfo. The override properties in the
 * constructor carry ClassInfo's own fields directly. The m-prefixed getters read through to this
 * class's fields, some under other names or types. isLock folds the nullable locked flag into a
 * plain Boolean, treating null as unlocked.
 */
package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import live.ClassInfo

/**
 * A lesson of a formal course package (a course of a round), with its live room state once
 * queried. As a ClassInfo it is shown by the lesson cards and the today-live list.
 */
data class LivePlay(
    var id: Int? = null,
    var liveId: Int? = null,
    var taskId: Int? = null,
    var classId: String? = null,
    var skuId: Int? = null,
    var brandId: Int? = null,
    var courseName: String? = null,
    var packageClassName: String? = null,
    var liveType: Int? = null,
    var taskType: Int? = null,
    var taskDetail: String? = null,
    var courseStartDate: String? = null,
    var courseType: Int? = null,
    var typeName: String? = null,
    var systemTime: Long? = null,
    var finishTime: Int? = null,
    var playSeconds: Int? = null,
    var videoTimeStr: String? = null,
    var title: String? = null,
    var liveRoomStatus: CourseStatusBean? = null,
    var overDue: Boolean? = null,
    var freezing: Boolean? = null,
    var paused: Boolean? = null,
    var locked: Boolean? = null,
    var isData: Int? = null,
    var lastStudyRecord: Boolean? = null,
    var videoDownloadStatus: Int? = null,
    var isWork: Boolean? = null,
    var itemNo: String? = null,
    var groupId: Int? = null,
    var groupMemberTeacherId: Int? = null,
    var teacherWxId: String? = null,
    override var liveStatus: Int = 0,
    override var isRemind: Boolean? = null,
    override var isUnlock: Boolean? = null,
    override val coursePic: String? = null,
    override val labelName: String? = null,
    override val tName: String? = null,
    override val tAvatar: String? = null,
    override val className: String? = null,
    override val classTime: String? = null
) : IKeepEntity, ClassInfo {
    override val mCourseName: String? get() = courseName
    // ClassInfo's start time comes from courseStartDate; this class has no separate live start
    // field.
    override val mLiveStartTime: String? get() = courseStartDate
    override val mIsWork: Boolean? get() = isWork
    override val mId: Int? get() = id
    override val mGroupMemberTeacherId: Int? get() = groupMemberTeacherId
    override val mSkuId: Int? get() = skuId
    // classId arrives as a String and is parsed here; "1024" gives 1024, while "abc" or null gives
    // null.
    override val mClassId: Int? get() = classId?.toIntOrNull()
    // liveType stands in for ClassInfo's video type.
    override val mVideoType: Int? get() = liveType
    override val mBrandId: Int? get() = brandId
    override val mLiveId: Int? get() = liveId
    override val mTaskId: Int? get() = taskId
    override val mSystemTime: Long? get() = systemTime
    override val mGroupId: Int? get() = groupId
    // Both mId and mTaskDetailId return id, since this lesson carries no separate task-detail id.
    override val mTaskDetailId: Int? get() = id
    override val mItemNo: String? get() = itemNo
    override val mTeacherWxId: String? get() = teacherWxId

    /** A lesson is locked until the package unlocks it. */
    val isLock: Boolean get() = locked == true
}
