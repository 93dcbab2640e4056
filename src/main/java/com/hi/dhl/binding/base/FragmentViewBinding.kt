/*
 * Base holder for a Fragment's view binding that clears the binding each time the fragment's view
 * is destroyed, so it can be set again for the next view.
 */
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import lifecycle.observeLifecycleWhenDestroyed
import lifecycle.observeWhenCreated

abstract class FragmentViewBinding<T : ViewBinding>(fragment: Fragment) {

    private var binding: T? = null

    protected fun getBinding(): T? = binding

    protected fun setBinding(binding: T?) {
        this.binding = binding
    }

    private fun clearBinding() {
        this.binding = null
    }

    init {
        fragment.lifecycle.observeWhenCreated {
            // Each new view gets its own lifecycle owner, so one destroy observer is attached per
            // view.
            fragment.viewLifecycleOwnerLiveData
                .observe(fragment) {
                    it.lifecycle
                        .observeLifecycleWhenDestroyed {
                            clearBinding()
                        }
                }
        }
    }
}
