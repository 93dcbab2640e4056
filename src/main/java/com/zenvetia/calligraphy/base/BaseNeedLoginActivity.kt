package com.zenvetia.calligraphy.base

import app.storage.AppCache
import com.zenvetia.core.ui.base.BaseActivity

/**
 * A screen that changes once the user signs in: when it comes back to the front signed in after
 * it was last shown signed out, onLoginSuccess is called.
 */
abstract class BaseNeedLoginActivity : BaseActivity() {
    private var wasLoggedIn: Boolean? = null

    override fun onStart() {
        super.onStart()
        val loggedIn = AppCache.loginStatus.get()
        if (wasLoggedIn == false && loggedIn) {
            onLoginSuccess()
        }
        wasLoggedIn = loggedIn
    }

    open fun onLoginSuccess() {
    }

    override fun onResume() {
        super.onResume()
        onResumeData()
    }

    /**
     * Called each time the screen comes to the front; pages reload their data here.
     */
    open fun onResumeData() {
    }
}
