/*
 * Converts an entity with nullable fields into an item, replacing each null with 0, an empty
 * string or an empty list. Follow state is held in a LiveData that is true when attentionStatus is
 * 1 or 3, and false for any other value or null.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homefocus

import androidx.lifecycle.MutableLiveData

class HomeFocusItem {
    var userId = 0
    var avatarUrl = ""
    var nickName = ""
    var followState = MutableLiveData(false)
    var picUrls: List<String> = listOf()
    var motto=""
    set(value) {
        field=value

    }
    companion object FACTORY {
        fun create(entityObject: HomeFocusListEntityObject): HomeFocusItem {
            val item = HomeFocusItem()
            item.userId = entityObject.userId ?: 0
            item.avatarUrl = entityObject.avatarUrl ?: ""
            item.nickName = entityObject.nickName ?: ""
            item.motto=entityObject.motto?:""
            val attentionStatus = entityObject.attentionStatus
            item.followState = MutableLiveData(
                attentionStatus == 1 || attentionStatus  ==3
            )
            // Trims each URL, so " a.jpg " becomes "a.jpg".
            item.picUrls = entityObject.picUrls?.map { it.trim() } ?: listOf()
            return item
        }
    }
}
