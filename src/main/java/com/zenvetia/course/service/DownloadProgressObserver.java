package com.zenvetia.course.service;

import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;
import com.melsanor.melsanor_live_sdk.offline.listener.DownLoadObserver;

/**
 * Passes every SDK change of one started download to the service, which stores it and broadcasts
 * it for that entity.
 */
class DownloadProgressObserver implements DownLoadObserver {

    final OfflineDownloadListener listener;

    DownloadProgressObserver(OfflineDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadChanged(DownloadInfoMode info) {
        listener.callback.service.onDownloadStatusChanged(info, listener.callback.entity);
    }
}
