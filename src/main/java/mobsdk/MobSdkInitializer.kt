/*
 * Initializes the SDK with the application context, never the caller's own context.
 */
package mobsdk

import android.content.Context
import com.mob.MobSDK

/**
 * Starts the MobTech SDK.
 */
object MobSdkInitializer {
    @JvmStatic
    fun init(context: Context) {
        MobSDK.init(context.applicationContext)
    }
}
