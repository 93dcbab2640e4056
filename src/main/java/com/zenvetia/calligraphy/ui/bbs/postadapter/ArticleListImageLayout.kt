/*
 * Shows up to three post thumbnails in one row for an article list item, with a "+N" badge when
 * there are more pictures. setImages rebuilds the children on every call: the image views come
 * first in URL order, then the optional badge. onLayout depends on that order, because it places
 * each image by its child index and pins the badge to the row's bottom-right corner. All sizes
 * come from the screen width rather than from the measure specs, so the row assumes it spans the
 * full screen.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailImageLayout
import app.ids.DrawableRes

class ArticleListImageLayout(context: Context?, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * The context must be non-null, or the !! throws. Each size below is a dp value multiplied by
     * the display density and truncated to whole pixels.
     */
    private val screenWidth = DisplayUtils.getScreenWidth(context!!)
    private val smallGap = (DisplayUtils.density() * 4).toInt()
    private val imageGap = (DisplayUtils.density() * 6).toInt()
    private val badgePadding = (DisplayUtils.density() * 8).toInt()
    private val sideMargin = (DisplayUtils.density() * 15).toInt()
    private val badgeHeight = (DisplayUtils.density() * 17).toInt()

    /**
     * Three images and two gaps fill the screen minus both side margins. At density 3 on a 1080 px
     * screen this gives (1080 - 90 - 36) / 3 = 318 px wide, and a height of 318 * 78 / 111 = 223
     * px.
     */
    private var imageWidth = (screenWidth - sideMargin * 2 - imageGap * 2) / 3
    private var imageHeight = imageWidth * 78 / 111
    private var contentWidth = screenWidth - sideMargin * 2

    init {
        val contentHeight = contentWidth * 78 / 111
    }

    private fun addAmountBadge(amount: Int) {
        val view = TextView(context)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, badgeHeight)
        view.layoutParams = layoutParams
        view.text = "+$amount"
        view.gravity = Gravity.CENTER
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        view.setTextColor(Color.WHITE)
        view.setBackgroundResource(DrawableRes.layout_article_imagelayout_bcg_amount)
        view.setPadding(badgePadding, view.paddingTop, badgePadding, view.paddingBottom)
        addView(view)
    }

    private fun bindImage(pic: String, listener: PostDetailImageLayout.ImageClickListener?, pics: List<String>, position: Int) {
        val imageView = createImageView(imageWidth, imageHeight)
        addView(imageView)

        // Glide decodes at the thumbnail size in RGB_565. It center-crops before rounding the
        // corners with the 4 dp radius, so the rounding follows the cropped edges.
        Glide.with(imageView)
                .load(pic)
                .override(imageWidth, imageHeight)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(CenterCrop(), RoundedCorners(smallGap))
                .placeholder(DrawableRes.icon_placeholder)
                .into(imageView)

        imageView.setOnClickListener {
            notifyItemClick(listener, pics, position, it)
        }
    }

    private fun notifyItemClick(listener: PostDetailImageLayout.ImageClickListener?, pics: List<String>, position: Int, imageView: View) {
        listener?.onImageClick(pics, position)
    }

    private fun createImageView(width: Int, height: Int): ImageView {
        val imageView = ImageView(context)
        val layoutParams = LayoutParams(width, height)
        imageView.layoutParams = layoutParams
        return imageView
    }

    fun setImages(urls: List<String>?, listener: PostDetailImageLayout.ImageClickListener?) {
        removeAllViews()
        // Removing all views first keeps a recycled row from piling up children. With five URLs,
        // three images are added, followed by a "+2" badge, and each image reports its index
        // within the full list.
        if (urls == null || urls.isEmpty()) {
            this.visibility = GONE
            return
        }
        this.visibility = VISIBLE
        urls.take(3).forEachIndexed { index, s ->
            bindImage(s, listener, urls, index)
        }
        if (urls.size > 3) {
            addAmountBadge(urls.size - 3)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Image i starts at sideMargin + (imageWidth + imageGap) * i. With the numbers above, the
        // third image spans 717 to 1035 px and ends exactly at the right margin. The badge is
        // right-aligned to that margin and sits on the bottom edge of the images.
        for (index in 0..childCount) {
            val child = getChildAt(index)
            if (child is ImageView) {
                val sideGap = sideMargin
                child.layout(sideGap + (imageWidth + imageGap) * index, 0, sideGap + (imageWidth + imageGap) * index + imageWidth, imageHeight)
            }
            if (child is TextView) {
                val right = screenWidth - sideMargin
                val left = right - child.measuredWidth
                child.layout(left, imageHeight - badgeHeight, screenWidth - sideMargin, imageHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        // measureChildren gives the wrap-content badge a measured width for onLayout to use. The
        // row always reports the screen width by one image height, whatever specs it receives.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(screenWidth, imageHeight)
    }
}
