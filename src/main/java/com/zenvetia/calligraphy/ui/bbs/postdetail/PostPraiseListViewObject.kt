/*
 * Builds the rows of a post's like list, either from liker entities or, through createCurrentUser,
 * from the signed-in user's cached profile. Null entity fields become 0, empty strings or empty
 * lists, and times are shown with formatFullTime.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import app.storage.UserInfoCache
import com.zenvetia.calligraphy.mmkv.bean.UserVip
import com.zenvetia.calligraphy.ui.bbs.postadapter.formatFullTime

data class PostPraiseListViewObject(
        var userId: Int = 0,
        var userAvatar: String = "",
        var userName: String = "",
        var praiseTime: String = "",
        var vipList: List<UserVip> = listOf()
) {
    companion object {
        fun fromEntity(entityObject: PostPraiseListEntityObject): PostPraiseListViewObject {
            val result = PostPraiseListViewObject()
            result.userId = entityObject.thumUserId ?: 0
            result.userAvatar = entityObject.thumAvatar ?: ""
            result.userName = entityObject.thumNickName ?: ""
            // A null like time gives an empty string instead of formatting zero, unlike the
            // comment view object.
            result.praiseTime = entityObject.thumTime?.formatFullTime() ?: ""
            result.vipList = entityObject.vipList ?: listOf()
            return result
        }

        fun fromEntityList(entityObjectList: List<PostPraiseListEntityObject>): List<PostPraiseListViewObject> {
            val list = mutableListOf<PostPraiseListViewObject>()
            entityObjectList.forEach {
                list.add(fromEntity(it))
            }
            return list
        }

        /**
         * Reads id, avatar, nickname and VIP list from UserInfoCache at call time and stamps the
         * row with the current system time.
         */
        fun createCurrentUser(): PostPraiseListViewObject {
            val result = PostPraiseListViewObject()
            result.userId = UserInfoCache.userIdCompat.get()
            result.userAvatar = UserInfoCache.avatar.get()
            result.userName = UserInfoCache.nickName.get()
            // The empty-string fallback covers a null result from formatFullTime.
            result.praiseTime = System.currentTimeMillis().formatFullTime() ?: ""
            result.vipList = UserInfoCache.getAllUserVipsStore().get() ?: listOf()
            return result
        }
    }
}
