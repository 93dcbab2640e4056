package com.melsanor.melsanor_live_sdk.utils.blankjUtils;

import android.app.Application;

/**
 * Holds the application for the live SDK's utilities; init must run before they are used.
 */
public final class Utils {
    private static Application sApp;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application app) {
        if (app != null) {
            sApp = app;
        }
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("Utils.init has not been called");
        }
        return sApp;
    }
}
