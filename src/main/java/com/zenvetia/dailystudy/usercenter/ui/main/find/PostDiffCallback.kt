/*
 * DiffUtil callback comparing two PostItem lists. Items match by taskId, and they count as
 * unchanged only when all nine compared fields are equal. Both lists are lateinit, so they must be
 * assigned before DiffUtil calls any method, or the access throws.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find

import androidx.recyclerview.widget.DiffUtil
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem

class PostDiffCallback() : DiffUtil.Callback() {

    private lateinit var oldList: List<PostItem>


    private lateinit var newList: List<PostItem>

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // commentNum is compared through getValue() and every other field with ==. A difference in
        // any one of them, such as replies, likes, follow state, content or author details, makes
        // DiffUtil rebind the row.
        return oldList[oldItemPosition].commentNum.getValue() == newList[newItemPosition].commentNum.getValue()
                && oldList[oldItemPosition].replyList == newList[newItemPosition].replyList
                && oldList[oldItemPosition].thumbsUpNum == newList[newItemPosition].thumbsUpNum
                && oldList[oldItemPosition].likeIt == newList[newItemPosition].likeIt
                && oldList[oldItemPosition].taskType == newList[newItemPosition].taskType
                && oldList[oldItemPosition].content == newList[newItemPosition].content
                && oldList[oldItemPosition].attentionStatus == newList[newItemPosition].attentionStatus
                && oldList[oldItemPosition].nickName == newList[newItemPosition].nickName
                && oldList[oldItemPosition].avatarUrl == newList[newItemPosition].avatarUrl
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A shared taskId marks the same post, so DiffUtil can treat a changed position as a move
        // rather than a removal plus an insertion.
        return oldList[oldItemPosition].taskId == newList[newItemPosition].taskId
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
