/*
 * Reports the display's width and height in pixels, read from the system resources' display
 * metrics.
 */
package com.melsanor.melsanor_live_sdk.utils.blankjUtils;

import android.content.res.Resources;

/**
 * The screen's size.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
