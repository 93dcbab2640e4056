/*
 * Implements ClassInfo partly by storing values and partly through views. The seven constructor
 * overrides hold their own values. Each m-prefixed property, and tName and tAvatar, reads a plain
 * field on every access, so later changes to that field show through.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity
import live.ClassInfo

/**
 * A free live course of the "free courses" list: its room, class, teacher and booking state.
 */
data class LiveCourseEntity(
    var id: Int? = null,
    var courseName: String? = null,
    var coursesStartTime: String? = null,
    var liveId: Int? = null,
    var classId: Int? = null,
    var videoId: Int? = null,
    var videoType: Int? = null,
    var taskdetailId: Int? = null,
    var taskDetailId: Int? = null,
    var itemNo: String? = null,
    var brandId: Int? = null,
    var skuId: Int? = null,
    var groupId: Int? = null,
    var groupMemberTeacherId: Int? = null,
    var teacherWxId: String? = null,
    var teacherWxQrUrl: String? = null,
    var teacherName: String? = null,
    var teacherAvatar: String? = null,
    var isLock: Boolean? = null,
    var playDuration: Int? = null,
    var preListenSignUp: Boolean? = null,
    var systemTime: Long? = null,
    var isWork: Boolean? = null,
    var taskId: Int? = null,
    override var liveStatus: Int = 0,
    override var isRemind: Boolean? = null,
    override var isUnlock: Boolean? = null,
    override val coursePic: String? = null,
    override val labelName: String? = null,
    override val className: String? = null,
    override val classTime: String? = null,
) : ClassInfo, IKeepEntity {
    override val mCourseName: String? get() = courseName
    /**
     * The start time comes from coursesStartTime, whose name differs from the property.
     */
    override val mLiveStartTime: String? get() = coursesStartTime
    override val mIsWork: Boolean? get() = isWork
    override val mId: Int? get() = id
    override val mGroupMemberTeacherId: Int? get() = groupMemberTeacherId
    override val mSkuId: Int? get() = skuId
    override val mClassId: Int? get() = classId
    override val mVideoType: Int? get() = videoType
    override val mBrandId: Int? get() = brandId
    override val mLiveId: Int? get() = liveId
    override val mTaskId: Int? get() = taskId
    override val mSystemTime: Long? get() = systemTime
    override val mGroupId: Int? get() = groupId
    /**
     * The task detail id may arrive under two spellings, and taskdetailId wins when set. With
     * taskdetailId null and taskDetailId 12 the result is 12; when both are set, the result is
     * taskdetailId.
     */
    override val mTaskDetailId: Int? get() = taskdetailId ?: taskDetailId
    override val mItemNo: String? get() = itemNo
    override val mTeacherWxId: String? get() = teacherWxId
    /**
     * The teacher fields are exposed under the shorter names that ClassInfo uses.
     */
    override val tName: String? get() = teacherName
    override val tAvatar: String? get() = teacherAvatar
}
