/*
 * Builds an X5-based WebView whose constructors each run one setup pass, and whose load, post and
 * destroy calls are gated. initSettings records the core type and an instance count in the
 * WebEngineState singleton, rewrites the user agent and applies fixed WebSettings. It also sets
 * window and video options, injects a JS bridge on the system core and schedules a one-shot
 * blank-page check. loadUrl and postUrl pass each URL through UrlInterceptor and then
 * UrlFilterRegistry before the core sees it, and return early once destroyed is set. destroy
 * restores recorded accessibility state, drops the lifecycle listener and retries the core destroy
 * once if it throws.
 */
package app.web.wdview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import client.MonitorChromeClient;
import client.MonitorWebViewClient;
import core.WebCoreHandle;
import core.WebCoreRegistry;
import filter.UrlFilterRegistry;
import filter.WebEnvConfig;
import intercept.HierarchyChangeListener;
import intercept.UrlInterceptor;
import listener.WebLifecycleListener;
import tbs.X5CoreHandle;
import util.ContextUtils;

/**
 * SDK 级 WebView，基于 X5 WebView。
 *
 * 核心能力：
 *   1. 记录内核类型并把当前实例注册到 WebCoreRegistry
 *   2. 移除 UA 中的 MQQBrowser 标识，追加 SDK 与宿主 App 信息
 *   3. 移除系统默认注入的 JS 接口；API 17 下临时关闭无障碍
 *   4. loadUrl / postUrl 前的 URL 拦截检查
 *   5. 延迟白屏检测
 *   6. destroy 异常时延迟重试
 */
public class SafeWebView extends WebView {

    /**
     * Log tag for the destroy failures and the blank-page notice.
     */
    private static final String TAG = "WDWebView";

    // 基本信息 Map（复用）
    public Map<String, String> baseInfo = new HashMap<>();

    /**
     * Video JS Bridge 注入标记。
     * 仅在系统内核时注入。
     */
    public boolean videoEnabledInjected;

    /** X5 内核下是否将窗口设为半透明格式 */
    public boolean blankCheckEnabled = true;
    /**
     * Starts at 5000 but is overwritten in initSettings with the global blankCheckTimeout, so the
     * global value is what takes effect; 0 turns the blank-page check off.
     */
    public long blankCheckDelay = 5000;

    /** WebView 销毁标记 */
    public boolean destroyed = false;

    /** WebView 暂停标记 */
    public boolean paused = false;

    /** 无障碍服务标志（API 17 特殊处理） */
    public Boolean accessibilityOverride;

    /**
     * Kept as a field so destroy can remove the exact instance that initSettings added to
     * UrlFilterRegistry's listeners.
     */
    private WebLifecycleListener lifecycleListener;

    /** 构造函数 — 初始化时自动注册内核到管理器 */
    public SafeWebView(Context context) {
        // Every constructor finishes with initSettings, so each instance gets the full setup right
        // after the core view is built.
        super(context);
        initSettings();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * 初始化默认 WebView 设置
     */
    private void initSettings() {
        // ========================================================================
        // 1. 记录内核类型
        // ========================================================================
        if (getX5WebViewExtension() != null) {
            // The core type lives in a shared singleton, so each new instance overwrites it and
            // the value reflects the most recently constructed view, not necessarily this one.
            WebEngineState.getInstance().coreType = WebEngineState.CoreType.TBS_X5;
        } else {
            WebEngineState.getInstance().coreType = WebEngineState.CoreType.SYSTEM;
        }
        // 内核实例计数
        WebEngineState.getInstance().switchCount += 1;

        videoEnabledInjected = false;

        // 白屏检测 timer
        blankCheckDelay = WebEngineState.getInstance().blankCheckTimeout;

        // 移除 UA 中的 MQQBrowser 标识
        String ua = getSettings().getUserAgentString();
        // Trimming first stops a leading space from producing an empty first token in the split
        // below.
        ua = ua.trim();
        // Splits on single spaces, so "A MQQBrowser/6.2 B" gives three tokens, and a double space
        // yields an empty token that is kept.
        String[] userAgents = ua.split(" ");
        StringBuilder userAgentBuffer = new StringBuilder();
        for (int i = 0; i < userAgents.length; i++) {
            // Drops any token containing "MQQBrowser" anywhere in it; every kept token gets a
            // trailing space, so "A MQQBrowser/6.2 B" becomes "A B " with a space at the end.
            if (!userAgents[i].contains("MQQBrowser")) {
                userAgentBuffer.append(userAgents[i] + " ");
            }
        }
        getSettings().setUserAgentString(userAgentBuffer.toString());

        // 监听 Activity 内容布局的子 View 变化
        Activity activity = ContextUtils.getActivity(getContext());
        // ContextUtils.getActivity may return null for a non-Activity context, in which case no
        // hierarchy listener is installed.
        if (activity != null) {
            // A ViewGroup holds a single hierarchy-change listener, so this replaces any listener
            // already set on the content view, and each new instance installs a fresh one.
            FrameLayout frameLayout = (FrameLayout) (activity.findViewById(android.R.id.content));
            frameLayout.setOnHierarchyChangeListener(new HierarchyChangeListener());
        }

        // ========================================================================
        // 2. WebCoreRegistry
        // ========================================================================
        WebCoreHandle coreHandle = WebEngineState.getInstance().coreHandle;
        if (coreHandle != null) {
            X5CoreHandle x5CoreHandle = (X5CoreHandle) coreHandle;
        }
        // 注册当前 WebView 实例到内核管理器
        WebCoreRegistry.getInstance().register(this, true);

        // ========================================================================
        // 3. API 17 无障碍禁用
        // ========================================================================
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Runs before removeJsInterfaces and the settings below; the method re-checks the API
            // level itself.
            disableAccessibilityOnApi17();
        }

        // ========================================================================
        // 4. 安全检查 — 移除默认 JS 接口
        // ========================================================================
        removeJsInterfaces();

        // ========================================================================
        // 5. WebView 基础设置
        // ========================================================================
        WebSettings settings = getSettings();
        // These settings run after the user agent rewrite but before appendUserAgent, so the
        // appended SDK and app tokens are added to the already filtered string.
        settings.setSavePassword(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100); // 字体大小 100%

        /**
         * API 21 以下启用插件、File / Content 访问。
         */
        if (Build.VERSION.SDK_INT < 21) {
            // Plugins plus file and content access are switched on only below API 21; from 21 on,
            // mixed-content mode is set instead and these are left as the core's defaults.
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
        } else {
            // MIXED_CONTENT_COMPATIBILITY_MODE — 允许 HTTPS 页面加载 HTTP 图片、媒体等资源，脚本等主动内容不加载
            // （应用需自行评估安全风险）
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 启用 DOM Storage，API 16+ 禁止 file URL 跨域访问
        settings.setDomStorageEnabled(true);
        // Below API 16 these two setters are skipped, so file URL access from file pages stays at
        // the core's default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 禁止 file URL 访问其他 file URL
            settings.setAllowFileAccessFromFileURLs(false);
            // 禁止 file URL 访问任意来源
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Allowing multiple windows means pages that open new windows are handed to the
        // WebChromeClient rather than loaded in place.
        settings.setSupportMultipleWindows(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // ========================================================================
        // 6. User-Agent 拼接
        // ========================================================================
        appendUserAgent(getSettings());

        // ========================================================================
        // 7. 调试模式
        // ========================================================================
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && ContextUtils.isDebuggable(getContext())) {
            // Enabled only on KitKat and later, and only when ContextUtils.isDebuggable reports
            // true for this context.
            this.setWebContentsDebuggingEnabled(true);
        }

        // ========================================================================
        // 8. 全屏适配
        // ========================================================================
        setupFullScreen();

        // ========================================================================
        // 9. JS Bridge — 仅在系统内核时注入 Video Bridge
        // ========================================================================
        if (isSystemWebView()) {
            // The bridge is added only when no X5 extension is present, matching the check that
            // set coreType above.
            injectVideoBridge();
        }

        System.currentTimeMillis();

        // ========================================================================
        // 10. 添加白屏检测
        // ========================================================================
        scheduleBlankPageCheck();

        // ========================================================================
        // 11. 注册生命周期监听
        // ========================================================================
        lifecycleListener = new WebLifecycleListener() {
        };
        // Registered last; destroy removes this same object before tearing down the core.
        UrlFilterRegistry.getInstance().listeners.add(lifecycleListener);
    }

    /**
     * 获取基础信息 Map。
     * 包含内核类型、SDK 版本、内核版本、网络状态。
     *
     * @return 基础信息 Map（复用同一实例，每次调用刷新内容）
     */
    public Map<String, String> getBaseInfoMap() {
        // The same map is cleared and refilled on every call, so a map returned earlier changes
        // under any caller still holding it.
        baseInfo.clear();
        baseInfo.put("tbs_webview_core", String.valueOf(WebEngineState.getInstance().coreType));
        baseInfo.put("tbs_webview_sdk_version", String.valueOf(WebView.getTbsSDKVersion(getContext())));
        baseInfo.put("tbs_webview_core_verson", String.valueOf(WebView.getTbsCoreVersion(getContext())));
        // Reports "false" when the check throws or there is no connected active network; see
        // isNetworkConnected.
        baseInfo.put("is_net_connected", String.valueOf(isNetworkConnected(getContext())));
        return baseInfo;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn by the base class and its result is returned unchanged.
        boolean result = super.drawChild(canvas, child, drawingTime);
        WebEnvConfig envConfig = WebEngineState.getInstance().envConfig;
        return result;
    }

    /**
     * 设置 WebView 初始化开始时间 — 当前为空实现。
     *
     * @param startTimeMs 初始化开始时间戳（System.currentTimeMillis()）
     */
    public void setWebViewInitStartTime(long startTimeMs) {
    }

    /**
     * 设置白屏检测回调 — 当前为空实现。
     *
     * @param listener 白屏检测回调
     */
    public void setBlankPageMonitor(BlankPageListener listener) {
    }

    /**
     * 判断当前使用的是系统内核还是 X5 内核。
     *
     * @return true=系统 WebView，false=X5 WebView
     */
    public boolean isSystemWebView() {
        // A null X5 extension means the core fell back to the platform WebView.
        return getX5WebViewExtension() == null;
    }

    /**
     * X5 内核下是否将窗口设为半透明格式。
     */
    public boolean isBlankCheckEnabled() {
        return blankCheckEnabled;
    }

    /**
     * 当前 WebViewClient 是否标记了页面异常。
     *
     * @return 非 MonitorWebViewClient 时返回 false
     */
    private boolean isMonitorFlagSet() {
        // Only a MonitorWebViewClient carries the pageFailed flag; any other client, or none,
        // counts as not failed.
        WebViewClient client = getWebViewClient();
        if (client instanceof MonitorWebViewClient) {
            return ((MonitorWebViewClient) client).pageFailed;
        }
        return false;
    }

    /**
     * 白屏检测回调接口。
     */
    public interface BlankPageListener {
    }

    // ========================================================================
    //  方法覆写区 — 拦截 loadUrl / postUrl / destroy / onPause / onResume
    // ========================================================================

    /**
     * 覆写 loadUrl(String, Map) — URL 拦截入口
     * <p>
     * 拦截检查 + javascript: 协议转到 evaluateJavascript
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // After a successful destroy, loads are silently dropped rather than reaching a torn-down
        // core.
        if (destroyed) {
            return;
        }
        // A null header map, including the one passed by the single-argument overload, is replaced
        // by an empty map so the base call always gets a map.
        if (additionalHttpHeaders == null) {
            additionalHttpHeaders = new HashMap<>();
        }

        WebEnvConfig envConfig = WebEngineState.getInstance().envConfig;

        // ========================================================================
        // 1. 按 URL 调整 WebSettings
        // ========================================================================
        UrlInterceptor.applySettings(getSettings(), url);

        // ========================================================================
        // 2. URL 拦截
        // ========================================================================
        if (UrlInterceptor.intercept(getContext(), url)) {
            return;
        }

        // ========================================================================
        // 3. URL 过滤
        // ========================================================================
        if (UrlFilterRegistry.getInstance().shouldBlock(url)) {
            // The filter is consulted only after the interceptor declines the URL; either one
            // returning true ends the load with no callback.
            return;
        }

        // ========================================================================
        // 4. javascript: 转发到 evaluateJavascript
        // ========================================================================
        if (!TextUtils.isEmpty(url) && url.startsWith("javascript:") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The whole string, "javascript:" prefix included, is evaluated with no result
            // callback; below KitKat, or for other schemes, it falls through to the base loadUrl.
            super.evaluateJavascript(url, null);
        } else {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    /**
     * 覆写 loadUrl(String) — 单参数重载
     */
    @Override
    public void loadUrl(String url) {
        // Delegates with null headers so both overloads share the destroyed check, interception
        // and javascript: routing.
        this.loadUrl(url, null);
    }

    /**
     * 覆写 postUrl — 与 loadUrl 相同的拦截检查
     */
    @Override
    public void postUrl(String url, byte[] postData) {
        // Follows the same order as loadUrl (destroyed, applySettings, interceptor, filter), but
        // has no header map and no javascript: routing.
        if (destroyed) {
            return;
        }

        // ========================================================================
        // 1. 按 URL 调整 WebSettings
        // ========================================================================
        UrlInterceptor.applySettings(getSettings(), url);

        // ========================================================================
        // 2. URL 拦截
        // ========================================================================
        if (UrlInterceptor.intercept(getContext(), url)) {
            return;
        }

        // ========================================================================
        // 3. URL 过滤
        // ========================================================================
        if (UrlFilterRegistry.getInstance().shouldBlock(url)) {
            return;
        }

        // ========================================================================
        // 4. 放行
        // ========================================================================
        super.postUrl(url, postData);
    }

    /**
     * 覆写 destroy
     * <p>
     * 销毁前还原辅助功能，销毁后 loadUrl / postUrl 不再加载
     */
    @Override
    public void destroy() {
        // These two steps sit outside the try, so they run on every destroy call, including calls
        // after an earlier failure.
        removeBrowserFrameConfigCallback();
        UrlFilterRegistry.getInstance().listeners.remove(lifecycleListener);

        try {
            // Accessibility is restored before the core is destroyed; setAccessibilityEnabled
            // catches its own errors, so only super.destroy can reach the catch here.
            restoreAccessibility();
            super.destroy();
            // Reached only if super.destroy returns normally. On failure the flag stays false until
            // the retry succeeds.
            destroyed = true;
        } catch (Throwable e) {
            // The failure is logged and one delayed retry is queued; destroyed stays false until
            // that retry succeeds, so loads are still accepted meanwhile.
            Log.e(TAG, new StringBuilder().append("WDWebView destroy exception, message:").append(e.getMessage()).toString());
            scheduleDestroyRetry();
        }
    }

    /**
     * 覆写 onPause — 记录暂停标记
     */
    @Override
    public void onPause() {
        // The base pause runs first; the flag then records it until onResume clears it.
        super.onPause();
        // onResume clears the flag again.
        if (!paused) {
            paused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared after the base resume, so paused is false for any later check.
        paused = false;
    }

    /**
     * 判断是否已销毁
     *
     * @return true=已成功调用过 destroy()
     */
    public boolean isDestroyed() {
        return destroyed;
    }

    // ========================================================================
    //  私有方法区
    // ========================================================================

    /**
     * 拼接 UA
     * <p>
     * 在原 UA 后追加 WDThirdSDK(名称/版本) 与 ThirdApp(包名/版本名)
     */
    private void appendUserAgent(WebSettings settings) {
        // Read after the MQQBrowser filtering and the settings pass, so the appended tokens follow
        // the cleaned string, which already ends in a space.
        String oldUA = settings.getUserAgentString();
        String packageName = getContext().getPackageName();
        Context context = getContext();
        // Starts as the text "null" so a failed package lookup still prints "null" in the user
        // agent.
        String versionName = "null";
        // packageName was already read from getContext() above; this null check guards only the
        // version lookup.
        if (context == null) {
            versionName = null;
        } else {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                // Example: package com.example.shop at version 2.3 gives
                // ThirdApp(com.example.shop/2.3); if the lookup throws, the value stays "null".
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        WebEnvConfig envConfig = WebEngineState.getInstance().envConfig;
        if (!TextUtils.isEmpty("")) {
            envConfig = WebEngineState.getInstance().envConfig;
            packageName = "";
        }

        StringBuffer buffer = new StringBuffer();
        // The SDK name and version are fixed literals, so every instance appends the same
        // WDThirdSDK(CloudMall/1.0.1) token.
        buffer.append(String.format("WDThirdSDK(%s/%s)", "CloudMall", "1.0.1"));
        buffer.append(" ");
        buffer.append(String.format("ThirdApp(%s/%s)", packageName, versionName));

        // Because the filtered agent already ends in a space, "A B " becomes "A B
        // WDThirdSDK(CloudMall/1.0.1) ThirdApp(pkg/ver)" with two spaces before the new tokens.
        String newUA = oldUA + " " + buffer.toString();
        settings.setUserAgentString(newUA);
        settings.getUserAgentString();
    }

    /**
     * 全屏适配
     */
    @SuppressWarnings("deprecation")
    private void setupFullScreen() {
        // Returns early without an Activity or its Window, so the soft-input mode, pixel format
        // and video parameters are then all left untouched.
        Activity activity = ContextUtils.getActivity(getContext());
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // Resize lets the page shrink when the keyboard opens, and the hidden state keeps the
        // keyboard closed when the window first shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (getX5WebViewExtension() != null) {
            // 窗口使用半透明格式
            if (isBlankCheckEnabled()) {
                // When the constructor calls this, blankCheckEnabled is still at its initializer
                // value true, so with an X5 core the window is made translucent.
                window.setFormat(PixelFormat.TRANSLUCENT);
            }
            // X5 视频播放参数
            Bundle params = new Bundle();
            params.putBoolean("standardFullScreen", false); // true:标准全屏，false:X5全屏；
            params.putBoolean("supportLiteWnd", true); // false：关闭小窗；true：开启小窗；
            params.putInt("DefaultVideoScreen", 1);
            // The bundle keys and values are passed as they stand to the X5 extension's
            // setVideoParams call; they take effect only when an extension exists.
            getX5WebViewExtension().invokeMiscMethod("setVideoParams", params);
        }
    }

    /**
     * API 17 禁用无障碍
     */
    private void disableAccessibilityOnApi17() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Records the override only when accessibility was on, so restoreAccessibility later
            // re-enables it only if this instance switched it off.
            if (accessibilityOverride == null && isAccessibilityEnabled()) {
                accessibilityOverride = true;
                setAccessibilityEnabled(false);
            }
        }
    }

    /**
     * 通过反射移除系统默认注入的 JS 接口
     */
    private void removeJsInterfaces() {
        try {
            // getMethod finds public methods, inherited ones included; a lookup or invoke failure
            // lands in the catch and is only printed.
            Method method = this.getClass().getMethod("removeJavascriptInterface", String.class);
            if (method != null) {
                // The three interface names are removed one by one; if an earlier invoke throws,
                // the later names are not removed.
                method.invoke(this, "searchBoxJavaBridge_");
                method.invoke(this, "accessibility");
                method.invoke(this, "accessibilityTraversal");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加白屏检测
     */
    private void scheduleBlankPageCheck() {
        // A delay of 0 (from the global blankCheckTimeout) disables the check entirely; otherwise
        // it runs once.
        if (blankCheckDelay == 0) {
            return;
        }
        // The runnable is posted through this view, so it runs on the UI thread after
        // blankCheckDelay milliseconds, about 5 seconds at the default.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // 仅在已附加到窗口且网络可用时检测；
                // Client 标记异常或内容高度为 0 时视为白屏
                if (!ViewCompat.isAttachedToWindow(SafeWebView.this)) {
                    // A view that has been detached by then is skipped, and no later re-check is
                    // scheduled.
                    return;
                }
                // While offline a blank page is expected, so no report is made.
                if (!isNetworkConnected(getContext())) {
                    return;
                }
                // Either the client's pageFailed flag or a content height of 0 at the moment of
                // the check counts as blank.
                if (isMonitorFlagSet() || getContentHeight() == 0) {
                    Log.e(TAG, "notify blank page happen!!!");
                    onBlankPageDetected();
                }
            }
        }, blankCheckDelay);
    }

    /**
     * 白屏处理回调 — 空实现。
     */
    private void onBlankPageDetected() {
    }

    /**
     * 设置无障碍服务
     */
    private void setAccessibilityEnabled(boolean enabled) {
        // Both this and isAccessibilityEnabled take the manager from getContext() on each call.
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        try {
            // setAccessibilityState is not public API, so it is reached by reflection with a
            // primitive boolean parameter, which is what Boolean.TYPE names.
            Class<?> acmClass = accessibilityManager.getClass();
            Method method =
                    acmClass.getDeclaredMethod("setAccessibilityState", Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(accessibilityManager, enabled);
            // Resets only this Method object's access flag; any Throwable along the way is printed
            // and the state stays as it was.
            method.setAccessible(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否开启辅助功能
     */
    private boolean isAccessibilityEnabled() {
        AccessibilityManager manager =
                (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager.isEnabled();
    }

    /**
     * 网络可用性判断
     */
    private boolean isNetworkConnected(Context context) {
        // Any exception, such as a null context or a denied permission, is swallowed and reported
        // as disconnected.
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                // Requires an active network that both reports isConnected and is in the CONNECTED
                // state; a connecting or suspended network counts as offline.
                if (mNetworkInfo != null && mNetworkInfo.isConnected()
                        && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached for a missing manager, no active network, a non-connected state or a swallowed
        // exception.
        return false;
    }

    /**
     * 销毁前恢复无障碍服务
     */
    private void restoreAccessibility() {
        // accessibilityOverride is set only by disableAccessibilityOnApi17, so on other API levels
        // this does nothing.
        if (accessibilityOverride != null) {
            setAccessibilityEnabled(accessibilityOverride);
        }
    }

    /**
     * destroy 异常时 300ms 后重试 super.destroy()
     */
    private void scheduleDestroyRetry() {
        // One retry only, 300 ms later; if it fails as well, the error is logged and destroyed
        // stays false with nothing further queued.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calling the base class's destroy directly skips this class's override, so
                    // the accessibility restore, listener removal and retry scheduling are not
                    // repeated.
                    SafeWebView.super.destroy();
                    destroyed = true;
                } catch (Throwable throwable) {
                    Log.e(TAG, new StringBuilder().append("WDWebView destroy again exception, message:").append(throwable.getMessage()).toString());
                }
            }
        }, 300);
    }

    /**
     * 通过反射清空系统 BrowserFrame 的 sConfigCallback（仅 API 19 以下）
     */
    private void removeBrowserFrameConfigCallback() {
        // Covers two older API ranges; on Kitkat and later the method does nothing.
        int sysVer = Build.VERSION.SDK_INT;
        // Below API 16 the BrowserFrame class is reached through the declared types of
        // WebView.mWebViewCore and then WebViewCore.mBrowserFrame.
        if (sysVer < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // Only the field's declared type is used here, so no access change is needed on
                // these intermediate fields.
                Field webViewCoreField = android.webkit.WebView.class.getDeclaredField("mWebViewCore");
                Class<?> webViewCoreClz = webViewCoreField.getType();

                Field browserFrameField = webViewCoreClz.getDeclaredField("mBrowserFrame");
                Class<?> browserFrameClz = browserFrameField.getType();

                // getDeclaredField throws NoSuchFieldException rather than returning null, so a
                // missing field goes to the catch below.
                Field configCallbackField = browserFrameClz.getDeclaredField("sConfigCallback");
                if (configCallbackField != null) {
                    configCallbackField.setAccessible(true);
                    // sConfigCallback is static, so the target object is null and the field's
                    // value is cleared.
                    configCallbackField.set(null, null);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else if (sysVer < Build.VERSION_CODES.KITKAT) {
            try {
                // From API 16 up to but not including Kitkat, the class is loaded by name instead
                // of through WebView's fields.
                Class<?> browserFrameClz = Class.forName("android.webkit.BrowserFrame");
                Field sConfigCallbackField = browserFrameClz.getDeclaredField("sConfigCallback");
                if (sConfigCallbackField != null) {
                    sConfigCallbackField.setAccessible(true);
                    // Same static clearing as the older branch; failures are printed and destroy
                    // continues.
                    sConfigCallbackField.set(null, null);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Video JS Bridge — 仅在系统内核时注入。
     * JS 通知视频可用时，由 MonitorChromeClient 退出自定义视图。
     */
    public class VideoEnableBridge {
        /**
         * The annotation exposes this method to page script under the name given in
         * injectVideoBridge.
         */
        @JavascriptInterface
        public void notifyVideoEnable() {
            // 切换到主线程执行
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // JavaScript interface calls arrive off the main thread, hence the post to the
                    // main looper before touching the chrome client.
                    WebChromeClient webChromeClient = SafeWebView.this.getWebChromeClient();
                    // The instanceof test already excludes null; only a MonitorChromeClient gets
                    // onHideCustomView.
                    if (webChromeClient != null && webChromeClient instanceof MonitorChromeClient) {
                        webChromeClient.onHideCustomView();
                    }
                }
            });
        }
    }

    /**
     * 注入 Video JS Bridge（只注入一次）。
     */
    private void injectVideoBridge() {
        // initSettings sets the flag to false just before this call, so within construction the
        // bridge is added exactly once.
        if (!videoEnabledInjected) {
            // Pages reach the bridge as the global object _VideoEnabledWebView, for example
            // _VideoEnabledWebView.notifyVideoEnable().
            addJavascriptInterface(new VideoEnableBridge(), "_VideoEnabledWebView");
            videoEnabledInjected = true;
        }
    }
}
