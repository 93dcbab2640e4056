/*
 * Wraps HomeFocusItem.FACTORY.create as a function object so that recommendFocusUsers can pass it
 * to PageResponseDataObject.transform.
 */
package com.zenvetia.calligraphy.ui.bbs

import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusItem
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusListEntityObject

internal object HomeFocusItemMapper : Function1<HomeFocusListEntityObject, HomeFocusItem> {
    override fun invoke(item: HomeFocusListEntityObject): HomeFocusItem {
        return HomeFocusItem.FACTORY.create(item)
    }
}
