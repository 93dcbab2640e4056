package com.zenvetia.mall.wdcloud

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvetia.calligraphy.base.KeyConfig
import com.zenvetia.core.net.ApiHost
import com.zenvetia.core.ui.base.BaseActivity

/**
 * The cloud mall, opened from Home's mall tab when a mall app key is configured
 * (KeyConfig.WD_CLOUD_MALL_APP_KEY): the shop's pages in a web view, the shop host from the
 * settings with the app key as a parameter. Back goes back a page before leaving.
 */
class WDCloudMallActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(mallUrl())
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        fun mallUrl(): String = ApiHost.getShopUrl() + "?appKey=" + KeyConfig.WD_CLOUD_MALL_APP_KEY
    }
}
