/*
 * Watches network change broadcasts for as long as the service lives, and on a switch to mobile
 * data or a loss of network asks VideoDownloadService to stop all downloads; joining Wi-Fi leaves
 * them as they are. The receiver registered in onCreate is the one unregistered in onDestroy.
 */
package com.zenvetia.course.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.course.util.ConnectionChangeReceiver;

import java.util.List;

import app.download.VodDownloadRepository;

/**
 * Runs while videos download: when the device leaves Wi-Fi (mobile data or no network), every
 * running video download is paused through VideoDownloadService ("stopAll").
 */
public class DownLoadingChangeNetService extends Service {

    private ConnectionChangeReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // One receiver per service instance; onDestroy unregisters this same object.
        receiver = new ConnectionChangeReceiver();
        receiver.setListener(new ConnectionChangeReceiver.NetworkChangeListener() {
            @Override
            public void onWifiConnected() {
            }

            @Override
            public void onMobileConnected() {
                pauseAll();
            }

            @Override
            public void onNetworkDisconnected() {
                pauseAll();
            }
        });
        // Network changes reach the listener above only through this registration.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void pauseAll() {
        // A null or empty result means there is nothing to stop, so no intent is sent.
        List<VodDownLoadMyEntity> downloads = new VodDownloadRepository(this).loadExceptStatus();
        if (downloads == null || downloads.isEmpty()) {
            return;
        }
        // VideoDownloadService looks the entity up before it acts, so one stored download goes along.
        Intent intent = new Intent(this, VideoDownloadService.class);
        intent.putExtra("VodDownLoadMyEntity", downloads.get(0));
        intent.putExtra("downStatus", "stopAll");
        startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not restarted after the system kills it; the work is done by the receiver, not by start
        // commands.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used as a started service only, so binding returns nothing.
        return null;
    }
}
