/*
 * Shows a post's images as a vertical stack of rows. bindPics clears the layout and, for each
 * image URL, inflates a row, adds it at once and starts a Glide bitmap load. When the bitmap
 * arrives, the row's height is fitted to the bitmap's aspect ratio and the row's action button is
 * chosen. Image taps go back to the caller's ImageClickListener with the whole list, while action
 * taps start activities here, the two same-style actions only after a login check. The inflater
 * field is set in the constructor and must exist before bindPics runs.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.MessageDialog
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainActivity
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailActivity
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.ImageUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.LayoutPostDetailImageBinding
import app.ids.StringResources
import app.storage.AppCache

class PostDetailImageLayout : LinearLayout {

    /**
     * Receives the full URL list given to bindPics plus the position of the tapped image within
     * it.
     */
    fun interface ImageClickListener {
        fun onImageClick(imageList: List<String>, index: Int)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflater = LayoutInflater.from(context)
        orientation = VERTICAL
        // Converts 10dp to pixels for the divider padding, truncated to whole pixels.
        dividerPadding = DisplayUtils.dpToPx(context, 10f).toInt()
    }

    private fun inflateBinding(inflater: LayoutInflater): LayoutPostDetailImageBinding {
        // Inflates without a parent, so the root gets this LinearLayout's default layout params
        // when bindPics adds it.
        return LayoutPostDetailImageBinding.inflate(inflater)
    }

    private fun postImageBitmap(imageView: ImageView, bitmap: Bitmap) {
        // Queues applyBitmap on the view rather than running it now, so the width it reads comes
        // from a later pass of the main loop; a view that still has width 0 then gets height 0.
        imageView.post {
            applyBitmap(imageView, bitmap)
        }
    }

    private fun bindActionButton(
        binding: LayoutPostDetailImageBinding,
        postId: Int?,
        sameStyleId: Int?,
        sameStyleAltId: Int?,
        hasOriginalPainting: Boolean?,
        originalPaintId: Int?
    ) {
        // Branches are tried in order and only the first match shows the button: a positive
        // sameStyleId wins, then a positive sameStyleAltId, then an original painting with a
        // non-null id. For example, sameStyleId 0 with sameStyleAltId 7 takes the second branch.
        // The first branch keeps the label the layout inflated with.
        when {
            sameStyleId != null && sameStyleId > 0 -> {
                binding.tvAction.visibility = View.VISIBLE
                binding.tvAction.setOnClickListener { onSameStyleClick(sameStyleId, postId, it) }
            }

            sameStyleAltId != null && sameStyleAltId > 0 -> {
                binding.tvAction.visibility = View.VISIBLE
                binding.tvAction.text = "制作同款"
                binding.tvAction.setOnClickListener { onSameStyleAltClick(sameStyleAltId, postId, it) }
            }

            hasOriginalPainting == true && originalPaintId != null -> {
                binding.tvAction.visibility = View.VISIBLE
                binding.tvAction.text = "名画原图"
                binding.tvAction.setOnClickListener { onOriginalPaintingClick(originalPaintId, it) }
            }

            else -> {
                // Hidden when nothing qualifies, such as null or non-positive style ids with no
                // original painting.
                binding.tvAction.visibility = View.GONE
            }
        }
    }


    fun bindPics(
        pics: List<String>,
        operate: ImageClickListener,
        postId: Int?,
        sameStyleId: Int?,
        sameStyleAltId: Int?,
        hasOriginalPainting: Boolean?,
        originalPaintId: Int?
    ) {
        // Drops rows from an earlier call so that binding again doesn't stack images. Every row
        // gets the same ids, so every row shows the same action button.
        removeAllViews()
        pics.forEach { pic ->
            inflateBinding(inflater).apply {
                // indexOf looks the URL up, so when the same URL appears twice both rows report
                // the first position.
                root.setOnClickListener { operate.onImageClick(pics, pics.indexOf(pic)) }
                addView(root)
                // Center-crops and then rounds corners by 3dp, decoding as RGB_565 to use two
                // bytes per pixel instead of four.
                Glide.with(ivPic).asBitmap().load(ImageUtils.imageUrl(pic)).transforms(
                    CenterCrop(),
                    RoundedCorners(
                        DisplayUtils.dpToPx(context, 3f).toInt()
                    )
                ).format(DecodeFormat.PREFER_RGB_565).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The button is bound only here, so a row whose image fails to load never
                        // reaches onResourceReady and keeps the button as inflated.
                        postImageBitmap(ivPic, resource)
                        bindActionButton(
                            binding = this@apply,
                            postId = postId,
                            sameStyleId = sameStyleId,
                            sameStyleAltId = sameStyleAltId,
                            hasOriginalPainting = hasOriginalPainting,
                            originalPaintId = originalPaintId
                        )
                    }
                })
            }
        }
    }

    // Scales the view's height so the bitmap keeps its aspect ratio at the view's width
    private fun applyBitmap(imageView: ImageView, bitmap: Bitmap) {
        val lp = imageView.layoutParams
        // Multiplies before dividing so integer division loses little: an 800x600 bitmap in a
        // 400px wide view gives 600*400/800 = 300px height.
        lp.height = bitmap.height * imageView.width / bitmap.width
        imageView.setImageBitmap(bitmap)
    }

    private fun onSameStyleClick(sameStyleId: Int?, postId: Int?, v: View) {
        val context = this.context
        // Logged-out users get a login prompt instead of the editor, and the method returns
        // without tracking.
        if (!AppCache.loginStatus.get()) {
            // Skips the dialog when the host activity is finishing; a non-Activity context still
            // shows it.
            if (context !is Activity || !context.isFinishing) {
                MessageDialog.Builder(context)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Picks the one-click login route when fast login is available,
                            // otherwise the other login route; the transmit_action extra is 0.
                            ARouter.getInstance()
                                .build(
                                    if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                                )
                                .withInt("transmit_action", 0)
                                .navigation(context)
                        }
                    }).create().show()
            }
            return
        }
        // Opens the editor with the style id in the first slot and null in the second, the reverse
        // of onSameStyleAltClick.
        context.startActivity(
            MakePicMainActivity.createIntent(
                context,
                sameStyleId,
                null
            )
        )
        // A null postId is logged as the text "null", since toString on a null Int? gives that.
        StatisticsHelper.trackEvent(
            "click_same_style_button",
            "post_detail_page",
            postId.toString()
        )
    }

    /**
     * Same login gate and dialog as onSameStyleClick; only the editor arguments differ.
     */
    private fun onSameStyleAltClick(sameStyleAltId: Int?, postId: Int?, v: View) {
        val context = this.context
        if (!AppCache.loginStatus.get()) {
            if (context !is Activity || !context.isFinishing) {
                MessageDialog.Builder(context)
                    .setTitleRes(StringResources.core_warm_prompt)
                    .setMessageRes(StringResources.core_no_permission_prompt)
                    .setNegativeTextRes(StringResources.recent_watch_right_cancel)
                    .setPositiveTextRes(StringResources.core_login)
                    .setPositiveListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            ARouter.getInstance()
                                .build(
                                    if (AppCache.canLoginFast.get()) "/app/OneClickLoginActivity" else "/app/freeloginactivity"
                                )
                                .withInt("transmit_action", 0)
                                .navigation(context)
                        }
                    }).create().show()
            }
            return
        }
        context.startActivity(
            MakePicMainActivity.createIntent(
                context,
                null,
                sameStyleAltId
            )
        )
        // Logs under the same event name as onSameStyleClick, so this event does not tell the two
        // actions apart.
        StatisticsHelper.trackEvent(
            "click_same_style_button",
            "post_detail_page",
            postId.toString()
        )
    }

    /**
     * Opens the painting detail with no login check, unlike the two same-style actions.
     */
    private fun onOriginalPaintingClick(originalPaintId: Int, v: View) {
        context.startActivity(
            NewPaintingDetailActivity.newIntent(
                context,
                originalPaintId
            )
        )
    }


    /**
     * Set in the two-argument constructor, which the one-argument one delegates to, so it is
     * initialized before bindPics can run.
     */
    private lateinit var inflater: LayoutInflater
}
