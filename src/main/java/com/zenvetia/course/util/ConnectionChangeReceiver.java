/*
 * Turns connectivity broadcasts into listener callbacks. It asks ConnectivityManager for the
 * active network and reports Wi-Fi, mobile or disconnection to the listener given through
 * setListener.
 */
package com.zenvetia.course.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    private NetworkChangeListener listener;

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setListener is called, or with a null context, are dropped
        // without any callback.
        if (listener != null && context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network counts as disconnected. An active network of any type other
            // than Wi-Fi or mobile triggers no callback at all.
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    listener.onWifiConnected();
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    listener.onMobileConnected();
                }
            } else {
                listener.onNetworkDisconnected();
            }
        }
    }

    public interface NetworkChangeListener {
        void onWifiConnected();

        void onMobileConnected();

        void onNetworkDisconnected();
    }
}
