/*
 * Wraps a fragment as a function that returns it, for owner-producer parameters.
 */
package com.zenvetia.bf.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
