/*
 * Builds a share poster for a post in a dialog, showing the sender's name, date, circular avatar,
 * optional cover, a QR code and an editable caption. The PostDetailViewModel passed to create
 * supplies all data. onViewCreated fills the views from postLiveData, observes sharePathLiveData
 * (whose value drives the QR image) and then asks the view model to load the share QR code. Three
 * flags record which images have arrived, and sharing is refused until every one is set. On share,
 * the caption replaces the edit box, and on the next pass of the view's message queue the poster
 * layout is captured and handed to WeChatShareUtils.
 */
package com.zenvetia.calligraphy.ui.bbs.postdetail

import android.graphics.Bitmap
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
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvetia.calligraphy.ui.bbs.page.PagePathDataObject
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.utils.WeChatShareUtils
import com.zenvetia.module.bbs.databinding.DialogDubPosterBinding
import app.ids.StyleIds as AppStyles
import app.ids.DrawableRes

class DubWorkPosterDialog : DialogFragment() {
    companion object Factory {
        /**
         * The view model is kept in a plain field rather than in arguments, so a dialog the
         * framework rebuilds through the no-argument constructor has it null, and every
         * viewModel?. call then does nothing.
         */
        fun create(viewModel: PostDetailViewModel) : DubWorkPosterDialog {
            val dialog = DubWorkPosterDialog()
            dialog.viewModel = viewModel
            return dialog
        }
    }

    private var viewModel: PostDetailViewModel? = null
    private lateinit var binding: DialogDubPosterBinding

    /**
     * These three flags are set only from Glide success callbacks (coverLoaded also in bindData)
     * and are read together in onShareClick.
     */
    private var qrCodeLoaded: Boolean = false
    private var avatarLoaded: Boolean = false
    private var coverLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppStyles.PaintingDetailInfoDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  DialogDubPosterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window's own attributes are edited and assigned back so the full width, content
        // height and centring take effect; by onStart the dialog's window exists.
        dialog?.window?.let {
            it.attributes?.let {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.CENTER
                dialog?.window?.attributes = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
        bindListeners()
        // The observer on sharePathLiveData is registered in bindListeners first, so the path this
        // request produces reaches loadPageImage.
        viewModel?.loadShareQrcode()
    }

    private fun captureBitmap(): Bitmap? {
        binding.posterLayout.isDrawingCacheEnabled = true
        // The cache is copied before it is disabled because turning the drawing cache off discards
        // the cached bitmap.
        val bitmap = Bitmap.createBitmap(binding.posterLayout.drawingCache)
        binding.posterLayout.isDrawingCacheEnabled = false
        return bitmap
    }

    private fun bindData() {
        viewModel?.let { vm ->
            vm.postLiveData?.value?.let { post ->
                binding.tvUserName.text = post.senderUserName
                binding.tvTime.text = post.senderTimeYYYYMMDD

                // 圆形占位图
                val placeholderRequest = Glide.with(binding.ivAvatar)
                    .asBitmap()
                    .load(DrawableRes.icon_placeholder)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .apply(RequestOptions().circleCrop())

                // 加载头像
                Glide.with(binding.ivAvatar)
                    .asBitmap()
                    .load(post.senderAvatar)
                    .apply(RequestOptions.circleCropTransform().placeholder(DrawableRes.icon_placeholder))
                    .format(DecodeFormat.PREFER_RGB_565)
                    .thumbnail(placeholderRequest)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // A failed or never-finished avatar load leaves this false.
                            avatarLoaded = true
                            binding.ivAvatar.setImageBitmap(resource)
                        }
                    })

                // 加载封面
                // A post without a cover has none to wait for.
                coverLoaded = post.coverPageUrl.isEmpty()
                if (post.coverPageUrl.isNotEmpty()) {
                    Glide.with(binding.ivCover)
                        .asBitmap()
                        .load(post.coverPageUrl)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                coverLoaded = true
                                binding.ivCover.setImageBitmap(resource)
                            }
                        })
                }

            }
        }
    }

    private fun bindListeners() {
        binding.ivClose.setOnClickListener { dismissOnClick(it) }
        binding.btnShare.setOnClickListener { onShareClick(it) }
        // The dialog's view lifecycle is the owner here, so this observation ends when the view is
        // destroyed.
        viewModel?.sharePathLiveData?.observe(viewLifecycleOwner) {
            loadPageImage(it)
        }
    }

    private fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onShareClick(view: View) {
        // Despite its name, this holds the share page data; if none has arrived yet, the toast is
        // shown and nothing is captured.
        val post = viewModel?.sharePathLiveData?.value
        if (post == null) {
            ToastUtils.showToast(requireContext(), "图片加载失败")
            return
        }
        // Each flag is set in its target's onResourceReady (the cover's also when the post has
        // none), so a load that never succeeds keeps sharing refused.
        if (!qrCodeLoaded || !avatarLoaded || !coverLoaded) {
            ToastUtils.showToast(requireContext(), "图片加载失败")
            return
        }

        // An empty caption falls back to the fixed achievement text, so the poster never shows a
        // blank line.
        if (binding.etContent.text.isNullOrEmpty()) {
            binding.tvContent.text = "今日成就：配音一首"
        } else {
            binding.tvContent.text = binding.etContent.text
        }
        // 隐藏编辑文本, 显示TextView
        binding.etContent.visibility = View.GONE
        binding.tvContent.visibility = View.VISIBLE
        // Capture is posted to run after the visibility swap, so the bitmap shows the TextView
        // caption instead of the EditText.
        binding.root.post {
            saveBitmap()
        }
        // This event is logged on each click that passes both checks, before the posted capture
        // runs.
        StatisticsHelper.trackEvent("shequ_detail_fenpyq_click", "shequ_detail", viewModel?.postLiveData?.value?.skuType)
    }

    private fun saveBitmap() {
        // Only a non-null capture is shared; otherwise the click ends silently after the caption
        // swap.
        captureBitmap()?.let {
            WeChatShareUtils.shareImageToWeChat(requireContext(), it)
        }
    }

    private fun loadPageImage(page: PagePathDataObject) {
        // This runs on every emission of sharePathLiveData, so a later share path replaces the QR
        // image and sets qrCodeLoaded again once it loads.
        Glide.with(binding.ivQrCode)
            .asBitmap()
            .load(page.qrCode)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    qrCodeLoaded = true
                    binding.ivQrCode.setImageBitmap(resource)
                }
            })
    }
}
