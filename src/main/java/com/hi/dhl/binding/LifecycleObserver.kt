/*
 * Lifecycle observer that runs an optional callback on create and another on destroy, then
 * detaches itself from the lifecycle it was given.
 */
package com.hi.dhl.binding

import androidx.lifecycle.BindingLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 在 Destroy 回调触发时反注册该 [LifecycleObserver]。
 */
class LifecycleObserver(
    private var lifecycle: Lifecycle?,
    private var destroyCallback: (() -> Unit)? = null,
    private var createCallback: (() -> Unit)? = null,
) : BindingLifecycleObserver() {

    override fun onCreate(owner: LifecycleOwner) {
        createCallback?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyCallback?.invoke()
        lifecycle?.removeObserver(this)
        // Nulling every field releases the lambdas and the lifecycle, so nothing they capture
        // outlives the owner.
        lifecycle = null
        createCallback = null
        destroyCallback = null
    }
}
