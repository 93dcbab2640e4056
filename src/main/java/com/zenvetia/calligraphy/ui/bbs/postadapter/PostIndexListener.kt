/*
 * Single-method callback contract through which an implementer is handed an Int index.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

interface PostIndexListener {
    fun onIndexChanged(index: Int)
}
