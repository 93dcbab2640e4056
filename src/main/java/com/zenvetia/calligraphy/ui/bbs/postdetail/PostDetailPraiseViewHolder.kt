/*
 * Binds one row of a post's praise list: it hands the item to data binding, loads the user's
 * avatar as a circle, wires avatar and name taps to that user's page and fills the VIP badges.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.zenvetia.calligraphy.ui.bbs.user.UserPageActivity
import com.zenvetia.module.bbs.databinding.AdapterPostDetailPraiseBinding
import app.ids.DrawableRes

class PostDetailPraiseViewHolder(private val binding: AdapterPostDetailPraiseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PostPraiseListViewObject?, sourcePage: String?) {
        binding.item = item
        val iconPlaceholder = DrawableRes.icon_placeholder
        val placeholderRequest = Glide.with(binding.ivAvatar)
            .load(iconPlaceholder)
            .apply(RequestOptions().circleCrop())

        // While the avatar loads, the circle-cropped placeholder request runs as a thumbnail.
        Glide.with(binding.ivAvatar)
            .load(item?.userAvatar)
            .apply(RequestOptions.circleCropTransform().placeholder(iconPlaceholder))
            .format(DecodeFormat.PREFER_RGB_565)
            .thumbnail(placeholderRequest)
            .into(binding.ivAvatar)
        binding.ivAvatar.setOnClickListener { v -> onAvatarClick(item, v) }
        binding.tvName.setOnClickListener { v -> onNameClick(item, v) }
        // A null VIP list and a null source page fall back to empty values.
        binding.vipsView.setVips(item?.vipList ?: emptyList(), sourcePage ?: "")

        // Applies the data-binding changes now rather than on the next frame, so a recycled row
        // doesn't briefly show the previous item.
        binding.executePendingBindings()
    }

    private companion object {
        private fun onAvatarClick(item: PostPraiseListViewObject?, v: View) {
            // A null item opens the user page for id 0.
            v.context.startActivity(
                UserPageActivity.createIntent(
                    v.context,
                    item?.userId ?: 0
                )
            )
        }

        private fun onNameClick(item: PostPraiseListViewObject?, v: View) {
            v.context.startActivity(
                UserPageActivity.createIntent(
                    v.context,
                    item?.userId ?: 0
                )
            )
        }
    }
}
