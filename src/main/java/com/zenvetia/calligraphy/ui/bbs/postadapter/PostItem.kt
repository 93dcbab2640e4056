/*
 * Holds the display state of one post card and builds it from a PostListEntityObject. The
 * companion fromEntity is the usual entry point: it replaces each null entity field with 0, an
 * empty string or an empty list, trims URLs, turns the creation timestamp into a relative label,
 * and maps raw codes such as the follow status and post type into the values kept here. Each field
 * is public through @JvmField and can also be reached through matching get and set functions. The
 * follow status, like flag, like count and comment count live in MutableLiveData, so observers are
 * told when they change after the item is built.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.mmkv.bean.UserVip

/**
 * 帖子对象
 */
class PostItem(

) {
    @JvmField var authorId: Int = 0
    @JvmField var nickName: String = ""
    @JvmField var avatarUrl: String = ""
    /**
     * Holds a display label, not a timestamp: fromEntity stores the output of formatRelativeTime
     * here once, so the label does not age while the item lives.
     */
    @JvmField var createTime: String = ""
    /**
     * Holds the mapped follow state rather than the raw code: 1 means followed, 0 means not
     * followed, and -1 comes from raw code 4 (see fromEntity).
     */
    @JvmField var attentionStatus: MutableLiveData<Int> = MutableLiveData(0)
    @JvmField var taskId: Int = 0
    @JvmField var content: String = ""
    @JvmField var picUrls: List<String> = listOf()
    @JvmField var tagName: String = ""
    @JvmField var taskType: List<String> = listOf()
    @JvmField var likeIt: MutableLiveData<Boolean> = MutableLiveData(false)
    @JvmField var thumbsUpNum: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * The element type is non-null, and fromEntity drops null reply entries before converting them
     * to view objects.
     */
    @JvmField var replyList: List<PostListCommentViewObject> = listOf()
    /**
     * Unlike the other LiveData fields this one is val, so the instance is fixed and the count
     * changes only by posting or setting a value on it.
     */
    @JvmField val commentNum: MutableLiveData<Int> = MutableLiveData(0)
    @JvmField var hits: Int = 0
    @JvmField var mouldName: String = ""
    @JvmField var skuType: String = ""
    @JvmField var formatType: String = ""
    @JvmField var videoUrl: String = ""
    @JvmField var coverPageUrl: String = ""
    @JvmField var roundDetailId: Int = 0
    @JvmField var title: String = ""
    @JvmField var videoRatio: Int = 0
    /**
     * This is the default for an item not built by fromEntity; fromEntity falls back to OTHER, not
     * FREE, when the type name does not match.
     */
    @JvmField var postType: PostTypeEnum = PostTypeEnum.FREE
    @JvmField var skuName: String = ""
    @JvmField var skuIdValueList: List<PostSkuDataObject> = listOf()
    @JvmField var topicId: Int = 0
    @JvmField var topicName: String = ""
    @JvmField var noteType: Int = 0
    @JvmField var essence: Int = 0
    @JvmField var recommend: Int = 0
    @JvmField var top: Int = 0
    @JvmField var topicPicUrl: String = ""
    @JvmField var liveId: Int = 0
    /**
     * Kept as a raw Long, unlike createTime, which is stored already formatted.
     */
    @JvmField var liveTime: Long = 0
    @JvmField var classId: Int = 0
    @JvmField var classType: Int = 0
    @JvmField var protectedFlag: Int = 0
    @JvmField var courseId: Int = 0
    @JvmField var mpId: Int = 0
    @JvmField var vipList: List<UserVip> = listOf()
    @JvmField var showType: Int = 0
    @JvmField var mpList: List<PaintingListViewObject> = listOf()

    /** 获取用户id */
    fun getAuthorId() = authorId

    // 用户id
    fun setAuthorId(authorId: Int) {
        this.authorId = authorId
    }

    /** 获取用户昵称 */
    fun getNickName() = nickName

    // 用户昵称
    fun setNickName(nickName: String) {
        this.nickName = nickName
    }

    /** 获取帖子卡片排版类型 */
    fun getShowType() = showType

    // 帖子卡片排版类型
    fun setShowType(showType: Int) {
        this.showType = showType
    }

    /** 获取挂载商品规格列表 */
    fun getSkuIdValueList() = skuIdValueList

    // 挂载商品规格列表
    fun setSkuIdValueList(skuIdValueList: List<PostSkuDataObject>) {
        this.skuIdValueList = skuIdValueList
    }

    /** 获取挂载商品名称 */
    fun getSkuName() = skuName

    // 挂载商品名称
    fun setSkuName(skuName: String) {
        this.skuName = skuName
    }

    /** 获取挂载商品类型 */
    fun getSkuType() = skuType

    // 挂载商品类型
    fun setSkuType(skuType: String) {
        this.skuType = skuType
    }

    /** 获取标题 */
    fun getTitle() = title

    // 标题
    fun setTitle(v: String) {
        this.title = v
    }

    // 内容来源
    fun setSource(v: String) {
    }

    /** 获取话题ID */
    fun getTopicId() = topicId

    // 话题id
    fun setTopicId(v: Int) {
        this.topicId = v
    }

    // 感恩数(临池)
    fun setThanksNum(v: Int) {
    }

    /** 获取话题名称 */
    fun getTopicName() = topicName

    // 话题名称
    fun setTopicName(v: String) {
        this.topicName = v
    }

    /** 获取话题图标 */
    fun getTopicPicUrl() = topicPicUrl

    // 话题图标
    fun setTopicPicUrl(v: String) {
        this.topicPicUrl = v
    }

    /** 获取视频比例 */
    fun getVideoRatio() = videoRatio

    // 视频比例
    fun setVideoRatio(v: Int) {
        this.videoRatio = v
    }

    /** 获取视频链接 */
    fun getVideoUrl() = videoUrl

    // 视频链接
    fun setVideoUrl(v: String) {
        this.videoUrl = v
    }

    /** 获取临池专用-VIP信息 */
    fun getVipList() = vipList

    // 临池专用-VIP信息
    fun setVipList(v: List<UserVip>) {
        this.vipList = v
    }

    /** 获取精华 */
    fun getEssence(): Int {
        return essence
    }

    // 精华
    fun setEssence(essence: Int) {
        this.essence = essence
    }

    /** 获取保护标识 */
    fun getProtectedFlag() = protectedFlag

    // 保护标识
    fun setProtectedFlag(pF: Int) {
        this.protectedFlag = pF
    }

    /** 获取推荐 */
    fun getRecommend(): Int {
        return recommend
    }

    // 推荐
    fun setRecommend(recommend: Int) {
        this.recommend = recommend
    }

    /** 获取是否置顶 */
    fun getTop(): Int {
        return top
    }

    // 是否置顶
    fun setTop(top: Int) {
        this.top = top
    }

    /** 获取课程类别 */
    fun getClassType(): Int {
        return classType
    }

    //课程类别
    fun setClassType(courseType: Int) {
        this.classType = courseType
    }

    // 内容的排版格式
    fun setContentType(contentType: Int) {
    }

    /** 获取课程id */
    fun getCourseId(): Int {
        return courseId
    }

    //课程id
    fun setCourseId(courseId: Int) {
        this.courseId = courseId
    }

    // 课程名称
    fun setCourseName(courseName: String) {
    }

    fun getPostType(): PostTypeEnum {
        return postType
    }

    // 帖子类型
    fun setPostType(postType: PostTypeEnum) {
        this.postType = postType
    }

    fun getCoverPageUrl(): String {
        return coverPageUrl
    }

    // 封面图
    fun setCoverPageUrl(coverPageUrl: String) {
        this.coverPageUrl = coverPageUrl
    }

    fun getFormatType(): String {
        return formatType
    }

    // 格式化类型
    fun setFormatType(formatType: String) {
        this.formatType = formatType
    }

    fun getHits(): Int {
        return hits
    }

    // 访问量
    fun setHits(hits: Int) {
        this.hits = hits
    }

    fun getLiveId(): Int {
        return liveId
    }

    // 直播id
    fun setLiveId(liveId: Int) {
        this.liveId = liveId
    }

    /** 获取直播时间 */
    fun getLiveTime(): Long {
        return liveTime
    }

    // 直播时间
    fun setLiveTime(liveTime: Long) {
        this.liveTime = liveTime
    }

    fun setMouldName(mouldName: String) {
        this.mouldName = mouldName
    }

    // 模板名称
    fun getMouldName(): String {
        return mouldName
    }

    fun setCreateTime(createTime: String) {
        this.createTime = createTime
    }

    // 围观数
    fun setOnlookersNum(num: Int) {
    }

    fun getMpId(): Int {
        return mpId
    }

    // 作品id
    fun setMpId(mpId: Int) {
        this.mpId = mpId
    }

    // 用户头像框ID
    fun setPicFrameId(v: Int) {
    }

    // 场景id
    fun setSceneId(v: Int) {
    }

    fun getMpList(): List<PaintingListViewObject> {
        return mpList
    }

    fun setMpList(mpList: List<PaintingListViewObject>) {
        this.mpList = mpList
    }

    fun getNoteType(): Int {
        return noteType
    }

    fun setNoteType(nT: Int) {
        this.noteType = nT
    }

    fun getContent(): String {
        return content
    }

    // 内容
    fun setContent(content: String) {
        this.content = content
    }

    /**
     * Returns the live holder itself, not a snapshot; fromEntity writes the comment count through
     * it.
     */
    fun getCommentNum(): MutableLiveData<Int> {
        return commentNum
    }

    fun setTaskId(taskId: Int) {
        this.taskId = taskId
    }

    fun getReplyList(): List<PostListCommentViewObject> {
        return replyList
    }

    fun setReplyList(replyList: List<PostListCommentViewObject>) {
        this.replyList = replyList
    }

    fun getAttentionStatus(): MutableLiveData<Int> {
        return attentionStatus
    }

    /**
     * Replaces the whole LiveData object: observers attached to the previous one stay on it and
     * miss later values, so swap it before observing. setLikeIt and setThumbsUpNum behave the same
     * way.
     */
    fun setAttentionStatus(attentionStatus: MutableLiveData<Int>) {
        this.attentionStatus = attentionStatus
    }

    fun getLikeIt(): MutableLiveData<Boolean> {
        return likeIt
    }

    fun setLikeIt(likeIt: MutableLiveData<Boolean>) {
        this.likeIt = likeIt
    }

    fun getTaskId(): Int {
        return taskId
    }

    fun getTaskType(): List<String> {
        return taskType
    }

    fun setTaskType(taskType: List<String>) {
        this.taskType = taskType
    }

    // 标签名称
    fun getTagName(): String {
        return tagName
    }

    fun setTagName(tN: String) {
        this.tagName = tN
    }

    fun getPicUrls(): List<String> {
        return picUrls
    }

    fun setPicUrls(picUrls: List<String>) {
        this.picUrls = picUrls
    }

    fun getThumbsUpNum(): MutableLiveData<Int> {
        return thumbsUpNum
    }

    fun setThumbsUpNum(thumbsUpNum: MutableLiveData<Int>) {
        this.thumbsUpNum = thumbsUpNum
    }

    /** 获取班级id */
    fun getClassId() = classId

    // 班级id
    fun setClassId(classId: Int) {
        this.classId = classId
    }

    /** 获取圈内帖子核心字段 */
    fun getRoundDetailId() = roundDetailId

    // 圈内帖子核心字段
    fun setRoundDetailId(id: Int) {
        this.roundDetailId = id
    }

    /** 获取头像url */
    fun getAvatarUrl() = avatarUrl

    // 头像url
    fun setAvatarUrl(avatarUrl: String) {
        this.avatarUrl = avatarUrl
    }

    /** 获取创建时间 */
    fun getCreateTime() = createTime

    /**
     * 作品作者名
     */
    fun setMpAuthorName(v: String) {
    }

    /**
     * 作品朝代
     */
    fun setMpDynasty(v: String) {
    }

    companion object {
        /**
         * Returns null for a null entity, otherwise a new item with every field passed through the
         * setters below. The order of the setter calls does not matter, since each one writes at
         * most its own field.
         */
        fun fromEntity(entity: PostListEntityObject?): PostItem? =
            entity?.let {
                PostItem().apply {
                    setAuthorId(it.authorId ?: 0) // 用户id
                    setNickName(it.nickName ?: "") // 用户昵称
                    // Whitespace around the avatar URL is removed here, and around each picture
                    // URL below; a null becomes an empty string or an empty list.
                    setAvatarUrl(it.avatarUrl?.trim() ?: "")
                    // A null timestamp becomes 0, which is always more than 30 days ago, so the
                    // label falls through to the full yyyy.MM.dd HH:mm date.
                    setCreateTime(formatRelativeTime(it.createTime ?: 0L)) // 创建时间
                    // Raw follow codes collapse to three values: 0 and 2 give 0, 1 and 3 give 1, 4
                    // gives -1, and null or any other code gives 0. For example, raw 3 becomes 1
                    // and shows as followed.
                    setAttentionStatus(
                        MutableLiveData(
                            when (it.attentionStatus) {
                                0, 2 -> 0
                                1, 3 -> 1 //已关注
                                4 -> -1
                                else -> 0
                            }
                        )
                    )
                    setTaskId(it.taskId ?: 0)
                    setContent(it.content ?: "") // 内容
                    setPicUrls(it.picUrls?.map { url -> url.trim() } ?: listOf()) // 图片链接
                    setTagName(it.tagName ?: "") // 标签名称
                    setTaskType(it.taskType ?: listOf())
                    // Each built item gets its own new LiveData instances here, so items from the
                    // same list do not share like or count state.
                    setLikeIt(MutableLiveData(it.isLikeIt)) // 是否点赞
                    setThumbsUpNum(MutableLiveData(it.thumbsUpNum)) // 点赞数
                    // Null replies inside the list are skipped, and a null list gives an empty
                    // one.
                    setReplyList(PostListCommentViewObject.fromEntities(it.replyList ?: listOf())) //评论
                    // postValue hands the value to the main thread, so until that task runs
                    // getCommentNum().value still reads 0. The fields above differ: they are
                    // created with their value already set.
                    getCommentNum().postValue(it.commentNum ?: 0) //评论数
                    setHits(it.hits ?: 0) // 访问量
                    setMouldName(it.mouldName ?: "") // 模板名称
                    setSkuType(it.skuType ?: "") // 挂载商品类型
                    setFormatType(it.formatType ?: "") // 格式化类型
                    setVideoUrl(it.videoUrl ?: "") // 视频链接
                    setCoverPageUrl(it.coverPageUrl ?: "") // 封面图

                    setRoundDetailId(it.roundDetailId ?: 0) // 圈内帖子核心字段
                    setTitle(it.title ?: "") // 标题
                    setSource(it.source ?: "") // 内容来源
                    setContentType(it.contentType ?: 0) // 内容的排版格式
                    setVideoRatio(it.videoRatio ?: 0) // 视频比例
                    setPostType(
                        try {
                            // The type is looked up by exact enum constant name from courseType. A
                            // null (sent as an empty string) or an unknown name makes valueOf
                            // throw IllegalArgumentException, which the catch turns into OTHER.
                            PostTypeEnum.valueOf(it.courseType ?: "")
                        } catch (e: Exception) {
                            PostTypeEnum.OTHER
                        }
                    ) // 帖子类型
                    setSkuName(it.skuName ?: "") // 挂载商品名称
                    setSkuIdValueList(it.skuIdValueList ?: listOf()) // 挂载商品规格列表
                    setTopicId(it.topicId ?: 0) // 话题id
                    setTopicName(it.topicName ?: "") // 话题名称
                    // The essence, recommend, top and protected flags are copied as raw ints, with
                    // 0 when absent; no other values are checked.
                    setEssence(it.isEssence ?: 0) // 精华
                    setRecommend(it.isRecommend ?: 0) // 推荐
                    setTop(it.isTop ?: 0) // 是否置顶
                    setTopicPicUrl(it.topicPicUrl ?: "") // 话题图标
                    setNoteType(it.noteType ?: 0) // 发布类型
                    setCourseName(it.courseName ?: "") // 课程名称
                    setLiveId(it.liveId ?: 0) // 直播id
                    setLiveTime(it.liveTime ?: 0L) // 直播时间
                    setClassId(it.classId ?: 0) // 班级id
                    setClassType(it.classType ?: 0) // 课程类型
                    setProtectedFlag(it.isProtected ?: 0) // 是否保护
                    setCourseId(it.courseId ?: 0) // 课程id
                    setMpId(it.mpId ?: 0) // 作品id
                    setThanksNum(it.thanksNum ?: 0) // 感恩数
                    setOnlookersNum(it.onlookersNum ?: 0) // 围观数
                    setVipList(it.vipList ?: listOf())
                    setPicFrameId(it.picFrameId ?: 0) // 用户头像框ID
                    setSceneId(it.sceneId ?: 0) // 场景id
                    setMpAuthorName(it.mpAuthorName ?: "") // 作品作者名
                    setMpDynasty(it.mpDynasty ?: "") // 作品朝代
                    setShowType(it.showType ?: 0)
                    // The entity's lists are stored as the same references, not copied; only a
                    // null list is replaced with an empty one.
                    setMpList(it.mpList ?: listOf())

                }
            }
    }
}
