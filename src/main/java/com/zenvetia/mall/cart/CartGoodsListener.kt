/*
 * Callbacks a cart row raises for item clicks, removal, spec taps, checkbox changes and removing
 * unavailable goods.
 */
package com.zenvetia.mall.cart

import com.zenvetia.mall.entity.GoodsItemEntity

interface CartGoodsListener {
    fun onRemove(entity: GoodsItemEntity)
    fun onSpecClick(entity: GoodsItemEntity)
    fun onInvalidRemove(entity: GoodsItemEntity)
    fun onItemClick(entity: GoodsItemEntity)
    fun onCheckedChange(entity: GoodsItemEntity, checked: Boolean)
}
