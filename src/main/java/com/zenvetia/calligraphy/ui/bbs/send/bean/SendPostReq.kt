/*
 * Builds the request body for publishing a community post, serialized through a Moshi-generated
 * adapter. Every companion factory starts from createBase, which fills the author's id, nickname
 * and avatar from UserInfoCache plus the channel code and app id, then copies fields from one
 * source bean. Each factory sets courseType, such as QAA, NEWS, TOPIC or NOTE, except
 * fromPostSkip, which takes it from its source. Fields a factory leaves alone keep their defaults,
 * null for most optional ones.
 */
package com.zenvetia.calligraphy.ui.bbs.send.bean

import app.storage.UserInfoCache
import com.squareup.moshi.JsonClass
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.calligraphy.base.IKeepEntity

@JsonClass(generateAdapter = true)
class SendPostReq: IKeepEntity {

    // 基础参数:
    var avatarUrl: String?=null
    // 渠道相关
    var channelAppId: String
    /**
     * Both channel fields are non-null with no initializer, so the init block below must assign
     * them.
     */
    var channelCode: String
    //内容
    var content: String?=null
    var contentType: Int?=null
    // 课程相关
    var courseId: Int = 0
    var courseName: String?= null
    var courseTime: String=""
    var courseType: String = ""
    var isProtected: Int = 0
    var roundId: String = ""
    var nickName: String?=null
    var picFrameId: Int?=null
    var picUrls: String?=null
    var sceneId: Int?=null
    var taskId: Int?=null
    var teacherName: String?=null
    var title: String?=null
    var userId: Int = 0

    var classId: Int?=null
    var classType: Int?=null
    var liveId: Int?=null
    var liveTime: Long?=null
    var noteType: Int?=null

    var mouldName: String = ""
    var skuType: String = ""

    // 问答社区
    var taskType: Int? = null
    // 话题
    var topicId: Int? = null // 话题ID
    var topicName: String? = null // 话题名称
    var extendField: String? = null // 扩展字段
    var extendFieldType: Int? = null


    var is_original: Int? = null // 1:原创,0:转载

    var roundDetailId: Int? = null


    /**
     * Runs on every construction, so each instance has channel values before createBase sets them
     * again.
     */
    init {
        channelCode=AppConfig.getChannelCode()
        channelAppId=AppConfig.getChannelAppId()
    }


    companion object {
        fun fromCache(sendInfoCache: SendCacheBean):SendPostReq=createBase().apply {
            // orEmpty turns a missing sku bean or sku type into an empty string, matching the
            // non-null default.
            skuType= sendInfoCache.skuBean?.skuType.orEmpty()
            content=sendInfoCache.content
            contentType=1
            courseType="QAA"
            // Only the first list item is read; a null or empty list leaves taskType null through
            // getOrNull.
            taskType= sendInfoCache.skuBean?.list?.getOrNull(0)?.taskTypeId
        }

        fun fromNews(sendInfoCache: SendCacheBean): SendPostReq= createBase().apply {
            skuType= sendInfoCache.skuBean?.skuType.orEmpty()
            title= sendInfoCache.title
            content= sendInfoCache.content
            // Maps isOriginCraete to 1 or 0 as the is_original field comment describes.
            is_original=if (sendInfoCache.isOriginCraete) 1 else 0
            contentType=1
            courseType="NEWS"
            taskType= sendInfoCache.skuBean?.list?.getOrNull(0)?.taskTypeId
        }

        fun fromTopic(sendInfoCache: SendCacheBean): SendPostReq=createBase().apply {
            skuType= sendInfoCache.skuBean?.skuType.orEmpty()
            content=sendInfoCache.content
            contentType=1
            courseType="TOPIC"
            // The first item's taskTypeId and taskTypeName serve as the topic id and name here.
            topicId= sendInfoCache.skuBean?.list?.getOrNull(0)?.taskTypeId
            topicName= sendInfoCache.skuBean?.list?.getOrNull(0)?.taskTypeName
            extendFieldType=sendInfoCache.extendFieldType
            extendField=sendInfoCache.extendField
        }
        fun fromNote(sendInfoCache: SendCacheBean): SendPostReq=createBase().apply {
            skuType= sendInfoCache.skuBean?.skuType.orEmpty()
            // Here isOriginCraete sets isProtected rather than is_original, unlike fromNews.
            isProtected=if (sendInfoCache.isOriginCraete) 1 else 0
            content=sendInfoCache.content
            contentType=1
            courseType="NOTE"
        }

        /**
         * Every numeric field of SendNotesBean is non-null, so liveId, classType and the like get
         * a value, 0 or 1 by default, instead of staying null.
         */
        fun fromNotes(sendNotesBean: SendNotesBean): SendPostReq=createBase().apply {
            mouldName = sendNotesBean.mouldName
            skuType = sendNotesBean.skuType
            content = sendNotesBean.content
            contentType=1
            courseType="NOTE"
            isProtected = sendNotesBean.isProtected
            courseName=sendNotesBean.courseName
            noteType=sendNotesBean.noteType
            liveId=sendNotesBean.liveId
            liveTime=sendNotesBean.liveTime
            classId=sendNotesBean.classId
            courseId=sendNotesBean.courseId
            classType=sendNotesBean.classType
        }
        /**
         * Sets no content or contentType; classId receives courseId, so both hold the same number.
         */
        fun fromPostSkip(paramsBean: SendPostSkipBean): SendPostReq=createBase().apply {
            courseId=paramsBean.courseId
            roundId=paramsBean.roundId
            courseTime=paramsBean.courseTime
            courseType=paramsBean.courseType
            teacherName=paramsBean.teacherName
            mouldName=paramsBean.mouldName
            skuType=paramsBean.skuType
            classId=paramsBean.courseId
            roundDetailId=paramsBean.roundDetailId
        }

        /**
         * Shares the QAA tag with fromCache but reads the task type and class details directly
         * from SendAskBean.
         */
        fun fromAsk(sendAskBean: SendAskBean): SendPostReq=createBase().apply {
            mouldName=sendAskBean.mouldName
            skuType = sendAskBean.skuType
            content = sendAskBean.content
            contentType=1
            courseType="QAA"
            taskType=sendAskBean.taskTypeId
            courseName=sendAskBean.courseName
            liveId=sendAskBean.liveId
            classId =sendAskBean.classId
            courseId= sendAskBean.courseId
            classType=sendAskBean.classType
        }


        /**
         * 创建基础对象
         */
        fun createBase(): SendPostReq = SendPostReq().apply {
            // Values are read from the cache at call time, so a request reflects the cached user
            // when it is built.
            userId = UserInfoCache.userIdCompat.get()
            nickName = UserInfoCache.nickName.get()
            avatarUrl = UserInfoCache.avatar.get()
            channelCode = AppConfig.getChannelCode()
            channelAppId=AppConfig.getChannelAppId()
        }
        
    }

}
