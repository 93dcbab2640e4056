/*
 * Router-registered service that starts MobSDK and reports the user's privacy consent. init stores
 * a Context for initSdk, which uses the application when no Context was stored; appId is not used.
 * A successful consent report writes a cached flag, and failures are ignored.
 */
package com.zenvetia.fangtang

import android.content.Context
import app.util.AppInfo
import app.storage.CacheInfoStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.mob.MobSDK
import com.mob.OperationCallback
import com.zenvetia.dailystudy.router.mipushservice.MobInitService
import mobsdk.MobSdkInitializer

@Route(name = "mobservice", path = "/lapp/mobinit")
class MobService : MobInitService {

    private var context: Context? = null

    override fun initSdk(appId: String?) {
        MobSdkInitializer.init(context ?: AppInfo.getInstance().application)
    }

    override fun init(context: Context?) {
        this.context = context
    }

    override fun submitPrivacyPolicy() {
        MobSDK.submitPolicyGrantResult(true, MobPrivacyCallback())
    }

    class MobPrivacyCallback : OperationCallback<Void>() {

        override fun onComplete(data: Void?) {
            CacheInfoStore.putBoolean("mobPrivacySubmit", true)
        }

        override fun onFailure(throwable: Throwable?) {
        }
    }
}
