/*
 * Sorts the active connection into WIFI, 2G, 3G, 4G, NONE or the raw mobile subtype name, and
 * turns that string into numbers for callers. getNetworkType does the sorting and logs each step.
 * getNetworkLevel and getConnectionState both call it and only translate its string.
 */
package com.zenvetia.calligraphy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkUtils {

    /**
     * 获取网络类型对应的等级
     */
    public static int getNetworkLevel(Context context) {
        String networkType = getNetworkType(context);

        // Stays -1 for NONE, for an unmatched raw subtype name and for any other string; WIFI
        // ranks 1 and 2G ranks 4.
        int networkLevel = -1;
        switch (networkType) {
            case "WIFI":
                networkLevel = 1;
                break;
            case "4G":
                networkLevel = 2;
                break;
            case "3G":
                networkLevel = 3;
                break;
            case "2G":
                networkLevel = 4;
                break;
        }
        return networkLevel;
    }

    public static String getNetworkType(Context context) {
        // 获取网络状态管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            // 获取当前连接的网络信息
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // Keeps this initial value for a connected network that is neither Wi-Fi nor mobile.
        String netType = "";
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The subtype name is the fallback result: a subtype not matched below, and not
                // one of the three names checked in the default branch, returns this raw name.
                String subTypeName = networkInfo.getSubtypeName();
                netType = subTypeName;
                Log.e("ykn", "Network getSubtypeName : " + subTypeName);

                int networkType = networkInfo.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS: // 联通2.5G GPRS
                    case TelephonyManager.NETWORK_TYPE_EDGE: // 移动电信2.75G EDGE
                    case TelephonyManager.NETWORK_TYPE_CDMA: // 电信2G
                    case TelephonyManager.NETWORK_TYPE_1xRTT: // 电信1x
                    case TelephonyManager.NETWORK_TYPE_IDEN: // 集群网络,2.5G过渡技术
                        netType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS: // 联通3G WCDMA
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 电信3G EVDO
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 电信3.5G EVDO
                    case TelephonyManager.NETWORK_TYPE_HSDPA: // 联通3.5G HSDPA
                    case TelephonyManager.NETWORK_TYPE_HSUPA: // 联通3.5G HSUPA
                    case TelephonyManager.NETWORK_TYPE_HSPA: // 联通3.5G HSPA
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: // 电信准4G,3.9G
                    case TelephonyManager.NETWORK_TYPE_EHRPD: // HRPD的演进，3.5G到4G的过渡技术
                    // HSPA+ is grouped with 3G here.
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4G";
                        break;
                    default:
                        // Subtypes with no constant in this switch are recognised only by these
                        // three 3G names.
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA") ||
                                subTypeName.equalsIgnoreCase("CDMA2000")) {
                            netType = "3G";
                        }
                        break;
                }
                Log.e("ykn", "Network getSubtype : " + networkType);
            }
        } else {
            // Covers a missing ConnectivityManager, no active network, and a network that is not
            // yet connected.
            netType = "NONE";
        }
        Log.e("ykn", "Network Type : " + netType);
        return netType;
    }

    /**
     * Returns 2 for no connection and ConnectivityManager.TYPE_WIFI (1) otherwise, so a mobile
     * connection also reports the Wi-Fi type.
     */
    public static int getConnectionState(Context context) {
        String networkType = NetworkUtils.getNetworkType(context);
        if ("NONE".equals(networkType)) {
            return 2;
        } else {
            return ConnectivityManager.TYPE_WIFI;
        }
    }

}
