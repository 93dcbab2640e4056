package startup

import android.app.Application
import app.util.AppInfo

/**
 * The start-up work that needs no privacy consent: makes the application known to AppInfo, which
 * code without a context of its own reads.
 */
object StartupInitializer {
    @JvmStatic
    fun init(application: Application) {
        AppInfo.getInstance().setApplication(application)
    }
}
