package com.zenvetia.core.utils;

/**
 * Facts about the device's system build.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /**
     * Whether the system has the gesture-boost service (android.gestureboost.GestureBoostManager),
     * which some vendor builds add and which holds on to activities until it is cleared.
     */
    public static boolean isGestureBoostRom() {
        try {
            Class.forName("android.gestureboost.GestureBoostManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
