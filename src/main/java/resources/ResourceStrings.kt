package resources

import android.content.Context

/**
 * Looks up string resources for code that holds no context, once init has been given the
 * application.
 */
object ResourceStrings {
    private lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getString(id: Int): String = context.getString(id)
}
