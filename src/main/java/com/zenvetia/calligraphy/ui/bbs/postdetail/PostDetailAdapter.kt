/*
 * Shows one post's comments or praises in a RecyclerView, switching between them by contentType.
 * Assigning contentType, comments or praises redraws the whole list, but only when the change
 * touches the tab on screen. Each tab has two view types: content rows, or a single placeholder
 * row when its list is empty. Comment rows get a callback that removes the comment here and
 * publishes it through the view model.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.module.bbs.databinding.AdapterPostCommentBinding
import com.zenvetia.module.bbs.databinding.AdapterPostDetailPraiseBinding

/**
 * The context must be a BaseActivity, because creating and binding comment rows casts it; any
 * other context throws ClassCastException.
 */
class PostDetailAdapter(private val context: Context, private val viewModel: PostDetailViewModel) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * A null id reaches comment rows as an empty string but reaches praise rows unchanged.
     */
    private var currentUserId:String?=null

    /**
     * Assigning the current value again does nothing; a new tab forces a full rebind because every
     * row's view type changes.
     */
    var contentType: PostDetailTabType = PostDetailTabType.TYPE_COMMENT
        @MainThread
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * A new list set while the praise tab shows is stored without a redraw and appears on the next
     * switch back.
     */
    var comments = ArrayList<PostDetailCommentListViewObject>()
        @MainThread
        set(value) {
            field = value
            if (contentType == PostDetailTabType.TYPE_COMMENT) {
                notifyDataSetChanged()
            }

        }

    var praises = listOf<PostPraiseListViewObject>()
        @MainThread

        set(value) {
            field = value
            if (contentType == PostDetailTabType.TYPE_PRAISE) {
                notifyDataSetChanged()
            }
        }

    /**
     * 空也占用一条
     */
    override fun getDataCount(): Int {
        // With three comments the count is 3; with none it is still 1, and getDataItemViewType
        // maps that row to the placeholder.
        val count = when (contentType) {
            PostDetailTabType.TYPE_COMMENT -> comments.size
            PostDetailTabType.TYPE_PRAISE -> praises.size
        }
        return if (count != 0) count else 1
    }

    override fun getDataItemViewType(position: Int): Int {


        // Position is never read, so every row in a tab shares one type; the ViewType ordinals
        // returned here are what onCreateDataViewHolder compares against.
        return when {
            contentType == PostDetailTabType.TYPE_COMMENT -> {
                if (comments.isEmpty()) {
                    ViewType.VIEWTYPE_COMMENT_EMPTY.ordinal
                } else {
                    ViewType.VIEWTYPE_COMMENT_CONTENT.ordinal
                }
            }

            contentType == PostDetailTabType.TYPE_PRAISE -> {
                if (praises.isEmpty()) {
                    ViewType.VIEWTYPE_PRAISE_EMPTY.ordinal
                } else {
                    ViewType.VIEWTYPE_PRAISE_CONTENT.ordinal
                }
            }

            else -> {
                if (comments.isEmpty()) {
                    ViewType.VIEWTYPE_COMMENT_EMPTY.ordinal
                } else {
                    ViewType.VIEWTYPE_COMMENT_CONTENT.ordinal
                }
            }
        }


    }

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PostDetailCommentViewHolder -> holder.bindView(
                context as BaseActivity,
                viewModel,
                comments[position],
                currentUserId ?: "",
                {
                    // The comment is looked up when the callback runs, not when the row is bound,
                    // and remove drops the first element equal to it.
                    val comment = comments[position]
                    comments.remove(comment)
                    // Setting the LiveData value directly requires the main thread; the whole list
                    // is then redrawn because later positions shift.
                    viewModel.selectedCommentLiveData.value = comment
                    notifyDataSetChanged()
                })
            is PostDetailPraiseViewHolder -> holder.bind(praises[position],currentUserId)
            is PostDetailEmptyViewHolder -> {
                when (contentType) {
                    PostDetailTabType.TYPE_COMMENT -> {
                        // For a post whose courseType is QAA the placeholder shows a prompt to
                        // answer instead of the plain no-comments text.
                        if (viewModel.postLiveData.value?.courseType == PostTypeEnum.QAA) {
                            holder.setEmptyText("成为第一个帮助TA的人吧")
                        } else {
                            holder.setEmptyText("暂无评论")
                        }

                    }
                    PostDetailTabType.TYPE_PRAISE -> {
                        holder.setEmptyText("暂无数据")
                    }
                }
            }
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when {
            viewType == ViewType.VIEWTYPE_PRAISE_CONTENT.ordinal -> {
                val binding = AdapterPostDetailPraiseBinding.inflate(inflater, parent, false)
                PostDetailPraiseViewHolder(binding)
            }
            viewType == ViewType.VIEWTYPE_PRAISE_EMPTY.ordinal -> {
                // Praise placeholders get their text here and again on bind; comment placeholders
                // start with the default text and get their final text on bind.
                PostDetailEmptyViewHolder(inflater, parent, "暂无数据")
            }
            viewType == ViewType.VIEWTYPE_COMMENT_CONTENT.ordinal -> {
                val binding = AdapterPostCommentBinding.inflate(inflater, parent, false)
                PostDetailCommentViewHolder(
                    binding,
                    viewModel,
                    (context as BaseActivity).supportFragmentManager
                )
            }
            viewType == ViewType.VIEWTYPE_COMMENT_EMPTY.ordinal -> {
                PostDetailEmptyViewHolder(inflater, parent)
            }
            else -> {
                PostDetailEmptyViewHolder(inflater, parent)
            }
        }
        return holder
    }

    private enum class ViewType {
        VIEWTYPE_COMMENT_CONTENT, VIEWTYPE_COMMENT_EMPTY, VIEWTYPE_PRAISE_CONTENT, VIEWTYPE_PRAISE_EMPTY
    }
}
