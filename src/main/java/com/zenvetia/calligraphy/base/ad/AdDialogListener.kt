package com.zenvetia.calligraphy.base.ad

import androidx.fragment.app.Fragment

interface AdDialogListener {


    /**
     * Null means no eligible slot is left.
     */
    fun onShowAd(item: AdItem?)
    val adHelper: AdDialogHelper<out AdDialogListener>
    val hostFragment: Fragment?
        get() = null
    suspend fun loadSlots(): List<AdItem>
}
