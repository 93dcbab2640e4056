/*
 * Single-method callback contract that hands an implementer a selected Int position.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

interface PostPositionListener {
    fun onPositionSelected(position: Int)
}
