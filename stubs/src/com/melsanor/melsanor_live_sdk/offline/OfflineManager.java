// Stand-in for the live SDK's offline-download core (not in the tree, not served; its servers can't be reached here).
package com.melsanor.melsanor_live_sdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melsanor.melsanor_live_sdk.offline.listener.DownLoadObserver;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's offline-download entry point. The recordings' media can't be fetched here, so every
 * startDownload ends with OfflineListener.fail (on the main thread, as the SDK answers); no task is
 * ever kept, so getDownLoadInfo answers null and pause/delete have nothing to act on.
 */
public class OfflineManager {

    private static final OfflineManager INSTANCE = new OfflineManager();

    private final Map<String, DownLoadObserver> observers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OfflineManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int poolSize) {
    }

    public void setEnvironment(LiveNetEnv.Env env) {
        LiveNetEnv.setEnv(env);
    }

    public void startDownload(final PlatformInitParam param, final OfflineListener listener) {
        final String message = "离线下载不可用";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.fail(message, new Exception(message + ": " + param.getLiveId()));
            }
        });
    }

    /** No task is kept here, so there is never a download to report. */
    public DownloadInfoMode getDownLoadInfo(String courseId) {
        return null;
    }

    public void pauseDownload(String courseId) {
    }

    public synchronized void deleteDownload(String courseId) {
        observers.remove(courseId);
    }

    public synchronized void addDownLoadObserver(String courseId, DownLoadObserver observer) {
        observers.put(courseId, observer);
    }

    public synchronized void removeObserver(String courseId) {
        observers.remove(courseId);
    }
}
