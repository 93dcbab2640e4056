/*
 * Defines a callback for an action on a post item; its completion callback may be null.
 */
package com.zenvetia.calligraphy.ui.bbs.postadapter

interface PostShareListener {

    fun onItemAction(vo: PostItem, callback: (() -> Unit)?)
}
