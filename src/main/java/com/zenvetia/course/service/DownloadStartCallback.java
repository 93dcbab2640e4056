/*
 * Bridges the info fetch and the offline SDK for one video. Once platform parameters arrive, the
 * download is started with an OfflineDownloadListener that wraps this callback, which gives the
 * listener the entity and the service that issued the fetch.
 */
package com.zenvetia.course.service;

import androidx.annotation.NonNull;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.net.InitCallback;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;

class DownloadStartCallback implements InitCallback<PlatformInitParam> {

    final VodDownLoadMyEntity entity;
    final VideoDownloadService service;

    DownloadStartCallback(VideoDownloadService service, VodDownLoadMyEntity entity) {
        this.service = service;
        this.entity = entity;
    }


    @Override
    public void onSuccess(@NonNull PlatformInitParam platformParam) {
        OfflineManager.getInstance().startDownload(platformParam, new OfflineDownloadListener(this));
    }

    @Override
    public void onFailure(@NonNull Exception e) {

    }
}
