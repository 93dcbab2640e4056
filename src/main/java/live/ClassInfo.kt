/*
 * Describes one course's live-class data for implementers to supply.
 */
package live

/**
 * Only liveStatus, isRemind and isUnlock are writable, and liveStatus is the only member that must
 * never be null.
 */
interface ClassInfo {
    // 课程名称
    val mCourseName: String?

    // 直播开始时间
    val mLiveStartTime: String?

    // 直播状态
    var liveStatus: Int

    /**
     * Nullable, so implementers can report true, false or unknown.
     */
    val mIsWork: Boolean?

    val mId: Int?
    val mGroupMemberTeacherId: Int?
    val mSkuId: Int?
    val mClassId: Int?
    val mVideoType: Int?
    val mBrandId:Int?

    //直播id
    val mLiveId:Int?
    //作业id
    val mTaskId:Int?
    val mSystemTime: Long?
    var isRemind: Boolean?
    var isUnlock: Boolean?
    val mGroupId:Int?
    // 作业详情Id
    val mTaskDetailId:Int?

    val coursePic: String?
    val labelName:String?
    val mItemNo:String?
    val mTeacherWxId: String?
    val tName: String?
    val tAvatar: String?
    val className:String?
    val classTime:String?
}
