// Stand-in for the Tencent X5 (TBS) web view SDK, which is not served; WebView hands the system
// web view's chrome events on to it.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onHideCustomView() {
    }
}
