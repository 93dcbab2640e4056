package security

import android.content.Context

/**
 * Holds the application context for the request security helpers; set again at each sign-in.
 */
object SecurityUtils {
    @Volatile
    var appContext: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }
}
