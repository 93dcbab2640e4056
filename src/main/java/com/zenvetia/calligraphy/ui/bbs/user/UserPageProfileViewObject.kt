/*
 * Holds the header data of a user page and builds it from the network entity. fromEntity copies
 * the name, avatar and counts. It maps attentionStatus to a relation value wrapped in
 * MutableLiveData, so the follow state can be updated and observed after the object is built. It
 * also decides whether the follow button is shown.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import androidx.lifecycle.MutableLiveData
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import app.storage.UserInfoCache

/**
 * 用户页面头像区域相关的数据
 */
data class UserPageProfileViewObject(
    /**
     * 用户ID
     */
    var userId: Int = 0,
    /**
     * 用户名称
     */
    var userName: String = "",
    /**
     * 用户头像
     */
    var userAvatar: String = "",
    /**
     * 用户关联
     */
    var userRelation: MutableLiveData<Int> = MutableLiveData(0),
    /**
     * 用户关注的人数
     */
    var followingNum: Int = 0,
    /**
     * 用户粉丝数
     */
    var fansNum: Int = 0,
    /**
     * 点赞数
     */
    var praiseNum: Int = 0,
    /**
     * 显示关注按钮
     */
    var showRelation: Boolean = false,
    /**
     * 用户vip身份列表
     */
    var vipList: List<UserVip> = emptyList()
) {

    companion object {
        fun fromEntity(entityObject: UserPageProfileEntityObject): UserPageProfileViewObject {
            val vo = UserPageProfileViewObject()
            vo.userId = entityObject.userId

            vo.userName = entityObject.nickName
            vo.userAvatar = entityObject.avatarUrl

            // Statuses 1 and 3 both mean the viewer follows this user and map to 1, and 4 maps to
            // -1. Status 0, and any other value such as 2, maps to 0.
            val userRelation = when (entityObject.attentionStatus) {
                0 -> 0 // 未关注,未被关注
                1 -> 1 // 已关注, 未被关注
                3 -> 1 // 相互关注
                4 -> -1 // 自身
                else -> 0 // 默认0
            }

            // A new LiveData is created on every call, so observers of an earlier object's
            // userRelation are not notified through this one.
            vo.userRelation = MutableLiveData(userRelation)

            vo.followingNum = entityObject.attentionNum
            vo.fansNum = entityObject.fansNum
            vo.praiseNum = entityObject.thumbsUpNum

            // The button is hidden if the id equals the cached signed-in user's id or if the
            // status is 4, even when only one of the two says it is the user's own page.
            val showRelation = entityObject.userId != UserInfoCache.userId.get()
                    && entityObject.attentionStatus != 4
            vo.showRelation = showRelation

            // A missing vipList becomes an empty list, so the view never receives null.
            vo.vipList = entityObject.vipList ?: emptyList()
            return vo
        }
    }
}
