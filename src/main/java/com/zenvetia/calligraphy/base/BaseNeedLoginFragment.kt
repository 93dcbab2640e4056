package com.zenvetia.calligraphy.base

import androidx.fragment.app.Fragment
import app.storage.AppCache

/**
 * A page that changes once the user signs in: when it comes back to the front signed in after
 * it was last shown signed out, onLoginSuccess is called.
 */
abstract class BaseNeedLoginFragment : Fragment {
    private var wasLoggedIn: Boolean? = null

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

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
