/*
 * Holds one page of course tip rows inside a paging envelope. Counters such as pageNum, pageSize,
 * total and navigatepageNums describe the page, and list carries the ListBean rows. Both classes
 * implement IKeepEntity and are mutable holders with no logic.
 */
package com.zenvetia.dailystudy.usercenter.entity

import com.zenvetia.calligraphy.base.IKeepEntity

class CourseTipEntry:IKeepEntity{
    var endRow: Int? = null
    /**
     * Unlike the other page flags, hasNextPage is non-null and defaults to false, so an unset
     * value reads as no further page.
     */
    var hasNextPage:Boolean = false
    var hasPreviousPage: Boolean? = null
    var isFirstPage: Boolean? = null
    var isLastPage: Boolean? = null
    var list: List<ListBean>? = null
    var navigateFirstPage: Int? = null
    var navigateLastPage: Int? = null
    var navigatePages: Int? = null
    var navigatepageNums: List<Int>? = null
    var nextPage: Int? = null
    var pageNum: Int? = null
    var pageSize: Int? = null
    var pages: Int? = null
    var prePage: Int? = null
    var size: Int? = null
    var startRow: Int? = null
    var total: Int? = null

    /**
     * A single course tip message row.
     */
    class ListBean :IKeepEntity{
        var appKey: String? = null
        var brandId: Int? = null
        var classId: String? = null
        var content: String? = null
        var courseId: Int? = null
        var createTime: Long? = null
        var id: Int? = null
        var isTurnOut: Int? = null
        var isWork: Boolean? = null
        var liveId: Int? = null
        /**
         * liveType is non-null and defaults to 0, while the other ids default to null.
         */
        var liveType: Int = 0
        var msgContent: String? = null
        var msgSubType: String? = null
        /**
         * The Any? fields here and below have no declared shape; cast them to the expected type
         * before use.
         */
        var msgSubTypeName: Any? = null
        var msgTitle: String? = null
        var msgType: String? = null
        var msgTypeName: String? = null
        var nickname: String? = null
        var originNickname: Any? = null
        var originUserId: Any? = null
        var pageDetail: String? = null
        var pageJson: String? = null
        var pageType: Int? = null
        var platform: Any? = null
        var pushFlag: Int? = null
        var pushTime: Long? = null
        var sign: Int? = null
        var sort: Any? = null
        var taskId: Int? = null
        var terminalCode: Any? = null
        var title: String? = null
        var topicId: Int? = null
        var updateTime: Long? = null
        var userId: Int? = null
        var videoId: Int? = null
        /**
         * Although these fields are typed nullable, they start with 0, "" or false, so an instance
         * whose fields are never set reads as zero or empty rather than null.
         */
        var productPackageId: Int? = 0 //产品包ID
        var orderId: String? = ""  //订单ID
        var roundId: Int? = 0 //班级ID
        var courseName: String? = "" //课程名字
        var skuId : Int? = 0//商品id
        var teacherWxId : String? = "" //老师wxId
        var teacherWxQrUrl : String? = "" //老师微信二维码图片的地址
        var playDuration: Int? = 0 //视频记录的播放时长
        var isLock: Boolean? = false //是否已上锁
    }
}
