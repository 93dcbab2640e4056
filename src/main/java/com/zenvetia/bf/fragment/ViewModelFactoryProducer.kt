/*
 * Supplies a ViewModelProvider.Factory on demand: the owner producer is called on each invoke, so
 * the owner is resolved at that moment rather than at construction.
 */
package com.zenvetia.bf.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val host = ownerProducer()
        // 宿主自带默认工厂时优先使用，否则回退到 fragment 的默认工厂
        return (host as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
