package client;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Notes whether the page now loading failed, for the blank-page check.
 */
public class MonitorWebViewClient extends WebViewClient {
    public boolean pageFailed = false;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageFailed = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        pageFailed = true;
    }
}
