/*
 * Runs a stored callback once, when this platform fragment is destroyed.
 */
package com.hi.dhl.binding

import android.annotation.SuppressLint
import android.app.Fragment

class LifecycleFragment() : Fragment() {
    private var destroyCallback: (() -> Unit)? = null

    @SuppressLint("ValidFragment")
    constructor(destroyed: () -> Unit) : this() {
        destroyCallback = destroyed
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyCallback?.invoke()
        // Cleared so a second onDestroy cannot run it again.
        destroyCallback = null
    }
}
