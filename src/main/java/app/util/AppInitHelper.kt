package app.util

import android.content.Context
import app.router.LoginNavigator
import app.storage.AppCache

/**
 * Guards the actions that need an account: signed out, it opens the sign-in and answers true (the
 * caller stops there); signed in, it answers false.
 */
object AppInitHelper {
    @JvmStatic
    fun initIfAllowed(context: Context): Boolean {
        if (AppCache.loginStatus.get()) {
            return false
        }
        LoginNavigator.openLogin(context)
        return true
    }
}
