// Stand-in for the live SDK's offline-download core (not in the tree, not served; its servers can't be reached here).
package com.melsanor.melsanor_live_sdk.offline.listener;

import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;

/** Told of every change of one download (state, bytes done). */
public interface DownLoadObserver {
    void onDownloadChanged(DownloadInfoMode info);
}
