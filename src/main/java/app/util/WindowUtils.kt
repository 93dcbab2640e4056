/*
 * Toggles the fullscreen flag on a window and reports whether picture-in-picture is available.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.Window
import android.view.WindowManager

/**
 * Window-related helpers.
 */
object WindowUtils {

    fun setFullscreen(window: Window, enable: Boolean) {
        val lp = window.attributes
        if (enable) {
            // Only the fullscreen bit changes and other flags are kept; reassigning attributes
            // applies them.
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        } else {
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        }
        window.attributes = lp
    }

    fun isPipSupported(context: Context): Boolean {
        // Needs AppNameProvider.isAtLeast(O) to pass and the device to declare the
        // picture-in-picture feature.
        return AppNameProvider.isAtLeast(Build.VERSION_CODES.O) &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    fun toggle(enable: Boolean) {
        // No-op.
    }

    fun setMode(mode: Int) {
        // No-op.
    }
}
