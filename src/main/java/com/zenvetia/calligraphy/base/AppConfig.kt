package com.zenvetia.calligraphy.base

import app.storage.AppCache
import app.util.AccountUtils
import android.content.Context
import app.ids.StringResources

/**
 * App-wide switches read by many screens.
 */
object AppConfig {
    /** Usage tracking is on only once the user has agreed to the privacy terms. */
    fun isTrackingEnabled(): Boolean = AccountUtils.isPrivacyConfirmed(AppInstance.get())

    fun isLogin(): Boolean = AppCache.loginStatus.get()

    fun isWxLoginEnabled(): Boolean = BrandProvider.isBrandEnabled()

    fun init(context: Context) = BrandProvider.init(context)

    fun getAppId(): String = BrandProvider.getAppId()

    fun getChannelAppId(): String = BrandProvider.getChannelAppId()

    fun getChannelCode(): String = BrandProvider.getChannelCode()

    fun brandId(): Int = BrandProvider.getBrandId()

    /** The label of a course that is live now. */
    fun livingText(): String = AppInstance.get().getString(StringResources.bbs_course_living)

    /** A brand's own line for live courses; none for this brand. */
    val slogan: String? = null

    fun isSimpleMode(): Boolean = BrandProvider.isMinimalMode()

    fun isBrandApp(): Boolean = false

    fun provideIsCalligraphy(): Boolean = KeyConfig.isCalligraphyBrand()

    fun showVipEntry(): Boolean = false

    fun isShareEnabled(): Boolean = BrandProvider.isShareVisible()

    fun isFeatureRestricted(): Boolean = false
}
