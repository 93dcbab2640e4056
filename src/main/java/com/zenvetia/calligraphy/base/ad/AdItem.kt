package com.zenvetia.calligraphy.base.ad

import androidx.fragment.app.DialogFragment

/**
 * One pop-up slot of an AdDialogHelper: the dialog to show and how often it may be shown
 * (maxCount 0: no limit). showCount counts the times it was closed.
 */
class AdItem(val dialogFragment: DialogFragment, val maxCount: Int) {
    var showCount: Int = 0
}
