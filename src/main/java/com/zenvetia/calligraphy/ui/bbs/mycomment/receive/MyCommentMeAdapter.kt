/*
 * Binds received-comment rows and routes their taps to the fragment's PostItemListener. Each bind
 * attaches three click handlers. Avatar and nickname taps go through dispatchItemClick, while a
 * row tap builds a PostListViewObject carrying only the taskId and asks the listener to open the
 * post detail. With no listener set, row and non-teacher taps do nothing.
 */
package com.zenvetia.calligraphy.ui.bbs.mycomment.receive

import android.view.View
import android.view.ViewGroup
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.user.TeacherIntroductionActivity
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.bbs.databinding.ItemMyReceiveInfoBinding

class MyCommentMeAdapter: HFEmptyRecyclerViewAdapter<PostCommentBean,MyCommentMeHolder>() {

    var itemActionListener: PostItemListener?= null

    override fun onBindDataViewHolder(holder: MyCommentMeHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
        // Handlers are reattached on every bind, so a recycled holder always acts on the item now
        // at its position.
        holder.binding.ivAvatar.setOnClickListener { dispatchItemClick(item, it) }
        holder.binding.tvNickName.setOnClickListener { dispatchItemClick(item, it) }
        holder.binding.root.setOnClickListener {
            itemActionListener?.let { listener->
                val postListViewObject = PostListViewObject()
                postListViewObject.taskId = item.taskId
                listener.intentPostDetail(postListViewObject)
            }
        }

    }


    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): MyCommentMeHolder {
        val binding = ItemMyReceiveInfoBinding.inflate(LayoutInflaterUtils.getInflater(parent), parent, false)
        return MyCommentMeHolder(binding)
    }

    /**
     * Teacher authors (isTeacher == 1) open the teacher introduction directly, using courseId or 0
     * when it is null. Other authors are passed on by userId, and a null userId drops the tap.
     */
    private fun dispatchItemClick(bean:PostCommentBean,view: View){
        if(bean.isTeacher!=1) {
            val userId = bean.userId
            if (userId != null) {
                this.itemActionListener?.onIndexChanged(userId)
            }
        }
        else view.context.startActivity(TeacherIntroductionActivity.createIntent(view.context,bean.courseId?:0))
    }
}
