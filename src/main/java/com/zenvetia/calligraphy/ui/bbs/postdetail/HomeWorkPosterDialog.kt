/*
 * Shows a full-screen poster of a post's author, date, first picture and a share QR code, then
 * captures it as an image and hands it to WeChatShareUtils. newInstance supplies the view model,
 * and bindData reads the post from it once to start Glide loads for the avatar and the first
 * picture. setupListeners observes sharePathLiveData to load the QR code. Each finished load sets
 * one of three flags. The share button acts only when all three flags are true and a share path
 * exists; it then swaps the edit box for a text view before capturing containerView.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.WeChatShareUtils
import com.zenvetia.module.bbs.databinding.DialogHomeworkPosterBinding
import app.ids.StyleIds as AppStyles
import app.ids.DrawableRes

class HomeWorkPosterDialog : DialogFragment() {

    companion object {
        /**
         * The view model is assigned to the field rather than put in the fragment arguments. Every
         * later use goes through ?., so with no view model the dialog binds nothing, requests no
         * QR code and the share button does nothing.
         */
        fun newInstance(viewModel: PostDetailViewModel) = HomeWorkPosterDialog().apply {
            this.viewModel = viewModel
        }
    }

    private lateinit var binding: DialogHomeworkPosterBinding
    private var viewModel: PostDetailViewModel? = null
    /**
     * The three flags start false and only successful loads set them: avatarLoaded by the avatar,
     * pictureLoaded by the QR code, posterBitmapLoaded by the first post picture. Sharing waits
     * for all three.
     */
    private var avatarLoaded = false
    private var pictureLoaded = false
    private var posterBitmapLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppStyles.PaintingDetailInfoDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogHomeworkPosterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window size is set in onStart, after the base class has created and shown the dialog's
        // window, so the dialog fills the screen in both directions.
        val dialog = dialog?.window
        val params = dialog?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.CENTER
        dialog?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
        setupListeners()
        // Requested after setupListeners has attached the observer that turns sharePathLiveData
        // into the QR image.
        viewModel?.loadShareQrcode()
    }

    private fun bindData() {
        // Reads the post once. If postLiveData holds no value, nothing is bound, the avatar and
        // picture flags stay false and sharing never proceeds.
        viewModel?.postLiveData?.value?.let {
            binding.tvUserName.text = it.senderUserName
            binding.tvDate.text = it.senderTimeYYYYMMDD
            val placeholder = com.zenvetia.core.R.drawable.icon_placeholder
            // A circle-cropped copy of the placeholder is the thumbnail shown while the avatar
            // loads; the avatar request itself applies no crop. RGB_565 uses two bytes per pixel
            // instead of four and has no alpha.
            val thumb = Glide.with(binding.ivAvatar)
                .asBitmap()
                .load(placeholder)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(RequestOptions().circleCrop())

            Glide.with(binding.ivAvatar)
                .asBitmap()
                .load(it.senderAvatar)
                .apply(RequestOptions().placeholder(placeholder))
                .format(DecodeFormat.PREFER_RGB_565)
                .thumbnail(thumb)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        avatarLoaded = true
                        binding.ivAvatar.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            // Only the first picture is used. With an empty list posterBitmapLoaded stays false,
            // so the share button never captures.
            if (it.postPics.isNotEmpty()) {
                Glide.with(binding.ivPicture)
                    .asBitmap()
                    .load(it.postPics[0])
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            showPosterBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            }
            // skuType "10" and "15" each pick their own notice label, and any other value gets the
            // third one. The bottom and content backgrounds differ only for "10".
            val drawable = when(it.skuType){
                "10" -> DrawableRes.dialog_homework_poster_icon_notice_yuanhua
                "15" -> DrawableRes.dialog_homework_poster_icon_notice_painting
                else -> DrawableRes.dialog_homework_poster_icon_notice_shufa
            }
            binding.ivSkuTypeLabel.setImageResource(drawable)
            val bottomBcg = if (it.skuType == "10") DrawableRes.dialog_homework_poster_bcg_bottom_yuanhua else DrawableRes.dialog_homework_poster_bcg_bottom
            val posterBcg = if (it.skuType == "10") DrawableRes.dialog_homework_poster_bcg_content_yuanhua else DrawableRes.dialog_homework_poster_bcg_content
            binding.ivBottomBcg.setImageResource(bottomBcg)
            binding.containerView.setBackgroundResource(posterBcg)
        }
    }

    private fun showPosterBitmap(bitmap: Bitmap) {
        // Keeps the bitmap's aspect ratio at the view's current width, multiplying before dividing
        // to keep integer precision: a 1000x1500 bitmap in a 600-pixel-wide view gives 1500 * 600
        // / 1000 = 900. If the view has no width yet, the height becomes 0.
        val height = bitmap.height * binding.ivPicture.width / bitmap.width
        val layoutParams = binding.ivPicture.layoutParams
        layoutParams.height = height
        binding.ivPicture.layoutParams = layoutParams
        binding.ivPicture.setImageBitmap(bitmap)
        posterBitmapLoaded = true
    }

    private fun setupListeners() {
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvShare.setOnClickListener {
            // The QR code is only ever loaded from a share path, so without one the click is
            // ignored. Clicks made before all three images are ready are ignored too.
            if (viewModel?.sharePathLiveData?.value == null) return@setOnClickListener
            if (pictureLoaded && avatarLoaded && posterBitmapLoaded) {
                // An empty edit box falls back to a fixed caption chosen by skuType.
                if (binding.etContent.text.isNullOrEmpty()) {
                    binding.tvContent.text = when (viewModel?.postLiveData?.value?.skuType) {
                        "15" -> "今日成就：中国画一幅！"
                        "10" -> "今日成就：原画作品一副"
                        else -> "今日成就：书法作品一副"
                    }
                } else {
                    binding.tvContent.text = binding.etContent.text
                }
                // A plain text view replaces the edit box so the captured image shows the caption
                // as text rather than as an input field.
                binding.etContent.visibility = View.GONE
                binding.tvContent.visibility = View.VISIBLE
                // Posting defers the capture to a later turn of the main loop, after the
                // visibility change has been applied.
                binding.root.post {
                    saveBitmapToGallery()
                }
                StatisticsHelper.trackEvent(
                    "shequ_detail_fenpyq_click",
                    "shequ_detail",
                    viewModel?.postLiveData?.value?.skuType
                )
            }
        }
        // The observer is bound to the dialog's view lifecycle and is removed with the view.
        viewModel?.sharePathLiveData?.observe(viewLifecycleOwner, {
            // Each new share path value reloads the QR code. pictureLoaded becomes true on the
            // first successful load and stays true.
            Glide.with(binding.ivQrcode)
                .asBitmap()
                .load(it.qrCode)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        pictureLoaded = true
                        binding.ivQrcode.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        })
    }

    private fun saveBitmapToGallery() {
        // The captured poster is passed to WeChatShareUtils.shareImageToWeChat; nothing in this
        // method writes to storage.
        val bitmap = captureBitmap()
        if (bitmap != null) {
            WeChatShareUtils.shareImageToWeChat(requireContext(), bitmap)
        }
    }

    private fun captureBitmap(): Bitmap {
        // The copy is made while the drawing cache is on, because switching it off releases the
        // cached bitmap. The returned bitmap does not depend on that cache.
        binding.containerView.isDrawingCacheEnabled = true
        val bitmap: Bitmap =
            Bitmap.createBitmap(binding.containerView.drawingCache)
        binding.containerView.isDrawingCacheEnabled = false
        return bitmap
    }
}
