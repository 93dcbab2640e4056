package qa

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * What the app starts when Home opens, after the privacy consent: Fresco's image pipeline, which
 * the screens with drawee views and the image loader need.
 */
object AppInitializer {
    @JvmStatic
    fun initApp(context: Context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.applicationContext)
        }
    }
}
