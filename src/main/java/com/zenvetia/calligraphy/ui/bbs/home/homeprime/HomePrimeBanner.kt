/*
 * A full-width banner around an ADView. Init inflates the layout, adds it, and hooks each of the
 * ad view's three click callbacks to record a "click_adv_banner" event for "discovery_homepage"
 * with the ad's id. loadAd then requests the discovery top-banner placement for a sku.
 */
package com.zenvetia.calligraphy.ui.bbs.home.homeprime

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenvetia.calligraphy.ui.bbs.advertise.ADView
import com.zenvetia.calligraphy.ui.bbs.advertise.AdAppPlacement
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.module.bbs.databinding.BannerHomePrimeBinding

class HomePrimeBanner @JvmOverloads constructor(
  context: Context
) : FrameLayout(
  context
) {

  /**
   * Inflated without a parent, so addView in init is what attaches it.
   */
  private val binding: BannerHomePrimeBinding = BannerHomePrimeBinding.inflate(LayoutInflater.from(context))

  init {
    addView(binding.root)
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    binding.adView.actionSign = { ad, sign ->
      StatisticsHelper.trackEvent("click_adv_banner", "discovery_homepage", ad.id.toString())
      false
    }
    binding.adView.actionH5 = {
      StatisticsHelper.trackEvent("click_adv_banner", "discovery_homepage", it.id.toString())
      false
    }
    binding.adView.actionNative = {
      StatisticsHelper.trackEvent("click_adv_banner", "discovery_homepage", it.id.toString())
      false
    }
  }

  fun loadAd(skuId: String) {
    // The context must be an AppCompatActivity, or the cast throws ClassCastException; the request
    // is given that activity's lifecycleScope, which is cancelled when the activity is destroyed.
    binding.adView.requestAd(AdAppPlacement.AD_APP_DISCOVERY_TOP_BANNER, skuId, (context as AppCompatActivity).lifecycleScope)
  }

}
