/*
 * Adapter for the list of praise notices, where each PostCommentBean row is drawn by
 * MyPraiseMeHolder. Taps on a row are passed to the PostItemListener that the owning fragment sets
 * in listener: taps on the user area or avatar send the row's userId to onIndexChanged, and taps
 * on the whole row send a PostItem that carries the taskId to intentPostDetail. The base adapter
 * supplies getItem and the empty-view handling.
 */
package com.zenvetia.calligraphy.ui.bbs.mypraise.receive

import android.view.ViewGroup
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.HFEmptyRecyclerViewAdapter
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.PostCommentBean
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItem
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostItemListener
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.bbs.databinding.ItemMyReceiveInfoBinding

class MyPraiseMeAdapter :
    HFEmptyRecyclerViewAdapter<PostCommentBean, MyPraiseMeHolder>() {

    /**
     * Set by the owner after the adapter is built; while it is null, every tap is ignored.
     */
    var listener: PostItemListener? = null

    override fun onBindDataViewHolder(
        holder: MyPraiseMeHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
        // The user area and the avatar share one action; a row whose userId is null does nothing
        // on either tap.
        holder.binding.layoutUser.setOnClickListener {
            getItem(position).userId?.let { userId -> listener?.onIndexChanged(userId) }
        }
        holder.binding.ivAvatar.setOnClickListener {
            getItem(position).userId?.let { userId -> listener?.onIndexChanged(userId) }
        }
        // Builds a new PostItem and copies only taskId into it, so all other fields keep their
        // defaults.
        holder.binding.root.setOnClickListener {
            listener?.let {
                it.intentPostDetail(PostItem().apply {
                    taskId = getItem(position).taskId
                })
            }
        }
    }

    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyPraiseMeHolder {
        // Inflates without attaching to the parent, because the RecyclerView adds the item view
        // itself.
        return MyPraiseMeHolder(
            ItemMyReceiveInfoBinding.inflate(
                LayoutInflaterUtils.getInflater(
                    parent
                ), parent, false
            )
        )
    }
}
