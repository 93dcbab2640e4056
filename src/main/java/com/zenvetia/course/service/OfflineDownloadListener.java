/*
 * Reacts to the offline SDK's start result for one video. On failure it shows a toast, broadcasts
 * the DOWN_ERROR status and removes the stored row. On success it resets the row to status 1 at 0
 * percent, saves it and registers a progress observer for the download id.
 */
package com.zenvetia.course.service;

import app.util.ToastUtils;

import android.content.Intent;

import com.zenvetia.core.bean.DownloadStatus;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;

import org.json.JSONException;
import org.json.JSONObject;

class OfflineDownloadListener implements OfflineListener {

    final DownloadStartCallback callback;

    OfflineDownloadListener(DownloadStartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void fail(String s, Exception e) {
        ToastUtils.showText(callback.service.getApplicationContext(), "下载失败");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "video");
            // The uuid is the subject id, course id and download id joined together, the same key
            // used by the service's other video broadcasts.
            jsonObject.put("uuid", callback.entity.getSubjectId() + callback.entity.getCourseId() + callback.entity.getDownLoadId());
            jsonObject.put("status", DownloadStatus.DOWN_ERROR.ordinal());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        //发送广播通知下载的状态
        Intent intent = new Intent("com.freestudy.app.ACTION_VIDEO_DOWN_STATUS");
        intent.putExtra("bundleData", jsonObject.toString());
        callback.service.sendBroadcast(intent);
        VideoDownloadService.getVodDao(callback.service).removeDownload(callback.entity);
    }

    @Override
    public void success() {
        callback.entity.setNStatus(1);
        callback.entity.setToken(VideoDownloadService.getToken(callback.service));
        callback.entity.setDownLoadId(callback.entity.getDownLoadId());
        callback.entity.setNPercent(0);
        callback.entity.setIsOpen(false);
        VideoDownloadService.getVodDao(callback.service).saveOrUpdate(callback.entity);

        if(callback.entity.getNStatus() != 4) {
            // The observer is keyed by download id; the service removes it by that same id when
            // the download finishes.
            OfflineManager.getInstance().addDownLoadObserver(callback.entity.getDownLoadId(), new DownloadProgressObserver(this));
        }
    }
}
