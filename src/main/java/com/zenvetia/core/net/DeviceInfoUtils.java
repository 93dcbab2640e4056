/*
 * Reads device identifiers for registration. The IMEI, Android ID and serial getters turn a
 * missing or withheld identifier into an empty string instead of null or an exception.
 */
package com.zenvetia.core.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import device.OaidHelper;

/**
 * Device identifiers sent when a device registers. Identifiers the system does not give out are
 * sent empty.
 */
public class DeviceInfoUtils {

    public static String getImei(Context context) {
        return ImeiHelper.getImei(context, "");
    }

    public static String getOaid(Context context) {
        // The context is unused; the value comes from OaidHelper alone.
        return OaidHelper.getOaid();
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSerialNumber(Context context) {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
