/*
 * Callback reporting which image feature was picked on which tab.
 */
package com.zenvetia.calligraphy.ui.bbs.painting.frame

interface FrameFeatureListener {
    fun onFeatureSelected(imageTab: ImageTabType, featureType: ImageFeatureType)
}
