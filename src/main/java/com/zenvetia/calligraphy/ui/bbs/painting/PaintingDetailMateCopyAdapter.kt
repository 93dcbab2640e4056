/*
 * Shows a list of copy posts for a painting detail page, with an empty-state row when the view
 * model's post list is empty. The adapter observes viewModel.posts and redraws everything when it
 * changes; each row is bound from one PostListViewObject. Rows subscribe to that post's comment
 * count, like count and like state LiveData, and drop the previous post's subscriptions before
 * binding a new one. A tap on the like area calls the view model's repo inside viewModelScope, and
 * success is written back into the post's LiveData, which refreshes the row through those
 * subscriptions.
 */
package com.zenvetia.calligraphy.ui.bbs.painting

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ids.ColorRes
import app.ids.DrawableRes
import app.storage.AppCache
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import app.util.MessageDialog
import com.zenvetia.calligraphy.ui.bbs.photopreview.PhotoPreviewActivity
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostListViewObject
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailActivity
import com.zenvetia.calligraphy.ui.bbs.send.bean.ImageBean
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.LayoutInflaterUtils
import com.zenvetia.module.bbs.databinding.AdapterPaintingDetailMateCopyBinding
import app.ids.StringResources
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PaintingDetailMateCopyAdapter(
    private val context: Context,
    private val viewModel: PaintingDetailMateCopyViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only needs to differ from emptyViewType; onCreateViewHolder checks for the empty type and
     * treats anything else as a normal row.
     */
    private val normalViewType = 11234234
    private val emptyViewType = normalViewType + 1
    private val inflater = LayoutInflater.from(context)

    /**
     * Every change to posts redraws the whole list, so rows pick up both new posts and the switch
     * between the empty state and a filled list.
     */
    init {
        // 监听数据改变，刷新列表
        viewModel.posts.observe(context as LifecycleOwner) {
            notifyDataSetChanged()
        }
    }

    /**
     * An empty list still reports one item so the placeholder row can appear.
     */
    override fun getItemCount(): Int {
        return if (viewModel.posts.value?.isEmpty() == true) 1 else viewModel.posts.value!!.size
    }

    /**
     * The type depends only on whether the list is empty, so every row in a non-empty list is a
     * normal row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewModel.posts.value?.isEmpty() == true) emptyViewType else normalViewType
    }

    /**
     * The empty holder always gets the same "暂无临摹" text and icon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> holder.bind(viewModel.posts.value?.get(position))
            is PaintingEmptyViewHolder -> holder.setEmpty(
                "暂无临摹",
                DrawableRes.adapter_student_copy_painting_list_icon_empty
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == emptyViewType) {
            PaintingEmptyViewHolder.factory.create(inflater, parent)
        } else {
            ViewHolder(
                AdapterPaintingDetailMateCopyBinding.inflate(
                    LayoutInflaterUtils.inflaterOf(context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Inner class, so it can reach the adapter's context and viewModel when opening pages and
     * sending like requests.
     */
    inner class ViewHolder(
        private val binding: AdapterPaintingDetailMateCopyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A placeholder-only request passed to thumbnail() in bind, so the avatar shows a circular
         * placeholder while the real image loads.
         */
        private val avatarRequest: RequestBuilder<Drawable> =
            Glide.with(binding.ivAvatar)
                .load(DrawableRes.icon_placeholder)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(RequestOptions().circleCrop())
        /**
         * The cover's placeholder thumbnail, with 5dp rounded corners scaled by
         * DisplayUtils.dpUnitValue.
         */
        private val coverRequest: RequestBuilder<Drawable> =
            Glide.with(binding.ivCover)
                .load(DrawableRes.icon_placeholder)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(
                    RoundedCorners((DisplayUtils.dpUnitValue * 5).toInt()),
                    CenterCrop()
                )
                .apply(RequestOptions())
        /**
         * Each entry removes one observer that bind attached. A recycled holder clears these so it
         * stops updating from a post it no longer shows.
         */
        private val boundObservers = mutableListOf<() -> Unit>()

        fun bind(post: PostListViewObject?) {
            // At most one VIP badge is shown: the first entry whose skuId is 15, or none.
            val vip = post?.getVipList()?.find { it.skuId == 15 }
            if (vip == null) {
                binding.viewVips.setVips(emptyList())
            } else {
                binding.viewVips.setVips(listOf(vip))
            }
            // Loads the avatar at 120px, cropped to a circle, and caches the decoded result on
            // disk.
            Glide.with(binding.ivAvatar)
                .load(post?.getAvatarUrl())
                .override(120)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.circleCropTransform().placeholder(DrawableRes.icon_placeholder))
                .thumbnail(avatarRequest)
                .into(binding.ivAvatar)
            binding.tvNickName.text = post?.getNickName() ?: ""

            // The avatar and the nickname share one listener, so both open the same user page.
            val onNavigateToUserPage = View.OnClickListener { openUserPage(post, it) }
            binding.ivAvatar.setOnClickListener(onNavigateToUserPage)
            binding.tvNickName.setOnClickListener(onNavigateToUserPage)

            // Only the first picture URL is used as the cover. It is center-cropped before the
            // corners are rounded.
            Glide.with(binding.ivCover)
                .load(post?.getPicUrls()?.get(0))
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(
                    CenterCrop(),
                    RoundedCorners((DisplayUtils.dpUnitValue * 5).toInt())
                )
                .thumbnail(coverRequest)
                .into(binding.ivCover)
            binding.ivCover.setOnClickListener { openPhotoPreview(post, it) }

            // This has to run before the new observers are added. Otherwise clear() would also
            // drop the new post's removers.
            boundObservers.forEach { it() }
            boundObservers.clear()
            //评论数改变
            post?.getCommentNum()?.let { data -> observeBound(context as AppCompatActivity, data) {
                onCommentCountChanged(post, it)
            } }
            //点赞数改变
            post?.getThumbsUpNum()?.let { data -> observeBound(context as LifecycleOwner, data) {
                onPraiseCountChanged(it)
            } }
            //点赞状态改变
            post?.getLikeIt()?.let { data -> observeBound(context as LifecycleOwner, data) {
                onPraiseStateChanged(it)
            } }

            binding.llPraise.setOnClickListener { onPraiseClick(post, it) }
            binding.root.setOnClickListener {
                openPostDetail(
                    post, it
                )
            }

            // The content text view shows the post's creation time.
            binding.tvContent.text = post?.getCreateTime()
        }

        /**
         * Registers the observer against the owner's lifecycle and saves a remover so the next
         * bind can detach it.
         */
        private fun <T> observeBound(owner: LifecycleOwner, data: LiveData<T>, observer: Observer<T>) {
            data.observe(owner, observer)
            boundObservers.add { data.removeObserver(observer) }
        }

        /**
         * For example, 3 shows "3", and 0 or a negative count shows "点赞".
         */
        private fun onPraiseCountChanged(count: Int) {
            binding.tvPraise.text = if (count > 0) count.toString() else "点赞"
        }

        /**
         * A null state is shown the same as not praised.
         */
        private fun onPraiseStateChanged(praised: Boolean?) {
            binding.tvPraise.setTextColor(
                if (praised == true) android.graphics.Color.parseColor("#FF5A4A")
                else android.graphics.Color.parseColor("#999999")
            )
            binding.ivLikeIcon.setImageResource(if (praised == true) DrawableRes.fragment_painting_page_icon_praise else DrawableRes.fragment_painting_page_icon_notpraise)
        }

        private fun onPraiseClick(post: PostListViewObject?, view: View) {
            // When the user is not logged in, no request is sent; a login prompt is shown instead.
            if (!AppCache.loginStatus.get()) {
                // Skips the dialog when the context is an Activity that is finishing; a context
                // that is not an Activity always gets it.
                if (context !is Activity || !context.isFinishing) {
                    val builder = MessageDialog.Builder(context)
                    builder.setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener {
                            // The login route depends on AppCache.canLoginFast. Both routes get
                            // transmit_action 0.
                            val loginPath = if (AppCache.canLoginFast.get()) {
                                "/app/OneClickLoginActivity"
                            } else {
                                "/app/freeloginactivity"
                            }
                            ARouter.getInstance().build(loginPath)
                                .withInt("transmit_action", 0)
                                .navigation(context)
                        }
                        .create()
                        .show()
                }
                return
            }
            // Null counts as not praised, so the click sends a praise request.
            val praised = post?.getLikeIt()?.value

            if (praised != true) {
                // postValue updates the post's LiveData from the coroutine. The observers attached
                // in bind then refresh the text and icon.
                viewModel.viewModelScope.launch {
                    val likeResp = viewModel.repo.praiseOpus(post?.getTaskId() ?: 0)
                    if (likeResp.isSuccess) {
                        if (likeResp.value == true) {
                            // Only a true result changes the count. A missing count becomes 0 + 1
                            // = 1.
                            post?.getThumbsUpNum()?.postValue((post.getThumbsUpNum().value ?: 0) + 1)
                            post?.getLikeIt()?.postValue(true)
                        }
                    } else {
                        // On failure, the server's message goes to stringLiveData and the like
                        // state is left as it was.
                        viewModel.stringLiveData.postValue(likeResp.rsdesp)
                    }
                }
            } else {
                viewModel.viewModelScope.launch {
                    val unlikeResp = viewModel.repo.unPraisePost(post?.getTaskId() ?: 0)
                    if (unlikeResp.isSuccess) {
                        if (unlikeResp.value == true) {
                            // A missing count becomes 1 - 1 = 0, so unpraising never starts from
                            // null.
                            post?.getThumbsUpNum()?.postValue((post.getThumbsUpNum().value ?: 1) - 1)
                            post?.getLikeIt()?.postValue(false)
                        }
                    } else {
                        viewModel.stringLiveData.postValue(unlikeResp.rsdesp)
                    }
                }
            }
        }


        /**
         * The text comes from post.getCommentNum()'s current value rather than count. Zero or missing
         * shows "评论".
         */
        private fun onCommentCountChanged(post: PostListViewObject, count: Int?) {
            binding.tvComment.text =
                if ((post.getCommentNum().value ?: 0) > 0) post.getCommentNum().value.toString() else "评论"
        }

        /**
         * Each picture URL becomes an ImageBean. A null post or null URL list opens the preview
         * with an empty list. Deleting and saving are turned off.
         */
        private fun openPhotoPreview(post: PostListViewObject?, view: View) {
            // 打开图片预览页
            this@PaintingDetailMateCopyAdapter.context.startActivity(
                PhotoPreviewActivity.newIntent(
                    context = this@PaintingDetailMateCopyAdapter.context,
                    dataList = if (post == null || post.getPicUrls() == null) emptyList() else post.getPicUrls()!!.map {
                        ImageBean(file = it)
                    },
                    canDelete = false,
                    canSave = false,
                )
            )
        }

        /**
         * Falls back to task id 0 when the post is null.
         */
        private fun openPostDetail(post: PostListViewObject?, view: View) {
            // 打开帖子详情页
            this@PaintingDetailMateCopyAdapter.context.startActivity(
                PostDetailActivity.factory.build(
                    this@PaintingDetailMateCopyAdapter.context,
                    post?.getTaskId() ?: 0
                )
            )
        }

        /**
         * The user page is opened with the post's topic id, and 0 when the post is null.
         */
        private fun openUserPage(post: PostListViewObject?, it: View) {
            context.startActivity(UserPageActivity.createIntent(context, post?.getTopicId() ?: 0))
        }
    }
}
