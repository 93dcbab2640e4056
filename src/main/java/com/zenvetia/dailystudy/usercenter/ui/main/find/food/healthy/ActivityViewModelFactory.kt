/*
 * Adapts a ComponentActivity to a no-argument function that returns the activity's default
 * ViewModelProvider.Factory on each call.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
