/*
 * Callbacks for AdDialogHelper: loadSlots supplies the slots, and onShowAd receives each next slot
 * or null.
 */
package com.zenvetia.calligraphy.base.ad

import androidx.fragment.app.Fragment

interface AdDialogListener {


    fun onShowAd(item: AdItem?)
    fun getAdHelper(): AdDialogHelper
    fun getHostFragment(): Fragment? = null
    suspend fun loadSlots(): List<AdItem>
}
