/*
 * Holds the display state of one post's detail page and builds it from a nullable entity.
 * fromEntity copies each entity field, mostly replacing nulls with 0, an empty string or an empty
 * list. It trims the avatar and picture URLs, formats the creation time two ways, and maps the
 * follow status and course type to view values. The like flag and the like, comment and view
 * counts and the follow relation are wrapped in MutableLiveData, so the page can observe and
 * update them in place after the object is built. Callers must handle a null result when no entity
 * is given.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostSkuDataObject
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.calligraphy.ui.bbs.postadapter.formatFullTime
import com.zenvetia.calligraphy.ui.bbs.postadapter.formatRelativeTime

/**
 * Every property has a default, so an empty instance can be created first and then filled field by
 * field, as fromEntity does.
 */
data class PostDetailViewObject(
    var senderUserId: Int = 0, //用户id
    var senderUserName: String = "", //用户名
    var senderAvatar: String = "", //用户头像url
    var senderTime: String = "", //发送的时间
    var senderTimeYYYYMMDD: String = "", //发送的时间，格式化
    var senderRelation: MutableLiveData<Int> = MutableLiveData(0), //关注关系
    var postId: Int = 0, //动态id
    var postContent: String = "", //动态内容
    var postPics: List<String> = ArrayList(), //动态图片url
    var postRecommend: String = "", //帖子推荐语
    var postLabels: List<String> = ArrayList(), //标签
    var postIsPraise: MutableLiveData<Boolean> = MutableLiveData(false), //是否点赞
    var postPraiseCount: MutableLiveData<Int> = MutableLiveData(0), //点赞数
    var postCommentCount: MutableLiveData<Int> = MutableLiveData(0), //评论数
    var hits: MutableLiveData<Int> = MutableLiveData(0),//浏览次数
    var courseId: Int = 0, // 关联课程id
    var classId: Int = 0, // 班级id
    var mouldName: String = "", //模板名称
    var skuType: String = "", //课程类型
    var courseType: PostTypeEnum = PostTypeEnum.FREE, //课程维度
    var formatType: String = "", //课程模块
    var videoUrl: String = "", //视频url
    var coverPageUrl: String = "", //封面t图url
    var isValid: Boolean = true,  //是否显示
    var roundDetailId: Int = 0, //回合id
    var title: String? = "", // 帖子标题
    var contentType: Int = 0, // 帖子类型
    var videoRatio: Int = 0,//视频比例
    var isEssence: Int = 0,//是否精华帖，1：精华贴
    var source: String = "",//文章来源
    var isProtected: Int = 0,//是否禁止二次编辑，1：禁止
    var is_original: Int = 0,//是否原创
    var skuName: String = "",//课程名称
    var skuIdValueList: List<PostSkuDataObject> = listOf(),//产品选择对象
    var topicId: Int = 0,//关联话题的id
    var topicName: String = "", //话题名称
    var isTop: Int = 0,//是否置顶，0未置顶、1置顶
    var noteType: Int = 0, //类型
    var courseName:String = "",//课程名称
    var isRecommend: Int = 0, // 是否推荐
    var liveId: Int = 0,
    var liveTime: Long = 0L,
    var topicPicUrl: String = "", //话题图片
    var classType: Int = 0, //班级类型
    var vipList: List<UserVip> = listOf(),
    var picFrameId:Int?=0,
    var sceneId:Int?=0,
    var mpAuthorName: String = "", //公众号贴原创作者
    var mpDynasty: String = "",//公众号贴作者朝代
    var roundId: Int = 0,//第几次作业
    var extendFieldType: Int = 0,//留言分析标签分类
    var extendField: String = "",//留言分析标签
) {
    companion object {
        /**
         * The post id comes from the argument, not from the entity, so the result always carries
         * the id the caller asked for.
         */
        fun fromEntity(entity: PostDetailEntityObject?, postId: Int): PostDetailViewObject? {
            if (entity == null) {
                return null
            }

            // This local value is the fallback for extendFieldType when the entity has none.
            val EXTEND_FIELD_TYPE_NO = 0
            val data = PostDetailViewObject()
            data.senderUserId = entity.authorId ?: 0
            data.senderUserName = entity.nickName ?: ""
            data.senderAvatar = entity.avatarUrl?.trim()?:""
            // A missing createTime is formatted as 0L, so both time strings then show the epoch
            // rather than being empty.
            data.senderTime = formatRelativeTime(entity.createTime ?: 0L)
            data.senderTimeYYYYMMDD = formatFullTime(entity.createTime ?: 0L)
            // Statuses 1 (mutual) and 3 (following) both collapse to 1, and 4 (self) becomes -1.
            // Null or any other code becomes 0; for example, attentionStatus 2 gives 0.
            data.senderRelation =  MutableLiveData(
                when (entity.attentionStatus) {
                    1 -> {1}// 互相关注
                    4 -> {-1} //自己
                    3 -> {1} // 已经关注
                    else -> {0} // 未关注
                }
            )
            data.postId = postId
            data.postContent = entity.content ?: ""
            // Each URL is trimmed, so stray whitespace from the server does not break image
            // loading. A null list becomes an empty list.
            data.postPics = entity.picUrls?.map { it.trim() } ?: listOf() // 帖子图片列表
            data.postRecommend = entity.tagName ?: "" // 推荐框
            data.postLabels = entity.taskType ?: listOf()
            // Unlike most fields, the like flag and like count are wrapped with no null fallback,
            // so the LiveData holds exactly what the entity holds.
            data.postIsPraise = MutableLiveData(entity.isThumbsup)
            data.postPraiseCount = MutableLiveData(entity.thumbsUpNum)
            data.postCommentCount = MutableLiveData(entity.commentNum ?: 0)
            data.hits = MutableLiveData(entity.hits ?: 0)
            data.courseId = entity.courseId ?: 0 // 相关课程id
            data.mouldName = entity.mouldName ?: "" //模板名称
            data.skuType = entity.skuType ?: "" //课程类型
            // valueOf needs an exact, case-sensitive constant name. A null becomes "", which
            // throws and is caught, so unknown, null or differently cased values such as "free"
            // all fall back to OTHER.
            data.courseType = try { PostTypeEnum.valueOf(entity.courseType ?: "")} catch (e: Exception) {PostTypeEnum.OTHER} //课程维度
            data.formatType = entity.formatType ?: "" //课程模块
            data.videoUrl = entity.videoUrl ?: "" //视频url
            data.coverPageUrl = entity.coverPageUrl ?: "" //封面t图url
            // Only the value 1 means visible. Null, 0 or any other number gives false, even though
            // the property defaults to true.
            data.isValid = entity.isValid == 1 //是否显示
            data.roundDetailId = entity.roundDetailId ?: 0
            data.title = entity.title ?: "" //帖子标题
            data.contentType = entity.contentType ?: 0 //帖子类型
            data.videoRatio = entity.videoRatio ?: 0 //视频比例
            data.isEssence =  entity.isEssence ?: 0 //是否精华，0不是1是
            data.source = entity.source ?: "" //文章来源
            data.isProtected = entity.isProtected ?: 0 //是否禁止二次编辑，0：不禁止，1：禁止
            data.is_original = entity.is_original ?: 0 //是否原创，0：非原创 1:原创 2:照搬
            data.skuName = entity.skuName ?: ""//课程名称
            data.skuIdValueList = entity.skuIdValueList ?: listOf()//产品选择对象
            data.topicId = entity.topicId ?: 0 //关联话题的id
            data.topicName = entity.topicName ?: "" //话题名称
            data.isTop = entity.isTop ?: 0//是否置顶，0未置顶、1置顶
            data.topicPicUrl = entity.topicPicUrl ?: "" //话题图片
            data.noteType = entity.noteType ?: 0 //类型
            data.courseName = entity.courseName ?: "" //课程名称
            data.isRecommend = entity.isRecommend ?: 0 // 是否推荐
            data.liveId = entity.liveId?:0
            data.liveTime = entity.liveTime ?: 0L
            data.classType = entity.classType ?: 0 //班级类型
            data.classId = entity.classId ?: 0 // 所属班级id
            data.vipList = entity.vipList ?: listOf()
            // picFrameId and sceneId are copied without a fallback, so here the nullable
            // properties can really become null.
            data.picFrameId = entity.picFrameId
            data.sceneId = entity.sceneId
            data.mpAuthorName = entity.mpAuthorName ?: "" //公众号贴原创作者
            data.mpDynasty = entity.mpDynasty ?: ""//公众号贴作者朝代
            data.roundId = entity.roundId ?: 0//轮次
            data.extendFieldType = entity.extendFieldType ?: EXTEND_FIELD_TYPE_NO//留言分析标签分类
            data.extendField = entity.extendField ?: ""//留言分析标签
            // The returned object is new and owns fresh LiveData instances, so observers of an
            // earlier result will not see updates made to this one.
            return data
        }
    }
}
