/*
 * Provides a test-only screen for switching the API to production, setting a user id, opening a
 * URL in the web launcher and turning on online upload. Each action writes a record to
 * CacheInfoStore under the matching ModifyOption name: a timestamp for the first two, a boolean
 * for upload. The companion lets other code check whether a timestamped override is recent and
 * clear all records. onCreate inflates the binding, shows the stored user id and wires each button
 * to its handler.
 */
package com.zenvetia.dailystudy.usercenter.ui

import android.os.Bundle
import android.view.View
import app.api.MainRetrofit as ApiClient
import app.storage.AppCache
import app.storage.CacheInfoStore
import app.storage.UserInfoCache
import com.zenvetia.appblogic.databinding.ActivityOnlyFortestBinding
import com.zenvetia.core.ui.base.BaseActivity
import app.api.MainRetrofit as ApiProvider
import app.api.MainRetrofit as EnvConfigC
import kotlin.math.abs
import web.launcher.ZenvetiaWebLauncher as WebLauncher
import config.FeatureFlags

class OnlyForTestActivity : BaseActivity() {
    lateinit var binding: ActivityOnlyFortestBinding
    private fun resetToProdEnv(view: View) {
        switchToProdEnvironment()
        // The timestamp is what makes isModifiedRecently(MODIFY_USE_HTTP) true after the switch.
        CacheInfoStore.putLong(ModifyOption.MODIFY_USE_HTTP.name, System.currentTimeMillis())
    }
    private fun applyUserId(view: View) {
        val inputId = binding.etUserId.text.toString()
        // Empty input is ignored, and non-numeric input such as "12a" makes toInt throw
        // NumberFormatException.
        if (inputId.isNotEmpty()) {
            UserInfoCache.userIdCompat.setValue(inputId.toInt())
            // Also marks the session as logged in, so the entered id is used as the current user.
            AppCache.loginStatus.set(true)
            CacheInfoStore.putLong(ModifyOption.MODIFY_USER_ID.name, System.currentTimeMillis())
        }
    }
    private fun sendTestRequest(view: View) {
        val url = binding.etUrl.text.toString()
        if (url.isNotEmpty()) {
            WebLauncher().withUrl(url).navigate()
        }
    }
    private fun enableOnlineUpload(view: View) {
        // Stored as a boolean rather than a time, so it stays set until resetAllModifications
        // removes the key.
        CacheInfoStore.putBoolean(ModifyOption.UPLOAD_USE_ONLINE.name, true)
    }
    companion object OnlyForTestHelper {
        fun isModifiedRecently(type: ModifyOption): Boolean {
            // A default of 0 means never modified and returns false. With a stored time t, a check
            // at t+1h passes and one at t+13h fails, and abs also accepts a stored time ahead of
            // the clock.
            val modifiedTime = CacheInfoStore.getLong(type.name, 0L)
            // modified within the last 12 hours
            return modifiedTime > 0 && abs(System.currentTimeMillis() - modifiedTime) < 43_200_000
        }

        /**
         * Removes the record for every ModifyOption and turns production mode off.
         */
        fun resetAllModifications() {
            ModifyOption.values().forEach { option ->
                CacheInfoStore.remove(option.name)
            }
            FeatureFlags.setProductionMode(false)
        }

        /**
         * Lives in the companion so it can be called without this activity; the base URLs are
         * reset before the production flag is set.
         */
        fun switchToProdEnvironment() {
            ApiClient.resetBaseUrl("http://api-prod.example")
            ApiProvider.resetBaseUrl("http://api-prod.example")
            EnvConfigC.resetBaseUrl("http://api-prod.example")
            FeatureFlags.setProductionMode(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlyFortestBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // Shows the user id currently stored, before any edit on this screen.
        binding.tvUserId.text = UserInfoCache.userIdCompat.getValue().toString()

        // The method references fit View.OnClickListener, which is why each handler takes a View
        // it never reads.
        binding.btnProdEnv.setOnClickListener(this::resetToProdEnv)
        binding.btnUserId.setOnClickListener(this::applyUserId)
        binding.btnOpenUrl.setOnClickListener(this::sendTestRequest)
        binding.btnUploadOnline.setOnClickListener(this::enableOnlineUpload)
    }
}
