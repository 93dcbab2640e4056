/*
 * Exposes a ComponentActivity's viewModelStore through a no-argument function, read from the
 * activity again on every call.
 */
package com.zenvetia.dailystudy.usercenter.ui.main.find.food.healthy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
