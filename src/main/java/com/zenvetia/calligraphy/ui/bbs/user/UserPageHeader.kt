/*
 * Builds the profile header shown above the post list. It observes the view model's profile
 * LiveData and, on each emission, rebinds the layout, the VIP badges, the circular avatar and the
 * follow button. The follow button hands the change to the PostReplyListener and flips the local
 * relation value only inside the callback it passes. Signed-out users instead get a dialog that
 * routes to a login screen. The context must be an AppCompatActivity, because it is cast to one
 * for the binding's lifecycle owner.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import app.util.MessageDialog
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostReplyListener
import com.zenvetia.module.bbs.databinding.HeaderUserPageBinding
import app.storage.AppCache
import app.ids.DrawableRes
import app.ids.StringResources

class UserPageHeader(context: Context, viewModel: UserPageViewModel, private val iFollowOperate: PostReplyListener): FrameLayout(context) {

    /**
     * Inflated without a parent; init adds the root to this FrameLayout.
     */
    private val binding = HeaderUserPageBinding.inflate(LayoutInflater.from(context))
    init {
        binding.lifecycleOwner = context as AppCompatActivity
        // Full width and wrap-content height, so the header spans the list as its first row.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(binding.root)
        viewModel.getUserProfileLiveData().observe(context as LifecycleOwner) {
            binding.viewObject = it
            binding.vipView.setVips(it.vipList, "shequ_grhome")
            // A circle-cropped placeholder request, used as the thumbnail while the avatar URL
            // loads.
            val placeholderRequest: RequestBuilder<Drawable> = Glide.with(binding.ivAvatar)
                .load(DrawableRes.icon_placeholder)
                .apply(RequestOptions().circleCrop())
            Glide.with(binding.ivAvatar)
                .load(it.userAvatar)
                .apply(RequestOptions.circleCropTransform().placeholder(DrawableRes.icon_placeholder))
                .thumbnail(placeholderRequest)
                .into(binding.ivAvatar)
            // The listener is set again on every emission, so it always acts on the latest profile
            // object.
            binding.tvFollow.setOnClickListener { _ ->
                val loginStatus = AppCache.loginStatus
                if (loginStatus.get()) {
                    // A relation of 1 means followed. Any other value, including null read as 0,
                    // makes the click a follow request. After onReply completes, the callback
                    // toggles the value between 0 and 1 with postValue.
                    val follow: Boolean = (it.userRelation.value ?: 0) != 1
                    iFollowOperate.onReply(it.userId, it.userAvatar, it.userName, follow) {
                        val humanReadableFollowed = (it.userRelation.value ?: 0) == 1
                        it.userRelation.postValue(if (humanReadableFollowed) 0 else 1)
                    }
                } else {
                    val activity: Context = context
                    // No dialog is shown while the hosting activity is finishing.
                    if (activity is Activity && activity.isFinishing) return@setOnClickListener
                    MessageDialog.Builder(activity).
                    setTitleRes(StringResources.core_warm_prompt)
                        .setMessageRes(StringResources.core_no_permission_prompt)
                        .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                        .setPositiveTextRes(StringResources.core_login)
                        .setPositiveListener(object : OnClickListener {
                            override fun onClick(v: View?) {
                                // The login route depends on AppCache.canLoginFast, and
                                // transmit_action 0 is passed to either screen.
                                val targetPath: String = if (AppCache.canLoginFast.get()) {
                                    "/app/OneClickLoginActivity"
                                } else {
                                    "/app/freeloginactivity"
                                }
                                ARouter.getInstance().build(targetPath).withInt("transmit_action", 0)
                                    .navigation(activity)
                            }
                        }).create().show()
                }
            }
        }
    }
}
