/*
 * Wraps a ComponentActivity as a function object; each invoke reads the activity's
 * defaultViewModelProviderFactory at call time and caches nothing.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryAlt(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
