// Stand-in for the Tencent X5 (TBS) web view SDK, which is not served; WebView hands the system
// web view's client events on to it.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
