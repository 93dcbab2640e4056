/*
 * Binds one row of the focus list: data binding fills the user fields, Glide loads a circular
 * avatar and up to three rounded pictures, and a follow button toggles the item's followState
 * LiveData. bind runs bindUser before loadImages, and bindUser swaps the followState observer,
 * using the Context as its LifecycleOwner, so a recycled holder reacts only to its current item. A
 * follow tap from a logged-out user opens a login dialog instead. Otherwise the listener receives
 * the requested state plus a callback that posts it, and the observer then restyles the button
 * through updateFollowState.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homefocus

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.storage.AppCache
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import app.util.MessageDialog
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.AdapterHomeFocusBinding
import app.ids.DrawableRes
import app.ids.StringResources
import app.ids.ColorRes
import com.bumptech.glide.load.MultiTransformation
import router.ARouterHolder

class FocusListViewHolder(
    private val context: Context,
    private val binding: AdapterHomeFocusBinding,
    private val listener: FocusItemListener?,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates without attaching to parent, since RecyclerView adds the item view itself.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: FocusItemListener?
        ) : FocusListViewHolder {
            return FocusListViewHolder(
                context,
                AdapterHomeFocusBinding.inflateIntoGroup(inflater, parent, false),
                listener
            )
        }
    }

    // Private
    // follow image corner radius
    private val cornerRadiusPx: Int =
        DisplayUtils.dpToPx(context, 3f).toInt()
    /**
     * Serves as the prefix and the page argument for the statistics event in onFollowClick.
     */
    private val pageName = "shequ_gzlist"

    // Detaches the followState observer added by the previous bind.
    private var detachFollow: (() -> Unit)? = null

    private fun loadImages(item: HomeFocusItem) {
        // 获取图片列表
        val imageUrls = item.picUrls

        // 取前三张图片
        imageUrls.take(3).forEachIndexed { index, imageUrl ->
            val imageView = when (index) {
                // Indexes 0 to 2 map to the three image views. With fewer than three URLs, the
                // remaining views are cleared below.
                0 -> binding.pic1Image
                1 -> binding.pic2Image
                2 -> binding.pic3Image
                else -> return@forEachIndexed
            }

            // 使用Glide加载网络图片，设置圆角
            Glide.with(imageView)
                .load(imageUrl)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(cornerRadiusPx)
                    )
                )
                .format(DecodeFormat.PREFER_RGB_565)
                .into(imageView)
        }
        // Clears the views that have no URL so a recycled row does not keep the previous item's
        // pictures; with one URL, drop(1) leaves pic2Image and pic3Image to be cleared.
        listOf(binding.pic1Image, binding.pic2Image, binding.pic3Image)
            .drop(imageUrls.take(3).size)
            .forEach { Glide.with(it).clear(it) }
    }

    private fun bindUser(item: HomeFocusItem) {
        binding.setFocusItem(item)

        val placeholderId = DrawableRes.icon_placeholder
        // A circle-cropped placeholder request used as the thumbnail, shown until the avatar URL
        // loads.
        val urlThumbnail: RequestBuilder<Drawable> = Glide.with(binding.avatarImage)
            .load(placeholderId)
            .apply(RequestOptions().circleCrop())

        Glide.with(binding.avatarImage)
            .load(item.avatarUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .apply(RequestOptions.circleCropTransform().placeholder(placeholderId))
            .thumbnail(urlThumbnail)
            .into(binding.avatarImage)

        binding.followButton.setOnClickListener { onFollowClick(item, it) }

        // Must run before observing the new item, otherwise the previous item's LiveData would
        // keep restyling this recycled row.
        detachFollow?.invoke()
        val followObserver = Observer<Boolean?> { state -> updateFollowState(state) }
        // The cast requires the Context to be a LifecycleOwner and throws otherwise; LiveData
        // drops the observer once that owner is destroyed.
        item.followState.observe(context as LifecycleOwner, followObserver)
        detachFollow = { item.followState.removeObserver(followObserver) }
    }

    private fun onFollowClick(item: HomeFocusItem, view: View) {
        if (!AppCache.loginStatus.get()) {
            // The dialog is skipped only for an Activity that is finishing; any other Context
            // still gets it.
            if (context !is Activity || !context.isFinishing) {
                MessageDialog.Builder(context)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener { view2 ->
                        val url =
                            if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                        ARouterHolder.getRouter()
                            .build(url)
                            .withInt("transmit_action", 0)
                            .navigation(context)
                    }
                    .create()
                    .show()
            }
            // Logged-out taps neither call the listener nor report statistics.
            return
        }

        // value 为 null 或 false 时都理解为关注
        val userId = item.userId
        val url = item.avatarUrl
        val name = item.nickName
        // Example: a followState of true gives isFollow false, which is an unfollow request.
        val isFollow = !(item.followState.value ?: false)

        // followState changes only when the listener runs this callback, and postValue delivers
        // the new value on the main thread later; with a null listener nothing changes. The when
        // simply posts isFollow itself.
        listener?.onReply(userId, url, name, isFollow) {
            when (isFollow) {
                true -> item.followState.postValue(true)
                false -> item.followState.postValue(false)
            }
        }

        // Reported on every logged-in tap, whether or not the callback ever runs.
        StatisticsHelper.report("${pageName}_noguanzhu_click", pageName)
    }

    /**
     * False shows the unfollowed background, a visible badge and the unfollowed label; true hides
     * the badge and applies the following style.
     */
    private fun updateFollowState(followState: Boolean?) {
        when (followState) {
            false -> {
                binding.followButton.setBackgroundResource(DrawableRes.adapter_post_bcg_unfollow)
                binding.followBadge.visibility = View.VISIBLE
                binding.followText.text = "关注"
                binding.followText.setTextColor(context.resources.getColor(ColorRes.adapter_post_textcolor_unfollow))
            }
            true -> {
                binding.followButton.setBackgroundResource(DrawableRes.adapter_post_bcg_following)
                binding.followBadge.visibility = View.GONE
                binding.followText.text = "已关注"
                binding.followText.setTextColor(context.resources.getColor(ColorRes.adapter_post_textcolor_following))
            }
            else -> {
                // null: nothing to update
            }
        }
    }

    /**
     * Only the user id reaches the listener, and a null listener makes the tap do nothing.
     */
    private fun onItemClick(item: HomeFocusItem, view: View) {
        listener?.onIndexChanged(item.userId)
    }

    // 定义数据绑定操作
    fun bind(viewObject: HomeFocusItem) {
        bindUser(viewObject)
        loadImages(viewObject)
        // Set on each bind so the click always carries the item bound last.
        binding.root.setOnClickListener { onItemClick(viewObject, it) }
    }
}
