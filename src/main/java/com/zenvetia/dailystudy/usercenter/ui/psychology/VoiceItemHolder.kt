/*
 * Binds one VoiceList to a card: cover and background images from backgroundImg, the title and a
 * listener count. The cover is then reloaded through Fresco at a reduced size.
 */
package com.zenvetia.dailystudy.usercenter.ui.psychology

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.appblogic.databinding.VoiceItemBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.util.NumberFormatUtil

class VoiceItemHolder(parent: ViewGroup, mViewBinding: VoiceItemBinding = VoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(mViewBinding.root) {

    fun bind(entity: VoiceList) {
        binding.coverImage.setImageURI(entity.backgroundImg)
        binding.backgroundImage.setImageURI(entity.backgroundImg)
        binding.titleText.text = entity.title
        // A null viewTotal counts as 0. Below 10000 the raw number is shown; otherwise it is
        // divided by 10000.0 and formatted with one decimal plus a w suffix, so 25600 gives
        // formatOneDecimal(2.56). The label is appended in both cases.
        binding.listenCountText.text = if ((entity.viewTotal ?: 0) < 10000) (entity.viewTotal ?: 0).toString() + "人在听" else NumberFormatUtil.formatOneDecimal((entity.viewTotal ?: 0) / 10000.0) + "w人在听"

        // Runs after setImageURI, so its resized controller replaces the one just set on the
        // cover.
        loadImage(binding.coverImage, entity.backgroundImg)

    }

    /**
     * 加载图片，按指定宽高缩放
     */
    fun loadImage(view: SimpleDraweeView?, url: String?, width: Int = 60, height: Int = 20) {
        if (view != null && url != null) {
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(ResizeOptions(width, height))
                .build()

            val newController = Fresco.newDraweeControllerBuilder().setOldController(view.controller)
                .setImageRequest(request)
                .build()

            view.controller = newController
        }
    }


    /**
     * Holds the constructor's binding for use in bind, which runs after construction.
     */
    private var binding = mViewBinding



}
