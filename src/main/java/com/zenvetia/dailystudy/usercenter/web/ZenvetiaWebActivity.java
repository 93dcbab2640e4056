/*
 * Shows a web page named by the launching intent inside a screen with its own toolbar (back,
 * close, title, share), reachable through the router path on the class. onCreate reads the intent,
 * extends the user agent, wires the WebView clients and a JS bridge, loads the page and registers
 * for EventBus messages; onDestroy undoes the registration and destroys the WebView. The WebView
 * clients feed state back into the activity: page-finished toggles the close button, dispatches
 * scheme URLs and records pageLoaded, which back and close return to the caller. Page and
 * permission access are tied to the host of the initial URL, payment results and page
 * appear/disappear events are pushed into the page as JavaScript, and file uploads go through a
 * system chooser whose result returns via onActivityResult.
 */
package com.zenvetia.dailystudy.usercenter.web;

import app.util.AppInfo;
import app.util.ToastUtils;
import app.util.TrackUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.rn.EventWrap;
import com.zenvetia.core.utils.RomUtils;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.pay.BasePayActivity;
import com.zenvetia.dailystudy.HomeActivity;
import com.zenvetia.dailystudy.usercenter.launching.WxLoginEvent;

import app.ids.ViewIds;
import app.ids.LayoutIds;
import app.ids.StringResources;

import app.router.Router;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import jsbridge.WebJsBridge;
import jsbridge.WebPageHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rnevent.RnEventSender;

/**
 * webview 页面
 */
@Route(path = "/app/ZenvetiaWebActivity")
public class ZenvetiaWebActivity extends BasePayActivity implements WebPageHost {

    /**
     * Request code that ties the chooser started in openImageChooser to the branch in
     * onActivityResult that answers the page.
     */
    private static final int FILE_REQUEST_CODE = 0x111;

    private final String zenvetiaWebHost = AppInfo.getInstance().getStringResource(
            StringResources.core_zenvetia);
    /**
     * Set on the first onPageFinished and never cleared; handed back to the caller as
     * "isLoadFinished" when the screen closes.
     */
    private boolean pageLoaded = false;
    private String longPressUrl;
    /**
     * Holds at most one entry: the image URL from the most recent long press on an image.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private WebView.HitTestResult hitTestResult;

    private ProgressBar progressBar;
    private TextView closeButton;
    WebView webView;
    private TextView titleView;
    private View shareButton;

    /**
     * Page callback from onShowFileChooser, kept until onActivityResult delivers the chosen files
     * and clears it.
     */
    private ValueCallback<Uri[]> fileCallback;
    /**
     * Intent "url" extra; its host is the reference both for bridge trust and for granting page
     * permissions.
     */
    private String initUrl;

    private WebJsBridge jsBridge;
    private final JSONObject lastPayParams = new JSONObject();
    private final JSONObject lastPayResult = new JSONObject();

    @Override
    protected int getActionBarLayoutId() {
        return LayoutIds.toolbar_web;
    }

    @Override
    protected void initBackButton() {
        super.initBackButton();
        try {
            // Back follows the page history first (see handleBack), while close always leaves the
            // screen.
            findViewById(ViewIds.toolbar_web_iv_back).setOnClickListener(this::onWebBackClick);
            closeButton = findViewById(ViewIds.toolbar_web_iv_close);
            closeButton.setOnClickListener(this::onCloseClick);

            titleView = findViewById(ViewIds.toolbar_web_tv_title);
            shareButton = findViewById(ViewIds.toolbar_web_iv_share_button);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideBackButton() {
        findViewById(ViewIds.toolbar_web_iv_back).setVisibility(View.GONE);
    }

    @Override
    protected void onPayResult(Context context, Intent data) {
        // A null result intent sends nothing to the page; otherwise the boolean decides which JS
        // event fires, e.g. true calls "paysuccess" with the "bundleDataExt1" string.
        if (data != null) {
            boolean isSuccess = data.getBooleanExtra(
                    "bundleData", false
            );
            String param = data.getStringExtra("bundleDataExt1");
            if (isSuccess) {
                WebJsBridge.callJs(webView, "paysuccess", param);
            } else {
                WebJsBridge.callJs(webView, "payfail", param);
            }
        }
    }

    @Override
    public void setShareButtonVisible(final boolean visible) {
        // The bridge can call this from a non-UI thread, so the visibility change is posted to the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void hideCloseButton() {
        if (closeButton != null) closeButton.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将选择的文件回传给网页
        if (requestCode == FILE_REQUEST_CODE && fileCallback != null) {
            // parseResult turns the activity result into the Uri array the page expects; after one
            // delivery the callback is dropped so a later result cannot reach it twice.
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }


    @Override
    public void onBackPressed() {
        // System back uses the same history-aware logic as the toolbar back button.
        handleBack();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            setContentView(LayoutIds.activity_web);
        } catch (Exception e) {
        }
        // Views are looked up right after the layout is set and before the superclass onCreate
        // runs; if the layout failed the WebView is null and the screen closes below.
        webView = findViewById(ViewIds.activity_web_webview);
        progressBar = findViewById(ViewIds.activity_web_progressbar);
        super.onCreate(savedInstanceState);


        // A missing WebView is tracked as an event and the activity finishes before any WebView
        // setup, load or EventBus registration.
        if (webView == null) {
            TrackUtils.trackEvent(this, "webView_not_found", "web_page");
            finish();
            return;
        }

        this.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Reading the intent must come before loadPage, which uses initUrl.
        readIntentParams();

        appendUserAgent();

        setupWebView();

        loadPage(initUrl, true);
        // Registration enables onFinish and wxLoginEventBus; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Caching is off, so each load fetches from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http sub-resources.
            webView.getSettings().setMixedContentMode(WebSettings.
                    MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        jsBridge = new WebJsBridge(this, webView);
        // The bridge object is exposed to page JavaScript as "JSBridge"; its trust flag is updated
        // on every page start below.
        webView.addJavascriptInterface(jsBridge, "JSBridge");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bridge answers only pages on the host this screen was opened on, as permissions do.
                String pageHost = initUrl != null ? Uri.parse(initUrl).getHost() : null;
                // For example, after a redirect to a different host the flag is false until a page
                // on the initial host starts loading again; a null initUrl leaves it false for
                // every page.
                jsBridge.setPageTrusted(pageHost != null && url != null && pageHost.equals(Uri.parse(url).getHost()));
            }

            // 网页加载结束

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                hideLoading();

                pageLoaded = true;
                // The close button appears only when there is history to go back through, since
                // back alone would then not leave the screen.
                if (webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }

                // Every finished URL is checked for the in-app scheme and routed if it matches.
                dispatchScheme(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading URLs that start with "mobile";
                // everything else takes the default behaviour.
                if (url != null && url.startsWith("mobile")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // 为WebView设置chrome客户端
        webView.setWebChromeClient(new WebChromeClient() {
            //Android Webview加载网页进度百分比

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                new StringBuilder()
                        .append(consoleMessage.message()).append(" -- From line ")
                        .append(consoleMessage.lineNumber()).append(" of ")
                        .append(consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }


            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    Uri origin = request.getOrigin();
                    String host = origin != null ? origin.getHost() : null;
                    // Only the host of the page this screen was opened on is granted.
                    String pageHost = initUrl != null ? Uri.parse(initUrl).getHost() : null;
                    if (host != null && host.equals(pageHost)) {
                        // All requested resources are granted together; an origin with no host, or
                        // a screen opened without a url extra, falls to deny.
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                } else {
                    super.onPermissionRequest(request);
                }
            }


            /**
             * Tell the host application the current progress of loading a page.
             *
             * @param view        The WebView that initiated the callback.
             * @param newProgress Current page loading progress, represented by
             *                    an integer between 0 and 100.
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if hidden and sets its
                // progress, e.g. 40 after a new navigation brings it back at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored before the chooser opens so onActivityResult can answer
                // it.
                fileCallback = filePathCallback;
                openImageChooser();
                // Returning true tells the WebView the app owns the file request and will answer
                // through the callback.
                return true;
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {

            /**
             * Called when a view has been clicked and held.
             *
             * @param v The view that was clicked and held.
             * @return true if the callback consumed the long click, false otherwise.
             */
            @Override
            public boolean onLongClick(View v) {
                WebView mWeb = ZenvetiaWebActivity.this.webView;
                if (mWeb == null) {
                    return false;
                }

                // The hit test reports what lies under the last touch; only image and image-link
                // hits are handled.
                hitTestResult = mWeb.getHitTestResult();
                if (null == hitTestResult) {
                    return false;
                }

                int type = hitTestResult.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    longPressUrl = hitTestResult.getExtra();
                    imageList.clear();
                    imageList.add(longPressUrl);
                    // 校验地址是否为合法 URL
                    try {
                        // Constructing a URL rejects strings java.net.URL cannot parse, in which
                        // case the long press is not consumed.
                        new URL(longPressUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return false;
                    }

                    // Consumes the long press only for URLs under 1024 characters, e.g. a
                    // 200-character image link returns true, a 2000-character one returns false
                    // and leaves default handling.
                    return longPressUrl.length() < 1024;
                }

                return false;
            }
        });
    }

    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is offered; the page's own accept types from onShowFileChooser are not
        // applied.
        intent.setType("*/*");

        try {
            startActivityForResult(Intent.createChooser(intent, "Image Chooser"),
                    FILE_REQUEST_CODE);
        } catch (Exception ex) {
            // When no app can handle the chooser a toast is shown.
            ToastUtils.showText(this, "打开文件选择器失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only on ROMs RomUtils reports as gesture-boost ROMs.
        disableGestureBoost(getApplicationContext());
        if (webView != null) {
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void disableGestureBoost(Context context) {
        if(!RomUtils.isGestureBoostRom()){
            return;
        }

        try {
            // Uses reflection to reach the static sGestureBoostManager instance and replace its
            // mContext with the given context; missing classes or fields end in the catch and
            // change nothing.
            Class<?> clazz = Class.forName("android.gestureboost.GestureBoostManager");
            Field sGestureBoostManager = clazz.getDeclaredField("sGestureBoostManager");
            sGestureBoostManager.setAccessible(true);

            Field mContext = clazz.getDeclaredField("mContext");
            mContext.setAccessible(true);

            Object sManager = sGestureBoostManager.get(null);
            if (sManager != null) {
                mContext.set(sManager, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(String finishMsg) {
        // Only the exact string "finishH5" posted on EventBus closes this screen; other String
        // events are ignored.
        if (finishMsg.equals("finishH5")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEventBus(WxLoginEvent marker) {
    }

    @Override
    public void onWebEvent(boolean isThirdPartMask, String webId,
                           String param) {
    }


    @Override
    public void onWebMessage(String message) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (webView == null) {
            return;
        }

        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The javascript: URL calls JSBridgeOnPageAppear only if the page defines it,
                    // so pages without the hook see no script error; posting defers it to the
                    // WebView's queue.
                    webView.loadUrl("javascript:typeof JSBridgeOnPageAppear === 'function' && JSBridgeOnPageAppear()");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (webView == null) {
            return;
        }

        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Mirror of onResume: pages that define JSBridgeOnPageDisappear are told the
                    // screen left view.
                    webView.loadUrl("javascript:typeof JSBridgeOnPageDisappear === 'function' && JSBridgeOnPageDisappear()");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onClose() {
        finish();
    }

    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Both extras may be absent; a null url reaches loadPage as is.
        initUrl = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");


        new StringBuilder().append("initUrl: ").append(initUrl);

        // An empty or missing title keeps whatever title the toolbar already shows.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    private void loadPage(String url, boolean showLoading) {
        String actualUrl = url;

        new StringBuilder().append("url:").append(actualUrl);

        webView.loadUrl(actualUrl);

        // The loading indicator shown here is hidden in onPageFinished.
        showLoading();
    }

    private void appendUserAgent() {
        String userAgent = webView.getSettings().getUserAgentString();
        // Appends the app token and version, e.g. version name 3.2.1 yields "<default agent>
        // zenvetia 3.2.1-android", letting pages detect this container.
        userAgent = userAgent + " zenvetia " + DensityUtils.getVersionName() + "-android";

        webView.getSettings().setUserAgentString(userAgent);

        new StringBuilder().append("userAgent:").append(webView.getSettings().getUserAgentString());
    }

    private void onCloseClick(View view) {
        closeActivity();
    }

    private void onWebBackClick(View view) {
        handleBack();
    }

    /**
     * Leaves the screen regardless of page history.
     */
    private void closeActivity() {
        boolean isHome = false;
        Intent data = getIntent();
        if (data != null) {
            // With "clickBackToHome" true, HomeActivity is started; otherwise the result carries
            // pageLoaded and the activity finishes.
            isHome = data.getBooleanExtra("clickBackToHome", false);
        }

        if (isHome) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            TrackUtils.trackEventWithValue(this, "Click_Close", "Zenvetia_WebView", -1);
            Intent intent = new Intent();
            intent.putExtra("isLoadFinished", pageLoaded);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void handleBack() {
        // Back first walks the WebView history; only with no history left does the screen exit the
        // same way closeActivity does.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            boolean isHome = false;
            Intent data = getIntent();
            if (data != null) {
                isHome = data.getBooleanExtra("clickBackToHome", false);
            }
            if (isHome) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                TrackUtils.trackEventWithValue(this, "Click_Back", "Zenvetia_WebView", -1);
                Intent intent = new Intent();
                intent.putExtra("isLoadFinished", pageLoaded);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            //如果是直达rn页面
            String jsonStr = getIntent().getStringExtra("goToRnPage");
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String source = jsonObject.optString("source");
                if (!TextUtils.isEmpty(source)) {
                    RnEventSender.sendEvent(new EventWrap("gotoRNPage", jsonStr));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dispatchScheme(String schemeUrl) {
        handleSchemeUrl(schemeUrl);
    }

    private void handleSchemeUrl(String schemeUrl) {
        if (TextUtils.isEmpty(schemeUrl)) {
            return;
        }

        final String url = schemeUrl;
        // Only URLs with this exact prefix are routed; e.g. a finished URL with that prefix and
        // "?param=X" calls Router.navigate with "X", while an empty or missing param does nothing.
        if (url.startsWith("sunlandscheme://com.zenvetia.identifier")) {
            Uri parse = Uri.parse(url);
            final String param = parse.getQueryParameter("param");
            if (!TextUtils.isEmpty(param)) {
                Router.navigate(this, param);
            }
        }
    }
}
