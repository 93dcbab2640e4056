// Stand-in for the Tencent X5 (TBS) web view SDK, which is not served; it hands each setting on to
// the system web view's android.webkit.WebSettings.
package com.tencent.smtt.sdk;

/**
 * Every setting here goes to the system web view inside the wrapping WebView, never to an X5 core.
 */
public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public String getUserAgentString() { return settings.getUserAgentString(); }
    public void setUserAgentString(String ua) { settings.setUserAgentString(ua); }
    @SuppressWarnings("deprecation")
    public void setSavePassword(boolean save) { settings.setSavePassword(save); }
    public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }
    public void setDisplayZoomControls(boolean enabled) { settings.setDisplayZoomControls(enabled); }
    public void setDatabaseEnabled(boolean enabled) { settings.setDatabaseEnabled(enabled); }
    public void setGeolocationEnabled(boolean enabled) { settings.setGeolocationEnabled(enabled); }
    public void setCacheMode(int mode) { settings.setCacheMode(mode); }
    public void setUseWideViewPort(boolean use) { settings.setUseWideViewPort(use); }
    public void setJavaScriptEnabled(boolean enabled) { settings.setJavaScriptEnabled(enabled); }
    public void setTextZoom(int zoom) { settings.setTextZoom(zoom); }
    /** The system web view has no plug-ins any more; the setting is dropped. */
    public void setPluginState(PluginState state) { }
    public void setAllowFileAccess(boolean allow) { settings.setAllowFileAccess(allow); }
    public void setAllowContentAccess(boolean allow) { settings.setAllowContentAccess(allow); }
    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }
    public void setDomStorageEnabled(boolean enabled) { settings.setDomStorageEnabled(enabled); }
    @SuppressWarnings("deprecation")
    public void setAllowFileAccessFromFileURLs(boolean allow) { settings.setAllowFileAccessFromFileURLs(allow); }
    @SuppressWarnings("deprecation")
    public void setAllowUniversalAccessFromFileURLs(boolean allow) { settings.setAllowUniversalAccessFromFileURLs(allow); }
    public void setSupportMultipleWindows(boolean support) { settings.setSupportMultipleWindows(support); }
    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }
}
