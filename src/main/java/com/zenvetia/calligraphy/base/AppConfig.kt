package com.zenvetia.calligraphy.base

import app.storage.AppCache
import app.util.AccountUtils

/**
 * App-wide switches read by many screens.
 */
object AppConfig {
    /** Usage tracking is on only once the user has agreed to the privacy terms. */
    fun isTrackingEnabled(): Boolean = AccountUtils.isPrivacyConfirmed(AppInstance.get())

    fun isLogin(): Boolean = AppCache.loginStatus.get()

    fun isWxLoginEnabled(): Boolean = BrandProvider.isBrandEnabled()
}
