/*
 * Adds a dialog fragment synchronously, tolerating saved state, and returns the same fragment so
 * calls can chain.
 */
package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * DialogFragment helpers.
 */
fun DialogFragment.addDialogFragment(manager: FragmentManager, tag: String? = null): DialogFragment {
    manager.beginTransaction().apply {
        add(this@addDialogFragment, tag)
    }.commitNowAllowingStateLoss()
    return this
}
