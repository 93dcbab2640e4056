package com.zenvetia.calligraphy.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenvetia.dailystudy.usercenter.launching.FreeLoginActivity

/**
 * Moves between the sign-in pages and on to the home page. Each sign-in page hands on the login
 * source, the page that first asked for the sign-in, and the return target, the page to go back to.
 */
object ActivityNavigator {
    const val EXTRA_LOGIN_SOURCE = "loginSource"
    const val EXTRA_LOGIN_TYPE = "type"
    const val LOGIN_TYPE_LAUNCH = 0

    /**
     * Named by class, as the home page belongs to another part of the app.
     */
    private const val HOME_ACTIVITY = "com.zenvetia.dailystudy.HomeActivity"

    private var target: Class<*>? = null

    @JvmStatic
    fun getTarget(): Class<*>? = target

    @JvmStatic
    fun setTarget(cls: Class<*>?) {
        target = cls
    }

    /**
     * Carries the login source of the current page over to the next one; the first page of the
     * flow is its own source.
     */
    @JvmStatic
    fun prepareIntent(context: Context, intent: Intent) {
        val source = (context as? Activity)?.intent?.getStringExtra(EXTRA_LOGIN_SOURCE)
        intent.putExtra(EXTRA_LOGIN_SOURCE, source ?: context.javaClass.name)
    }

    /**
     * The home page on a fresh task, so the sign-in pages behind it are gone.
     */
    @JvmStatic
    fun createHomeIntent(context: Context): Intent {
        return Intent().setClassName(context, HOME_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * The phone sign-in page, brought back to the top if it is already open.
     */
    @JvmStatic
    @JvmOverloads
    fun createLoginIntent(context: Context, intent: Intent = Intent(), type: Int): Intent {
        intent.setClass(context, FreeLoginActivity::class.java)
        intent.putExtra(EXTRA_LOGIN_TYPE, type)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return intent
    }
}
