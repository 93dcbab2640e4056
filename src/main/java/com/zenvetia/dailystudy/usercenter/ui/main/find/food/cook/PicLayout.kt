/*
 * Stacks remote images vertically, each spanning the screen width less 15 dp on each side, with a
 * placeholder shown until it loads. createImageView builds each drawee with a controller whose
 * listener, made by createListener, resizes the view once the final image arrives. The new height
 * follows the image's aspect ratio.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.cook

import com.zenvetia.calligraphy.utils.DisplayUtils
import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.zenvetia.core.utils.DensityUtils
import app.ids.DrawableRes

class PicLayout(mContext: Context, attrs: AttributeSet?) : LinearLayout(mContext, attrs) {
    var mContext: Context = mContext
    private var screenWidth: Int = DisplayUtils.getScreenWidth(mContext)
    private var imagePadding: Int = DensityUtils.dpToPx(mContext, 15f)

    init {
        orientation = VERTICAL
    }

    private fun createImageView(s: String): SimpleDraweeView {
        val imageView = SimpleDraweeView(mContext)
        val uri = Uri.parse(s)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        imageView.layoutParams = layoutParams
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        // createListener captures the view's current layout params, so they must be set first, as
        // done above.
        val controller = Fresco.newDraweeControllerBuilder().setControllerListener(createListener(imageView, screenWidth - 2 * imagePadding))
            .setUri(uri)
            .build()
        imageView.controller = controller
        imageView.hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setPlaceholderImage(DrawableRes.free_video_course_detail_placeholder)
            .build()
        return imageView
    }



    private fun createListener(view: SimpleDraweeView, finalWidth: Int): ControllerListener<ImageInfo> {
        val layoutParams = view.layoutParams
        return object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                // Without image info the view keeps its WRAP_CONTENT height.
                if (imageInfo == null) {
                    return
                }
                val width = imageInfo.width
                val height = imageInfo.height
                // 按图片宽高比计算高度
                layoutParams.width = finalWidth
                // Width and height are multiplied as Int, then divided as float and truncated:
                // finalWidth 990 with an 800×600 image gives 990 × 600 / 800 = 742.
                layoutParams.height = (finalWidth * height).toFloat().div(width).toInt()
                view.layoutParams = layoutParams
            }

            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {}

            /**
             * A failed load leaves the layout params unchanged.
             */
            override fun onFailure(id: String, throwable: Throwable) {}
        }
    }

    /**
     * Appends one view per URL in order without removing earlier ones; a null list adds nothing.
     */
    fun setPicList(list: List<String>?) {
        list?.let {
            for (picUrl in it) {
                addView(createImageView(picUrl))
            }
        }
    }
}
