/*
 * Shows a dialog that cannot be cancelled, with body text containing two tappable agreement titles
 * and two buttons to accept or reject. When the view is created, it asks ProtocolViewModel to
 * fetch the agreement URLs, then adds a span for each title found in the text. Tapping a title
 * opens the ViewModel's current URL in a web page, or starts another fetch if that URL is empty.
 * The buttons report to a DownloadDialogCallback, taken from listener or else from the host
 * context, and then dismiss the dialog.
 */
package com.zenvetia.dailystudy

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.zenvetia.appblogic.databinding.DialogPrivacyAgreementBinding
import app.ids.StringResources
import app.ids.StyleIds
import web.launcher.ZenvetiaWebLauncher
import app.util.AppNameProvider

/**
 * 隐私协议弹窗
 */
class PrivacyAgreementDialog : DialogFragment() {

    /**
     * When set, this takes priority over the host context as the buttons' callback. When null, the
     * context is tried instead.
     */
    var listener: DownloadDialogCallback? = null
    
    /**
     * The ViewModel is scoped to this fragment, so fetched URLs survive configuration changes
     * while the fragment lives.
     */
    private val protocolViewModel: ProtocolViewModel by viewModels()

    // 协议标题常量
    val serviceProtocolTitle = "《服务协议》"
    /**
     * Both titles are six characters long including the brackets, which sets the end index of each
     * link span.
     */
    val privacyProtocolTitle = "《隐私政策》"

    lateinit var mViewBinding: DialogPrivacyAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is created, or the theme would not apply.
        setStyle(STYLE_NORMAL, StyleIds.commonDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DialogPrivacyAgreementBinding.inflate(LayoutInflater.from(requireContext()))
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载协议链接
        protocolViewModel.loadProtocolUrls()

        // 构建隐私协议内容
        val spannableString = SpannableStringBuilder()
        val appName = AppNameProvider.getAppName(requireContext())
        // The app name fills two format arguments of the content string, and the titles are
        // searched for in this formatted text.
        val text = getString(StringResources.dialog_privacy_content, appName, appName)
        spannableString.append(text)

        // 设置协议链接点击事件
        val startIndex1 = text.indexOf(serviceProtocolTitle)
        // indexOf finds only the first occurrence, and a missing title simply gets no link. For
        // example, a title found at index 3 gets a span from 3 up to 9.
        if (startIndex1 > -1) {
            spannableString.setSpan(
                LinkClickableSpan {
                    val url = protocolViewModel.serviceProtocolUrl.value
                    if (!url.isNullOrEmpty()) {
                        // The title is shown without its brackets, e.g. 服务协议. The LiveData is read
                        // at tap time, so a URL fetched after the dialog opened is used.
                        ZenvetiaWebLauncher()
                            .withTitle(serviceProtocolTitle.removePrefix("《").removeSuffix("》"))
                            .withUrl(protocolViewModel.serviceProtocolUrl.value!!)
                            .navigate()
                    } else {
                        // URL 未加载，重新加载
                        protocolViewModel.loadProtocolUrls()
                    }
                },
                startIndex1,
                startIndex1 + serviceProtocolTitle.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val startIndex2 = text.indexOf(privacyProtocolTitle)
        if (startIndex2 > -1) {
            spannableString.setSpan(
                LinkClickableSpan {
                    val url = protocolViewModel.privacyProtocolUrl.value
                    if (!url.isNullOrEmpty()) {
                        ZenvetiaWebLauncher()
                            .withTitle(privacyProtocolTitle.removePrefix("《").removeSuffix("》"))
                            .withUrl(protocolViewModel.privacyProtocolUrl.value!!)
                            .navigate()
                    } else {
                        // An empty URL means nothing usable is loaded yet. A new fetch is started,
                        // and the user has to tap again once it arrives.
                        protocolViewModel.loadProtocolUrls()
                    }
                },
                startIndex2,
                startIndex2 + privacyProtocolTitle.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // 应用到 TextView
        mViewBinding.c.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would get no taps. The transparent
        // highlight hides the tap background.
        mViewBinding.c.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.c.highlightColor = Color.TRANSPARENT

        // 按钮点击事件
        mViewBinding.d.setOnClickListener { onRejectClick(it) }
        mViewBinding.b.setOnClickListener { onAcceptClick(it) }

        // 设置不可取消
        setCancelable(false)
    }

    /**
     * Uses listener, or else the host context if it implements the callback, and reports
     * onDialogDismissed(this). The dialog closes even when no callback is found.
     */
    private fun onRejectClick(v: View) {
        val callback = listener ?: context as? DownloadDialogCallback
        callback?.onDialogDismissed(this)
        dismissAllowingStateLoss()
    }

    /**
     * Uses the same lookup as reject, but reports onCancel. dismissAllowingStateLoss lets the
     * dialog close even after the host's state has been saved.
     */
    private fun onAcceptClick(v: View) {
        val callback = listener ?: context as? DownloadDialogCallback
        callback?.onCancel()
        dismissAllowingStateLoss()
    }

    /**
     * 链接样式（蓝色、无下划线），点击时执行传入的操作
     */
    class LinkClickableSpan(private val clickAction: () -> Unit) : ClickableSpan() {
        /**
         * This is parsed on every draw in updateDrawState.
         */
        private val linkColor = "#2B82FE"

        override fun onClick(widget: View) {
            clickAction.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // The base call applies the default link styling first, and then the colour and
            // underline are overridden.
            super.updateDrawState(ds)
            ds.color = Color.parseColor(linkColor)
            ds.isUnderlineText = false
        }
    }
}
