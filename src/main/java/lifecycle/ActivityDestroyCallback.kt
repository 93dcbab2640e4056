/*
 * Lifecycle callback that ignores every event except an activity's destruction, where it runs the
 * given function once and then releases it.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

class ActivityDestroyCallback(private var callback: (() -> Unit)?) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        callback?.invoke()
        // Activity-level unregistration exists only from API 29; below that the object stays
        // registered, but with callback null it does nothing more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(this)
        }
        // Clearing the reference makes any later destroy event a no-op and drops what the function
        // captured.
        callback = null
    }
}
