// Stand-in for the live SDK's offline-download core (not in the tree, not served; its servers can't be reached here).
package com.melsanor.melsanor_live_sdk.offline.listener;

/** The answer to OfflineManager.startDownload. */
public interface OfflineListener {
    void success();

    void fail(String message, Exception e);
}
