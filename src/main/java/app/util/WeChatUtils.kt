/*
 * Checks for WeChat and opens a mini program through the WeChat open SDK. It can also launch the
 * WeChat app, optionally at its scanner, via its launch intent. launchMiniProgram depends on
 * isWeChatInstalled and shows a toast instead when that check fails.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.router.PushConfig
import app.router.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat helpers.
 */
object WeChatUtils {

    @JvmStatic
    fun isWeChatInstalled(context: Context): Boolean {
        // The SDK check comes first; failing that, any installed package whose name contains
        // "com.tencent.mm", ignoring case, counts.
        if (WXAPIFactory.createWXAPI(context, PushConfig.WX_APP_ID).isWXAppInstalled) {
            return true
        }
        val pInfo = context.packageManager.getInstalledPackages(0)
        pInfo.forEach {
            val pn = it.packageName
            if (!TextUtils.isEmpty(pn) && pn.contains("com.tencent.mm", true)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun launchMiniProgram(context: Context, wxUserName: String, wxPath: String, miniprogramType: Int) {
        if (!isWeChatInstalled(context)) {
            ToastUtils.showText(context.applicationContext,
                    context.applicationContext.getString(R.string.core_not_install_wechat_tips))
            return
        }
        // An empty user name returns silently, after the install check.
        if (TextUtils.isEmpty(wxUserName)) return

        // A new API object is created on each call with the same app id.
        val api = WXAPIFactory.createWXAPI(context, PushConfig.WX_APP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = wxUserName // 小程序原始id
        req.path = wxPath // 拉起小程序页面的可带参路径
        req.miniprogramType = miniprogramType// 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }

    /**
     * Does nothing with a null context.
     */
    fun launchWeChat(context: Context?) {
        context?.let {
            val resolveIntent = it.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            it.startActivity(resolveIntent)
        }
    }

    fun launchWeChatScanner(context: Context?) {
        context?.let {
            var intent: Intent? = null
            it.packageManager?.let {
                intent = it.getLaunchIntentForPackage("com.tencent.mm")
                intent?.let {
                    // The extra, flags and VIEW action are set only when a launch intent was
                    // found.
                    it.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    it.action = "android.intent.action.VIEW"
                }
            }
            it.startActivity(intent)
        }
    }
}
