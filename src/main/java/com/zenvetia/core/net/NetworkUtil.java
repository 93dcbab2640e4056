package com.zenvetia.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the active network.
 */
public class NetworkUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /** 0 without a connected network, 1 on Wi-Fi (or another unmetered link), 2 on mobile data. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }
}
