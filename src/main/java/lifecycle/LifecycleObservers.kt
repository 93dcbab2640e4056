/*
 * Extension helpers that attach one-shot callbacks. Two of them add a LifecycleObserver to a
 * Lifecycle for creation or destruction, and one registers an ActivityDestroyCallback on the
 * activity itself.
 */
package lifecycle

import android.app.Activity
import android.os.Build
import androidx.lifecycle.Lifecycle
import com.hi.dhl.binding.LifecycleObserver

fun Lifecycle.observeWhenCreated(create: () -> Unit) {
    LifecycleObserver(this, createCallback = create).run {
        addObserver(this)
    }
}

fun Activity.observeActivityWhenDestroyed(destroyed: () -> Unit) {
    // Below API 29 nothing is registered, so destroyed never runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        registerActivityLifecycleCallbacks(ActivityDestroyCallback(destroyed))
    }
}

fun Lifecycle.observeLifecycleWhenDestroyed(destroyed: () -> Unit) {
    LifecycleObserver(this, destroyCallback = destroyed).run {
        addObserver(this)
    }
}
