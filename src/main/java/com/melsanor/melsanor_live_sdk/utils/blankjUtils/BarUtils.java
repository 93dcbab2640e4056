package com.melsanor.melsanor_live_sdk.utils.blankjUtils;

import android.content.res.Resources;

/**
 * The system bars.
 */
public final class BarUtils {
    private BarUtils() {
    }

    /** The status bar's height in px (0 when the system gives none). */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
