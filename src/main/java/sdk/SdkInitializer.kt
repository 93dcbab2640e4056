package sdk

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.dailystudy.router.mipushservice.MobInitService

/**
 * Starts the outside SDKs that may only run once the user has agreed to the privacy terms.
 */
object SdkInitializer {
    @JvmStatic
    fun init(application: Application) {
        ARouter.getInstance().navigation(MobInitService::class.java)?.initSdk(null)
    }
}
