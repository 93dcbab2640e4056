/*
 * An experience-class lesson that fills ClassInfo through its m-prefixed getters, which read this
 * class's own fields. Server data fills most fields. TrialLearnTagViewModel.updateTaskResult then
 * copies in teacherUrl and systemTime from the task result, and liveRoomStatus from the live-room
 * status query.
 */
package com.zenvetia.dailystudy.learn.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import live.ClassInfo

/**
 * A lesson video of an experience class (a task of the class), with its live room state once
 * queried. As a ClassInfo it is shown by the lesson cards and the today-live header.
 */
data class VideoEntity(
    var id: Int? = null,
    var videoId: Int? = null,
    var videoType: Int? = null,
    var courseName: String? = null,
    var liveId: Int? = null,
    var liveStartTime: String? = null,
    var classId: Int? = null,
    var skuId: Int? = null,
    var brandId: Int? = null,
    var taskId: Int? = null,
    var taskDetailId: Int? = null,
    var taskdetailId: Int? = null,
    var itemNo: String? = null,
    var groupId: Int? = null,
    var groupMemberTeacherId: Int? = null,
    var teacherWxId: String? = null,
    var teacherUrl: String? = null,
    var systemTime: Long? = null,
    var liveRoomStatus: CourseStatusBean? = null,
    var playDuration: Int? = null,
    var isWork: Boolean? = null,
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
    /**
     * Unlike LivePlay, the start time here comes from a field of its own, liveStartTime.
     */
    override val mLiveStartTime: String? get() = liveStartTime
    override val mIsWork: Boolean? get() = isWork
    override val mId: Int? get() = id
    override val mGroupMemberTeacherId: Int? get() = groupMemberTeacherId
    override val mSkuId: Int? get() = skuId
    /**
     * classId is already an Int here, so no parsing is needed.
     */
    override val mClassId: Int? get() = classId
    /**
     * When asking for room state, updateTaskResult keeps videoType 7 as 7 and sends every other
     * value as 1.
     */
    override val mVideoType: Int? get() = videoType
    override val mBrandId: Int? get() = brandId
    override val mLiveId: Int? get() = liveId
    override val mTaskId: Int? get() = taskId
    override val mSystemTime: Long? get() = systemTime
    override val mGroupId: Int? get() = groupId
    /**
     * Reads taskDetailId, not the similarly named taskdetailId; only the camel-case field reaches
     * ClassInfo.
     */
    override val mTaskDetailId: Int? get() = taskDetailId
    override val mItemNo: String? get() = itemNo
    override val mTeacherWxId: String? get() = teacherWxId
}
