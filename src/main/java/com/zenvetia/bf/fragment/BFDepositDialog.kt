/*
 * Shows a deposit payment popup over the free-course video activity, with a poster, a price read
 * from the arguments and a remaining-quota line driven by the activity's shared view model.
 * onCreateView inflates the binding and applies orientation layout. onViewCreated then records a
 * show event, wires the buttons and starts observing the quota list. Each quota update switches
 * the pay button between a toast and onPayClick. The host supplies pay and close actions through
 * setCallbacks, and the dialog dismisses itself only on close.
 */
package com.zenvetia.bf.fragment

import app.util.StatisticsHelper
import app.util.ToastUtils

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zenvetia.bf.activity.BFFreeCourseVideoActivity
import com.zenvetia.bf.databinding.BfDepositDialogBinding
import com.zenvetia.bf.entity.BFVideoProductRemainBean
import com.zenvetia.bf.vm.BFFreeVideoViewModel

import res.R

class BFDepositDialog : HVBaseDialog() {

    private lateinit var bind: BfDepositDialogBinding
    private var payAction: (() -> Unit)? = null
    private var closeAction: (() -> Unit)? = null

    /**
     * Taken from the hosting activity's ViewModelProvider, so it is the same instance the activity
     * uses; the cast throws if the context is any other activity, and being lazy it must first be
     * read after the dialog is attached.
     */
    val viewModel: BFFreeVideoViewModel by lazy { (context as BFFreeCourseVideoActivity).let { ViewModelProvider(it).get(BFFreeVideoViewModel::class.java) } }

    private val bundleData: String? by lazy {
        arguments?.getString("bundleData")
    }

    /**
     * 初始化
     */
    private fun initViews() {
        // The class and video ids are joined with a comma into one array element, for example
        // "12,34".
        StatisticsHelper.recordActions("deposit_auto_popup_show", "deposit_auto_popup_page", arrayOf("${(context as BFFreeCourseVideoActivity).courseEntity.classId},${(context as BFFreeCourseVideoActivity).courseEntity.videoId}"))

        // The observer is bound to the dialog's view lifecycle, so it is removed when the view is
        // destroyed.
        viewModel.productRemainList.observe(viewLifecycleOwner, Observer {
            onRemainQuotaChanged(it)
        })
        bind.btnClose.setOnClickListener(::onCloseClick)
        bind.btnDismiss.setOnClickListener(::onDismissClick)
        bind.btnPay.setOnClickListener(::onPayClick)
        bind.ivPoster.setImageURI(viewModel.liveConfig.value?.depositPopupImgUrl)
        bind.tvPrice.text = "¥ $bundleData"//支付金额
        // Elvis binds tighter than the comparison, so this is (value ?: 0) > 0 and a null quota
        // hides the line; the quota observer can make it visible again.
        if (viewModel.remainQuota.value ?: 0 > 0) {
            bind.tvQuota.let {
                it.text = "剩余名额：${viewModel.remainQuota.value ?: 0}个"
            }
        } else {
            bind.tvQuota.visibility = View.GONE
        }
    }

    /**
     * Public and guarded so that it can run from onConfigurationChanged or from outside before
     * onCreateView has assigned the binding.
     */
    fun updateScaleForOrientation() {
        // 只更新已初始化的 binding，避免未初始化 crash
        if (!::bind.isInitialized) return

        val isPortrait = isPortrait()
        val scaleReal = 1F
        val scaleLarge = 1.25F
        // Portrait enlarges the whole root to 1.25 times, and landscape keeps it at 1.0.
        val scale = if (isPortrait) scaleLarge else scaleReal

        // Landscape shows the close button and portrait shows the dismiss button; both end in the
        // same close path.
        if (!isPortrait) {
            // 横屏：隐藏 dismiss，显示 close
            bind.btnDismiss.visibility = View.GONE
            bind.btnClose.visibility = View.VISIBLE
            bind.root.scaleX =scale
            bind.root.scaleY = scale
        } else {
            bind.btnClose.visibility = View.GONE
            bind.btnDismiss.visibility = View.VISIBLE
            bind.root.scaleX =scale
            bind.root.scaleY = scale
        }


    }

    /**
     * 监听属性变化
     */
    private fun onRemainQuotaChanged(quotaList: List<BFVideoProductRemainBean>?) {
        // This guard skips updates while the dialog is not added.
        if (isAdded) {
            // Only the first entry's quota is used, so a null or empty list counts as 0.
            val remainQuota = quotaList?.firstOrNull()?.quota ?: 0
            // Forced visible because initViews may have hidden it when the initial quota was 0.
            bind.tvQuota.visibility = View.VISIBLE
            if (remainQuota <= 0) {
                bind.tvQuota.text = resources.getString(R.string.live_quota_0)

                // While no quota is left, a pay click only shows this toast; payAction is not
                // called and no click event is recorded.
                bind.btnPay.setOnClickListener {
                    ToastUtils.showText(context, resources.getString(R.string.live_quota_0))
                }
            } else {
                bind.tvQuota.text = resources.getString(R.string.buy_deposit_number, remainQuota)
                // This restores onPayClick, so a pay click records the statistics event again.
                bind.btnPay.setOnClickListener(::onPayClick)

            }
        }
    }

    /**
     * 点击关闭按钮
     */
    private fun onCloseClick(view: View) {
        // The close callback runs before the dismiss, while the dialog is still attached.
        closeAction?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * 点击关闭按钮
     */
    private fun onDismissClick(view: View) {
        // Same steps as onCloseClick, for the button shown in portrait.
        closeAction?.invoke()
        dismissAllowingStateLoss()
    }


    /**
     * 确认支付
     */
    private fun onPayClick(view: View) {
        // The dialog stays open after paying; closing is left to the user or the pay callback.
        payAction?.invoke()

        StatisticsHelper.recordActions("click_deposit_auto_popup_pay", "deposit_auto_popup_page", arrayOf("${(context as BFFreeCourseVideoActivity).courseEntity.classId},${(context as BFFreeCourseVideoActivity).courseEntity.videoId}"))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies scale and button visibility on rotation using the existing binding.
        updateScaleForOrientation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = BfDepositDialogBinding.inflate(inflater, container, false)
        // Called just after the binding is assigned, so the guard passes and the first layout
        // matches the current orientation.
        updateScaleForOrientation()
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Kept in plain fields rather than in the arguments; passing null clears an action.
     */
    fun setCallbacks(onPay: (() -> Unit)?, onClose: (() -> Unit)?) {
        payAction = onPay
        closeAction = onClose
    }
}
