package client;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The chrome client of the SDK web view; the video bridge asks it to leave the full-screen view.
 */
public class MonitorChromeClient extends WebChromeClient {
}
