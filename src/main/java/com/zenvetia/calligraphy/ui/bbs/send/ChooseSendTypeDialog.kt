/*
 * Shows a full-screen dialog where the user picks what kind of post to send, over a blurred copy
 * of a bitmap taken from CacheManager when one is cached. onViewCreated builds the send-type list
 * in one of two orders, depending on AppConfig.isBrandApp(), and passes it to
 * ChooseSendTypeAdapter. A click either checks cached permission codes, starts the ask activity,
 * or fetches sku categories through the view model, and then calls one of the four callback
 * properties. The host sets those callbacks before the user taps; if a callback is null, that
 * choice only dismisses the dialog.
 */
package com.zenvetia.calligraphy.ui.bbs.send

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import blur.Blur
import cb.CacheManager
import com.bumptech.glide.Glide
import com.zenvetia.calligraphy.base.AppConfig
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.calligraphy.ui.bbs.createViewModelFactory
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.module.bbs.databinding.DialogChooseSendTypeBinding
import kotlinx.coroutines.launch
import app.ids.StyleIds as AppStyles
import app.ids.DrawableRes
import app.storage.UserInfoCache

class ChooseSendTypeDialog : DialogFragment() {
    private lateinit var binding: DialogChooseSendTypeBinding
    private val viewModel: SendSkuCategoryViewModel by viewModels { createViewModelFactory() }
    /**
     * Read once, on first access. It stays null when nothing is cached under the key or the cached
     * object is not a Bitmap, and then the background is left unblurred.
     */
    private val backPicBitmap: Bitmap? by lazy {
        val key = "back_pic_key"
        val obj = CacheManager.getInstance().get(key)
        return@lazy if (obj is Bitmap) obj else null
    }

    /**
     * Each callback runs just before dismiss(), so the host gets control while the dialog is still
     * attached.
     */
    var trialCallback: (() -> Unit)? = null
    var normalCallback: (() -> Unit)? = null
    var infoCallback: (() -> Unit)? = null
    var topicCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style has to be set before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, AppStyles.DialogChooseSendType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChooseSendTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the blur runs after ivBackground is attached to the window, not while the view
        // is still being created.
        binding.ivBackground.post {
            backPicBitmap?.let {
                Blur.with(requireContext())
                    .radius(10)
                    .from(it)
                    .into(binding.ivBackground)
            }
        }
        Glide.with(binding.ivAvatar)
            .load(UserInfoCache.avatar.get())
            .placeholder(DrawableRes.icon_placeholder)
            .circleCrop()
            .into(binding.ivAvatar)
        binding.tvNickname.text = UserInfoCache.nickName.get()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        //发送类型列表
        val adapter = ChooseSendTypeAdapter()

        // Brand apps get four entries with no ASK, and TOPIC comes first; other apps get all five,
        // starting with TRIAL_CLASS.
        if (AppConfig.isBrandApp()) {
            adapter.setItems(
                mutableListOf(
                    SendType.TOPIC,
                    SendType.INFO,
                    SendType.TRIAL_CLASS,
                    SendType.NORMAL_CLASS
                )
            )
        } else {
            adapter.setItems(
                mutableListOf(
                    SendType.TRIAL_CLASS,
                    SendType.NORMAL_CLASS,
                    SendType.ASK,
                    SendType.INFO,
                    SendType.TOPIC
                )
            )
        }

        binding.rvSendType.adapter = adapter
        // Puts 20dp between items and no extra space at the list edges.
        binding.rvSendType.addItemDecoration(
            SimpleItemDecoration.Builder()
                .spacing(DisplayUtils.dpToPx(requireContext(), 20f).toInt())
                .edgeSpacing(0)
                .includeEdge(false)
                .build()
        )
        adapter.setListener(object : OnSendTypeClickListener {
            override fun onSendTypeClick(type: SendType) {
                when (type) {
                    SendType.TRIAL_CLASS -> {
                        // The trial choice goes ahead only when the cached permission list
                        // contains code 2. A null list or a list without 2 shows a toast and
                        // leaves the dialog open.
                        UserInfoCache.userPermission
                            .get()
                            ?.let { permissionList ->
                                if (permissionList.contains(2)) {
                                    trialCallback?.invoke()
                                    dismiss()
                                } else {
                                    ToastUtils.show(
                                        requireContext(),
                                        "您暂时没有作业可以提交"
                                    )
                                }
                            } ?: ToastUtils.show(
                            requireContext(),
                            "您暂时没有作业可以提交"
                        )
                    }
                    // Same gate as the trial case, but it checks code 1 and calls normalCallback.
                    SendType.NORMAL_CLASS -> {
                        UserInfoCache.userPermission
                            .get()
                            ?.let { permissionList ->
                                if (permissionList.contains(1)) {
                                    normalCallback?.invoke()
                                    dismiss()
                                } else {
                                    ToastUtils.show(
                                        requireContext(),
                                        "您暂时没有作业可以提交"
                                    )
                                }
                            } ?: ToastUtils.show(
                            requireContext(),
                            "您暂时没有作业可以提交"
                        )
                    }
                    SendType.ASK -> {
                        StatisticsHelper.track(
                            "homepage_tiwen_click",
                            "homepage"
                        )
                        // Opens the ask screen directly instead of going through a host callback,
                        // then closes the dialog.
                        startActivity(
                            SendTopicActivity.createAskIntent(
                                requireContext(),
                                null,
                                0,
                                null
                            )
                        )
                        dismiss()
                    }
                    SendType.INFO -> {
                        infoCallback?.invoke()
                        dismiss()
                    }
                    SendType.TOPIC -> {
                        // The coroutine waits until the lifecycle is at least STARTED, and the
                        // dialog stays open while the request is in flight.
                        lifecycleScope.launchWhenStarted {
                            val skuResponse = viewModel.requestSkuCategories(3)
                            // A failed or empty response shows a network toast. Every outcome,
                            // success or failure, ends in dismiss().
                            if (skuResponse.isSuccessDataNotNull()) {
                                var categories = skuResponse.value
                                //品牌只获取对应品牌的活动
                                if (AppConfig.brandId() > 0) {
                                    categories = categories?.filter { categoryBean ->
                                        categoryBean.skuType == AppConfig.brandId().toString()
                                    }
                                }
                                // Null inner lists count as empty. Two categories holding 0 and 2
                                // items give a list of 2, so topicCallback fires; if every
                                // category is empty, the user gets a toast instead.
                                val list = categories?.flatMap { category -> category.list.orEmpty() }
                                if (list.isNullOrEmpty()) {
                                    ToastUtils.show(
                                        requireContext(),
                                        "暂无可参与的话题"
                                    )
                                } else {
                                    topicCallback?.invoke()
                                }
                            } else {
                                ToastUtils.show(
                                    requireContext(),
                                    "网络请求失败，请稍后再试"
                                )
                            }
                            //无论请求结果如何，点击发送话题后，都关闭弹窗
                            dismiss()
                        }
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The window's layout params are set in onStart because the dialog window is shown by
        // then, and full-screen width and height override the style's defaults.
        dialog?.window?.let {
            it.attributes = it.attributes.apply {
                // 指定Dialog宽度为全屏
                width = WindowManager.LayoutParams.MATCH_PARENT
                // 指定Dialog高度为全屏
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

}
