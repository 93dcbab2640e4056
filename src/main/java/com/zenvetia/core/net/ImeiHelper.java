package com.zenvetia.core.net;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The IMEI of the device, or the given default when the system does not give it out (no phone, no
 * permission, or Android 10 and later).
 */
public class ImeiHelper {

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei(Context context, String defaultValue) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null || imei.isEmpty() ? defaultValue : imei;
        } catch (SecurityException e) {
            return defaultValue;
        }
    }
}
