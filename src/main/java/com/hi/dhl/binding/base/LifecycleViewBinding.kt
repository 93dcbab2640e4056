/*
 * Base holder for a view binding tied to any Lifecycle, cleared when that lifecycle is destroyed.
 */
package com.hi.dhl.binding.base

import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import lifecycle.observeLifecycleWhenDestroyed

/**
 * T 绑定的视图控件
 * @param lifecycle 宿主的 Lifecycle，销毁时需要注销引用
 */
abstract class LifecycleViewBinding<T : ViewBinding>(lifecycle: Lifecycle?) {

    private var binding: T? = null

    protected fun getBinding(): T? = binding

    protected fun setBinding(binding: T?) {
        this.binding = binding
    }

    fun clearBinding() {
        this.binding = null
    }

    init {
        // With a null lifecycle nothing is observed, and the binding stays until clearBinding is
        // called.
        lifecycle?.observeLifecycleWhenDestroyed {
            clearBinding()
        }
    }
}
